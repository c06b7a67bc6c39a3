/*
 * Registration page with two panels in one container: phone registration with an SMS code, and
 * account registration. RegisterModeListener switches between them through mode and switchMode.
 * The phone path is driven by codeStep. onCodeSent stores the phone and expected code, starts a
 * 60-second CodeCountDownTimer and moves to step 2. Submitting then checks the typed code locally
 * before calling the presenter. The timer's finish, or a register error, resets the step and
 * clears the stored code.
 */
package com.pelmetor.module.account;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pelmetor.config.AppConfig;
import com.pelmetor.module.account.login.PhoneVerifyPresenter;
import com.pelmetor.user.UserManager;
import com.pelmetor.utils.CommonUtils;
import com.pelmetor.utils.ResourceUtils;
import com.pelmetor.wight.AgreementDialog;

public class RegisterFragment extends com.pelmetor.module.BaseFragment
        implements View.OnClickListener, com.pelmetor.module.account.contract.RegisterPresenter {
    static final int MODE_PHONE_REG = 1;
    static final int MODE_ACCOUNT_REG = 2;
    /**
     * 1 means no code is pending and 2 means a sent code must match expectedCode.
     * CodeCountDownTimer.onFinish sets it back to 1.
     */
    int codeStep = 1;
    private RadioGroup modeGroup;
    private FrameLayout container;
    private Button accountRegisterButton;
    private Button phoneRegisterButton;
    private EditText accountUsername;
    private EditText accountPassword;
    private LinearLayout accountPanel;
    private LinearLayout phonePanel;
    private EditText phoneUsername;
    private EditText phoneCode;
    private ImageView backButton;
    private LinearLayout.LayoutParams layoutParams;
    TextView codeButton;
    private TextView agreementText;
    /**
     * True while an account registration request is out; each result callback clears it, and
     * register clears it on empty input.
     */
    private boolean registering = false;
    int mode = MODE_PHONE_REG;
    private Context context;
    private int agreementType;
    private CodeCountDownTimer countDownTimer;
    private com.pelmetor.module.account.contract.RegisterView presenter;
    /**
     * Filled by onCodeSent and emptied when the countdown finishes, or when it is ended early on
     * an error.
     */
    String pendingPhone = "";
    String expectedCode = "";

    public RegisterFragment() {
        new PhoneVerifyPresenter(this);
    }

    public void setPresenter(com.pelmetor.module.account.contract.RegisterView presenter) {
        this.presenter = presenter;
    }

    public void onAccountRegisterSuccess(String userName, String password) {
        this.registering = false;
        this.showToast("注册成功");
        // Saves the new credentials as the current account and marks it synced before opening the
        // phone login page.
        UserManager.getInstance().saveAccount(userName, password);
        UserManager.getInstance().getCurrentAccount().setSynced(true);
        this.openAccountLogin();
    }

    public void onSmsRegisterSuccess(String message, String userName, String password) {
        this.registering = false;
        this.showToast(message);
        UserManager.getInstance().saveAccount(userName, password);
        UserManager.getInstance().getCurrentAccount().setSynced(true);
        this.openAccountLogin();
    }

    public void onRegisterError(String message) {
        this.registering = false;
        this.showToast(message);
        // cancel stops further ticks, but a cancelled CountDownTimer never calls onFinish itself.
        // Calling onFinish by hand restores the code button and resets codeStep and the stored
        // code.
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
            this.countDownTimer.onFinish();
            this.countDownTimer = null;
        }

    }

    public void onRequestFailed(int code) {
        this.showToast("fail Code:" + code);
        this.registering = false;
    }

    private void openAccountLogin() {

        PhoneLoginFragment fragment = PhoneLoginFragment.newInstance(1001);
        this.showFragment(fragment, false);
    }

    /**
     * Chooses the action by codeStep. For example, at step 2 with expectedCode "4821", input
     * "4821" registers, while "4820" clears the field and reports a wrong code. Step 3 registers
     * with expectedCode without reading the input. Any other step asks for a valid phone and code.
     */
    private void submitByStep(int step, String username, String expectedCode, String inputCode) {

        switch (step) {
            case 1:
                this.showToast("请获取验证码");
                break;
            case 2:
                // inputCode is the trimmed field text, so it is never null here.
                if (inputCode.equals(expectedCode)) {
                    this.presenter.registerByPhone(this.getActivity(), username, inputCode);
                } else {
                    this.phoneCode.setText("");
                    this.showToast("验证码错误");
                }
                break;
            case 3:
                this.presenter.registerByPhone(this.getActivity(), username, expectedCode);
                break;
            default:
                this.showToast("请输入正确手机号码或者验证码");
        }

    }

    private void showAgreementDialog(int agreementType) {
        AgreementDialog dialog = new AgreementDialog(context, agreementType);
        dialog.show();
    }

    /**
     * The timer ticks every 1000 ms for 60000 ms, so the disabled button counts down 60 seconds
     * before a new code can be requested.
     */
    public void onCodeSent(String phone, String code) {
        this.pendingPhone = phone;
        this.expectedCode = code;
        this.countDownTimer = new CodeCountDownTimer(this, 60000L, 1000L);
        this.countDownTimer.start();
        this.codeStep = 2;
    }

    /**
     * Shows exactly one panel. An unknown mode leaves both visibilities as they are.
     */
    final void switchMode(int mode) {
        switch (mode) {
            case MODE_PHONE_REG:
                this.accountPanel.setVisibility(View.GONE);
                this.phonePanel.setVisibility(View.VISIBLE);
                break;
            case MODE_ACCOUNT_REG:
                this.accountPanel.setVisibility(View.VISIBLE);
                this.phonePanel.setVisibility(View.GONE);
        }


    }

    private void register(String userName, String password) {
        this.registering = true;
        // Both values must be non-null and non-empty. Otherwise no request is sent and registering
        // is reset at once.
        if (userName != null && password != null && !"".equals(userName) && !"".equals(password)) {
            this.presenter.register(this.getActivity(), userName, password);
        } else {
            this.registering = false;
        }

    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == ResourceUtils.getIdentifier(this.getActivity(), "btn_phone_reg", "id")) {
            String username = this.phoneUsername.getText().toString().trim();
            String inputText = this.phoneCode.getText().toString().trim();
            this.submitByStep(this.codeStep, username, this.expectedCode, inputText);
        } else if (id == ResourceUtils.getIdentifier(this.getActivity(), "btn_sj_reg", "id")) {
            String name = this.accountUsername.getText().toString().trim();
            String pwd = this.accountPassword.getText().toString().trim();
            this.register(name, pwd);
        } else if (id == ResourceUtils.getIdentifier(this.getActivity(), "back", "id")) {
            this.getFragmentManager().popBackStack();
        } else if (id == ResourceUtils.getIdentifier(this.getActivity(), "tv_btn_code", "id")) {
            this.presenter.sendVerifyCode(this.getActivity(), this.phoneUsername.getText().toString().trim());
        } else if (id == ResourceUtils.getViewId(this.getActivity(), "tvBtn_agreement")) {
            // The agreement dialog opens only when agreementUrl is non-empty and passes
            // isValidUrl; otherwise the tap does nothing.
            if (!TextUtils.isEmpty(AppConfig.agreementUrl) && CommonUtils.isValidUrl(AppConfig.agreementUrl)) {
                this.agreementType = 1;
                this.showAgreementDialog(this.agreementType);
            }
        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Neither panel is hidden here; switchMode in onResume picks the visible one.
        View view = inflater.inflate(ResourceUtils.getIdentifier(getActivity(),"sjfrg_register","layout"),container,false);
        // The view's context is kept for building the agreement dialog.
        this.context = view.getContext();
        this.modeGroup = view.findViewById(ResourceUtils.getIdentifier(this.getActivity(), "rbgp_reg", "id"));
        this.agreementText = view.findViewById(ResourceUtils.getIdentifier(this.getActivity(), "tvBtn_agreement", "id"));
        this.modeGroup.setOnCheckedChangeListener(new RegisterModeListener(this));
        this.backButton = view.findViewById(ResourceUtils.getIdentifier(this.getActivity(), "back", "id"));
        this.container =view.findViewById(ResourceUtils.getIdentifier(this.getActivity(), "fly_container", "id"));
        this.phonePanel = (LinearLayout)inflater.inflate(ResourceUtils.getIdentifier(this.getActivity(), "sjviewpage_reg_phone", "layout"), container, false);
        this.phoneRegisterButton =  this.phonePanel.findViewById(ResourceUtils.getIdentifier(this.getActivity(), "btn_phone_reg", "id"));
        this.codeButton =  this.phonePanel.findViewById(ResourceUtils.getIdentifier(this.getActivity(), "tv_btn_code", "id"));
        this.phoneUsername =  this.phonePanel.findViewById(ResourceUtils.getIdentifier(this.getActivity(), "et_username_phone", "id"));
        this.phoneCode =  this.phonePanel.findViewById(ResourceUtils.getIdentifier(this.getActivity(), "et_pwd_code_phone", "id"));
        this.accountPanel = (LinearLayout)inflater.inflate(ResourceUtils.getIdentifier(this.getActivity(), "sjviewpage_reg_sj", "layout"), container, false);
        this.accountRegisterButton =  this.accountPanel.findViewById(ResourceUtils.getIdentifier(this.getActivity(), "btn_sj_reg", "id"));
        this.accountUsername =  this.accountPanel.findViewById(ResourceUtils.getIdentifier(this.getActivity(), "et_username_sj", "id"));
        this.accountPassword =  this.accountPanel.findViewById(ResourceUtils.getIdentifier(this.getActivity(), "et_pwd_sj", "id"));
        this.layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        this.container.addView(this.phonePanel, this.layoutParams);
        this.container.addView(this.accountPanel, this.layoutParams);
        this.phoneRegisterButton.setOnClickListener(this);
        this.accountRegisterButton.setOnClickListener(this);
        this.backButton.setOnClickListener(this);
        this.codeButton.setOnClickListener(this);
        this.agreementText.setOnClickListener(this);
        CommonUtils.setCompoundDrawable(this.accountUsername, 0, 0, 0, 50, 50);
        CommonUtils.setCompoundDrawable(this.accountPassword, 0, 0, 0, 50, 50);
        CommonUtils.setCompoundDrawable(this.phoneUsername, 0, 0, 0, 50, 50);
        CommonUtils.setCompoundDrawable(this.phoneCode, 0, 0, 0, 50, 50);
        return view;

    }


    public void onDestroy() {
        super.onDestroy();
        // Cancelled so that no tick touches codeButton after the fragment is destroyed.
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
            this.countDownTimer = null;
        }

        this.presenter.stop();
    }

    public void onResume() {
        super.onResume();
        // Reapplies the stored mode each time the page is shown, then starts the presenter, which
        // onDestroy stops.
        this.switchMode(this.mode);
        this.presenter.start();
    }
}
