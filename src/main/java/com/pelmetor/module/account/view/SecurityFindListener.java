package com.pelmetor.module.account.view;

/**
 * Actions of the security question panel: ask for the user's questions, then answer one and set a
 * new password.
 */
public interface SecurityFindListener {

    /**
     * Requests the questions of userName; they come back through SecurityFindTab.submit.
     */
    void sendVerifyCode(String userName);

    void recoverBySecurity(String userName, String password, String question, String answer);
}
