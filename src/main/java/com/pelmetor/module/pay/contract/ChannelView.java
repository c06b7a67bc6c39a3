/*
 * Receives its presenter, then either the app name with its pay channels or an error message.
 */
package com.pelmetor.module.pay.contract;

import com.pelmetor.remote.bean.PayChannelDao;

import java.util.List;

/**
 * View side of the channel screen.
 */
public interface ChannelView {

    void setPresenter(ChannelContract presenter);

    void onPayError(String msg);

    void onChannelsLoaded(String appName, List<PayChannelDao> payChannels);
}
