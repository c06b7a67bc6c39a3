package com.pelmetor.module.account.contract;

import com.pelmetor.module.ValueReceiver;

import java.util.List;

/**
 * Events from the account list and third-party login, bound to a ThirdPartyLoginView.
 */
public interface UserListView extends ValueReceiver<ThirdPartyLoginView> {

    void onItemSelected(int position);

    void onThirdPartyLogin(String type);

    /**
     * userNames are the accounts found for the given login type.
     */
    void onUserListLoaded(String type, List<String> userNames);

    void onThirdPartyBind(String type);
}
