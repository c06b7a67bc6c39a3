/*
 * Non-cancelable form with two modes that share one set of fields: name plus ID number, or phone
 * number plus SMS code. toggleMode rewrites the title, icons, hints and visibility and flips
 * isPhoneMode, and submit reads that flag to pick the request; sendVerificationCode asks for an
 * SMS code. Requests run asynchronously through UserInfoClient, and the subscriber classes report
 * back through the package-private toastText and listener fields. The dialog never dismisses
 * itself, because closing and success both go to the listener.
 */
package com.pelmetor.wight;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmetor.config.AppConfig;
import com.pelmetor.remote.params.RequestParams;
import com.pelmetor.remote.retrofit.AppRequestSigner;
import com.pelmetor.remote.retrofit.RequestParamsBuilder;
import com.pelmetor.remote.retrofit.RequestSigner;
import com.pelmetor.remote.UserInfoClient;
import com.pelmetor.user.AccountRecord;
import com.pelmetor.user.UserManager;
import com.pelmetor.utils.CommonUtils;
import com.pelmetor.utils.Logger;
import com.pelmetor.utils.ResourceUtils;
import com.pelmetor.utils.SystemUtils;

import java.util.HashMap;

public class RealNameDialog extends BaseDialog implements View.OnClickListener {
    private Button bindIdentifyButton;
    private Button closeButton;
    private Button sendButton;
    private EditText nameEdit;
    private EditText idEdit;
    private EditText codeEdit;
    private TextView titleText;
    private TextView changeText;
    private TextView serviceText;
    private TextView regulationText;
    private ImageView nameIcon;
    private ImageView idIcon;
    /**
     * Status line written both by this class and by the reply subscribers, which is why it is
     * package-private.
     */
    TextView toastText;
    /**
     * The close button null-checks it, but the subscribers call it without a check, so it must be
     * set before submitting.
     */
    DialogCallbackListener listener;
    RequestSigner service;
    /**
     * After toggleMode, true means the name and ID form is showing and false means the phone form,
     * and submit reads it the same way.
     */
    private boolean isPhoneMode = false;
    /**
     * Values 1 and 2 fix the form and hide the switch link. Any other value starts on the name and
     * ID form with the switch visible.
     */
    private int mode;
    InputMethodManager inputMethodManager;

    /**
     * @param mode    1:手机认证，2:实名认证
     */
    public RealNameDialog(Context context, int mode) {
        super(context, ResourceUtils.getResourceId(context, "Sj_MyDialog", "style"));
        this.mode = mode;
        service = RequestParamsBuilder.getInstance().createInstance(AppRequestSigner.class);
    }

    public void setListener(DialogCallbackListener listener) {
        this.listener = listener;
    }

    /**
     * Takes effect only after onCreate has found the button; before that the call is ignored.
     */
    public void setCloseButtonVisible(boolean show) {
        if (closeButton != null) {
            if (show) {
                closeButton.setVisibility(View.VISIBLE);
            } else {
                closeButton.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void dismiss() {
        // The manager is fetched again by the next touch once the dialog is shown again.
        inputMethodManager = null;
        super.dismiss();
    }

    /**
     * Resource names are resolved to ids on each click. Close only informs the listener and leaves
     * dismissal to it.
     */
    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == ResourceUtils.getViewId(this.getContext(), "btn_bind_identify")) {
            submit();
        } else if (vid == ResourceUtils.getViewId(this.getContext(), "btn_rn_close")) {
            if (listener != null) {
                listener.onClose(this);
            }
        } else if (vid == ResourceUtils.getViewId(this.getContext(), "tv_rn_change")) {
            toggleMode();
        } else if (vid == ResourceUtils.getViewId(this.getContext(), "btn_rn_send")) {
            sendVerificationCode();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.getLayoutId(getContext(), "sjdialog_identify"));
        setCancelable(false);

        bindIdentifyButton = findViewById(ResourceUtils.getViewId(this.getContext(), "btn_bind_identify"));
        closeButton = findViewById(ResourceUtils.getViewId(this.getContext(), "btn_rn_close"));
        changeText = findViewById(ResourceUtils.getViewId(this.getContext(), "tv_rn_change"));
        sendButton = findViewById(ResourceUtils.getViewId(this.getContext(), "btn_rn_send"));
        nameEdit = findViewById(ResourceUtils.getViewId(this.getContext(), "et_rn_name"));
        idEdit = findViewById(ResourceUtils.getViewId(this.getContext(), "et_rn_id"));
        codeEdit = findViewById(ResourceUtils.getViewId(this.getContext(), "et_verification_code"));
        titleText = findViewById(ResourceUtils.getViewId(this.getContext(), "tv_rn_title"));
        regulationText = findViewById(ResourceUtils.getViewId(this.getContext(), "tvRegulation"));
        toastText = findViewById(ResourceUtils.getViewId(this.getContext(), "tv_rn_toast"));
        serviceText = findViewById(ResourceUtils.getViewId(this.getContext(), "tv_kefu"));
        nameIcon = findViewById(ResourceUtils.getViewId(this.getContext(), "iv_rn_name"));
        idIcon = findViewById(ResourceUtils.getViewId(this.getContext(), "iv_rn_id"));
        bindIdentifyButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        changeText.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        // The customer service text keeps its layout value unless AppConfig.phone is non-empty.
        if (!TextUtils.isEmpty(AppConfig.phone) && serviceText != null) {
            serviceText.setText(AppConfig.phone);
        }

        // Prefixes the regulation resource text with a greeting that includes the current user's
        // id; with no current user the layout text stays.
        if (regulationText != null) {
            if (UserManager.getInstance().getCurrentUser() != null) {
                regulationText.setText("亲爱的" + UserManager.getInstance().getCurrentUser().getId() + "，" + getContext().getString(ResourceUtils.getStringId(getContext(), "sj_state_regulation")));
            }
        }

        // toggleMode flips the flag, so each branch first sets the opposite value. Mode 2 starts
        // false and ends true (name and ID); mode 1 starts true and ends false (phone).
        if (mode == 2) {
            isPhoneMode = false;
            toggleMode();
            changeText.setVisibility(View.GONE);
        } else if (mode == 1) {
            isPhoneMode = true;
            toggleMode();
            regulationText.setVisibility(View.INVISIBLE);
            changeText.setVisibility(View.GONE);
        } else {
            isPhoneMode = false;
            toggleMode();
        }

        // The manager is fetched last, after the views, and is needed by onTouchEvent, which
        // fetches it again after a dismiss.
        inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * A touch that reaches the dialog itself hides the soft keyboard if a focused view still has a
     * window token. The event still goes on to the default handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Logger.logError("onTouchEvent:" + event.getAction());
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                if (inputMethodManager == null) {
                    inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                }
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Reads the phone from nameEdit, which holds the number in the phone form. Only a non-empty
     * number that passes SystemUtils.isMobileNumber is sent. The waiting text set first is then
     * replaced either by the format error or by SmsCodeSubscriber with the server's message.
     */
    private void sendVerificationCode() {
        toastText.setText("正在获取，请稍后");
        AccountRecord user = UserManager.getInstance().getCurrentUser();
        String phone = nameEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(phone) && SystemUtils.isMobileNumber(phone)) {
            HashMap<String, Object> params = RequestParams.buildSmsCodeParams(getContext(), AppConfig.appId,
                    user.key, phone);
            CommonUtils.currentTimestamp();
            // The subscriber gets AppConfig.appKey and AppConfig.EncryptToken as its two
            // constructor arguments, and submit passes the same pair.
            UserInfoClient.getInstance().getBindPhoneCode(AppConfig.appId + "", AppConfig.appKey, params).enqueue(new SmsCodeSubscriber(this, AppConfig.appKey, AppConfig.EncryptToken));
        } else {
            toastText.setText("电话号码格式错误");
        }

    }

    /**
     * Offers to refill the form: the positive button goes to ReVerifyClickListener and the
     * negative one to CancelClickListener, each given this dialog.
     */
    private void showErrorDialog(String msg) {
        new AlertDialog.Builder(getContext()).setTitle("实名制失败").setMessage(msg + "\n重新填写信息？")
                .setPositiveButton("确定", new ReVerifyClickListener(RealNameDialog.this))
                .setNegativeButton("取消", new CancelClickListener(RealNameDialog.this)).create().show();
    }

    /**
     * In the phone form (isPhoneMode false) it sends nameEdit as the phone and codeEdit as the
     * code to bindPhone. In the name and ID form it sends nameEdit and idEdit to checkIdCard. Only
     * emptiness is checked here, not the number format, and the reply goes to PhoneBindSubscriber
     * or NameVerifySubscriber.
     */
    private void submit() {
        if (!isPhoneMode) {
            AccountRecord user = UserManager.getInstance().getCurrentUser();
            String phone = nameEdit.getText().toString().trim();
            String code = codeEdit.getText().toString().trim();
            if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code)) {
                HashMap<String, Object> params = RequestParams.buildBindPhoneParams(getContext(), user.key, code, phone,
                        AppConfig.appId);
                UserInfoClient.getInstance().bindPhone(AppConfig.appId + "", AppConfig.appKey, params)
                        .enqueue(new PhoneBindSubscriber(this, AppConfig.appKey, AppConfig.EncryptToken));
            } else {
                toastText.setText("电话号码格式错误");
            }
        } else {
            AccountRecord user = UserManager.getInstance().getCurrentUser();
            String name = nameEdit.getText().toString().trim();
            String id = idEdit.getText().toString().trim();
            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(id)) {
                HashMap<String, Object> params = RequestParams.buildIdCardParams(getContext(), AppConfig.appId + "",
                        AppConfig.userName, user.key, name, id);
                UserInfoClient.getInstance().checkIdCard(AppConfig.appId + "", AppConfig.appKey, params)
                        .enqueue(new NameVerifySubscriber(this, AppConfig.appKey, AppConfig.EncryptToken));
            } else {
                toastText.setText("名字或者证件号码格式错误");
            }
        }
    }

    /**
     * Clears all three fields on every switch, so typed input never carries over into the other
     * form.
     */
    private void toggleMode() {
        if (!isPhoneMode) {
            isPhoneMode = true;
            String m = getContext().getString(ResourceUtils.getStringId(getContext(), "sj_real_name"));
            // strip the brand name from the title
            if (!TextUtils.isEmpty(m)) {
                m = m.replace("示例游戏", "");
            }
            titleText.setText(m);
            nameIcon.setImageResource(ResourceUtils.getDrawableId(getContext(), "sj_rn_name"));
            idIcon.setImageResource(ResourceUtils.getDrawableId(getContext(), "sj_rn_id"));
            nameEdit.setText("");
            nameEdit.setHint("请填写姓名");
            // nameEdit holds the name here and the phone number in the other branch, so its input
            // type switches with it.
            nameEdit.setInputType(InputType.TYPE_CLASS_TEXT);
            idEdit.setText("");
            idEdit.setVisibility(View.VISIBLE);
            codeEdit.setText("");
            codeEdit.setVisibility(View.GONE);
            String digits = getContext().getResources().getString(ResourceUtils.getStringId(getContext(), "sj_xianzhi"));
            // The ID field gets its allowed characters (digits and X) from a string resource.
            idEdit.setKeyListener(DigitsKeyListener.getInstance(digits));
            sendButton.setVisibility(View.GONE);
            // The link names the other form, the one a tap switches to.
            changeText.setText("手机验证");
            toastText.setText("");
        } else {
            isPhoneMode = false;
            String m = getContext().getString(ResourceUtils.getStringId(getContext(), "sj_mobile_registration"));
            // strip the brand name from the title
            if (!TextUtils.isEmpty(m)) {
                m = m.replace("示例游戏", "");
            }
            titleText.setText(m);
            nameIcon.setImageResource(ResourceUtils.getDrawableId(getContext(), "sj_rn_phone_num"));
            idIcon.setImageResource(ResourceUtils.getDrawableId(getContext(), "sj_rn_sms_verification"));
            nameEdit.setText("");
            nameEdit.setHint("请填写手机号码");
            nameEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
            idEdit.setText("");
            // INVISIBLE keeps the ID field's space in the layout, whereas the code field uses GONE
            // when hidden.
            idEdit.setVisibility(View.INVISIBLE);
            codeEdit.setText("");
            codeEdit.setVisibility(View.VISIBLE);
            sendButton.setVisibility(View.VISIBLE);
            changeText.setText("实名认证");
            toastText.setText("");
        }
    }

}
