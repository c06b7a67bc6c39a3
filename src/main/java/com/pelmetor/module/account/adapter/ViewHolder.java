package com.pelmetor.module.account.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one account row, with the delete listener the row keeps while it is reused.
 */
class ViewHolder {
    TextView nameText;
    ImageView deleteButton;
    DeleteClickListener deleteListener;

    ViewHolder(UserListAdapter adapter) {
        // Created once with the holder, so a reused row keeps the same listener object.
        this.deleteListener = new DeleteClickListener(adapter);
    }
}
