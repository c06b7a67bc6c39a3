/*
 * Dialog that shows a titled web page. The constructors store the URL, the title (which defaults
 * to "公告") and the close listener. onCreate inflates the layout, sets the title, loads the URL in
 * the web view and sends close taps to the listener, which decides whether to dismiss.
 */
package com.pelmetor.wight;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.pelmetor.utils.ResourceUtils;

/**
 * Announcement page: the notice URL in a web view under a title, with a close button that goes to
 * the listener. Back and outside taps do not close it.
 */
public class NoticeDialog extends Dialog {
    private String url;
    private String title;
    private NoticeCloseListener listener;

    public NoticeDialog(Context context, String url, NoticeCloseListener listener) {
        this(context, url, "公告", listener);
    }

    public NoticeDialog(Context context, String url, String title, NoticeCloseListener listener) {
        super(context, ResourceUtils.getResourceId(context, "Sj_MyDialog", "style"));
        this.url = url;
        this.title = title;
        this.listener = listener;
        // Without this, a back press would close the notice without the listener ever being told.
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.getLayoutId(getContext(), "blend_notice_main"));
        TextView titleText = (TextView) findViewById(ResourceUtils.getViewId(getContext(), "sj_title"));
        WebView webView = (WebView) findViewById(ResourceUtils.getViewId(getContext(), "result_url"));
        View closeButton = findViewById(ResourceUtils.getViewId(getContext(), "close"));
        titleText.setText(title);
        // JavaScript is on so that pages using scripts render and work.
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this web view instead of handing it
        // to an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No dismiss happens here; AgreementDialog, for example, passes a listener that
                // dismisses.
                listener.onClose(NoticeDialog.this);
            }
        });
    }
}
