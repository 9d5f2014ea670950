/*
 * Opens the detail screen of a received red pack when its row is tapped. It passes the adapter's
 * context and the record's getRedpackid turned into a string.
 */
package com.fenvonix.im.ui.chat.adapter;

import android.view.View;

import com.fenvonix.im.model.bean.ReceiveRecordBean;
import com.fenvonix.im.ui.chat.activity.RedPackDetailActivity;
import com.fenvonix.im.utils.CommonUtils;

class RedPackReceiveClickListener implements View.OnClickListener {
    final PackReceiveRecordAdapter adapter;
    final ReceiveRecordBean.RedPackRecordBean bean;

    RedPackReceiveClickListener(PackReceiveRecordAdapter adapter, ReceiveRecordBean.RedPackRecordBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        // Taps for which CommonUtils.isFastClick reports true start nothing.
        if (!CommonUtils.isFastClick()) {
            RedPackDetailActivity.launch(adapter.context, String.valueOf(bean.getRedpackid()));
        }
    }
}
