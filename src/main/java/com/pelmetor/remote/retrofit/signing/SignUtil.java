/*
 * Builds signed query strings for API requests and holds small text helpers. Each signing method
 * sorts the map keys, writes key=URL-encoded value pairs joined by &, concatenates the raw values
 * with a secret suffix, hashes that with HashUtil.hash and appends the hash as a final sign
 * parameter. signAndEncrypt and signAndEncryptWithSuffix then pass the query to
 * CryptoUtils.encrypt, while buildSignedQuery returns it unencrypted.
 */
package com.pelmetor.remote.retrofit.signing;

import com.pelmetor.utils.HashUtil;
import com.pelmetor.utils.Logger;
import com.pelmetor.utils.crypto.CryptoUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * API request signature helpers, also used to read streams and strip byte order marks.
 */

public class SignUtil {


    public static String readStream(InputStream is) {
        try {
            StringBuilder sb = new StringBuilder();
            // Uses the platform default charset. readLine strips line terminators and lines are
            // appended with nothing between them, so line breaks are lost; on an IOException the
            // text read so far is dropped and the empty string returned.
            BufferedReader r = new BufferedReader(new InputStreamReader(is));
            for (String line = r.readLine(); line != null; line = r.readLine()) {
                sb.append(line);
            }
            return sb.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Removes leading byte order marks.
     */
    public static String stripBom(String s) {
        final String BOM = "\uFEFF";

        // Only marks at the very start are removed, however many are stacked. A null argument
        // throws NullPointerException.
        while (s.startsWith(BOM)) {
            s = s.substring(1);
        }
        return s;
    }

    /**
     * Generate a signed query string from the sorted parameters and encrypt it
     *
     * @param map          parameters to sign
     * @param clientSecret appended to the values before hashing
     * @param packageName
     * @return encrypted string, or null on failure
     */
    public static String signAndEncrypt(HashMap<String, Object> map, String clientSecret, String packageName) {
        Object[] key = map.keySet().toArray();
        // Keys are sorted by natural order, so the query and the hashed string do not depend on
        // HashMap order: {b=2, a=1} gives a=1&b=2& and hashes 12 followed by the secret.
        Arrays.sort(key);
        StringBuilder values = new StringBuilder();
        StringBuilder sb = new StringBuilder();
        String appId = "";
        for (Object aKey : key) {
            // A null map value becomes the text null, which is both encoded into the query and
            // hashed.
            String curStr = String.valueOf(map.get(aKey));
            try {
                curStr = curStr==null?"null": curStr;
                sb.append(aKey).append("=").append(URLEncoder.encode(curStr , "UTF-8")).append("&");
                // The appId value is kept unencoded for encryption; with no appId key an empty
                // string is passed.
                if (aKey.equals("appId")) {
                    appId = curStr;
                }
                values.append(curStr);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        // The hash covers the raw, unencoded values in key order followed by clientSecret; the
        // keys themselves are not hashed.
        String result = HashUtil.hash(values.append(clientSecret).toString());
        try {
            sb.append("sign").append("=").append(URLEncoder.encode(result, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Stays null if encryption throws, which is how failure reaches the caller.
        String s = null;
        try {
            s = CryptoUtils.encrypt(sb.toString().trim(), appId, clientSecret, packageName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * Signs exactly as buildSignString does, then encrypts with info where signAndEncrypt uses the
     * map's appId; returns null if encryption throws.
     */
    public static String signAndEncryptWithSuffix(HashMap<String, Object> map, String info, String clientSecret, String packageName) {
        String s = null;
        String trim = buildSignString(map,clientSecret);
        try {
            s = CryptoUtils.encrypt(trim, info, clientSecret, packageName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * A switchover key stays in the query, but its value is left out of the hashed string, and
     * suffix takes the place of the client secret. Both the hash and the full query go to the
     * warning log.
     */
    public static String buildSignString(Map<String, Object> map,String suffix){
        Object[] key = map.keySet().toArray();
        Arrays.sort(key);
        StringBuilder values = new StringBuilder();
        StringBuilder sb = new StringBuilder();
        for (Object aKey : key) {
            String curStr = String.valueOf(map.get(aKey));
            try {
                curStr = curStr == null ? "null" : curStr;
                sb.append(aKey).append("=").append(URLEncoder.encode(curStr, "UTF-8")).append("&");
                if (!"switchover".equals(aKey))
                    values.append(curStr);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        values.append(suffix);
        String result = HashUtil.hash(values.toString());
        Logger.logWarn(result);
        try {
            sb.append("sign").append("=").append(URLEncoder.encode(result, "UTF-8"));
            Logger.logWarn(sb);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return sb.toString().trim();
    }

    /**
     * Build raw signature string with parameters for query
     *
     * @param map          parameters to sign
     * @param clientSecret appended to the values before hashing
     * @param packageName
     * @return signed query string
     */
    public static String buildSignedQuery(HashMap<String, Object> map, String clientSecret, String packageName) {
        // Builds the same query that signAndEncrypt encrypts, without trimming, and returns it
        // unencrypted.
        String result =null;
        Object[] key = map.keySet().toArray();
        Arrays.sort(key);
        StringBuilder values = new StringBuilder();
        StringBuilder sb = new StringBuilder();
        String appId = "";
        for (Object aKey : key) {
            String curStr = String.valueOf(map.get(aKey));
            try {
                curStr = curStr==null?"null": curStr;
                sb.append(aKey).append("=").append(URLEncoder.encode(curStr, "UTF-8")).append("&");
                values.append(curStr);
                if (aKey.equals("appId")) {
                    appId = curStr;
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        result = HashUtil.hash(values.append(clientSecret).toString());
        try {
            sb.append("sign").append("=").append(URLEncoder.encode(result, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }
}
