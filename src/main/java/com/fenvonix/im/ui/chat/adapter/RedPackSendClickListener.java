/*
 * Opens the detail screen of a sent red pack when its row is tapped. It passes the adapter's
 * context and the record's getId turned into a string.
 */
package com.fenvonix.im.ui.chat.adapter;

import android.view.View;

import com.fenvonix.im.model.bean.PackSendRecordBean;
import com.fenvonix.im.ui.chat.activity.RedPackDetailActivity;
import com.fenvonix.im.utils.CommonUtils;

class RedPackSendClickListener implements View.OnClickListener {
    final PackSendRecordAdapter adapter;
    final PackSendRecordBean.RedPacksBean bean;

    RedPackSendClickListener(PackSendRecordAdapter adapter, PackSendRecordBean.RedPacksBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        // Taps for which CommonUtils.isFastClick reports true start nothing.
        if (!CommonUtils.isFastClick()) {
            RedPackDetailActivity.launch(adapter.context, String.valueOf(bean.getId()));
        }
    }
}
