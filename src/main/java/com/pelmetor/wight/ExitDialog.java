/*
 * Exit dialog built in two steps. The constructor reads the image and link URLs from the
 * "saveExitDialogUrl" preferences, and onCreate inflates the layout and points all three views at
 * the single onClick. onClick tells the views apart by reference: the two buttons go to the
 * callback, and an image tap goes to CommonUtils.openUrl when a link exists. Back presses and
 * outside taps do not cancel it, so closing is left to the callback.
 */
package com.pelmetor.wight;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.pelmetor.config.AppConfig;
import com.pelmetor.remote.load.ImageLoader;
import com.pelmetor.utils.CommonUtils;
import com.pelmetor.utils.ResourceUtils;

/**
 * Exit confirmation with the server's promo image (a tap opens its link) and two buttons: exit
 * the game or continue. The image and link come from init, or from the values saved by an earlier
 * init. Without an image only the buttons show.
 */
public class ExitDialog extends Dialog implements View.OnClickListener {
    private ExitDialogCallback callback;
    private String imageUrl;
    private String linkUrl;
    private ImageView image;
    private View exitButton;
    private View continueButton;

    public ExitDialog(Activity activity, ExitDialogCallback callback) {
        super(activity, ResourceUtils.getResourceId(activity, "Sj_MyDialog", "style"));
        this.callback = callback;
        SharedPreferences prefs = activity.getSharedPreferences("saveExitDialogUrl", Activity.MODE_PRIVATE);
        // The AppConfig defaults are used only when a key was never saved. A saved empty string
        // still hides the image.
        imageUrl = prefs.getString("exitImg", AppConfig.exitImageUrl);
        linkUrl = prefs.getString("exitUrl", AppConfig.exitUrl);
        setCancelable(false);
    }

    @Override
    public void onClick(View v) {
        // These fields are set in onCreate, so the comparisons only match after the dialog has
        // been created.
        if (v == exitButton) {
            callback.onExit(this);
        } else if (v == continueButton) {
            callback.onContinue(this);
        } else if (v == image && !TextUtils.isEmpty(linkUrl)) {
            CommonUtils.openUrl(getContext(), linkUrl);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.getLayoutId(getContext(), "sjdialog_exit"));
        image = (ImageView) findViewById(ResourceUtils.getViewId(getContext(), "iv_exit_image"));
        exitButton = findViewById(ResourceUtils.getViewId(getContext(), "btn_exit"));
        continueButton = findViewById(ResourceUtils.getViewId(getContext(), "btn_continue"));
        exitButton.setOnClickListener(this);
        continueButton.setOnClickListener(this);
        // The image listener is set only when there is an image URL, so a hidden image can never
        // reach onClick.
        if (TextUtils.isEmpty(imageUrl)) {
            image.setVisibility(View.GONE);
        } else {
            image.setOnClickListener(this);
            ImageLoader.getInstance(3, ImageLoader.Type.LIFO).loadImage(imageUrl, image, true);
        }
    }
}
