/*
 * Shows the first login page with four buttons. One submits stored credentials through the
 * presenter, one opens PhoneLoginFragment, and two start the "wx" and "qq" social logins through
 * DeviceInitializer. onActivityCreated reads the login info extra and fills account and password.
 * doLogin then shows a wait dialog and calls presenter.login. The presenter answers through
 * onLoginSuccess, onLoginError or onLoginFail, and each of these closes the dialog first.
 */
package com.pelmetor.module.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.pelmetor.config.AppConfig;
import com.pelmetor.controller.SjyxSDK;
import com.pelmetor.module.account.contract.LoginPresenter;
import com.pelmetor.module.account.login.TokenLoginPresenter;
import com.pelmetor.remote.retrofit.bean.BaseData;
import com.pelmetor.user.UserManager;
import com.pelmetor.utils.DeviceInitializer;
import com.pelmetor.utils.Logger;
import com.pelmetor.utils.ResourceUtils;

public class LoginFragment extends com.pelmetor.module.BaseFragment
        implements View.OnClickListener, LoginPresenter {
    private Button loginButton;
    private Button userLoginButton;
    private ImageView qqButton;
    private ImageView wxButton;
    private View centerLine;
    private DeviceInitializer socialLoginHelper;
    public PhoneLoginFragment accountLoginFragment;
    private String account;
    private String password;
    private String socialType;
    private com.pelmetor.user.LoginInfo loginInfo;
    private com.pelmetor.wight.WaitingDialog loadingDialog;
    /**
     * Set only through setPresenter. doLogin, the dialog's cancel listener and onDestroy all call
     * it, so it must be set before they run.
     */
    com.pelmetor.module.account.contract.LoginInfoView presenter;

    public LoginFragment() {
        // The new TokenLoginPresenter is not kept here; this fragment gets its presenter only
        // through setPresenter.
        new TokenLoginPresenter(this);
    }

    @Override
    public void setPresenter(com.pelmetor.module.account.contract.LoginInfoView loginInfoView) {
        this.presenter = loginInfoView;
    }

    @Override
    public void onLoginSuccess(BaseData<com.pelmetor.remote.bean.LoginDao> data) {
        this.dismissLoadingDialog();
        // Stores the account and password used for this attempt with the uid from the response. It
        // then forwards the whole response as a login result message and closes the page.
        UserManager.getInstance().saveLogin(this.account, this.password, data.getData().getUid());
        SjyxSDK.getInstance().send(SjyxSDK.MSG_LOGIN_RESULT, data);
        this.finishPage();
    }

    @Override
    public void onLoginError(String message) {
        this.dismissLoadingDialog();
        this.showToast("登录失败:" + message);
    }

    @Override
    public void onLoginFail(int code) {
        this.dismissLoadingDialog();
        this.showToast("登录失败");
    }

    /**
     * A logged-in user's current record wins, with its id as account and its name as password.
     * Otherwise the cached userName and password are used when userName is non-empty and password
     * is not the empty string, which also clears isFirstLaunch. If neither case applies, both
     * fields stay unchanged.
     */
    private void loadSavedAccount() {
        // Created here, in onActivityCreated, so the social buttons and onResume depend on this
        // having run.
        this.socialLoginHelper = new DeviceInitializer(this.getActivity());
        com.pelmetor.user.AccountRecord record;
        if (UserManager.getInstance().isLoggedIn()) {
            record = UserManager.getInstance().getCurrentAccount();
            if (record.id != null && !"".equals(record.id)) {
                this.account = record.id;
                this.password = record.name;
            }
        } else if (AppConfig.cachedInitData.get("userName") != null && !"".equals(AppConfig.cachedInitData.get("userName")) && !"".equals(AppConfig.cachedInitData.get("password"))) {
            AppConfig.isFirstLaunch = false;
            this.account = (String) AppConfig.cachedInitData.get("userName");
            this.password = (String) AppConfig.cachedInitData.get("password");
        }

    }

    /**
     * thirdShowState is a bit mask: bit 2 keeps "wx" and bit 1 keeps "qq". For example, 1 hides
     * "wx" and keeps "qq", while 3 keeps both. Hiding either button also hides the center divider.
     */
    void updateLoginOptions() {

        int showState = AppConfig.thirdShowState;
        if ((showState & 2) != 2) {
            this.wxButton.setVisibility(View.GONE);
            this.centerLine.setVisibility(View.INVISIBLE);
        }

        if ((showState & 1) != 1) {
            this.qqButton.setVisibility(View.GONE);
            this.centerLine.setVisibility(View.INVISIBLE);
        }
    }

    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Whatever the launching intent carries under this key, possibly null, is passed unchanged
        // to presenter.login.
        this.loginInfo = (com.pelmetor.user.LoginInfo) this.getActivity().getIntent().getSerializableExtra("jw_login_info");
        this.loadSavedAccount();
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == ResourceUtils.getIdentifier(this.getActivity(), "btn_login", "id")) {
            this.doLogin();
        } else if (id == ResourceUtils.getIdentifier(this.getActivity(), "btn_userlogin", "id")) {
            if (this.accountLoginFragment == null) {
                this.accountLoginFragment = new PhoneLoginFragment();
            }

            this.showFragment(this.accountLoginFragment, true);
        } else if (id == ResourceUtils.getIdentifier(this.getActivity(), "loginwx", "id")) {
            // Clearing isSoundEnabled after one social login starts makes further taps do nothing
            // until onResume sets it again. socialType records the provider for the repeat in
            // onResume.
            if (AppConfig.isSoundEnabled) {
                this.socialLoginHelper.login("wx", AppConfig.appId, AppConfig.userName);
                this.socialType = "wx";
                AppConfig.isSoundEnabled = false;
            }
        } else if (id == ResourceUtils.getIdentifier(this.getActivity(), "loginqq", "id")) {
            if (AppConfig.isSoundEnabled) {
                this.socialLoginHelper.login("qq", AppConfig.appId, AppConfig.userName);
                this.socialType = "qq";
                AppConfig.isSoundEnabled = false;
            }

        }
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

    }

    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        View view = inflater.inflate(ResourceUtils.getIdentifier(this.getActivity(), "sjfrg_login_one", "layout"), group, false);
        this.loginButton = (Button) view.findViewById(ResourceUtils.getIdentifier(this.getActivity(), "btn_login", "id"));
        this.loginButton.setOnClickListener(this);
        this.userLoginButton = (Button) view.findViewById(ResourceUtils.getIdentifier(this.getActivity(), "btn_userlogin", "id"));
        this.userLoginButton.setOnClickListener(this);
        this.qqButton = (ImageView) view.findViewById(ResourceUtils.getIdentifier(this.getActivity(), "loginqq", "id"));
        this.qqButton.setOnClickListener(this);
        this.wxButton = (ImageView) view.findViewById(ResourceUtils.getIdentifier(this.getActivity(), "loginwx", "id"));
        this.wxButton.setOnClickListener(this);
        this.centerLine = view.findViewById(ResourceUtils.getIdentifier(this.getActivity(), "center_line", "id"));
        this.updateLoginOptions();
        return view;
    }

    public void onDestroy() {
        super.onDestroy();
        presenter.stop();
    }

    public void onPause() {
        super.onPause();
        this.dismissLoadingDialog();
    }

    private void doLogin() {
        this.showLoadingDialog();
        presenter.login(this.getActivity(), loginInfo, account, password);

    }

    final void dismissLoadingDialog() {

        if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }

    }

    /**
     * Builds the dialog once and afterwards only re-shows it when it is hidden. Its cancel
     * listener, LoginDialogListener, stops the presenter.
     */
    private void showLoadingDialog() {
        if (this.loadingDialog == null) {


            this.loadingDialog = new com.pelmetor.wight.DialogBuilder(this.getActivity())
                    .setCancelable(true)
                    .setMessage("登录中...")
                    .setStyle(ResourceUtils.getIdentifier(this.getActivity(), "Sj_MyDialog", "style"))
                    .setCancelListener(new LoginDialogListener(this)).build();

            this.loadingDialog.setCancelable(false);
            this.loadingDialog.show();
        } else if (!this.loadingDialog.isShowing()) {
            this.loadingDialog.show();
        }

    }

    public void onResume() {
        super.onResume();
        Logger.logError("onResume");
        AppConfig.isSoundEnabled = true;
        // When isTestMode is set, repeats the last social login using the stored socialType, then
        // clears the flag so this runs once.
        if (AppConfig.isTestMode) {
            this.socialLoginHelper.login(this.socialType, AppConfig.appId, AppConfig.userName);
            AppConfig.isTestMode = false;
        }

    }

}
