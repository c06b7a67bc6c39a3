/*
 * Global, process-wide settings and session state for the SDK, all held in static fields with no
 * locking. Fixed constants cover payment channel ids, the version, login types and display flags.
 * Mutable fields hold credentials, tokens, server URLs and caches that other classes read and
 * write directly. cachingInitData copies an init reply into these fields and two SharedPreferences
 * files, and it sets isInitialized, which SjyxSDK.login checks before opening the login screen.
 * resetSession and clearPendingCache empty the caches, and channelIconMap maps channel ids to icon
 * names at class load.
 */
package com.pelmetor.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelmetor.remote.bean.CouponDao;
import com.pelmetor.remote.bean.InitDao;
import com.pelmetor.remote.bean.ValidateConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppConfig {
    // ── 支付渠道定义 ──
    public static final String CHANNEL_19PAY = "19pay";
    /**
     * These ids are the exact keys used in channelIconMap below, so a changed spelling also
     * changes which icon, if any, a channel gets.
     */
    public static final String CHANNEL_19PAY_10086 = "19pay10086";
    public static final String CHANNEL_19PAY_CT = "19payct";
    public static final String CHANNEL_19PAY_UNICOM = "19paychinaunicom";
    public static final String CHANNEL_163 = "163";
    public static final String CHANNEL_49SP = "49sp";
    public static final String CHANNEL_JUNNET = "junnet";
    public static final String CHANNEL_MO9 = "mo9";
    public static final String CHANNEL_NEW_MOBILE_CARD = "NewMobileCard";
    public static final String CHANNEL_OTHER_PAY = "otherpay";
    public static final String CHANNEL_OTHER_PAY1 = "otherpay1";
    public static final String CHANNEL_OTHER_PAY2 = "otherpay2";
    public static final String CHANNEL_OTHER_PAY3 = "otherpay3";
    public static final String CHANNEL_QQ = "qq";
    public static final String CHANNEL_SNDA = "snda";
    public static final String CHANNEL_WANMEI = "wanmei";

    // ── 应用版本号 ──
    public static final String VERSION_CODE = "51";
    public static final String VERSION_NAME = "8.2.3_jw2";

    public static final String SDK_VERSION_LEGACY = "8.1";

    // ── 用户协议与隐私政策 ──
    public static String privacyUrl = "";
    public static String agreementUrl = "";

    public static String sessionId = "";
    public static int loginType = 0;
    public static String deviceId = "";
    public static boolean isSoundEnabled = true;
    public static boolean isFirstLaunch = true;
    /**
     * Set to true only by cachingInitData; SjyxSDK.login shows a toast instead of the login screen
     * while this is false.
     */
    public static boolean isInitialized = false;
    public static int exitCount = 0;
    /**
     * SjyxSDK.handleLoginResult sets this from the reply's isBundMobileSet() value, and
     * SjyxSDK.clearLoginState resets it to false.
     */
    public static boolean isLoggedIn = false;
    public static String nickname = "";
    public static String realName = "";
    public static String idCard = "";
    public static String email = "";
    public static String avatarUrl = "";
    public static String phone = "";
    public static String qq = "";
    /**
     * With PROJECT_CODE fixed at "jw2", the "haiwai" test in cachingInitData fails, so this always
     * takes the init reply's value.
     */
    public static boolean useVoucher = false;
    /**
     * Defaults to 3 until init data arrives; cachingInitData forces 0 only for the gs or haiwai
     * project codes, neither of which equals "jw2".
     */
    public static int thirdShowState = 3;
    /**
     * Null until an init reply carries exit data, and then also persisted to the
     * "saveExitDialogUrl" preferences.
     */
    public static String exitImageUrl = null;
    public static String exitUrl = null;

    // ── 支付渠道 ──
    public static final String CHANNEL_YEEPAY_GAME_CARD = "YeepayGameCard";
    /**
     * Built from char arrays when the class loads; the resulting strings are keys in
     * channelIconMap.
     */
    public static final String CHANNEL_ALIPAY_QUICK = String.valueOf(new char[]{'a', 'l', 'i', 'p', 'a', 'y', 'Q', 'u', 'i', 'c', 'k'});
    public static final String CHANNEL_ALIPAY_QUICK_WAP = String.valueOf(new char[]{'a', 'l', 'i', 'p', 'a', 'y', 'Q', 'u', 'i', 'c', 'k', 'W', 'a', 'p'});
    public static final String CHANNEL_YEEPAY_ONEKEY = String.valueOf(new char[]{'y', 'e', 'e', 'p', 'a', 'y', 'O', 'n', 'e', 'k', 'e', 'y'});
    public static final String CHANNEL_MOL = "mol";
    public static final String CHANNEL_XIANDING = "xianding";
    public static final String CHANNEL_TONGYONG = "tongyong";

    // ── 渠道号 ──
    public static final String CHANNEL_GIVE = "give";
    public static final String CHANNEL_PLATFORM = "platform";
    public static final String CHANNEL_GOOGLE_WALLET = "googlewallet";

    // ── 应用基本信息 ──
    public static int appId = 0;
    public static String appKey = "";
    public static int payAppId = 0;
    public static String payAppKey = "";
    public static int platformCode = 218;
    public static String appSecret = "YOUR_APP_SECRET";

    public static int retryCount = 0;
    public static final int maxDialogTimes = 4;
    public static final int maxPhoneTimes = 8;
    public static String zeroBalanceCode = "0000000000000000000";

    // ── 缓存数据 ──
    public static List<CouponDao> coupons = new ArrayList<>();
    public static Map<String, String> loginCache = new HashMap<>();
    public static Map<String, String> accountCache = new HashMap<>();
    public static Map<String, Object> cachedInitData = new HashMap<>();

    public static final int ERROR_NETWORK = 10001;
    public static final int ERROR_TIMEOUT = 10002;
    public static final int RETRY_LIMIT = 7;

    public static String userId = "";
    public static String userName = "";
    /**
     * Filled from the login reply in SjyxSDK.handleLoginResult and emptied by clearLoginState;
     * EncryptToken is also handed to the callback for role data uploads.
     */
    public static String accessToken = "";
    public static String EncryptToken = "";
    public static String refreshToken = "";

    // ── 支付渠道名称 ──
    public static final String CHANNEL_NAME_ZFB = String.valueOf(new char[]{'a', 'l', 'i', 'p', 'a', 'y'});
    public static final String CHANNEL_NAME_WECHAT = String.valueOf(new char[]{'w', 'e', 'c', 'h', 'a', 't'});
    public static final String CHANNEL_NAME_YEEPAY = String.valueOf(new char[]{'y', 'e', 'e', 'p', 'a', 'y'});
    public static final String CHANNEL_YEEPAY_QUICK = String.valueOf(new char[]{'y', 'e', 'e', 'p', 'a', 'y', 'O', 'n', 'e', 'k', 'e', 'y', 'd', 'e', 'p', 'o', 's', 'i', 't'});
    public static final String CHANNEL_NAME_ALI_OFF = String.valueOf(new char[]{'A', 'l', 'i', 'p', 'a', 'y', 'Q', 'u', 'i', 'c', 'k'});
    public static final String CHANNEL_NAME_NEW_ALI = String.valueOf(new char[]{'N', 'e', 'w', 'A', 'l', 'i', 'p', 'a', 'y'});
    public static final String CHANNEL_NAME_ZFB_WAP = String.valueOf(new char[]{'a', 'l', 'i', 'p', 'a', 'y', 'q', 'u', 'i', 'c', 'k', 'w', 'a', 'p'});

    /**
     * Cleared by resetSession; nothing else in this class sets it.
     */
    public static boolean isPaying = false;

    public static boolean isDebugMode = false;
    public static boolean isTestMode = false;

    // ── 验证配置 ──
    public static ValidateConfig validateConfig = new ValidateConfig();

    /**
     * SjyxSDK starts the pay screen with its own MSG_LOGIN_RESULT code, not with this value.
     */
    public static final int PAYMENT_REQUEST_CODE = 102;
    /**
     * Login type codes 1 to 4, distinct from loginType's default of 0.
     */
    public static final int LOGIN_TYPE_PHONE = 1;
    public static final int LOGIN_TYPE_ACCOUNT = 2;
    public static final int LOGIN_TYPE_THIRD = 3;
    public static final int LOGIN_TYPE_GUEST = 4;
    public static final String ACTION_NONE = "0";
    public static final String ACTION_ON = "1";
    public static final String ACTION_PENDING = "2";
    public static final String TYPE_NONE = "0";
    public static final String TYPE_PHONE = "1";
    public static final String FLAG_HIDDEN = "0";
    public static final String FLAG_SHOWN = "1";
    public static final String FLAG_FORCED = "2";
    public static final String FLAG_LIMITED = "3";
    public static final String GAME_TIME_KEY = "com.game.time";
    public static final String GAME_CODE_JBG = "jbg";
    public static final String GAME_CODE_GS = "gs";

    // ── 品牌信息 ──
    public static final String BRAND_NAME = "pelmetor";
    public static final String PROJECT_CODE = "jw2";
    public static final String APP_TAG = "49app";

    /**
     * Empties only loginCache; accountCache and cachedInitData keep their entries, unlike in
     * resetSession.
     */
    public static void clearPendingCache() {
        loginCache.clear();
    }

    /**
     * Writes the fixed keys user, pwd and uid, so each call replaces the previous account; HashMap
     * also accepts null values here.
     */
    public static void cacheAccount(String user, String pwd, String uid) {
        accountCache.put("user", user);
        accountCache.put("pwd", pwd);
        accountCache.put("uid", uid);
    }

    /**
     * Clears the three maps and restores the sound and paying flags; it leaves tokens, coupons and
     * validateConfig untouched.
     */
    public static void resetSession() {
        loginCache.clear();
        accountCache.clear();
        cachedInitData.clear();
        isSoundEnabled = true;
        isPaying = false;
    }

    /**
     * data must be non-null because its getters are called directly; context is needed only for
     * the two preference files written below.
     */
    public static void cachingInitData(Context context, InitDao data) {
        cachedInitData.put("userName", data.getUserName());
        cachedInitData.put("password", data.getPassword());
        phone = data.getPhone();
        qq = data.getQQ();
        isInitialized = true;
        agreementUrl = data.getAgreement();
        privacyUrl = data.getPrivacy();
        // Both branches compare the constant "jw2", so with this code useVoucher comes from data
        // and thirdShowState comes from data.getThirdShowState().
        if (PROJECT_CODE.equals("haiwai")) {
            useVoucher = false;
        } else {
            useVoucher = data.isUseVoucher();
        }
        if (GAME_CODE_GS.equals(PROJECT_CODE) || PROJECT_CODE.equals("haiwai")) {
            thirdShowState = 0;
        } else {
            thirdShowState = data.getThirdShowState();
        }
        // When the reply has no exit data, the earlier exit URLs in memory and in preferences are
        // left as they were.
        if (data.getExitdata() != null) {
            exitImageUrl = data.getExitdata().getExitImg();
            exitUrl = data.getExitdata().getExitUrl();
            SharedPreferences prefs = context.getSharedPreferences("saveExitDialogUrl", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("exitImg", exitImageUrl);
            editor.putString("exitUrl", exitUrl);
            editor.apply();
        }
        // Written on every call, even when getH5GameUrl() returns null; SharedPreferences treats
        // putString with null as removing the "lru" key.
        SharedPreferences h5Prefs = context.getSharedPreferences("lru5h", Context.MODE_PRIVATE);
        SharedPreferences.Editor h5Editor = h5Prefs.edit();
        h5Editor.putString("lru", data.getH5GameUrl());
        h5Editor.apply();
    }

    /**
     * Built with a capacity of 18 for 20 entries, so the map resizes during the static block;
     * several channels share an icon, such as sj_zfb for the three Alipay ids.
     */
    public static final Map<String, String> channelIconMap = new HashMap<>(18);
    static {
        channelIconMap.put(CHANNEL_ALIPAY_QUICK, "sj_zfb");
        channelIconMap.put(CHANNEL_NAME_WECHAT, "sj_wxzf");
        channelIconMap.put("YeepayGameCard", "sj_dk");
        channelIconMap.put("platform", "sj_ptb");
        channelIconMap.put("qq", "sj_qqcz");
        channelIconMap.put("snda", "sj_sd");
        channelIconMap.put("wanmei", "sj_wmsj");
        channelIconMap.put("junnet", "sj_junka");
        channelIconMap.put("NewMobileCard", "sj_k");
        channelIconMap.put("163", "sj_yi");
        channelIconMap.put("19pay10086", "sj_yd");
        channelIconMap.put("19paychinaunicom", "sj_lt");
        channelIconMap.put("19payct", "sj_dx");
        channelIconMap.put("give", "sj_ptb");
        channelIconMap.put(CHANNEL_NAME_NEW_ALI, "sj_zfb");
        channelIconMap.put(CHANNEL_ALIPAY_QUICK_WAP, "sj_zfb");
        channelIconMap.put(CHANNEL_YEEPAY_ONEKEY, "sj_visa");
        channelIconMap.put(CHANNEL_YEEPAY_QUICK, "sj_yl");
        channelIconMap.put("googlewallet", "sj_googlewallet");
        channelIconMap.put("mol", "sj_mol");
    }
}
