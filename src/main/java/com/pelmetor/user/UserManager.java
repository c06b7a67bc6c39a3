/*
 * Keeps the saved accounts in memory as a list ordered newest first, plus one current record, and
 * copies each change to an AccountRecordStore. load parses the store's text: records are split on
 * '#' and fields on ':', and the first record becomes current. saveAccount moves a user to the
 * front and writes that one record; removeAccount rewrites the whole file. init or load must run
 * before saveAccount or removeAccount, because both use the store that load creates.
 */
package com.pelmetor.user;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The accounts saved on this device (at most 5, newest first) and the current one. A record holds
 * id = user name, name = password, key = uid; records read from local storage are marked local.
 */
public class UserManager {
    private static final int MAX_ACCOUNTS = 5;
    private static UserManager instance;

    private AccountRecordStore store;
    private final List<AccountRecord> accounts = new ArrayList<>();
    private AccountRecord current;

    public static UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    public void init(Context context) {
        if (store == null) {
            load(context);
        }
    }

    public void load(Context context) {
        store = new AccountRecordStore();
        accounts.clear();
        String data = store.readFile();
        if (!TextUtils.isEmpty(data)) {
            for (String line : data.split("#")) {
                // The limit -1 keeps trailing empty fields, so "tom:pw:" still gives three fields
                // (with an empty uid). Lines with any other field count are skipped.
                String[] fields = line.split(":", -1);
                if (fields.length == 3) {
                    // The literal text "null" in the uid field is read back as a null uid.
                    AccountRecord record = new AccountRecord(fields[0], fields[1], "null".equals(fields[2]) ? null : fields[2]);
                    record.setLocal(true);
                    accounts.add(record);
                }
            }
        }
        current = accounts.isEmpty() ? null : accounts.get(0);
    }

    public AccountRecord getCurrentAccount() {
        return current;
    }

    public AccountRecord getCurrentUser() {
        return getCurrentAccount();
    }

    public List<AccountRecord> getAccounts() {
        return accounts;
    }

    public boolean isLoggedIn() {
        return current != null;
    }

    public void saveAccount(String user, String password) {
        saveAccount(user, password, null);
    }

    public void saveLogin(String user, String password, String uid) {
        saveAccount(user, password, uid);
    }

    public void saveAccount(String user, String password, String uid) {
        AccountRecord record = new AccountRecord(user, password, uid);
        // The loop runs backwards so each removal leaves the indexes still to be checked
        // unchanged. Every earlier record with the same id is dropped, not just the first one.
        for (int i = accounts.size() - 1; i >= 0; i--) {
            if (accounts.get(i).id.equals(user)) {
                accounts.remove(i);
            }
        }
        accounts.add(0, record);
        // If a sixth distinct user is saved, the oldest record at the end is dropped, leaving
        // five.
        while (accounts.size() > MAX_ACCOUNTS) {
            accounts.remove(accounts.size() - 1);
        }
        current = record;
        store.saveRecord(record);
    }

    public void removeAccount(int position) {
        AccountRecord removed = accounts.remove(position);
        // This is a reference comparison. If the removed record was current, the newest remaining
        // one becomes current, or null when the list is now empty.
        if (removed == current) {
            current = accounts.isEmpty() ? null : accounts.get(0);
        }
        // The old file is deleted before the remaining list is written, so removed records do not
        // survive in it.
        new File(store.baseDir + store.fileName).delete();
        store.saveRecords(accounts);
    }

    public void onLoginSuccess() {
        if (current != null) {
            current.setLocal(true);
        }
    }

    /**
     * Any non-zero value counts as synced; for example, 2 gives true and 0 gives false.
     */
    public void updateAccount(int rawValue) {
        if (current != null) {
            current.setSynced(rawValue != 0);
        }
    }
}
