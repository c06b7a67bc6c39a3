/*
 * Declares the account calls as Retrofit form posts: each takes a full URL chosen at call time
 * plus a map of string fields, and returns the server's encoded payload wrapped in ApiCall. All
 * share this one shape, so the caller builds the whole form and the method name only picks the
 * call.
 */
package com.pelmetor.remote.service;

import com.pelmetor.remote.retrofit.ApiCall;
import com.pelmetor.remote.retrofit.bean.EncodedPayload;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface AccountService {

    /**
     * Retrofit URL-encodes each map entry as a name=value form field; a null key or value in the
     * map makes the call fail.
     */
    @FormUrlEncoded
    @POST
    ApiCall<EncodedPayload> collectUserExt(@Url String url, @FieldMap Map<String, String> form);

    @FormUrlEncoded
    @POST
    ApiCall<EncodedPayload> findPassword(@Url String url, @FieldMap Map<String, String> form);

    @FormUrlEncoded
    @POST
    ApiCall<EncodedPayload> securityQuestion(@Url String url, @FieldMap Map<String, String> form);

    @FormUrlEncoded
    @POST
    ApiCall<EncodedPayload> answerChangePassword(@Url String url, @FieldMap Map<String, String> form);

    @FormUrlEncoded
    @POST
    ApiCall<EncodedPayload> register(@Url String url, @FieldMap Map<String, String> form);

    @FormUrlEncoded
    @POST
    ApiCall<EncodedPayload> phoneRegister(@Url String url, @FieldMap Map<String, String> form);

    @FormUrlEncoded
    @POST
    ApiCall<EncodedPayload> getCode(@Url String url, @FieldMap Map<String, String> form);

    @FormUrlEncoded
    @POST
    ApiCall<EncodedPayload> idCardValidation(@Url String url, @FieldMap Map<String, String> form);

    @FormUrlEncoded
    @POST
    ApiCall<EncodedPayload> boundPhone(@Url String url, @FieldMap Map<String, String> form);

    @FormUrlEncoded
    @POST
    ApiCall<EncodedPayload> getCodeBoundPhone(@Url String url, @FieldMap Map<String, String> form);

    @FormUrlEncoded
    @POST
    ApiCall<EncodedPayload> randRegister(@Url String url, @FieldMap Map<String, String> form);

    @FormUrlEncoded
    @POST
    ApiCall<EncodedPayload> cidLogin(@Url String url, @FieldMap Map<String, String> form);
}
