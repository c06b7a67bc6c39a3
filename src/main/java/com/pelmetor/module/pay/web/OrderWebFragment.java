/*
 * Hosts the order step of the payment flow in a WebView. On activity creation it sets up the
 * WebView. Depending on paymentInfo's type, it then either asks the presenter for a pay address
 * while a blocking dialog shows, or shows a PayChannelFragment so the user can choose a channel.
 * The IOrderView callbacks loadPayUrl and onPayError close the dialog and then load the address,
 * start a quick-pay thread, or end the flow. The constructor keeps a PayResultHandler bound to
 * this fragment in handler.
 */
package com.pelmetor.module.pay.web;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.pelmetor.module.BasePayBaseFragment;
import com.pelmetor.module.pay.contract.IOrderPresenter;
import com.pelmetor.module.pay.contract.IOrderView;
import com.pelmetor.module.pay.request.OrderPresenter;
import com.pelmetor.utils.ResourceUtils;
import com.pelmetor.wight.DialogBuilder;
import com.pelmetor.wight.WaitingDialog;

import java.net.URLDecoder;

/**
 * 支付pago web view
 */
public class OrderWebFragment extends BasePayBaseFragment implements IOrderView {
    WebView  webView;
    IOrderPresenter presenter;
    WaitingDialog dialog;
    private PayChannelFragment channelFragment;
    Handler handler;

    public OrderWebFragment() {
        super();
        // PayResultHandler gets the no-argument Handler constructor, so it binds to the looper of
        // the thread running this constructor.
        handler = new PayResultHandler(this);
        // The new presenter is not kept here. The presenter field is only filled through
        // setPresenter, and onActivityCreated calls it, so it must be set by then.
        new OrderPresenter(this);
    }


    /**
     * The non-cancelable dialog is built on the first call and reused afterwards. Later calls only
     * show it again, so their text does not replace the first message.
     */
    private void showLoadingDialog(String text) {
        if (dialog == null) {
            dialog = new DialogBuilder(getActivity()).setCancelable(false).setMessage(text)
                    .setStyle(ResourceUtils.getResourceId(getActivity(), "Sj_MyDialog", "style")).setListener(new OrderDialogListener(this)).build();
            dialog.show();

        } else {
            dialog.show();
        }
    }


    /**
     * Turns JavaScript on and zoom and saved form data off, then attaches the touch, page and
     * chrome clients. A local placeholder page shows until a pay address is loaded.
     */
    private void initWebView() {
        webView.setVerticalScrollBarEnabled(false);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setSaveFormData(false);
        webView.getSettings().setSavePassword(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.requestFocus(View.FOCUS_DOWN);

        webView.setOnTouchListener(new OrderTouchListener(this));
        webView.setWebViewClient(new OrderWebViewClient(this));
        webView.setWebChromeClient(new OrderWebChromeClient(this));

        // With a null base URL the inline HTML is loaded as local data, so nothing is fetched from
        // the network here.
        webView.loadDataWithBaseURL(null, "<!DOCTYPE HTML><html><body><div style=\"position:absolute;left:50%;top:50%\"><h1>正在尝试中...</h1></div></body></html>",
                "text/html", "utf-8", null);
    }

    /**
     * Dismisses only when the dialog exists and is showing, so error paths and onDestroy can call
     * it whether or not a dialog was ever built.
     */
    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // Layout and view IDs are looked up by name at runtime through ResourceUtils.
        View view = inflater.inflate(ResourceUtils.getResourceId(getActivity(), "sjfrg_webview", "layout"), container, false);
        webView = (WebView) view.findViewById(ResourceUtils.getResourceId(getActivity(), "wv_pay", "id"));

        return view;
    }

    @Override
    public void setPresenter(IOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPayError(String msg) {
        // On the error path the dialog closes first, then the message is toasted and the fragment
        // closes.
        dismissDialog();
        showToast(msg);
        close();
    }

    @Override
    public void loadPayUrl(String payType, String url) {
        dismissDialog();
        // A null or empty address ends the flow with a toast and close, and nothing is loaded.
        if (TextUtils.isEmpty(url)) {
            showToast("加载数据失败...");
            close();
            return;
        }
        // For pay type "alipayquick" the value goes to openAlipayQuick and is never loaded
        // in the WebView.
        if ("alipayquick".equals(payType)) {
            openAlipayQuick(url);
        } else {
            // isInterceptUrl returns false for every input, so this branch never returns early.
            if (isInterceptUrl(url))
                return;
            // Only values starting with "http", which includes "https", are loaded. Any other
            // value leaves the placeholder page showing.
            if (url.startsWith("http"))
                webView.loadUrl(url);
        }
    }

    @Override
    public String getTitle() {
        return "订单";
    }

    /**
     * Decodes the URL-encoded pay info with the platform default charset, then runs AlipayTask on
     * a new thread so the work stays off the calling thread.
     */
    void openAlipayQuick(final String payInfo) {
        final String orderInfo = URLDecoder.decode(payInfo);


        Thread payThread = new Thread(new AlipayTask(this, orderInfo));
        payThread.start();
    }


    boolean isInterceptUrl(String url) {
        return false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // initWebView uses the webView found in createContentView, so it only works after the view
        // has been created.
        initWebView();
        // A re-charge of an existing order (type 2) asks for that order's pay address.
        if (paymentInfo.getType() == 2) {
            showLoadingDialog("正在加载数据...");
            presenter.pay(paymentInfo);
            return;
        }
        // The channel fragment is created once and reused if onActivityCreated runs again on this
        // instance.
        if (channelFragment == null)
            channelFragment = new PayChannelFragment();
        showFragment(channelFragment, false);
    }

    @Override
    public void onDestroy() {
        // Closing the dialog here keeps it from staying on screen after the fragment is destroyed.
        dismissDialog();
        super.onDestroy();
    }


}
