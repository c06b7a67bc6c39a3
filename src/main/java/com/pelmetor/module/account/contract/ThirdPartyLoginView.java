package com.pelmetor.module.account.contract;

import android.content.Context;

import com.pelmetor.module.OnAcceptRejectListener;

/**
 * Calls a view makes for third-party login and the user lookup by openId.
 */
public interface ThirdPartyLoginView extends OnAcceptRejectListener {

    void thirdPartyLogin(Context context, String channel, String channelKey, String nickName, String openId);

    void loginByOpenId(Context context, String channel, String openId);

    void queryUserList(Context context, String openId);
}
