package com.pelmetor.remote.crypto;

/**
 * The envelope's fixed secrets: the session token mixed into every sign line, and one RSA key pair
 * for the token line (requests are encrypted with the public device key, replies decrypted with the
 * private decode key).
 */
public class UserSession {
    private static final UserSession INSTANCE = new UserSession();

    /**
     * Changing any of these breaks every exchange with an end that holds the matching values.
     */
    private static final String SESSION_TOKEN = "pelmetor-jw2-session";
    /**
     * A Base64 X509 public key, in the form RsaCipher.encrypt expects.
     */
    private static final String DEVICE_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQChSQAxCdoFmGnwa/Vke5uq96/+tdsUNjaXzpu7dQyf1vziiCMvf5FCIgUqdJnsmk5A3dsaQ9xQg9b1fSin8iHzFFEo+G+Iil7jQClRTiGRGa0mXbtFujOS2i0WbEvxSnzeLMuk1vPe0W4PvnRQgIMjC/eXEGzr9VZzp4XSevWpSQIDAQAB";
    /**
     * A Base64 PKCS8 private key, in the form RsaCipher.decrypt expects.
     */
    private static final String DECODE_KEY = "MIICdwIBADANBgkqhkiG9w0BAQEFAASCAmEwggJdAgJOYqGQSQAOHROV9bCTmmBc3OM3j0h9l/122tY8EtsTj6j9XK/V/QLHVc7/iUKsGBb0poibZnEc9yoR1MTB4gJ0PUtfJmANKEe0v8wJVbXEPOCBZILNtKUcq1O4G3HlHEBbV/RCxK2jd3HZ377Afd++aNKXlkVQ61uBvTs8CiEljsN02weOQmLFNEDUhEC05XQTblw3tOhWzQZ/tws/6ausvLammwVQ3hnJ//mgwPHt222LABghvBwcUh4G8xONvq2NfqF6Fls+zVzJnZI5cZhbj10NaeyGYLH/5RWCjJYyKDjn49n9sPMD47kQK5OvGTZPQSS95oNgniFU7l++/a9Q0SKubaLqg9v3sthSQNMNGVeGNQrzKZSXYOz6sjmbSQ9vFRe/e7NrzxAbm5UGnt5iAiah/M7ht23k9cr7ZQaHKRtdMDs/Ol1AlQiYgIboK2eMFGUY6dtTTpI1764+8zJPYw9cVvZkrqFYVwrCDoglB7HkghT20x7uLlJ2cwuYhewODy79Jz82dIuknwid/fd9mGxZGnAseqT7sXjKBM9YKIoYTTi52hWTQbhB7YuDHTPvKB+T+KKqfrURcEkl7wh96jSNnRDmlSHj2ZEWmr7VNAKjmpRzPpVEbYN2hOPur7wHjX5SNiTxv4frApjiE0D1i8d2vqhK7K2Gy4yjeDZCyn+dgv7f/swlu3+SkcrPVreZ5Pan5wXBprKPXBE4yTCAW1DP0X/DZn6xGOorPBrKmdkbSazk+QeMr15vveCV+JlIZycFwTd3xwGbfzKuXSqf2HW43AmmwE9AWUB=";

    public static UserSession getInstance() {
        return INSTANCE;
    }

    public String getSessionToken() {
        return SESSION_TOKEN;
    }

    public String getDeviceKey() {
        return DEVICE_KEY;
    }

    public String getDecodeKey() {
        return DECODE_KEY;
    }
}
