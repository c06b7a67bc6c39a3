package com.pelmetor.module.pay.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmetor.remote.bean.PayChannelDao;
import com.pelmetor.remote.load.ImageLoader;
import com.pelmetor.utils.ResourceUtils;

import java.util.List;

/**
 * One grid cell per pay channel: its icon and name. The cell at selectedPosition shows the
 * channel's second icon, the others its first one. channels is the fragment's own list, which it
 * refills in place before notifyDataSetChanged.
 */
public class ChannelAdapter extends BaseAdapter {

    /**
     * Public so the screen can move the selection; the change shows only after
     * notifyDataSetChanged. The default of 0 marks the first cell when any channel exists.
     */
    public int selectedPosition = 0;
    private Activity context;
    private List<PayChannelDao> channels;
    private LayoutInflater inflater;
    /**
     * One loader per adapter instance; its settings come from getInstance here.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance(3, ImageLoader.Type.LIFO);

    public ChannelAdapter(Activity context, List<PayChannelDao> channels) {
        this.context = context;
        this.channels = channels;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return channels.size();
    }

    @Override
    public Object getItem(int position) {
        return channels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it changes whenever the list is refilled in a new order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled cell when the grid offers one; the two child views are looked up again
        // on every call because no holder is kept.
        if (convertView == null) {
            convertView = inflater.inflate(ResourceUtils.getResourceId(context, "sjitem_pay_channel", "layout"), parent, false);
        }
        ImageView iconView = (ImageView) convertView.findViewById(ResourceUtils.getResourceId(context, "channel_icon", "id"));
        TextView nameView = (TextView) convertView.findViewById(ResourceUtils.getResourceId(context, "channel_name", "id"));

        PayChannelDao channel = channels.get(position);
        nameView.setText(channel.payName);
        // With selectedPosition 2, cell 2 gets setSelected(true) and loads iconUrlTwo, while cells
        // 0, 1 and 3 get false and load iconUrlOne; both branches run on every call, so a reused
        // cell never keeps its old state.
        boolean selected = position == selectedPosition;
        convertView.setSelected(selected);
        imageLoader.loadImage(selected ? channel.iconUrlTwo : channel.iconUrlOne, iconView, true);
        return convertView;
    }
}
