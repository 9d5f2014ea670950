/*
 * Opens the transfer detail screen for one transfer record when its view is clicked. The click is
 * ignored whenever CommonUtils.isFastClick() returns true, so repeated taps do not start the
 * screen more than once.
 */
package com.fenvonix.im.ui.main.adapter;

import android.view.View;

import com.fenvonix.im.model.bean.TransferDetailBean;
import com.fenvonix.im.ui.main.activity.TransferDetailActivity;
import com.fenvonix.im.utils.CommonUtils;

class TransferDetailClickListener implements View.OnClickListener
{
    /**
     * The adapter only supplies the Context used to start the activity.
     */
    final TransferRecordAdapter adapter;
    /**
     * The record whose transfer number is passed to TransferDetailActivity.start.
     */
    final TransferDetailBean bean;

    TransferDetailClickListener(TransferRecordAdapter adapter, TransferDetailBean bean)
    {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v)
    {
        //转账详情
        if (!CommonUtils.isFastClick())
        {
            TransferDetailActivity.start(adapter.context, bean.getTransferno());
        }
    }
}
