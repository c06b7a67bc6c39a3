package com.pelmetor.remote.retrofit;

import java.util.HashMap;
import java.util.Map;

public class RequestParamsBuilder {
    private static RequestParamsBuilder INSTANCE = new RequestParamsBuilder();

    public static RequestParamsBuilder getInstance() {
        return INSTANCE;
    }

    public <T extends RequestSigner> T createInstance(Class<T> signerClass) {
        RequestSigner requestSigner = null;
        try {
            Class<?> clazz = Class.forName(signerClass.getName());
            Object obj = clazz.newInstance();
            requestSigner = (RequestSigner) obj;
        } catch (InstantiationException e1) {
            e1.printStackTrace();
        } catch (IllegalAccessException e1) {
            e1.printStackTrace();
        } catch (ClassNotFoundException e1) {
            e1.printStackTrace();
        }
        return (T) requestSigner;
    }


     Map<String, String> buildBaseParams(String datas, String type, String appId) {
        Map<String,String> ph = new HashMap<String,String>();
        ph.put("_sign", "1");
        ph.put("_device", "0");
        ph.put("_version", "8.1");
        ph.put("_platform", "jw2");
        ph.put("_sdkVersion", "51");
        ph.put("_datas", datas);
        ph.put("_type", type);
        ph.put("_appId", appId);
        return ph;
    }

     Map<String, String> buildTimedParams(String timeStamp, String datas, String type, String appId) {
        Map<String, String> map = buildBaseParams(datas, type, appId);
         map.put("_timeStamp", timeStamp);
        return map;
    }

    public Map<String, String> buildTimedParamsTypeZero(String timeStamp, String datas, String appId) {
        return buildTimedParams(timeStamp, datas, "0", appId);
    }

     Map<String, String> buildUidParams(String uid, String datas, String type, String appId) {
        Map<String,String> ph = buildBaseParams(datas, type, appId);
         ph.put("_uid", uid);
        return ph;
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
