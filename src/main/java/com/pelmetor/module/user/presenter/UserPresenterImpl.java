package com.pelmetor.module.user.presenter;

import com.pelmetor.module.user.mvp.UserPresenter;
import com.pelmetor.module.user.mvp.UserView;

/**
 * Presenter of the user centre page. It hands itself to the view on creation.
 */
public class UserPresenterImpl implements UserPresenter {
    UserView view;

    public UserPresenterImpl(UserView view) {
        // The view gets the presenter before this.view is set. A call back from onReceive sees
        // view as null.
        view.onReceive(this);
        this.view = view;
    }

    @Override
    public void onAccept() {
    }

    @Override
    public void onReject() {
    }
}
