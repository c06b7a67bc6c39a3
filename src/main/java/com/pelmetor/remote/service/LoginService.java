/*
 * Declares the login form post: the caller supplies the full URL and the string fields, and gets
 * the encoded payload back.
 */
package com.pelmetor.remote.service;

import com.pelmetor.remote.retrofit.ApiCall;
import com.pelmetor.remote.retrofit.bean.EncodedPayload;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface LoginService {

    @FormUrlEncoded
    @POST
    ApiCall<EncodedPayload> login(@Url String url, @FieldMap Map<String, String> form);
}
