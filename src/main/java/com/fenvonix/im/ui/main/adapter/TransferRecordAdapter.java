/*
 * List adapter for transfer records that shows the time, a title that depends on direction, a
 * signed amount and the other party's avatar. A record is outgoing when its sender username equals
 * the logged-in account. Each row passes its item to TransferDetailClickListener on click.
 */
package com.fenvonix.im.ui.main.adapter;

import android.app.Activity;
import android.graphics.Color;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.fenvonix.im.R;
import com.fenvonix.im.model.bean.TransferDetailBean;
import com.fenvonix.im.utils.AccountManager2;
import com.fenvonix.im.utils.CommonUtils;
import com.fenvonix.im.utils.adapter.BaseListAdapter;
import com.fenvonix.im.utils.adapter.ViewHolder;

import java.util.List;

/**
 * 功能描述：转账记录
 */
public class TransferRecordAdapter extends BaseListAdapter<TransferDetailBean>{

    /**
     * Bound to the activity through Glide.with, so avatar loads follow the activity's lifecycle.
     */
    private RequestManager requestManager;

    public TransferRecordAdapter(Activity context, int layoutId, List<TransferDetailBean> datas) {
        super(context, layoutId, datas);
        requestManager = Glide.with(context);
    }

    @Override
    protected void convert(ViewHolder viewHolder, TransferDetailBean item, int position) {
        viewHolder.setText(R.id.tv_time, CommonUtils.formatDate("yyyy-MM-dd HH:mm", item.getCreatedate()));

        // 我转的账
        if (AccountManager2.getInstance(context).getAccount().equals(item.getFromusername())) {
            // For an outgoing transfer, an amount of 50 shows as -50 in opaque black, and the
            // title names the recipient.
            viewHolder.setText(R.id.tv_title, String.format(context.getString(R.string.tra_record_item_to), item.getTonickname()))
                    .setText(R.id.tv_money, "-" + item.getTransfermoney())
                    .setTextColor(R.id.tv_money, 0xFF000000)
                    .loadAvatar(requestManager, R.id.iv_avatar, item.getTopic());
        } else {
            // For an incoming transfer, the same amount shows as +50 in the highlight color, with
            // the sender's name and avatar.
            viewHolder.setText(R.id.tv_title, String.format(context.getString(R.string.tra_record_item_from), item.getFromnickname()))
                    .setText(R.id.tv_money, "+" + item.getTransfermoney())
                    .setTextColor(R.id.tv_money, Color.parseColor("#eeb026"))
                    .loadAvatar(requestManager, R.id.iv_avatar, item.getFrompic());
        }

        viewHolder.setOnClickListener(R.id.rl_item, new TransferDetailClickListener(this,item));
    }
}
