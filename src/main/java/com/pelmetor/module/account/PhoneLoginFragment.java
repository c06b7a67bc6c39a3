/*
 * Runs the account and password login screen. submitLogin trims both fields, shows a waiting
 * dialog and hands the credentials to the ResetView presenter that CurrentUserPresenter sets
 * through setPresenter. Results arrive through onLoginSuccess and onLoginError, which hide the
 * dialog; a success is forwarded to SjyxSDK and closes the screen. Each onResume asks the
 * presenter to loadCurrentUser, and each onPause calls reset. An instance made by newInstance with
 * FIND_PWD_TYPE submits the form once, on its first resume.
 */
package com.pelmetor.module.account;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmetor.controller.SjyxSDK;
import com.pelmetor.module.BaseFragment;
import com.pelmetor.module.account.contract.ResetPresenter;
import com.pelmetor.module.account.contract.ResetView;
import com.pelmetor.module.account.login.CurrentUserPresenter;
import com.pelmetor.remote.bean.LoginDao;
import com.pelmetor.remote.retrofit.bean.BaseData;
import com.pelmetor.user.UserManager;
import com.pelmetor.utils.CommonUtils;
import com.pelmetor.utils.Logger;
import com.pelmetor.utils.ResourceUtils;
import com.pelmetor.wight.DialogBuilder;
import com.pelmetor.wight.WaitingDialog;

/**
 * 49登录界面
 */
public class PhoneLoginFragment extends BaseFragment implements View.OnClickListener,
        ResetPresenter {

    private RegisterFragment registerFragment;
    private RecoverPasswordFragment findPwdFragment;
    private TextView tvFindPwd;
    private TextView tvRegister;
    private Button loginButton;
    private EditText userNameEdit;
    private EditText passwordEdit;
    private ImageView backButton;
    private String userName;
    private String password;
    private WaitingDialog loadingDialog;
    /**
     * Presenter set through setPresenter. Every login, load and reset call goes through it, and
     * PhoneLoadingCancelListener stops it.
     */
    ResetView callback;
    /**
     * Argument key for the fromWhere value, equal to the class name; onCreate compares the stored
     * value with FIND_PWD_TYPE.
     */
    public static String ARG_KEY = PhoneLoginFragment.class.getName();
    public static final int FIND_PWD_TYPE = 1001;
    public static final int REGISTER_TYPE = 2001;

    /**
     * Set in onCreate for FIND_PWD_TYPE and cleared by the first onResume that reads it, so the
     * form is submitted at most once per instance.
     */
    private boolean autoLogin = false;

    /**
     * 新建实例，接收外部参数
     */
    public static PhoneLoginFragment newInstance(int fromWhere) {
        // Of the possible fromWhere values, only FIND_PWD_TYPE changes behaviour here, by turning
        // on the one-time auto submit.
        PhoneLoginFragment fragment = new PhoneLoginFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_KEY, fromWhere);
        fragment.setArguments(args);
        return fragment;
    }

    public PhoneLoginFragment() {
        // 将View与Presenter绑定
        new CurrentUserPresenter(this);
    }

    @Override
    public void setPresenter(ResetView presenter) {
        this.callback = presenter;
    }

    @Override
    public void onLoginSuccess(BaseData<LoginDao> response) {
        dismissLoadingDialog();
        Logger.logError(response);
        // The account is saved only when the response reports success, but in both cases the
        // response is forwarded to SjyxSDK and the screen closes. userName and password are the
        // values captured by the last submitLogin.
        if (response.isResult()) {
            UserManager.getInstance().saveAccount(userName, password,
                    response.getData().getUid());
        }
        SjyxSDK.getInstance().send(SjyxSDK.MSG_LOGIN_RESULT, response);
        dismissFragment();
    }

    @Override
    public void onLoginError(String message) {
        dismissLoadingDialog();
        showToast(message);
    }

    @Override
    public void fillAccount(String userName, String password) {
        // Only sets the two fields; submitLogin reads and trims them again when the form is
        // submitted.
        userNameEdit.setText(userName);
        passwordEdit.setText(password);
    }

    /**
     * Built once and then reused. It is not cancelable by the back key, so it closes through
     * PhoneLoadingCancelListener or dismissLoadingDialog.
     */
    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new DialogBuilder(getActivity()).setShowProgress(true)
                    .setMessage("登录中...")
                    .setTheme(ResourceUtils.getResourceId(getActivity(), "Sj_MyDialog", "style"))
                    .setCancelListener(new PhoneLoadingCancelListener(this)).build();
            loadingDialog.setCancelable(false);
            loadingDialog.show();
        } else {
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        }
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * The trimmed values are stored in userName and password before the check, so onLoginSuccess
     * saves exactly what was sent. If either value is empty after trimming, the method returns
     * with no message. For example, a password of only spaces becomes empty and blocks the login.
     */
    private void submitLogin() {
        userName = userNameEdit.getText().toString().trim();
        password = passwordEdit.getText().toString().trim();
        if (!"".equals(userName) && !"".equals(password)) {
            // 文本编辑框不为空时
            showLoadingDialog();
        } else {
            // 文本编辑框为空
            return;
        }
        // 登录
        callback.resetPassword(getActivity(), userName, password);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The find password fragment is created once and reused, while a new RegisterFragment is
        // built on every tap.
        if (id == ResourceUtils.getResourceId(getActivity(), "tv_btn_find_pwd", "id")) {
            // 找回密码
            if(findPwdFragment == null){
                findPwdFragment = new RecoverPasswordFragment();
            }
            pushFragment(findPwdFragment, true);
        } else if (id == ResourceUtils.getResourceId(getActivity(), "tv_btn_register",
                "id")) {
            // 注册界面
            registerFragment = new RegisterFragment();
            pushFragment(registerFragment, true);
        } else if (id == ResourceUtils.getResourceId(getActivity(), "back", "id")) {
            // 返回上一页
            getActivity().onBackPressed();
        } else if (id == ResourceUtils.getResourceId(getActivity(), "btn_login", "id")) {
            // 登录按钮
            submitLogin();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments or a missing key give 0 from getInt, which is not FIND_PWD_TYPE, so
        // the auto submit stays off.
        Bundle args = getArguments();
        if (args != null) {
            int index = args.getInt(ARG_KEY);
            if (index == FIND_PWD_TYPE) {
                // 在onResume中自动登录
                autoLogin = true;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceUtils.getResourceId(getActivity(),
                "sjfrg_login_sj", "layout"), container, false);
        // 初始化界面
        tvFindPwd = (TextView) view.findViewById(ResourceUtils.getResourceId(getActivity(),
                "tv_btn_find_pwd", "id"));
        tvRegister = (TextView) view.findViewById(ResourceUtils.getResourceId(getActivity(),
                "tv_btn_register", "id"));
        loginButton = (Button) view.findViewById(ResourceUtils.getResourceId(getActivity(),
                "btn_login", "id"));
        userNameEdit = (EditText) view.findViewById(ResourceUtils.getResourceId(
                getActivity(), "et_userName", "id"));
        passwordEdit = (EditText) view.findViewById(ResourceUtils.getResourceId(
                getActivity(), "et_pwd", "id"));
        backButton = (ImageView) view.findViewById(ResourceUtils.getResourceId(getActivity(),
                "back", "id"));
        // 添加点击事件
        tvFindPwd.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        // 设置编辑框属性
        userNameEdit.requestFocus();
        CommonUtils.setCompoundDrawable(userNameEdit, 0, 0, 0, 50, 50);
        CommonUtils.setCompoundDrawable(passwordEdit, 0, 0, 0, 50, 50);

        return view;
    }

    @Override
    public void onPause() {
        // Resets the presenter each time the screen leaves the foreground; onResume loads the
        // current user again.
        super.onPause();
        callback.reset();
    }

    @Override
    public void onResume() {
        super.onResume();
        // loadCurrentUser runs before the one-time auto submit, and autoLogin is cleared before
        // submitLogin, so a later resume cannot submit again.
        callback.loadCurrentUser();
        if (autoLogin) {
            autoLogin = false;
            submitLogin();
        }
    }

}
