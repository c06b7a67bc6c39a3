package com.pelmetor.module.account.contract;

import com.pelmetor.module.ValueReceiver;

/**
 * Results of RegisterView requests; registerType is carried back so the caller knows which flow
 * ran.
 */
public interface RegisterPresenter extends ValueReceiver<RegisterView> {

    void onRegisterSuccess(String phoneNumber, String verifiyCode, String registerType);

    void onVerifyCodeSent(String phoneNumber, String registerType);

    void onAccountChecked(String channelKey, String registerType);

    void showTip(String tip);
    void onRequestError(int statusCode);
}
