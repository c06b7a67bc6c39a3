package com.pelmetor.wight;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.pelmetor.config.AppConfig;
import com.pelmetor.utils.ResourceUtils;

/**
 * Shows the user agreement (type 1) or the privacy policy (type 2) page, with a close button.
 */
public class AgreementDialog extends Dialog {
    private int type;

    public AgreementDialog(Context context, int type) {
        super(context, ResourceUtils.getResourceId(context, "Sj_MyDialog", "style"));
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.getLayoutId(getContext(), "sjdialog_agreement"));
        TextView titleText = (TextView) findViewById(ResourceUtils.getViewId(getContext(), "tv_agreement_title"));
        WebView webView = (WebView) findViewById(ResourceUtils.getViewId(getContext(), "wv_agreement"));
        View closeButton = findViewById(ResourceUtils.getViewId(getContext(), "btn_agreement_close"));
        webView.setWebViewClient(new WebViewClient());
        if (type == 2) {
            titleText.setText("隐私政策");
            webView.loadUrl(AppConfig.privacyUrl);
        } else {
            titleText.setText("用户协议");
            webView.loadUrl(AppConfig.agreementUrl);
        }
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
