package com.pelmetor.module.account.contract;

/**
 * Results of RegisterView requests.
 */
public interface RegisterPresenter {

    void setPresenter(RegisterView presenter);

    /**
     * code is the verify code the server sent for the phone.
     */
    void onCodeSent(String phone, String code);

    /**
     * Registration with user name and password succeeded.
     */
    void onAccountRegisterSuccess(String userName, String password);

    /**
     * Registration with phone and verify code succeeded; the code is the password.
     */
    void onSmsRegisterSuccess(String message, String userName, String password);

    void onRegisterError(String message);

    /**
     * The presenter callbacks report errors under this name.
     */
    default void showError(String message) {
        onRegisterError(message);
    }
}
