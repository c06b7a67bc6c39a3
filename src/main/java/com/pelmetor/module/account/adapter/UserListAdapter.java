/*
 * List adapter showing one row per AccountRecord, labelled with the record's id; each row's delete
 * button gets a listener that reads this adapter's users and callback when clicked. Row views are
 * inflated once and then reused through the holder stored as the view's tag.
 */
package com.pelmetor.module.account.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmetor.user.AccountRecord;
import com.pelmetor.utils.ResourceUtils;

import java.util.List;

public class UserListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Package-visible so the delete listener can check its size after a removal; callback is read
     * the same way and may be null.
     */
    List<AccountRecord> users;
    private LayoutInflater inflater;
    AccountListCallback callback;

    public UserListAdapter(Context context, List<AccountRecord> users, AccountListCallback callback) {
        this.context = context;
        this.users = users;
        this.inflater = LayoutInflater.from(context);
        this.callback = callback;
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public Object getItem(int i) {
        return users.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the id, so ids shift when a row above is removed.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        // A new row is inflated and wired only here; the layout and view ids are found by name
        // through ResourceUtils.
        if (convertView == null) {
            convertView = inflater.inflate(ResourceUtils.getResourceId(context, "sjitem_count_list", "layout"), parent, false);
            viewHolder = new ViewHolder(this);
            viewHolder.nameText = (TextView) convertView.findViewById(ResourceUtils.getResourceId(context, "usertv", "id"));
            viewHolder.deleteButton = (ImageView) convertView.findViewById(ResourceUtils.getResourceId(context, "user_delete_iv", "id"));
            viewHolder.deleteButton.setOnClickListener(viewHolder.deleteListener);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // 复用的条目也要更新删除位置
        viewHolder.deleteListener.setPosition(position);
        viewHolder.nameText.setText(users.get(position).id);
        return convertView;
    }
}
