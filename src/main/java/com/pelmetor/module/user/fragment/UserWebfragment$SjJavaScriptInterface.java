package com.pelmetor.module.user.fragment;

import android.app.FragmentTransaction;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.pelmetor.common.PaymentInfo;
import com.pelmetor.config.AppConfig;
import com.pelmetor.controller.SjyxSDK;
import com.pelmetor.remote.bean.CouponDao;
import com.pelmetor.user.UserManager;
import com.pelmetor.utils.CommonUtils;
import com.pelmetor.utils.Logger;
import com.pelmetor.utils.ResourceUtils;

public class UserWebfragment$SjJavaScriptInterface {
    final UserWebfragment fragment;

    /**
     * Binds the interface to its fragment
     */
    public UserWebfragment$SjJavaScriptInterface(UserWebfragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 切换账号
     */
    @JavascriptInterface
    public void switchLogin() {
        fragment.handler.sendEmptyMessageDelayed(1, 500);
    }

    /**
     * closes the login and pay switches when validated
     */
    @JavascriptInterface
    public void setValidator(boolean isValid) {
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
        int direcion = 1;
        if (isPro) {
            direcion = 2;
        }
        fragmentTransaction.add(ResourceUtils.getResourceId(fragment.getActivity(), "contentFrame", "id"), UserWebfragment.newInstanceWithUrl(direcion, url, true));
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * call qq
     */
    @JavascriptInterface
    public void callQQ(String text) {
        String account = CommonUtils.extractQqNumber(text);
        if (account != null) {
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + account;
            try {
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
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(packageName)) {
            if (url.endsWith(".apk")) {
                boolean reuslt = CommonUtils.launchApp(fragment.getActivity(), packageName);
                if (!reuslt) {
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
        fragment.webView.post(new ShowInfoTask(this, info));
    }

}
