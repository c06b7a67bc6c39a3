/*
 * Click handler for a row's delete button: removes the account at its bound position through
 * UserManager, then tells the adapter's callback whether the list emptied or shrank.
 */
package com.pelmetor.module.account.adapter;

import android.view.View;

import com.pelmetor.user.UserManager;

class DeleteClickListener implements View.OnClickListener {

    /**
     * Set by getView each time the row is bound; stays 0 until then.
     */
    private int position;
    final UserListAdapter adapter;

    DeleteClickListener(UserListAdapter adapter) {
        this.adapter = adapter;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        UserManager.getInstance().removeAccount(position);

        if (adapter.users.size() == 0) {
            if (adapter.callback != null) {
                adapter.callback.onListEmpty();
            }
        } else {
            if (adapter.callback != null) {
                adapter.callback.onItemRemoved();
            }
            adapter.notifyDataSetChanged();
        }
    }
}
