/*
 * Lets the user pick a pay channel from a single-row grid and start payment with it. On activity
 * creation it reads the current user, builds the adapter over channels and asks the presenter for
 * the config behind a blocking dialog. onChannelsLoaded refills channels, sizes the grid so every
 * item fits in one row and preselects the first channel. Taps reach selectChannel through
 * ChannelItemClickListener. The record button asks for confirmation and then hands off to
 * OtherPayCallback, which opens the web payment page.
 */
package com.pelmetor.module.pay.web;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmetor.config.AppConfig;
import com.pelmetor.module.BasePaymentFragment;
import com.pelmetor.module.pay.adapter.ChannelAdapter;
import com.pelmetor.module.pay.contract.ChannelContract;
import com.pelmetor.module.pay.contract.ChannelView;
import com.pelmetor.module.pay.request.ChannelListPresenter;
import com.pelmetor.remote.bean.PayChannelDao;
import com.pelmetor.user.AccountRecord;
import com.pelmetor.user.UserManager;
import com.pelmetor.utils.Logger;
import com.pelmetor.utils.ResourceUtils;
import com.pelmetor.wight.DialogBuilder;
import com.pelmetor.wight.WaitingDialog;

import java.util.ArrayList;
import java.util.List;

public class PayChannelFragment extends BasePaymentFragment implements View.OnClickListener, ChannelView {

    private ImageView closeButton;
    private Button recordButton;
    private TextView amountView;
    private GridView channelGrid;
    private ChannelAdapter adapter;
    private WaitingDialog dialog;
    private ChannelContract presenter;
    private AccountRecord user;
    /**
     * This is the channel the record button pays with. It stays null until channels load or a tap
     * selects one, and onClick will not proceed while it is null.
     */
    PayChannelDao selectedChannel;
    /**
     * onChannelsLoaded refills this list in place. The adapter was given this list, and
     * ChannelItemClickListener indexes it by grid position.
     */
    List<PayChannelDao> channels = new ArrayList<>();

    public PayChannelFragment() {
        // The new presenter is not kept here. setPresenter fills presenter, which loadConfig and
        // onDestroy call later.
        new ChannelListPresenter(this);
    }


    /**
     * The grid position becomes the adapter's highlighted item and the grid scrolls to
     * it. A null channel leaves the selection as it was.
     */
    void selectChannel(PayChannelDao payDao, int position) {

        if (payDao == null)
            return;

        selectedChannel = payDao;
        // selectedPosition is set before notifyDataSetChanged so the redraw shows the new
        // highlight.
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
        channelGrid.setSelection(position);
    }

    private void showAmount(String userToken, float amount) {
        // The text comes from paymentInfo, so paymentInfo must already be set when initGrid runs.
        amountView.setText(paymentInfo.getAmount() + "元");
    }


    private void showLoadingDialog(String text) {

        // The dialog is built only when none exists and an activity is attached. Later calls reuse
        // it, so the first message stays.
        if (dialog == null && getActivity() != null) {
            dialog = new DialogBuilder(getActivity()).setCancelable(false).setMessage(text)
                    .setStyle(ResourceUtils.getResourceId(getActivity(), "Sj_MyDialog", "style")).setListener(new ChannelDialogListener(this)).build();
            dialog.show();

        } else {
            dialog.show();
        }
    }

    private void loadConfig() {
        // Copies the app credentials into AppConfig's static pay fields before the config request.
        // These fields are global, so every reader of AppConfig sees the change.
        AppConfig.payAppId = AppConfig.appId;
        AppConfig.payAppKey = AppConfig.appKey;
        showLoadingDialog("正在加载...");

        // Both ChannelView callbacks, onChannelsLoaded and onPayError, dismiss the dialog shown
        // above.
        presenter.getConfig(getActivity(), "0", AppConfig.userName, paymentInfo);
    }


    /**
     * Lays every channel out in one row: one column per channel and a grid width that covers all
     * items.
     */
    private void layoutChannels() {

        int size = channels.size();

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;

        // Each item gets 104 dp of grid width but only a 100 dp column, with 0 spacing. For
        // example, 5 channels at density 2.0 give allWidth 5*104*2 = 1040 px and itemWidth 200 px,
        // so the columns cover 1000 px of the 1040.
        int allWidth = (int) (size * 104 * density);
        int itemWidth = (int) (100 * density);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                allWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        channelGrid.setLayoutParams(params); // 设置GirdView布局参数,横向布局的关键
        channelGrid.setColumnWidth(itemWidth); // 设置列表项宽
        channelGrid.setHorizontalSpacing(0); // 设置列表项水平间距
        channelGrid.setStretchMode(GridView.NO_STRETCH);
        // With an empty list this sets a width of 0 and 0 columns.
        channelGrid.setNumColumns(size); // 设置列数量=列表集合数

        // Setting the adapter again makes the grid reload its items with the new layout values.
        channelGrid.setAdapter(adapter);
    }


    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void setPresenter(ChannelContract presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPayError(String msg) {
        // An error finishes the host activity, which ends the whole payment screen rather than one
        // fragment.
        dismissDialog();
        showToast(msg);
        getActivity().finish();
    }

    @Override
    public void onChannelsLoaded(String appName, List<PayChannelDao> payChannels) {
        dismissDialog();
        // channels is refilled before layoutChannels runs, so the width and column count come from
        // the new size.
        channels.clear();
        channels.addAll(payChannels);
        layoutChannels();


        // The first channel is preselected so the record button can proceed without a tap.
        if (payChannels != null && payChannels.size() > 0) {
            selectedChannel = channels.get(0);
        }

        adapter.notifyDataSetChanged();
    }

    void initGrid() {
        adapter = new ChannelAdapter(getActivity(), channels);
        channelGrid.setAdapter(adapter);
        channelGrid.setOnItemClickListener(new ChannelItemClickListener(this));
        // userToken stays empty unless the current user exists and is local. Its only use is being
        // passed to showAmount.
        String userToken = "";
        if (user != null && user.local == true)
            userToken = user.id;
        else {


            Logger.logError("请重新登录");
        }
        showAmount(userToken, 0);
    }

    protected void finishActivity() {

        // Guards the detached case, where getActivity returns null.
        if (getActivity() != null)
            getActivity().finish();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // user must be read before initGrid checks it. initGrid must also run before loadConfig,
        // so the adapter exists when onChannelsLoaded notifies it.
        user = UserManager.getInstance().getCurrentUser();
        initGrid();
        loadConfig();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The activity finishes only when both the request code and the result code equal 49001.
        if (requestCode == 49001 && resultCode == 49001)
            getActivity().finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // IDs are resolved by name on each click and compared with the clicked view's id. Only the
        // close and record buttons have this listener.
        if (id == ResourceUtils.getResourceId(getActivity(), "paybase_close", "id")) {
            finishActivity();

        } else if (id == ResourceUtils.getResourceId(getActivity(), "paybase_record", "id")) {
            // Payment needs a selected channel. Without one, only a toast appears and no
            // confirmation is shown.
            if (selectedChannel != null)
                showPayConfirm(new OtherPayCallback(this));
            else
                showToast("没有获取到充值类型");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceUtils.getResourceId(getActivity(), "sjfrg_pay_getconfig", "layout"), container, false);
        closeButton = (ImageView) view.findViewById(ResourceUtils.getResourceId(getActivity(), "paybase_close", "id"));
        recordButton = (Button) view.findViewById(ResourceUtils.getResourceId(getActivity(), "paybase_record", "id"));
        amountView = (TextView) view.findViewById(ResourceUtils.getResourceId(getActivity(), "tv_amount", "id"));
        channelGrid = (GridView) view.findViewById(ResourceUtils.getResourceId(getActivity(), "grid", "id"));
        closeButton.setOnClickListener(this);
        recordButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.cancel();
    }
}
