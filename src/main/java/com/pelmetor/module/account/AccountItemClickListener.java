/*
 * Fills the login form from the account the user taps in the account popup: the record's id goes
 * into the user name box and userName, its name field into password, and then the popup closes.
 */
package com.pelmetor.module.account;

import android.view.View;
import android.widget.AdapterView;

class AccountItemClickListener implements AdapterView.OnItemClickListener {
    final AccountLoginFragment host;

    AccountItemClickListener(AccountLoginFragment host) {
        this.host = host;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // 选择账号后返回输入框
        host.userNameEdit.setText(host.accountList.get(position).id);
        host.userName = host.accountList.get(position).id;
        host.password = host.accountList.get(position).name;
        host.accountPopup.dismiss();
    }
}
