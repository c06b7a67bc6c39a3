/*
 * Fills the view with the account held by UserManager, and sends a credential auth request whose
 * reply CurrentUserCallback returns to the same view. The request is kept in call so that stop can
 * cancel it; reset does nothing.
 */
package com.pelmetor.module.account.login;

import android.content.Context;

import com.pelmetor.config.AppConfig;
import com.pelmetor.module.account.contract.ResetPresenter;
import com.pelmetor.module.account.contract.ResetView;
import com.pelmetor.remote.AuthClient;
import com.pelmetor.remote.params.RequestParams;
import com.pelmetor.remote.retrofit.ApiCall;
import com.pelmetor.user.AccountRecord;
import com.pelmetor.user.UserManager;

import java.util.HashMap;

public class CurrentUserPresenter implements ResetView {
    ResetPresenter view;
    private ApiCall call;
    private AccountRecord user;

    public CurrentUserPresenter(ResetPresenter view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void loadCurrentUser() {
        // The current account is stored in user even when view is null. The view is filled only
        // when both are non-null, so a missing account leaves the view untouched.
        user = UserManager.getInstance().getCurrentAccount();
        if (user != null && view != null) {
            view.fillAccount(user.id, user.name);
        }
    }

    @Override
    public void resetPassword(Context context, String userName, String password) {
        HashMap reqParams = RequestParams.buildAuthParams(context, AppConfig.appId, userName, password, AppConfig.userName);
        call = AuthClient.getInstance().requestAuth("" + AppConfig.appId, AppConfig.appKey, reqParams);
        call.enqueue(new CurrentUserCallback(this, AppConfig.appKey, null));
    }

    @Override
    public void reset() {

    }

    @Override
    public void stop() {
        if (call != null) {
            call.cancel();
        }
    }


}
