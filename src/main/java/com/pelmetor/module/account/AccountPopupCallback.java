package com.pelmetor.module.account;

import com.pelmetor.module.account.adapter.AccountListCallback;

/**
 * Emptying the list closes the popup and opens LoginFragment. When a row is removed, the first
 * entry is prefilled again.
 */
class AccountPopupCallback implements AccountListCallback {
    final AccountLoginFragment host;

    AccountPopupCallback(AccountLoginFragment host) {
        this.host = host;
    }

    @Override
    public void onListEmpty() {
        host.accountPopup.dismiss();// 关闭窗口
        // 跳转界面
        host.pushFragment(new LoginFragment(), false);
    }

    @Override
    public void onItemRemoved() {
        // An emptied list leaves the previous username and password in place.
        if (host.accountList.size() > 0) {
            host.userNameEdit.setText(host.accountList.get(0).id);
            host.userName = host.accountList.get(0).id;
            host.password = host.accountList.get(0).name;
        }
    }
}
