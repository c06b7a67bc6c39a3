package com.pelmetor.module.account.contract;

import java.util.List;

/**
 * Results of the password recovery requests, bound to a ThirdPartyLoginView.
 */
public interface UserListView {

    void setPresenter(ThirdPartyLoginView presenter);

    void onRecoverSuccess(String message);

    void showError(String message);

    /**
     * items are the security questions found for the user.
     */
    void submitCustomerService(String userName, List<String> items);

    void onStepChanged(int step);

    void onVerifyResult(String first, int code, String second, String third);
}
