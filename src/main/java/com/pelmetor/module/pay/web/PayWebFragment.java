/*
 * Runs the web payment page for a PayConfig passed in through the fragment arguments. newInstance
 * stores the config under TAG, onCreate reads it back, and createContentView sets up the WebView.
 * onActivityCreated then starts the presenter, shows a loading dialog and requests payment. The
 * IPayView callbacks loadPayUrl and loadYeekPayUrl load the returned address. onPayFinished closes
 * the dialog and asks the user whether payment is done.
 */
package com.pelmetor.module.pay.web;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Toast;

import com.pelmetor.module.BasePayBaseFragment;
import com.pelmetor.module.pay.contract.IPayPresenter;
import com.pelmetor.module.pay.contract.IPayView;
import com.pelmetor.module.pay.request.PayConfigPresenter;
import com.pelmetor.remote.bean.AlipayQuickDao;
import com.pelmetor.remote.bean.BillUrlDao;
import com.pelmetor.remote.bean.PayConfig;
import com.pelmetor.utils.ResourceUtils;
import com.pelmetor.wight.DialogBuilder;
import com.pelmetor.wight.WaitingDialog;

public class PayWebFragment extends BasePayBaseFragment implements IPayView {
    /**
     * TAG is also the argument key under which newInstance stores the PayConfig.
     */
    public static String TAG = "JwPayWebViewFragment";
    private IPayPresenter presenter;
    private WebView webView;
    private PayConfig payConfig;
    WaitingDialog dialog;
    private String url = "";

    public PayWebFragment() {
        super();
        // The new presenter is not kept here. presenter is only filled through setPresenter, and
        // onActivityCreated and onDestroy call it.
        new PayConfigPresenter(this);
    }

    /**
     * The config travels in the arguments Bundle, which the platform keeps when it re-creates the
     * fragment, so onCreate can read it back each time.
     */
    public static PayWebFragment newInstance(PayConfig payConfig) {
        PayWebFragment payWebFragment = new PayWebFragment();
        Bundle args = new Bundle();
        args.putParcelable(TAG, payConfig);
        payWebFragment.setArguments(args);
        return payWebFragment;
    }

    /**
     * The dialog is built once and reused, so later texts do not replace the first message.
     */
    private void showLoadingDialog(String text) {
        if (dialog == null) {
            dialog = new DialogBuilder(getActivity()).setCancelable(false).setMessage(text)
                    .setStyle(ResourceUtils.getResourceId(getActivity(), "Sj_MyDialog", "style")).setListener(new PayDialogListener(this)).build();
            dialog.show();

        } else {
            dialog.show();
        }
    }


    /**
     * Turns JavaScript on and zoom and saved form data off, and attaches the touch, page and
     * chrome clients before the first load.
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

        webView.setOnTouchListener(new PayTouchListener(this));
        webView.setWebViewClient(new PayWebViewClient(this));
        webView.setWebChromeClient(new PayWebChromeClient(this));
        Log.e("kk", "--------------------->pay" + url);
        webView.loadUrl(url);
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup containerWrapper, Bundle savedInstanceState) {


        View view = inflater.inflate(ResourceUtils.getResourceId(getActivity(), "sjfrg_webview", "layout"), containerWrapper, false);
        webView = (WebView) view.findViewById(ResourceUtils.getResourceId(getActivity(), "wv_pay", "id"));

        // The WebView is set up during view creation, before pay in onActivityCreated, so
        // its clients are attached before any pay address arrives.
        initWebView();
        return view;
    }

    @Override
    public void setPresenter(IPayPresenter presenter) {

        this.presenter = presenter;
    }

    @Override
    public void loadPayUrl(AlipayQuickDao alipayQuickDao) {
        Log.e("kk", "--------------------->pay" + alipayQuickDao.getPayUrl());
        webView.loadUrl(alipayQuickDao.getPayUrl());
        // Once a pay page starts loading, baseActivity (when present) is told to disallow going back.
        if (baseActivity != null) baseActivity.setCanback(false);
    }

    @Override
    public void loadYeekPayUrl(BillUrlDao billUrl) {
        Log.e("kk", "--------------------->YeekPayDaopay" + billUrl.getUrl());
        webView.loadUrl(billUrl.getUrl());
        if (baseActivity != null) baseActivity.setCanback(false);
    }

    @Override
    public void onPayFinished(String result) {
        // A non-empty result is toasted. Either way the dialog closes and goBack shows the
        // completion question.
        if (!TextUtils.isEmpty(result))
            Toast.makeText(getActivity(), result, Toast.LENGTH_SHORT).show();

        dismissDialog();
        goBack();
    }

    @Override
    public String getTitle() {
        return "支付中心";
    }

    /**
     * Going back here only shows the completion question dialog and does nothing else.
     */
    @Override
    protected void goBack() {

        showDialog("支付完成？");

    }

    void dismissDialog() {
        // Has no effect when the dialog was never built or is already hidden.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        presenter.start();
        // The dialog is shown before pay is called, so it is already up when any callback
        // dismisses it.
        showLoadingDialog("正在加载数据...");
        presenter.pay(payConfig, paymentInfo);
        // The root view must be focusable to receive key events, or WebKeyListener never sees
        // them.
        getView().setFocusable(true);
        getView().setOnKeyListener(new WebKeyListener(this));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null when the fragment was built with the constructor instead of
        // newInstance, so creation must go through newInstance.
        payConfig = getArguments().getParcelable(TAG);
    }

    @Override
    public void onDestroy() {
        // webView must not be used after destroy, so no later step of this teardown touches it.
        webView.destroy();
        dismissDialog();
        super.onDestroy();
        presenter.cancel();
    }
}
