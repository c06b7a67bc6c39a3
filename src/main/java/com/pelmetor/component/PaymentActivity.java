package com.pelmetor.component;

import android.app.Fragment;
import android.os.Bundle;

import com.pelmetor.common.PaymentInfo;
import com.pelmetor.module.BaseActivity;
import com.pelmetor.module.pay.web.OrderWebFragment;
import com.pelmetor.module.pay.web.PayChannelFragment;
import com.pelmetor.utils.ResourceUtils;

/**
 * The pay screen. Started for result by SjyxSDK.payment with the order in the extra "jw_pay_info".
 * It opens on the channel screen; a re-charge of an existing order (type 2) opens the order screen.
 * Every way out finishes this activity, and finishing reports RESULT_OK, which the caller reads as
 * "the pay screen closed".
 */
public class PaymentActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored activity gets its fragments back from the FragmentManager.
        if (savedInstanceState == null) {
            getIntent().setExtrasClassLoader(PaymentInfo.class.getClassLoader());
            PaymentInfo paymentInfo = (PaymentInfo) getIntent().getSerializableExtra("jw_pay_info");
            Fragment fragment;
            if (paymentInfo.getType() == 2) {
                fragment = new OrderWebFragment();
            } else {
                fragment = new PayChannelFragment();
            }
            addFragmentToActivity(getFragmentManager(), fragment,
                    ResourceUtils.getResourceId(this, "contentFrame", "id"));
        }
    }

    @Override
    public int getContentViewId() {
        return ResourceUtils.getResourceId(this, "sjactivity_pay", "layout");
    }

    @Override
    public void finish() {
        setResult(RESULT_OK);
        super.finish();
    }
}
