package com.pelmetor.component;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.pelmetor.module.BaseActivity;
import com.pelmetor.module.user.fragment.UserWebfragment;
import com.pelmetor.utils.ResourceUtils;

/**
 * User centre host. Its UserWebfragment reads the extras "page" ("1" account, "3" news, "4"
 * customer service) or "url" from this activity's intent.
 */
public class UserActicity extends BaseActivity {

    /**
     * Both extras are always put, even when page or url is null.
     */
    public static Intent getCreateIntent(Context context, String page, String url) {
        Intent intent = new Intent(context, UserActicity.class);
        intent.putExtra("page", page);
        intent.putExtra("url", url);
        return intent;
    }

    @Override
    public int getContentViewId() {
        // The layout must hold the view named "contentFrame" that the fragment is added to below.
        return ResourceUtils.getLayoutId(this, "sjactivity_user");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a recreation (the fragment itself changes the requested orientation) the fragment
        // manager restores the page, so it is added only once.
        if (savedInstanceState == null) {
            // 2 for landscape and 1 for any other orientation, including undefined; for example, a
            // portrait start passes 1.
            int orientation = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 2 : 1;
            addFragmentToActivity(getFragmentManager(), UserWebfragment.newInstance(orientation),
                    ResourceUtils.getId(this, "contentFrame"));
        }
    }
}
