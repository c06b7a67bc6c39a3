package com.pelmetor.component;

import android.os.Bundle;

import com.pelmetor.module.BaseActivity;
import com.pelmetor.module.pay.web.OrderWebFragment;
import com.pelmetor.utils.ResourceUtils;

/**
 * The pay screen. Started for result by SjyxSDK.payment with the order in the extra "jw_pay_info".
 * It hosts the order screen, which loads a re-charge (type 2) or opens the channel screen.
 */
public class PaymentActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored activity gets its fragments back from the FragmentManager.
        if (savedInstanceState == null) {
            // The order screen is added only on a fresh start, so a restore does not stack a
            // second one.
            addFragmentToActivity(getFragmentManager(), new OrderWebFragment(),
                    ResourceUtils.getResourceId(this, "contentFrame", "id"));
        }
    }

    @Override
    public int getContentViewId() {
        // The layout is looked up by name in the host app's resources, like the container id.
        return ResourceUtils.getResourceId(this, "sjactivity_pay", "layout");
    }
}
