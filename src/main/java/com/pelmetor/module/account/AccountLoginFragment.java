/*
 * Drives the quick login screen: it prefills the first saved account from UserManager, offers a
 * popup of saved accounts, and logs in through the AccountView presenter after a short delay. When
 * no account is saved, it tries to import account files from UserFileStore, and falls back to the
 * presenter's loadUserInfo. On first launch a one-time auto login is queued as message 102 on
 * LoginHandler, and any click or onPause cancels it. Presenter results return through the
 * AccountPresenter callbacks, which hide the waiting dialog. On success they also save the
 * account, forward the response to SjyxSDK and close the fragment. loginInfo from
 * onActivityCreated must be set before any import or login runs.
 */
package com.pelmetor.module.account;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.pelmetor.config.AppConfig;
import com.pelmetor.controller.SjyxSDK;
import com.pelmetor.module.BaseFragment;
import com.pelmetor.module.account.adapter.UserListAdapter;
import com.pelmetor.module.account.contract.AccountPresenter;
import com.pelmetor.module.account.contract.AccountView;
import com.pelmetor.module.account.login.AgentLoginPresenter;
import com.pelmetor.remote.bean.RandRegDao;
import com.pelmetor.remote.bean.CidLoginDao;
import com.pelmetor.remote.bean.LoginDao;
import com.pelmetor.remote.retrofit.bean.BaseData;
import com.pelmetor.user.AccountRecord;
import com.pelmetor.user.CidUser;
import com.pelmetor.user.LoginInfo;
import com.pelmetor.user.UserFileStore;
import com.pelmetor.user.UserManager;
import com.pelmetor.utils.DeviceInitializer;
import com.pelmetor.utils.Logger;
import com.pelmetor.utils.ResourceUtils;
import com.pelmetor.wight.DialogBuilder;
import com.pelmetor.wight.WaitingDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AccountLoginFragment extends BaseFragment implements View.OnClickListener, AccountPresenter {
    /**
     * Message code that clears the version-tap counter; LoginHandler matches it.
     */
    static final int RESET_CLICK_MSG = 8741;

    private ImageView button49;
    private ImageView wechatButton;
    private ImageView qqButton;
    private RelativeLayout wechatContainer;
    private RelativeLayout qqContainer;
    /**
     * All login, cid login, user info loading and stop calls go through this presenter, so it must
     * be set before any click or scheduled task reaches it.
     */
    AccountView presenter;
    /**
     * Credentials used by the login button and by auto login; LoginHandler skips auto login while
     * either one is still an empty string.
     */
    String userName = "";
    String password = "";
    private String loginType;
    private FrameLayout verifyLayout;
    private ImageView pullDownButton;
    private RelativeLayout popAnchorLayout;
    private Button loginButton;
    EditText userNameEdit;

    ListPopupWindow accountPopup;
    public List<AccountRecord> accountList;
    /**
     * Created in loadAccounts during onCreateView; onClick and onResume use it for social login,
     * so they rely on the view having been created first.
     */
    private DeviceInitializer deviceHelper;
    private PhoneLoginFragment phoneLoginFragment;
    /**
     * Assigned only in tryImportAccounts, from the app id; restoreAccount and onCidLoginSuccess
     * use it afterwards.
     */
    UserFileStore accountStore;
    /**
     * Version-tap state shared with LoginHandler, which zeroes both fields when RESET_CLICK_MSG
     * fires.
     */
    int clickCount;
    long lastClickTime;
    private WaitingDialog loadingDialog;
    /**
     * Holds the last DelayedLoginTask scheduled, so that cancelling the dialog or destroying the
     * fragment can remove it from handler before it runs.
     */
    Runnable loginRunnable;
    LoginInfo loginInfo;
    Handler handler = new LoginHandler(this);
    /**
     * Set by AutoLoginTask. While it is true, startLogin waits 50 ms with no dialog timeout check,
     * and loadAccounts does not call checkAutoLogin.
     */
    boolean autoLoginInProgress = false;

    public AccountLoginFragment() {
        // the presenter registers itself through setPresenter
        new AgentLoginPresenter(this);
    }

    /**
     * Rebuilds the popup on every call and dismisses one already showing, so the adapter always
     * wraps the current accountList. Row removal and an emptied list go to AccountPopupCallback,
     * and taps go to AccountItemClickListener.
     */
    private void showAccountPopup(View anchorView) {
        if (accountPopup != null && accountPopup.isShowing()) {
            accountPopup.dismiss();
            accountPopup = null;
        }
        accountPopup = new ListPopupWindow(getActivity());
        UserListAdapter adapter = new UserListAdapter(getActivity(), accountList,
                new AccountPopupCallback(this));
        accountPopup.setAdapter(adapter);
        accountPopup.setAnchorView(anchorView);
        accountPopup.setModal(true);
        accountPopup.setOnItemClickListener(new AccountItemClickListener(this));
        accountPopup.show();
    }

    /**
     * Schedules the presenter's agentLogin instead of calling it at once. It normally waits 1500
     * ms with the dialog's timeout check on; during auto login it waits 50 ms with the check off.
     * The same delay is passed on to agentLogin. Clearing isFirstLaunch here stops checkAutoLogin
     * from queueing a second login.
     */
    void startLogin(String userName, String password) {
        AppConfig.isFirstLaunch = false;
        int delay = 1500;
        if (autoLoginInProgress) {
            delay = 50;
            showLoadingDialog(false);
        } else {
            showLoadingDialog(true);
        }
        loginRunnable = new DelayedLoginTask(this, userName, password,
                delay);
        handler.postDelayed(loginRunnable, delay);
    }

    /**
     * The dialog is built once and then reused, so needTimeoutCheck only takes effect on the first
     * call; later calls only show the existing dialog again if it is hidden. It is not cancelable
     * by the back key, so it closes through its cancel listener or through dismissLoadingDialog.
     */
    void showLoadingDialog(boolean needTimeoutCheck) {
        if (loadingDialog == null) {
            loadingDialog = new DialogBuilder(getActivity())
                    .setShowProgress(true)
                    .setMessage("登录中...")
                    .setTimeoutCheck(needTimeoutCheck)
                    .setTheme(ResourceUtils.getResourceId(getActivity(),
                            "Sj_MyDialog", "style"))
                    .setCancelListener(new LoadingCancelListener(this))
                    .build();
            loadingDialog.setCancelable(false);
            loadingDialog.show();
        } else {
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        }
    }

    /**
     * Reads one saved account file, parses it as a CidUser and starts a cid login with its cid and
     * cidToken. Null or empty content, a null parse result or a detached fragment makes it do
     * nothing, and any loading state stays as it was.
     */
    void restoreAccount(String file) {
        String strUser = accountStore.readFileContent(file);
        Logger.logDebug("strUser length=" + (strUser == null ? 0 : strUser.length()));
        if (!TextUtils.isEmpty(strUser)) {
            CidUser cidUser = new Gson().fromJson(strUser, CidUser.class);
            if (cidUser != null && getActivity() != null) {
                presenter.login(getActivity(), loginInfo, cidUser.cid, cidUser.cidToken);
            }
        }
    }

    /**
     * With saved accounts, the first one is prefilled and auto login is considered. With none,
     * AutoLoginTask runs 100 ms later, posted through the user name box.
     */
    private void loadAccounts() {
        accountList = UserManager.getInstance().getAccounts();
        deviceHelper = new DeviceInitializer(getActivity());
        if (accountList != null && accountList.size() > 0) {
            userNameEdit.setText(accountList.get(0).id + "");
            userName = accountList.get(0).id;
            password = accountList.get(0).name;
            if (!autoLoginInProgress) {
                checkAutoLogin();
            }
        } else {
            userNameEdit.postDelayed(new AutoLoginTask(this), 100);
        }
    }

    /**
     * 尝试导入已保存的账号数据，返回值表示是否进行了导入操作
     */
    final boolean tryImportAccounts() {
        boolean importOperated = false;
        if (getActivity() != null) {
            // Needs loginInfo from onActivityCreated, because the store is created from its app
            // id.
            accountStore = new UserFileStore(loginInfo.getAppid() + "");
            String[] files = accountStore.listUserFiles();
            if (files != null) {
                // With several files, the user picks one in a dialog, and true is returned before
                // any restore happens. With exactly one file, it is restored directly. With none
                // or null, false is returned, so callers fall back to their other login paths.
                if (files.length > 1) {
                    String[] items = new String[files.length];
                    for (int i = 0; i < files.length; i++) {
                        String file = files[i];
                        long modifyTime = accountStore.lastModified(file);
                        final Date date = new Date();
                        date.setTime(modifyTime);
                        final SimpleDateFormat dateFormat = new SimpleDateFormat(
                                "最后登录时间：yyyy年MM月dd日 HH:mm:ss");
                        // Each label is the file's last modified time, so items[i] lines up with
                        // files[i], and AccountPickListener can map the chosen index back to its
                        // file.
                        items[i] = dateFormat.format(date);
                    }
                    final AlertDialog.Builder accountDialog = new AlertDialog.Builder(
                            getActivity());
                    accountDialog.setTitle("选择需要导入的账号");
                    accountDialog.setItems(items, new AccountPickListener(this,
                            files));
                    accountDialog.create().show();
                    importOperated = true;
                } else if (files.length > 0) {
                    restoreAccount(files[0]);
                    importOperated = true;
                }
            }
        }
        return importOperated;
    }

    /**
     * Acts only while AppConfig.isFirstLaunch is true: it queues message 102 after 100 ms and
     * clears the flag, so later calls do nothing.
     */
    final void checkAutoLogin() {
        if (AppConfig.isFirstLaunch) {
            handler.sendEmptyMessageDelayed(102, 100);
            AppConfig.isFirstLaunch = false;
        }
    }

    final void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Counts taps less than 800 ms apart. The first tap only records the time, with a count of 0.
     * Each quick tap after it adds one, so five quick taps reach 4, show the toast and restart the
     * count. A gap of 800 ms or more restarts the count at 1. Every tap queues RESET_CLICK_MSG
     * again for 1000 ms, so after a second with no taps LoginHandler zeroes lastClickTime and the
     * next tap counts as a first tap.
     */
    private void handleVersionClick() {
        if (lastClickTime == 0) {
            lastClickTime = System.currentTimeMillis();
            clickCount = 0;
        } else {
            long diff = System.currentTimeMillis() - lastClickTime;
            if (diff < 800) {
                clickCount++;
                if (clickCount >= 1 && clickCount < 4) {
                    lastClickTime = System.currentTimeMillis();
                } else if (clickCount == 4) {
                    Toast.makeText(getActivity(), "外部版本号是：8.2.3_jw2",
                            Toast.LENGTH_SHORT).show();
                    lastClickTime = System.currentTimeMillis();
                    clickCount = 0;
                }
            } else {
                lastClickTime = System.currentTimeMillis();
                clickCount = 1;
            }
        }
        handler.removeMessages(RESET_CLICK_MSG);
        handler.sendEmptyMessageDelayed(RESET_CLICK_MSG, 1000);
    }

    @Override
    public void onLoginFail(int errorCode) {
        dismissLoadingDialog();
        showToast("登录失败：" + errorCode);
    }

    @Override
    public void setPresenter(AccountView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onRandRegResult(RandRegDao data) {
        // A null result, or one missing the username or the password, opens PhoneLoginFragment.
        // Otherwise the generated account is shown in the form, saved without a uid, and auto
        // login is considered.
        if (data == null || TextUtils.isEmpty(data.getPwd())
                || TextUtils.isEmpty(data.getUsername())) {
            if (phoneLoginFragment == null) {
                phoneLoginFragment = new PhoneLoginFragment();
            }
            pushFragment(phoneLoginFragment, true);
        } else {
            userName = data.getUsername();
            password = data.getPwd();
            userNameEdit.setText(userName);
            UserManager.getInstance().saveAccount(userName, password, null);
            checkAutoLogin();
        }
    }

    @Override
    public void onLoginSuccess(BaseData<LoginDao> response) {
        // Saves the current userName and password with the uid from the response before forwarding
        // the response to SjyxSDK and closing the screen; response.getData() must not be null
        // here.
        dismissLoadingDialog();
        UserManager.getInstance().saveAccount(userName, password,
                response.getData().getUid());
        SjyxSDK.getInstance().send(SjyxSDK.MSG_LOGIN_RESULT, response);
        // 关闭界面
        dismissFragment();
    }

    @Override
    public void onLoginError(String message) {
        dismissLoadingDialog();
        showToast("登录失败：" + message);
    }

    @Override
    public void openPhoneLogin() {
        if (phoneLoginFragment == null) {
            phoneLoginFragment = new PhoneLoginFragment();
        }
        pushFragment(phoneLoginFragment, true);
    }

    /**
     * Bit 2 of thirdShowState keeps the WeChat entry and bit 1 keeps QQ. For example, 2 hides only
     * QQ, 3 keeps both and 0 hides both. The containers are only ever hidden here, never shown
     * again.
     */
    void updateLoginOptions() {
        int options = AppConfig.thirdShowState;

        if ((options & 2) != 2) {
            wechatContainer.setVisibility(View.GONE);
        }

        if ((options & 1) != 1) {
            qqContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCidLoginSuccess(BaseData<CidLoginDao> dao) {
        // Stores the encrypt token and calls clearCurrentFile on the store that tryImportAccounts
        // created. It then logs in with the user name and password from the response through the
        // normal delayed startLogin path.
        AppConfig.EncryptToken = dao.getData().encryptToken;
        accountStore.clearCurrentFile();
        userName = dao.getData().userName;
        password = dao.getData().pwd;
        Logger.logDebug("login------------->1");
        startLogin(userName, password);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // loginInfo comes from the hosting activity's intent extra jw_login_info; the import and
        // login paths read it, so they must not run before this.
        loginInfo = (LoginInfo) getActivity().getIntent().getSerializableExtra(
                "jw_login_info");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // 点击时取消自动登录
        handler.removeMessages(102);
        int id = v.getId();
        if (id == ResourceUtils.getResourceId(getActivity(), "fl_tosatver",
                "id")) {
            // 多次点击后显示版本号
            handleVersionClick();
        } else if (id == ResourceUtils.getResourceId(getActivity(),
                "sjpulldown", "id")) {
            showAccountPopup(popAnchorLayout);
        } else if (id == ResourceUtils.getResourceId(getActivity(), "useelogin",
                "id")) {
            // 登录
            startLogin(userName, password);
        } else if (id == ResourceUtils.getResourceId(getActivity(), "imgBtn_QQ", "id")) {
            // AppConfig.isSoundEnabled works as a one-shot gate here: launching a social login
            // clears it and onResume sets it again, so repeated taps before returning launch only
            // once. loginType is kept for the relaunch in onResume.
            if (AppConfig.isSoundEnabled) {
                deviceHelper.launchSocialLogin("qq", AppConfig.appId, AppConfig.userName);
                loginType = "qq";
                AppConfig.isSoundEnabled = false;
            }
        } else if (id == ResourceUtils.getResourceId(getActivity(), "imgBtn_49", "id")) {
            // 跳到49账号登录
            if (phoneLoginFragment == null) {
                phoneLoginFragment = new PhoneLoginFragment();
            }
            pushFragment(phoneLoginFragment, true);

        } else if (id == ResourceUtils.getResourceId(getActivity(), "imgBtn_wechat", "id")) {
            if (AppConfig.isSoundEnabled) {
                deviceHelper.launchSocialLogin("wx", AppConfig.appId, AppConfig.userName);
                loginType = "wx";
                AppConfig.isSoundEnabled = false;
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceUtils.getResourceId(getActivity(),
                "sjfrg_login_no_pwd", "layout"), container, false);
        verifyLayout = (FrameLayout) view.findViewById(ResourceUtils.getResourceId(
                getActivity(), "fl_tosatver", "id"));
        verifyLayout.setOnClickListener(this);
        pullDownButton = (ImageView) view.findViewById(ResourceUtils.getResourceId(
                getActivity(), "sjpulldown", "id"));
        pullDownButton.setOnClickListener(this);
        popAnchorLayout = (RelativeLayout) view.findViewById(ResourceUtils.getViewId(
                getActivity(), "pop"));
        qqContainer = (RelativeLayout) view.findViewById(ResourceUtils.getViewId(
                getActivity(), "rl_container_qq"));
        wechatContainer = (RelativeLayout) view.findViewById(ResourceUtils.getViewId(
                getActivity(), "rl_container_wechat"));

        userNameEdit = (EditText) view.findViewById(ResourceUtils.getResourceId(
                getActivity(), "usernamedt", "id"));
        loginButton = (Button) view.findViewById(ResourceUtils.getResourceId(
                getActivity(), "useelogin", "id"));
        loginButton.setOnClickListener(this);

        qqButton = (ImageView) view.findViewById(ResourceUtils.getResourceId(
                getActivity(), "imgBtn_QQ", "id"));
        qqButton.setOnClickListener(this);

        button49 = (ImageView) view.findViewById(ResourceUtils.getResourceId(
                getActivity(), "imgBtn_49", "id"));
        button49.setOnClickListener(this);

        wechatButton = (ImageView) view.findViewById(ResourceUtils.getResourceId(
                getActivity(), "imgBtn_wechat", "id"));
        wechatButton.setOnClickListener(this);

        // Runs after userNameEdit is found, because it writes to that box; it also creates
        // deviceHelper, which onClick and onResume use later.
        loadAccounts();
        // Must come after the QQ and WeChat containers are looked up, since it may hide them.
        updateLoginOptions();

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes a DelayedLoginTask that is still pending, so agentLogin is not called after
        // destroy, then stops the presenter.
        handler.removeCallbacks(loginRunnable);
        presenter.stop();
    }

    @Override
    public void onPause() {
        // Cancels a pending auto login message and hides the dialog; a queued DelayedLoginTask is
        // removed only by onDestroy or by the dialog's cancel listener.
        if (handler.hasMessages(102)) {
            handler.removeMessages(102);
        }
        dismissLoadingDialog();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-arms the social login gate. When AppConfig.isTestMode is set, the last social login
        // type is launched again and the flag is cleared, so this happens once.
        AppConfig.isSoundEnabled = true;

        if (AppConfig.isTestMode) {
            deviceHelper.launchSocialLogin(loginType, AppConfig.appId, AppConfig.userName);
            AppConfig.isTestMode = false;
        }
    }
}
