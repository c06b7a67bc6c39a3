/*
 * Forwards a channel-grid tap to PayChannelFragment so the tapped channel becomes the current
 * selection.
 */
package com.pelmetor.module.pay.web;

import android.view.View;
import android.widget.AdapterView;

import com.pelmetor.utils.Logger;

class ChannelItemClickListener implements AdapterView.OnItemClickListener {
    final PayChannelFragment fragment;

    ChannelItemClickListener(PayChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Logger.logError("grid onItemClick");
        // The tap position indexes channels, the list the grid adapter was built on.
        fragment.selectChannel(fragment.channels.get(position), position);
    }
}
