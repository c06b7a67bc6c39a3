/*
 * One-button prompt dialog. The constructor keeps the text and listener; onCreate inflates the
 * layout by name, fills the text view and sends button taps to the listener along with the dialog
 * itself.
 */
package com.pelmetor.wight;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelmetor.utils.ResourceUtils;

/**
 * Plain text prompt with one button that goes to the listener.
 */
public class ActionDialog extends Dialog {
    private String text;
    private ActionClickListener listener;

    public ActionDialog(Activity activity, String text, ActionClickListener listener) {
        // The theme is looked up by name; if that returns 0, Dialog falls back to its default
        // theme.
        super(activity, ResourceUtils.getResourceId(activity, "Sj_MyDialog", "style"));
        this.text = text;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout and view ids are looked up by name, so they must exist in the host app's
        // resources under these exact names.
        setContentView(ResourceUtils.getLayoutId(getContext(), "sjdialog_action"));
        TextView textView = (TextView) findViewById(ResourceUtils.getViewId(getContext(), "tv_action_text"));
        View button = findViewById(ResourceUtils.getViewId(getContext(), "btn_action"));
        textView.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is not dismissed here, so it stays open unless the listener dismisses
                // it.
                listener.onClick(ActionDialog.this);
            }
        });
    }
}
