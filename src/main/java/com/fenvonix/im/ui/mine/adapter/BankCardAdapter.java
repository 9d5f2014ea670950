/*
 * Binds each bank card bean to a list row: logo loaded through Glide, bank name, card type, the
 * card number cut to its last four characters, and a background color parsed from the bean. Fixed
 * fallbacks are used when the number or the color cannot be used. Each bind also attaches a click
 * listener carrying the row position and a long-click listener carrying the bean.
 */
package com.fenvonix.im.ui.mine.adapter;

import android.app.Activity;
import android.graphics.Color;

import com.fenvonix.im.R;
import com.fenvonix.im.model.bean.BankInfoBean;
import com.fenvonix.im.utils.Logger;
import com.fenvonix.im.utils.adapter.BaseListAdapter;
import com.fenvonix.im.utils.adapter.ViewHolder;

import java.util.List;
import com.bumptech.glide.Glide;

public class BankCardAdapter extends BaseListAdapter<BankInfoBean.OfbankcardsBean> {
    public BankCardAdapter(Activity activity, int layoutId, List<BankInfoBean.OfbankcardsBean> list) {
        super(activity, layoutId, list);
        // Kept so that Glide.with can tie each logo load to this activity.
        this.activity = activity;
    }

    private Activity activity;

    @Override
    protected void convert(ViewHolder holder, BankInfoBean.OfbankcardsBean bean, int position) {
        holder.loadImage(Glide.with(activity), R.id.iv_bank_logo, bean.getPic())
                .setText(R.id.tv_bank_name, bean.getBankName())
                .setText(R.id.tv_bank_type, bean.getCardType());
        try {
            String cardNo = bean.getCardNo();
            // Keeps only the last four characters, e.g. "6222021234567890" gives "7890"; a null or
            // shorter number throws, and the catch shows "****".
            holder.setText(R.id.tv_card_num, cardNo.substring(cardNo.length() - 4, cardNo.length()));
        } catch (Exception e) {
            e.printStackTrace();
            holder.setText(R.id.tv_card_num, "****");
            Logger.logError("BankAdapter 设置卡号错误: " + e);
        }


        try {
            // A null or malformed color string makes parseColor throw, so the catch applies the
            // fixed color instead.
            holder.setBackgroundColor(R.id.view_bg, Color.parseColor(bean.getBackColor()));
        } catch (Exception e) {
            e.printStackTrace();
            holder.setBackgroundColor(R.id.view_bg, Color.parseColor("#2bb0d7"));

            Logger.logError("BankAdapter 设置背景错误: " + e);
        }

        holder.setOnClickListener(R.id.view_bg, new BankCardClickListener(this, position));
        holder.setOnLongClickListener(R.id.view_bg, new BankCardLongClickListener(this, bean));

    }

}
