/*
 * Keeps up to three remembered logins (account, encoded password, uid) in one private
 * SharedPreferences file, ordered newest first in slots 1 to 3. saveAccount decides where a login
 * goes: an account already stored is moved to slot 1 through writeSlot1, pushToSlot2 or
 * pushToSlot3, which shift older slots down over the old copy. A new account fills slot 1 and
 * pushes the rest down, dropping slot 3 when all are full, unless AppConfig.exitCount is 1.
 * hasAccount, getAccountList and getAccountCount rely on slots filling from slot 1 and stop at the
 * first empty account key. All account data is read and written through getPrefString and
 * putPrefString.
 */
package com.pelmetor.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.pelmetor.config.AppConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AccountStore {
    /**
     * Holds the application context taken in the constructor, so a store built from an Activity
     * does not keep that Activity alive; every preference access goes through it.
     */
    public Context context;

    /**
     * Name of the SharedPreferences file that holds every slot key below.
     */
    public static final String accountFileName = "jw_account_file_name";

    /**
     * Slot 1 holds the most recently saved login; slots 2 and 3 hold older ones in order.
     */
    public static final String slot1AccountKey = "jw_account_1";
    public static final String slot1PasswordKey = "jw_password_1";
    public static final String slot1UidKey = "jw_uid_1";

    public static final String slot2AccountKey = "jw_account_2";
    public static final String slot2PasswordKey = "jw_password_2";
    public static final String slot2UidKey = "jw_uid_2";

    public static final String slot3AccountKey = "jw_account_3";
    public static final String slot3PasswordKey = "jw_password_3";
    public static final String slot3UidKey = "jw_uid_3";

    public static final String popupTimeMobile = "pupuptime_mobile";
    public static final String popupTimeIdCard = "pupuptime_idcard";

    public AccountStore(Context context) {
        this.context = context.getApplicationContext();
    }

    // 保存账号：已存在的账号移到第一位，新账号放在第一位，其余依次后移（最多三个）
    public void saveAccount(String account, String password, String uid) {
        // An account already in slot 1 is rewritten in place, refreshing its password and uid
        // without moving any other slot.
        if (account.equals(getPrefString(accountFileName, slot1AccountKey))) {
            writeSlot1(account, password, uid);
        } else if (account.equals(getPrefString(accountFileName, slot2AccountKey))) {
            // Account found in slot 2: slot 1 moves down over this account's old entry and the
            // login goes to slot 1, so the count stays the same.
            pushToSlot2(account, password, uid);
        } else if (account.equals(getPrefString(accountFileName, slot3AccountKey))) {
            // Account found in slot 3: slots 2 and 1 each move down one place, overwriting the old
            // slot-3 copy, and the login goes to slot 1.
            pushToSlot3(account, password, uid);
        } else {
            // Encoded once here for the new-account branches below; writeSlot1 and the push
            // helpers encode for themselves.
            String encoded = CodecUtil.encode(password.getBytes());
            // When AppConfig.exitCount is 1, a new account never shifts older entries: it fills an
            // empty slot 1 or replaces whatever slot 1 holds, and the replaced login is not kept
            // anywhere.
            if (AppConfig.exitCount == 1) {
                if (TextUtils.isEmpty(getPrefString(accountFileName, slot1AccountKey))) {
                    putPrefString(accountFileName, slot1AccountKey, account);
                    putPrefString(accountFileName, slot1PasswordKey, encoded);
                    putPrefString(accountFileName, slot1UidKey, uid);
                } else {
                    writeSlot1(account, password, uid);
                }
            } else {
                if (TextUtils.isEmpty(getPrefString(accountFileName, slot1AccountKey))) {
                    putPrefString(accountFileName, slot1AccountKey, account);
                    putPrefString(accountFileName, slot1PasswordKey, encoded);
                    putPrefString(accountFileName, slot1UidKey, uid);
                } else if (TextUtils.isEmpty(getPrefString(accountFileName, slot2AccountKey))) {
                    putPrefString(accountFileName, slot2AccountKey, getPrefString(accountFileName, slot1AccountKey));
                    putPrefString(accountFileName, slot2PasswordKey, getPrefString(accountFileName, slot1PasswordKey));
                    putPrefString(accountFileName, slot2UidKey, getPrefString(accountFileName, slot1UidKey));
                    putPrefString(accountFileName, slot1AccountKey, account);
                    putPrefString(accountFileName, slot1PasswordKey, encoded);
                    putPrefString(accountFileName, slot1UidKey, uid);
                } else {
                    // Slots 1 and 2 are filled here; slot 3 takes slot 2, so any older slot-3
                    // login is dropped. Copies run bottom up so each slot is read before it is
                    // overwritten: A, B, C plus new D becomes D, A, B.
                    putPrefString(accountFileName, slot3AccountKey, getPrefString(accountFileName, slot2AccountKey));
                    putPrefString(accountFileName, slot3PasswordKey, getPrefString(accountFileName, slot2PasswordKey));
                    putPrefString(accountFileName, slot3UidKey, getPrefString(accountFileName, slot2UidKey));
                    putPrefString(accountFileName, slot2AccountKey, getPrefString(accountFileName, slot1AccountKey));
                    putPrefString(accountFileName, slot2PasswordKey, getPrefString(accountFileName, slot1PasswordKey));
                    putPrefString(accountFileName, slot2UidKey, getPrefString(accountFileName, slot1UidKey));
                    putPrefString(accountFileName, slot1AccountKey, account);
                    putPrefString(accountFileName, slot1PasswordKey, encoded);
                    putPrefString(accountFileName, slot1UidKey, uid);
                }
            }
        }
    }

    /**
     * True when slot 1 has a non-empty account, relying on saveAccount always filling slot 1
     * first.
     */
    public boolean hasAccount() {
        return !TextUtils.isEmpty(getPrefString(accountFileName, slot1AccountKey));
    }

    /**
     * Builds maps keyed account, password and uid in slot order, newest first, with passwords
     * passed through getDecodedValue. It stops at the first empty account key, so an empty slot 1
     * yields an empty list even if later slots hold data; the result is never null.
     */
    public List<HashMap<String, String>> getAccountList() {
        List<HashMap<String, String>> list = new ArrayList<>();
        if (!TextUtils.isEmpty(getPrefString(accountFileName, slot1AccountKey))) {
            if (TextUtils.isEmpty(getPrefString(accountFileName, slot2AccountKey))) {
                HashMap<String, String> entry = new HashMap<>();
                entry.put("account", getPrefString(accountFileName, slot1AccountKey));
                entry.put("password", getDecodedValue(slot1PasswordKey));
                entry.put("uid", getPrefString(accountFileName, slot1UidKey));
                list.add(entry);
            } else if (TextUtils.isEmpty(getPrefString(accountFileName, slot3AccountKey))) {
                HashMap<String, String> entry = new HashMap<>();
                entry.put("account", getPrefString(accountFileName, slot1AccountKey));
                entry.put("password", getDecodedValue(slot1PasswordKey));
                entry.put("uid", getPrefString(accountFileName, slot1UidKey));
                list.add(entry);
                entry = new HashMap<>();
                entry.put("account", getPrefString(accountFileName, slot2AccountKey));
                entry.put("password", getDecodedValue(slot2PasswordKey));
                entry.put("uid", getPrefString(accountFileName, slot2UidKey));
                list.add(entry);
            } else {
                HashMap<String, String> entry = new HashMap<>();
                entry.put("account", getPrefString(accountFileName, slot1AccountKey));
                entry.put("password", getDecodedValue(slot1PasswordKey));
                entry.put("uid", getPrefString(accountFileName, slot1UidKey));
                list.add(entry);
                entry = new HashMap<>();
                entry.put("account", getPrefString(accountFileName, slot2AccountKey));
                entry.put("password", getDecodedValue(slot2PasswordKey));
                entry.put("uid", getPrefString(accountFileName, slot2UidKey));
                list.add(entry);
                entry = new HashMap<>();
                entry.put("account", getPrefString(accountFileName, slot3AccountKey));
                entry.put("password", getDecodedValue(slot3PasswordKey));
                entry.put("uid", getPrefString(accountFileName, slot3UidKey));
                list.add(entry);
            }
        }
        return list;
    }

    /**
     * Overwrites slot 1 only, encoding the password; slots 2 and 3 are untouched.
     */
    public void writeSlot1(String account, String password, String uid) {
        putPrefString(accountFileName, slot1AccountKey, account);
        putPrefString(accountFileName, slot1PasswordKey, CodecUtil.encode(password.getBytes()));
        putPrefString(accountFileName, slot1UidKey, uid);
    }

    /**
     * Slot 1 is copied into slot 2 before slot 1 is overwritten; reversing the steps would put the
     * new login in both slots. Whatever slot 2 held is discarded.
     */
    public void pushToSlot2(String account, String password, String uid) {
        putPrefString(accountFileName, slot2AccountKey, getPrefString(accountFileName, slot1AccountKey));
        putPrefString(accountFileName, slot2PasswordKey, getPrefString(accountFileName, slot1PasswordKey));
        putPrefString(accountFileName, slot2UidKey, getPrefString(accountFileName, slot1UidKey));
        putPrefString(accountFileName, slot1AccountKey, account);
        putPrefString(accountFileName, slot1PasswordKey, CodecUtil.encode(password.getBytes()));
        putPrefString(accountFileName, slot1UidKey, uid);
    }

    /**
     * Shifts slot 2 into 3 and then slot 1 into 2, bottom first so nothing is copied twice, then
     * writes the login to slot 1; the previous slot-3 entry is discarded.
     */
    public void pushToSlot3(String account, String password, String uid) {
        putPrefString(accountFileName, slot3AccountKey, getPrefString(accountFileName, slot2AccountKey));
        putPrefString(accountFileName, slot3PasswordKey, getPrefString(accountFileName, slot2PasswordKey));
        putPrefString(accountFileName, slot3UidKey, getPrefString(accountFileName, slot2UidKey));
        putPrefString(accountFileName, slot2AccountKey, getPrefString(accountFileName, slot1AccountKey));
        putPrefString(accountFileName, slot2PasswordKey, getPrefString(accountFileName, slot1PasswordKey));
        putPrefString(accountFileName, slot2UidKey, getPrefString(accountFileName, slot1UidKey));
        putPrefString(accountFileName, slot1AccountKey, account);
        putPrefString(accountFileName, slot1PasswordKey, CodecUtil.encode(password.getBytes()));
        putPrefString(accountFileName, slot1UidKey, uid);
    }

    /**
     * Counts filled slots from the top and stops at the first empty account, so A, empty, C counts
     * as 1, matching what getAccountList returns.
     */
    public int getAccountCount() {
        if (TextUtils.isEmpty(getPrefString(accountFileName, slot1AccountKey))) {
            return 0;
        }
        if (TextUtils.isEmpty(getPrefString(accountFileName, slot2AccountKey))) {
            return 1;
        }
        return TextUtils.isEmpty(getPrefString(accountFileName, slot3AccountKey)) ? 2 : 3;
    }

    public String getPrefString(String fileName, String key) {
        // A missing key reads as an empty string, which is what the TextUtils.isEmpty checks in
        // this class test for.
        return this.context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getString(key, "");
    }

    public void putPrefString(String fileName, String key, String value) {
        SharedPreferences prefs = this.context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // read that follows a write in the slot shifts already sees the new value; each key is
        // applied in its own edit.
        editor.apply();
    }

    public void putPrefInt(String fileName, String key, int value) {
        SharedPreferences prefs = this.context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * Returns defaultValue when the key is absent from the named file.
     */
    public int getPrefInt(String fileName, String key, int defaultValue) {
        return this.context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getInt(key, defaultValue);
    }

    /**
     * Returns the account key of the slot holding this account, checking slot 1 first, or an empty
     * string when no slot matches; a null account throws NullPointerException.
     */
    public String getAccountSlotKey(String account) {
        return account.equals(getPrefString(accountFileName, slot1AccountKey)) ? slot1AccountKey
                : (account.equals(getPrefString(accountFileName, slot2AccountKey)) ? slot2AccountKey
                : (account.equals(getPrefString(accountFileName, slot3AccountKey)) ? slot3AccountKey : ""));
    }

    /**
     * Stores value, passed through CodecUtil.encode, under the given key in the account file.
     */
    public void putEncodedValue(String value, String accountKey) {
        putPrefString(accountFileName, accountKey, CodecUtil.encode(value.getBytes()));
    }

    /**
     * Reads the key from the account file and passes it to CodecUtil.decode; a missing key hands
     * decode an empty string.
     */
    public String getDecodedValue(String key) {
        return CodecUtil.decode(getPrefString(accountFileName, key));
    }
}
