/*
 * Phone recovery panel: initViews finds the two inputs and the button, and a click on that button
 * passes both trimmed inputs to the PhoneFindListener.
 */
package com.pelmetor.module.account.view;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

/**
 * Phone recovery panel: the user name and the phone bound to it.
 */
public class PhoneFindTab extends FindPasswordTab {
    private EditText userNameEdit;
    private EditText phoneEdit;
    private Button submitButton;
    private PhoneFindListener listener;

    public PhoneFindTab(Activity activity) {
        super(activity, "sjviewpage_find_phone");
    }

    @Override
    protected void initViews(View view) {
        userNameEdit = (EditText) findView("et_find_username_phone");
        phoneEdit = (EditText) findView("et_find_phone");
        submitButton = (Button) findView("btn_find_phone");
    }

    public void setListener(PhoneFindListener listener) {
        this.listener = listener;
    }

    /**
     * submitButton is assigned in initViews, so createView must run first.
     */
    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        submitButton.setOnClickListener(listener);
    }

    /**
     * Both texts are trimmed, so "  alice " arrives as "alice"; the phone input goes in as the
     * code argument, and setListener must have run before the click.
     */
    @Override
    public boolean handleClick(int viewId) {
        if (viewId == submitButton.getId()) {
            listener.recoverByPhone(userNameEdit.getText().toString().trim(),
                    phoneEdit.getText().toString().trim());
            return true;
        }
        return false;
    }
}
