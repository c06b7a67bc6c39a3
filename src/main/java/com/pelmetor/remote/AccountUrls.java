/*
 * Maps the account-related request codes to full https URLs on the api subdomain, and returns an
 * empty string for any other code. ServerUrlManager.getUrl asks this singleton first and uses its
 * own table only when the answer is empty, so the two sets of codes must stay apart. setHost can
 * replace the host used by most codes, but code 1 builds its URL with a fixed host.
 */
package com.pelmetor.remote;

public class AccountUrls {

    public static final String HOST = "nsdk.sdkhost.example";
    public static final String API_SUBDOMAIN = "api";
    public static final String INIT_SEGMENT = "init";
    public static final String LOGIN_SEGMENT = "login";
    public static final String REG_SEGMENT = "reg";
    public static final String ANNOUNCEMENT_SEGMENT = "gonggao";
    public static final String COMMON_SEGMENT = "common";
    public static final String DOT = ".";
    public static final String PROTOCOL_PREFIX = "https://";

    /**
     * volatile lets the double-checked getInstance hand a fully built instance to other threads
     * without taking the lock on every call.
     */
    private static volatile AccountUrls instance;

    private String host;

    private AccountUrls() {
        host = HOST;
    }

    public static AccountUrls getInstance() {
        if (instance == null) {
            synchronized (AccountUrls.class) {
                if (instance == null) {
                    instance = new AccountUrls();
                }
            }
        }

        return instance;
    }

    private String buildUrl(String subdomain, String path) {
        return PROTOCOL_PREFIX + subdomain + DOT + host + path;
    }

    private String buildApiUrl(String subdomain, String path) {
        // Ignores the host field, so setHost does not move the URL for code 1.
        return PROTOCOL_PREFIX + subdomain + ".nsdk.sdkhost.example" + path;
    }

    public String getUrl(int api) {
        String url = "";
        switch (api) {
            case 1:
                url = buildApiUrl(API_SUBDOMAIN, ApiPaths.INIT_INDEX_PATH);
                break;
            case 2:
                url = buildUrl(API_SUBDOMAIN, ApiPaths.LOGON_PATH);
                break;
            case 3:
                url = buildUrl(API_SUBDOMAIN, ApiPaths.REGISTER_PATH);
                break;
            case 4:
                url = buildUrl(API_SUBDOMAIN, ApiPaths.PHONE_REGISTER_PATH);
                break;
            case 5:
                url = buildUrl(API_SUBDOMAIN, ApiPaths.GET_CODE_PATH);
                break;
            case 6:
                url = buildUrl(API_SUBDOMAIN, ApiPaths.FIND_PASSWORD_PATH);
                break;
            case 7:
                url = buildUrl(API_SUBDOMAIN, ApiPaths.SECURITY_QUESTION_PATH);
                break;
            case 8:
                url = buildUrl(API_SUBDOMAIN, ApiPaths.ANSWER_CHANGE_PASSWORD_PATH);
                break;
            case 9:
                url = buildUrl(API_SUBDOMAIN, ApiPaths.COLLECT_USER_EXT_PATH);
                break;
            case 22:
                url = buildUrl(API_SUBDOMAIN, ApiPaths.ID_CARD_VALIDATION_PATH);
                break;
            case 24:
                url = buildUrl(API_SUBDOMAIN, ApiPaths.BOUND_PHONE_PATH);
                break;
            case 25:
                url = buildUrl(API_SUBDOMAIN, ApiPaths.GET_CODE_BOUND_PHONE_PATH);
                break;
            case 38:
                url = buildUrl(API_SUBDOMAIN, ApiPaths.RAND_REGISTER_PATH);
                break;

            case 35:
                url = buildUrl(API_SUBDOMAIN, ApiPaths.ACCOUNT_VISITOR_PATH);
                break;

            case 43:
                url = buildUrl(API_SUBDOMAIN, ApiPaths.CID_LOGIN_PATH);
                break;

            // Codes not listed here, such as the pay codes, leave url empty, and ServerUrlManager
            // treats that as the signal to fall through to its own table.
            default:
                break;
        }

        return url;
    }

    public void setHost(String host) {
        // Takes effect on the next getUrl call for every code except 1; a null host is
        // concatenated as the text "null".
        this.host = host;
    }
}
