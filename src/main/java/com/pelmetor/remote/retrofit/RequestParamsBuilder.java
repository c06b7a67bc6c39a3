/*
 * Singleton that creates RequestSigner instances by reflection and builds parameter maps with
 * underscore-prefixed keys. Every map starts from the fixed entries in buildBaseParams plus the
 * payload, type and appId. The timed and uid variants each add one key. The public TypeZero and
 * TypeOne helpers fix the type at "0" or "1".
 */
package com.pelmetor.remote.retrofit;

import java.util.HashMap;
import java.util.Map;

public class RequestParamsBuilder {
    private static RequestParamsBuilder INSTANCE = new RequestParamsBuilder();

    public static RequestParamsBuilder getInstance() {
        return INSTANCE;
    }

    /**
     * Needs a public no-argument constructor. Any reflection failure is printed and null is
     * returned, so callers must check for it. Class.forName on the class's own name resolves the
     * same class that was passed in.
     */
    public <T extends RequestSigner> T createInstance(Class<T> signerClass) {
        RequestSigner requestSigner = null;
        try {
            Class<?> clazz = Class.forName(signerClass.getName());
            requestSigner = (RequestSigner) clazz.newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return (T) requestSigner;
    }


     Map<String, String> buildBaseParams(String datas, String type, String appId) {
        Map<String,String> params = new HashMap<String,String>();
        // These literals are the same in every map; only _datas, _type and _appId change between
        // calls.
        params.put("_sign", "1");
        params.put("_device", "0");
        params.put("_version", "8.1");
        params.put("_platform", "jw2");
        params.put("_sdkVersion", "51");
        params.put("_datas", datas);
        params.put("_type", type);
        params.put("_appId", appId);
        return params;
    }

     /**
      * Adds _timeStamp to the base map. For example, buildTimedParamsTypeOne("1000", d, id) gives
      * nine entries with _type "1".
      */
     Map<String, String> buildTimedParams(String timeStamp, String datas, String type, String appId) {
        Map<String, String> map = buildBaseParams(datas, type, appId);
         map.put("_timeStamp", timeStamp);
        return map;
    }

    public Map<String, String> buildTimedParamsTypeZero(String timeStamp, String datas, String appId) {
        return buildTimedParams(timeStamp, datas, "0", appId);
    }

     /**
      * Like the timed variant, but it adds _uid where that one adds _timeStamp.
      */
     Map<String, String> buildUidParams(String uid, String datas, String type, String appId) {
        Map<String,String> params = buildBaseParams(datas, type, appId);
         params.put("_uid", uid);
        return params;
    }


    public Map<String, String> buildTimedParamsTypeOne(String timeStamp, String datas, String appId) {
        return buildTimedParams(timeStamp, datas, "1", appId);
    }

    public Map<String, String> buildUidParamsTypeZero(String uid, String datas, String appId) {
        return buildUidParams(uid, datas, "0", appId);
    }

    public Map<String, String> buildUidParamsTypeOne(String uid, String datas, String appId) {
        return buildUidParams(uid, datas, "1", appId);
    }
}
