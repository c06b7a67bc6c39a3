/*
 * Fragment that shows a personal-center page in a WebView and exposes a JavaScript bridge to that
 * page. The factory methods store the page orientation, an optional URL and loadFromTag as
 * arguments, and onCreate reads them. onCreateView finds the views and configures the WebView,
 * then onActivityCreated tells the presenter it is accepted and loads the page. Bridge calls
 * arrive off the UI thread, so they pass view work to posted runnables or to the main-looper
 * handler. onResume forces the page's orientation, and onPause puts back the one recorded in
 * orientationState.
 */
package com.pelmetor.module.user.fragment;

import android.annotation.SuppressLint;
import android.app.FragmentTransaction;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmetor.common.PaymentInfo;
import com.pelmetor.config.AppConfig;
import com.pelmetor.controller.SjyxSDK;
import com.pelmetor.module.BaseFragment;
import com.pelmetor.module.user.mvp.UserPresenter;
import com.pelmetor.module.user.mvp.UserView;
import com.pelmetor.module.user.presenter.UserPresenterImpl;
import com.pelmetor.remote.bean.CouponDao;
import com.pelmetor.user.UserManager;
import com.pelmetor.utils.CommonUtils;
import com.pelmetor.utils.Logger;
import com.pelmetor.utils.PVStatistics;
import com.pelmetor.utils.ResourceUtils;

/**
 * UserWebfragment描述：个人主页的WebFragment
 */
public class UserWebfragment extends BaseFragment implements View.OnClickListener, UserView {
    private static final int PORTRAIT = 1;
    /**
     * Bundle keys shared by the factory arguments and the saved instance state.
     */
    private static final String URL_KEY = "UserWebfragment_url";
    private static final String LOAD_TAG_KEY = "UserWebfragment_Load_Tag";
    private static final String ORIENTATION_KEY = "UserWebfragment_orientation";
    private int orientation = 2;// 1: portrait, 2: landscape
    /**
     * Orientation that onPause requests. It starts equal to orientation and is changed by onResume
     * only when onResume has to switch the activity.
     */
    private int orientationState = PORTRAIT;
    /**
     * True for pages opened through startWeb. It decides where loadContent takes its URL from and
     * whether the bridges are added.
     */
    private boolean loadFromTag = false;
    /**
     * URL from the arguments; loadContent overwrites it when the page comes from the activity's
     * intent.
     */
    private String url = "";
    /**
     * Package-private so that the posted tasks and the bridge can reach it.
     */
    WebView webView;
    private ImageView backButton, closeButton;
    TextView titleView;
    /**
     * Bound to the main looper, so work that bridge calls hand over from another thread runs on
     * the UI thread.
     */
    Handler handler = new UserWebfragmentHandler(this, Looper.getMainLooper());
    UserPresenter presenter;//MVP：业务逻辑层

    /**
     * onCreate reads the orientation from the arguments, so instances are created through
     * newInstance or newInstanceWithUrl, not with this constructor alone.
     */
    public UserWebfragment() {
        // the presenter registers itself through onReceive
        new UserPresenterImpl(this);
    }

    /**
     * No URL argument is stored, so url stays "" and loadFromTag false, and loadContent takes the
     * page from the activity's intent.
     */
    public static UserWebfragment newInstance(int orientation) {
        UserWebfragment userWebfragment = new UserWebfragment();
        Bundle arguments = new Bundle();
        arguments.putInt(ORIENTATION_KEY, orientation);
        userWebfragment.setArguments(arguments);
        return userWebfragment;
    }

    /**
     * startWeb calls this with loadFromTag true, which makes loadContent validate and load this
     * url and keeps the JavaScript bridges off the new page.
     */
    public static UserWebfragment newInstanceWithUrl(int orientation, String url, boolean loadFromTag) {

        UserWebfragment userWebfragment = new UserWebfragment();
        Bundle arguments = new Bundle();
        arguments.putInt(ORIENTATION_KEY, orientation);
        arguments.putString(URL_KEY, url);
        arguments.putBoolean(LOAD_TAG_KEY, loadFromTag);
        userWebfragment.setArguments(arguments);
        return userWebfragment;
    }

    /**
     * 加载Web内容
     */
    private void loadContent() {

        // The current user's key is read on every call, including the branches that do not use it.
        String uid = UserManager.getInstance().getCurrentUser().key;
        if (!loadFromTag) {
            // Without loadFromTag, the intent chooses the page: a non-empty "page" extra builds
            // the account URL, and otherwise the "url" extra is loaded as it is.
            Intent intent = getActivity().getIntent();
            String page = intent.getStringExtra("page");
            if (TextUtils.isEmpty(page)) {
                url = intent.getStringExtra("url");
            } else {
                if ("jw2".equals("jw2")) {
                    // The page name goes after '#', so it reaches the page as a fragment and is
                    // not sent to the server; uid, app id, token and agent are path segments.
                    url = "https://api.sdk.portal.example/V9/Sdk/Account/uid/" + uid + "/app/" + AppConfig.appId + "/tk/" + AppConfig.EncryptToken + "/ver/51/agent/" + AppConfig.userName + "/platform/jw2#" + page;

                } else {
                    url = "https://api.sdk.gamehub.example/V9/Sdk/Account/uid/" + uid + "/app/" + AppConfig.appId + "/tk/" + AppConfig.EncryptToken + "/ver/51/agent/" + AppConfig.userName + "/platform/jw2#" + page;
                }
            }
            Logger.logInfo(url);
            webView.loadUrl(url);
        } else {
            // URLs that come from startWeb are checked first; a rejected one shows a toast and
            // pops this page instead of loading it.
            if (!CommonUtils.isValidUrl(url)) {
                showToast("网页格式异常");
                getActivity().onBackPressed();
            } else {
                webView.loadUrl(url);
            }
        }
    }

    /**
     * 配置WebView
     */
    @SuppressLint({"AddJavascriptInterface", "SetJavaScriptEnabled"})
    private void configureWebView() {
        webView.setVerticalScrollBarEnabled(false);

        WebSettings webSettings = webView.getSettings();
        webSettings.setSupportZoom(false);//是否可以放大缩小
        webSettings.setSaveFormData(false);//是否保存表单数据
        webSettings.setSavePassword(false);//是否保存密码
        webSettings.setJavaScriptEnabled(true);//是否允许执行js
        webSettings.setBuiltInZoomControls(false);//是否允许缩放
        webSettings.setSupportZoom(false);//是否可以放大缩小
        webSettings.setSupportZoom(false);
        // Lets page scripts open windows without a user gesture.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and later, HTTP subresources are never loaded into an HTTPS page.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webView.requestFocus(View.FOCUS_DOWN);

        // 这个设置使得链接仍然在WebView 中打开，而不是由默认的浏览器接手。
        webView.setWebViewClient(new UserWebViewClient(this));

        webView.setWebChromeClient(new WebChromeClient());

        // Registers the "DordavexJSInterface" and "PVStatistics" bridges for the page's JavaScript.
        if (!loadFromTag) {
            webView.addJavascriptInterface(new SjJavaScriptInterface(this), "DordavexJSInterface");
            webView.addJavascriptInterface(PVStatistics.getInstance(), "PVStatistics");
        }
    }

    /**
     * 连接V层和P层
     *
     * @param presenter 回调给V层的数据传递类P
     */
    @Override
    public void onReceive(UserPresenter presenter) {
        // This is the only place presenter is assigned, and onActivityCreated and onDestroy call
        // it, so it must be set before either runs.
        this.presenter = presenter;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so webView is already found and configured when loadContent
        // loads into it.
        presenter.onAccept();
        loadContent();
    }


    @Override
    public void onClick(View view) {
        // Ids are resolved by name through ResourceUtils on each click. Close pops the page at
        // once, while back first walks the WebView history.
        int id = view.getId();

        if (id == ResourceUtils.getResourceId(getActivity(), "imgbtn_close", "id")) {
            getActivity().onBackPressed();

        } else if (id == ResourceUtils.getResourceId(getActivity(), "imgbtn_back", "id")) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                getActivity().onBackPressed();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();

        // After recreation, the orientation comes from onSaveInstanceState. loadFromTag and url
        // are read from the arguments in both cases, because the framework keeps arguments across
        // recreation.
        if (savedInstanceState != null) {
            Logger.logInfo("recreate UserWebfragment");
            orientation = savedInstanceState.getInt(ORIENTATION_KEY);
        } else {
            orientation = arguments.getInt(ORIENTATION_KEY);
        }
        // what onPause restores when onResume finds the activity already in this page's orientation
        orientationState = orientation;
        loadFromTag = arguments.getBoolean(LOAD_TAG_KEY);
        // A missing URL_KEY, as from newInstance, gives an empty string rather than null.
        url = arguments.getString(URL_KEY, "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //the fragmentLayout of the fragment
        View fragmentView = inflater.inflate(ResourceUtils.getResourceId(getActivity(), "sjfrg_user", "layout"), container, false);
        // The layout and the view ids are looked up by name, so these names must exist in the
        // app's resources.
        webView = (WebView) fragmentView.findViewById(ResourceUtils.getResourceId(getActivity(), "webview", "id"));
        backButton = (ImageView) fragmentView.findViewById(ResourceUtils.getResourceId(getActivity(), "imgbtn_back", "id"));
        closeButton = (ImageView) fragmentView.findViewById(ResourceUtils.getResourceId(getActivity(), "imgbtn_close", "id"));
        titleView = (TextView) fragmentView.findViewById(ResourceUtils.getResourceId(getActivity(), "tv_Title", "id"));
        backButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        // Configure the webView
        configureWebView();
        return fragmentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the onAccept call in onActivityCreated.
        presenter.onReject();
    }

    @Override
    public void onPause() {
        super.onPause();

        // 2 restores sensor landscape, and any other value restores portrait. The request is
        // skipped when the activity already asks for that orientation.
        if (orientationState == 2) {
            if (getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            }
        } else {
            if (getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Example: a landscape page (2) in a portrait activity records PORTRAIT and switches to
        // landscape, so its onPause puts the activity back in portrait. If the activity is already
        // landscape, orientationState keeps its value from onCreate and nothing changes.
        if (orientation == 2) {
            if (getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
                orientationState = PORTRAIT;
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            }
        } else {
            if (getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                orientationState = 2;
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only orientation is saved; onCreate reads it back whenever savedInstanceState is not
        // null.
        outState.putInt(ORIENTATION_KEY, orientation);
        super.onSaveInstanceState(outState);
    }

    /**
     * Page script calls these methods as DordavexJSInterface. They run on a WebView background
     * thread, so view updates here go through post or through the fragment's handler.
     */
    public static class SjJavaScriptInterface {
        final UserWebfragment fragment;

        /**
         * Binds the interface to its fragment
         */
        public SjJavaScriptInterface(UserWebfragment fragment) {
            this.fragment = fragment;
        }

        /**
         * 切换账号
         */
        @JavascriptInterface
        public void switchLogin() {
            // What 1 is handled by UserWebfragmentHandler on the main thread after 500 ms.
            fragment.handler.sendEmptyMessageDelayed(1, 500);
        }

        /**
         * closes the login and pay switches when validated
         */
        @JavascriptInterface
        public void setValidator(boolean isValid) {
            // Only true has an effect: it turns off the login and pay switches in the shared
            // AppConfig, and false leaves them unchanged.
            if (isValid) {
                AppConfig.validateConfig.logOn.isOpen = false;
                AppConfig.validateConfig.pay.isOpen = false;
            }
        }

        /**
         * show toast
         */
        @JavascriptInterface
        public void toast(String text) {
            fragment.showToast(text);
        }

        /**
         * set title
         */
        @JavascriptInterface
        public void setTitle(String text) {
            // Skipped until onCreateView has found the title view; the text itself is set on the
            // UI thread.
            if (fragment.titleView != null) {
                fragment.titleView.post(new SetTitleTask(this, text));
            }
        }

        /**
         * start web
         */
        @JavascriptInterface
        public void startWeb(String url, boolean isPro) {
            FragmentTransaction fragmentTransaction = fragment.getFragmentManager().beginTransaction();
            // isPro selects landscape (2), otherwise portrait (1). The new page is stacked over
            // this one in contentFrame and is removed again by back.
            int orientation = 1;
            if (isPro) {
                orientation = 2;
            }
            fragmentTransaction.add(ResourceUtils.getResourceId(fragment.getActivity(), "contentFrame", "id"), UserWebfragment.newInstanceWithUrl(orientation, url, true));
            fragmentTransaction.addToBackStack(null);
            // commitAllowingStateLoss does not throw if the activity state was already saved, but
            // the transaction can then be lost when the state is restored.
            fragmentTransaction.commitAllowingStateLoss();
        }

        /**
         * call qq
         */
        @JavascriptInterface
        public void callQQ(String text) {
            // A null result means no account could be extracted, and a format-error toast is shown
            // instead.
            String account = CommonUtils.extractQqNumber(text);
            if (account != null) {
                String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + account;
                try {
                    // Starting the chat URI throws when no app handles it; the exception is only
                    // printed.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    fragment.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                toast("QQ格式错误");
            }
        }

        /**
         * copy order
         */
        @JavascriptInterface
        public void copyOrder(String text) {
            // Null or empty text leaves the clipboard unchanged.
            if (!TextUtils.isEmpty(text)) {
                ClipboardManager clipboardManager = (ClipboardManager) fragment.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardManager.setPrimaryClip(ClipData.newPlainText("simple text", text));
            }
        }

        /**
         * launches an installed app, downloads the apk otherwise, or loads a plain url
         */
        @JavascriptInterface
        public void startApp(String packageName, String url) {
            // Both arguments must be non-empty. An .apk url launches the installed package if it
            // can and downloads the apk only when the launch fails; any other url replaces the
            // current page.
            if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(packageName)) {
                if (url.endsWith(".apk")) {
                    boolean launched = CommonUtils.launchApp(fragment.getActivity(), packageName);
                    if (!launched) {
                        CommonUtils.downloadApk(fragment.getActivity(), url);
                    }
                } else {
                    fragment.webView.post(new LoadUrlTask(this, url));

                }
            }
        }

        /**
         * 展示优惠券
         */
        @JavascriptInterface
        public void showCoupon(String couponStr) {
            Logger.logError("kk", couponStr);
            if (AppConfig.useVoucher) {
                if (!TextUtils.isEmpty(couponStr)) {
                    CommonUtils.parseJsonList(couponStr, CouponDao.class);
                }
            }
        }

        /**
         * 展示优惠券
         */
        @JavascriptInterface
        public void showCoupon(String couponStr, String arge) {
            Logger.logError("kk", couponStr);
            if (AppConfig.useVoucher) {
                if (!TextUtils.isEmpty(couponStr)) {
                    CommonUtils.parseJsonList(couponStr, CouponDao.class);
                }
            }
        }

        /**
         * call phone
         */
        @JavascriptInterface
        public void call(String phoneNumberStr) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            try {
                // When no number is extracted, the dialer still opens, just with no number filled
                // in.
                String extractedPhoneNumber = CommonUtils.extractPhoneNumber(phoneNumberStr);
                if (extractedPhoneNumber != null) {
                    Uri data = Uri.parse("tel:" + extractedPhoneNumber);
                    intent.setData(data);
                }
                fragment.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * recharge
         */
        @JavascriptInterface
        public void reCharge(String orderNo) {
            // Only a non-empty order number starts a payment. The bill is tied to the current user
            // and to the app's id and key, with type 2.
            if (!TextUtils.isEmpty(orderNo)) {
                PaymentInfo info = new PaymentInfo();
                info.setBillNo(orderNo);
                info.setAppId(AppConfig.appId);
                info.setAppKey(AppConfig.appKey);
                info.setUid(UserManager.getInstance().getCurrentUser().key);
                info.setType(2);
                SjyxSDK.getInstance().payment(fragment.getActivity(), info);
            }
        }

        /**
         * show WeChat
         */
        @JavascriptInterface
        public void callWechat(String wechat) {
            if (!TextUtils.isEmpty(wechat)) {
                // The id is copied first so it is already on the clipboard when the app opens. A
                // failed launch shows an error toast and returns before the success toast.
                ClipboardManager cmb = (ClipboardManager) fragment.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("simple text", wechat));
                Intent intent = new Intent();
                ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                intent.setAction(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(cmp);
                try {
                    fragment.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    toast("尝试打开微信失败...");
                    return;
                }
                toast("打开微信搜索公众号");

            }
        }

        /**
         * load html content into the web view
         */
        @JavascriptInterface
        public void showInfo(String info) {
            // The HTML is loaded on the UI thread with a null base URL and replaces the current
            // page.
            fragment.webView.post(new ShowInfoTask(this, info));
        }

    }
}
