/*
 * Password recovery page with three tabs stacked in one container: phone recovery, security
 * recovery and online service. Tabs report actions through the listener interfaces. The fragment
 * forwards these to a ThirdPartyLoginView presenter, or handles them itself by dialing or opening
 * a QQ chat. Results return through onRecoverSuccess and showError. updateMode pushes currentMode
 * to every tab and sets the title to match.
 */
package com.pelmetor.module.account;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pelmetor.config.AppConfig;
import com.pelmetor.module.BaseFragment;
import com.pelmetor.module.account.contract.ThirdPartyLoginView;
import com.pelmetor.module.account.contract.UserListView;
import com.pelmetor.module.account.login.PhoneLoginPresenter;
import com.pelmetor.module.account.view.FindPasswordTab;
import com.pelmetor.module.account.view.OnlineServiceListener;
import com.pelmetor.module.account.view.OnlineServiceTab;
import com.pelmetor.module.account.view.PhoneFindListener;
import com.pelmetor.module.account.view.PhoneFindTab;
import com.pelmetor.module.account.view.SecurityFindListener;
import com.pelmetor.module.account.view.SecurityFindTab;
import com.pelmetor.utils.CommonUtils;
import com.pelmetor.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class RecoverPasswordFragment extends BaseFragment
        implements View.OnClickListener, UserListView, OnlineServiceListener, PhoneFindListener, SecurityFindListener {
    /**
     * Mode values shared with RecoverModeListener and given to each tab's setMode and
     * onModeChanged.
     */
    static final int MODE_PHONE = 1;
    static final int MODE_SECURITY = 2;
    static final int MODE_CUSTOMER = 3;
    private FrameLayout container;

    private TextView title;
    private ImageView backButton;
    private RadioGroup modeGroup;
    private LinearLayout.LayoutParams layoutParams;
    private List<FindPasswordTab> tabs = new ArrayList(3);
    /**
     * Starts at MODE_PHONE. onResume reapplies it, so the chosen mode holds when the page is shown
     * again.
     */
    int currentMode = MODE_PHONE;
    /**
     * Holds the SecurityFindTab registered for MODE_SECURITY; submitCustomerService passes its
     * text and items to this tab.
     */
    SecurityFindTab customerServiceTab;
    private ThirdPartyLoginView presenter;

    public RecoverPasswordFragment() {
        // The created presenter is not kept here. It arrives only through setPresenter, which
        // every recover and send-code call relies on.
        new PhoneLoginPresenter(this);
    }

    @Override
    public void onStepChanged(int step) {

    }

    @Override
    public void setPresenter(ThirdPartyLoginView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onRecoverSuccess(String message) {
        this.showToast(message);
        // Shows the server message, then leaves the page as if back were pressed.
        this.getActivity().onBackPressed();
    }

    @Override
    public void onVerifyResult(String first, int code, String second, String third) {

    }

    @Override
    public void recoverByPhone(String userName, String code) {
        // Phone recovery goes through the presenter's login call, with the user name and the
        // entered code.
        presenter.login(getActivity(),userName,code);
    }

    @Override
    public void recoverBySecurity(String first, String second, String third, String fourth) {
        presenter.register(getActivity(),first, second, third, fourth);
    }

    @Override
    public void submitCustomerService(String text, List<String> items) {
        customerServiceTab.submit(text, items);
    }

    @Override
    public void showError(String message) {
        this.showToast(message);
    }

    @Override
    public void callService(String phone) {
        // Dials the digits extracted from the given text. If building or starting the intent
        // throws, the same intent is started once more. The first error is printed only if that
        // second start also fails.
        Intent intent = new Intent("android.intent.action.DIAL");

        try {
            intent.setData(Uri.parse("tel:" + CommonUtils.extractPhoneNumber(phone)));
            this.startActivity(intent);
        } catch (Exception dialError) {
            try {
                this.startActivity(intent);
            } catch (Exception retryError) {
                dialError.printStackTrace();
            }
        }
    }

    @Override
    public void openQQChat(String qq) {
        // A null result means no QQ number could be extracted, so a format error is shown. If
        // starting the chat activity throws, for example because no app handles the URI, a hint to
        // install QQ is shown.
        String uin = CommonUtils.extractQqNumber(qq);
        if (uin != null) {
            try {
                String uri = "mqqwpa://im/chat?chat_type=wpa&uin=" + uin;
                this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(uri)));
            } catch (Exception e) {
                e.printStackTrace();
                this.showToast("请检查手机是否安装QQ");
            }
        } else {
            this.showToast("QQ格式错误");
        }
    }



    @Override
    public void sendVerifyCode (String userName){
        presenter.sendSmsCode(getActivity(), userName);
    }


    @Override
    public void onClick(View view) {

        int id = view.getId();
        if (id == ResourceUtils.getIdentifier(getActivity(),"back","id")) {
            this.getActivity().onBackPressed();
        } else {
            // Stops at the first tab whose handleClick returns true, so an earlier tab wins if two
            // claim the same id.
            for (int i = 0; i < tabs.size(); i++) {
                if (tabs.get(i).handleClick(view.getId())) {
                    break;
                }
            }

        }
    }


    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        View view = inflater.inflate(ResourceUtils.getIdentifier(getActivity(), "sjfrg_find_pwd", "layout"), group, false);
        this.container = (FrameLayout) view.findViewById(ResourceUtils.getIdentifier(getActivity(), "fly_container", "id"));
        modeGroup = (RadioGroup) view.findViewById(ResourceUtils.getIdentifier(getActivity(), "rbgp_reg", "id"));
        title = (TextView) view.findViewById(ResourceUtils.getIdentifier(getActivity(), "tv_Title", "id"));
        backButton = (ImageView) view.findViewById(ResourceUtils.getIdentifier(getActivity(), "back", "id"));

        modeGroup.setOnCheckedChangeListener(new RecoverModeListener(this));
        // The three tab views are stacked at full size in one FrameLayout. updateMode later tells
        // each tab the current mode.
        OnlineServiceTab serviceTab = new OnlineServiceTab(getActivity(), AppConfig.qq, AppConfig.phone);
        serviceTab.createView(inflater, group);
        serviceTab.setMode(MODE_CUSTOMER);
        PhoneFindTab phoneTab = new PhoneFindTab(getActivity());
        phoneTab.createView(inflater, group);
        phoneTab.setMode(MODE_PHONE);
        customerServiceTab = new SecurityFindTab(getActivity());
        customerServiceTab.createView(inflater, group);
        customerServiceTab.setMode(MODE_SECURITY);
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        container.addView(serviceTab.getView(), layoutParams);
        container.addView(phoneTab.getView(), layoutParams);
        container.addView(customerServiceTab.getView(), layoutParams);
        serviceTab.setOnClickListener(this);
        serviceTab.setListener(this);
        phoneTab.setOnClickListener(this);
        phoneTab.setListener(this);
        customerServiceTab.setOnClickListener(this);
        customerServiceTab.setListener(this);
        backButton.setOnClickListener(this);
        // Cleared before refilling, so a recreated view does not keep tabs from an earlier
        // onCreateView.
        tabs.clear();
        tabs.add(serviceTab);
        tabs.add(phoneTab);
        tabs.add(customerServiceTab);
        return view;
    }

    public void onDestroy() {
        super.onDestroy();

        for (int i = 0; i < tabs.size(); ++i) {
            tabs.clear();
        }

    }

    public void onResume() {
        super.onResume();
        this.updateMode(this.currentMode);
    }

    // Lets RecoverModeListener switch the shown mode
    static void applyMode(RecoverPasswordFragment fragment, int mode) {
        fragment.updateMode(mode);
    }

    /**
     * Every tab gets the mode before the title is set. A mode outside 1 to 3 still reaches the
     * tabs but leaves the title unchanged.
     */
    private void updateMode(int currentMode) {
        for (int i = 0; i < this.tabs.size(); ++i) {
            this.tabs.get(i).onModeChanged(currentMode);
        }

        switch (currentMode) {
            case MODE_PHONE:
                title.setText("手机找回");
                break;
            case MODE_SECURITY:
                title.setText("密保找回");
                break;
            case MODE_CUSTOMER:
                title.setText("在线客服");
        }

    }

}
