package com.pelmetor.component;

import android.os.Bundle;

import com.pelmetor.module.BaseActivity;
import com.pelmetor.module.account.AccountLoginFragment;
import com.pelmetor.utils.ResourceUtils;

/**
 * Login screen. It starts with the saved-account page; the other login pages replace it in the
 * same container. The result reaches the game through SjyxSDK, not through an activity result.
 */
public class LoginAcivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The saved-account page is added to the container whose id is looked up by name at
        // runtime.
        addFragmentToActivity(getFragmentManager(), new AccountLoginFragment(),
                ResourceUtils.getResourceId(this, "contentFrame", "id"));
    }

    @Override
    public int getContentViewId() {
        // The layout is found by name so it resolves in the host app's resources.
        return ResourceUtils.getResourceId(this, "sjactivity_login", "layout");
    }
}
