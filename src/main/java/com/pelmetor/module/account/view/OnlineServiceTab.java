/*
 * Service contact panel of the recovery page. initViews writes the phone and QQ given to the
 * constructor into their text views; handleClick passes the matching value to the
 * OnlineServiceListener.
 */
package com.pelmetor.module.account.view;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * Customer service panel: shows the service phone and QQ given by init, and calls or chats.
 */
public class OnlineServiceTab extends FindPasswordTab {
    private String qq;
    private String phone;
    private TextView phoneText;
    private TextView qqText;
    private Button callButton;
    private Button qqButton;
    private OnlineServiceListener listener;

    public OnlineServiceTab(Activity activity, String qq, String phone) {
        super(activity, "sjviewpage_find_service");
        this.qq = qq;
        this.phone = phone;
    }

    @Override
    protected void initViews(View view) {
        phoneText = (TextView) findView("tv_service_phone");
        qqText = (TextView) findView("tv_service_qq");
        callButton = (Button) findView("btn_service_phone");
        qqButton = (Button) findView("btn_service_qq");
        // Each value goes after a fixed label; both are set once, when the view is inflated.
        phoneText.setText("客服电话：" + phone);
        qqText.setText("客服QQ：" + qq);
    }

    public void setListener(OnlineServiceListener listener) {
        this.listener = listener;
    }

    /**
     * The buttons are assigned in initViews, so createView must run before this.
     */
    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        callButton.setOnClickListener(listener);
        qqButton.setOnClickListener(listener);
    }

    /**
     * setListener must have been called before a button click reaches this method; any other id
     * returns false so the page can try the next panel.
     */
    @Override
    public boolean handleClick(int viewId) {
        if (viewId == callButton.getId()) {
            listener.callService(phone);
            return true;
        } else if (viewId == qqButton.getId()) {
            listener.openQQChat(qq);
            return true;
        }
        return false;
    }
}
