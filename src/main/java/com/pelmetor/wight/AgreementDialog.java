package com.pelmetor.wight;

import android.content.Context;

import com.pelmetor.config.AppConfig;

/**
 * Shows the user agreement (type 1) or the privacy policy (type 2) page the way the notice page
 * shows its URL; its close button dismisses it.
 */
public class AgreementDialog extends NoticeDialog {

    public AgreementDialog(Context context, int type) {
        // Any type other than 2 shows the user agreement, so 1 and unknown values behave alike.
        super(context, type == 2 ? AppConfig.privacyUrl : AppConfig.agreementUrl, type == 2 ? "隐私政策" : "用户协议",
                new NoticeCloseListener() {
                    @Override
                    public void onClose(NoticeDialog dialog) {
                        dialog.dismiss();
                    }
                });
    }
}
