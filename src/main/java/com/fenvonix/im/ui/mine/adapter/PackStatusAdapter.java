/*
 * Binds records by the income/pay flag alone: PAY shows the amount with "-" in grey, INCOME with
 * "+" in green, and NOPAY or any other value the bare amount in grey. Title and formatted creation
 * date are set first.
 */
package com.fenvonix.im.ui.mine.adapter;

import android.content.Context;
import android.graphics.Color;

import com.fenvonix.im.R;
import com.fenvonix.im.model.bean.PackListBean;
import com.fenvonix.im.utils.CommonUtils;
import com.fenvonix.im.utils.adapter.BaseListAdapter;
import com.fenvonix.im.utils.adapter.ViewHolder;

import java.util.List;

public class PackStatusAdapter extends BaseListAdapter<PackListBean.ResultBean> {
    public PackStatusAdapter(Context context, int layoutId, List<PackListBean.ResultBean> list) {
        super(context, layoutId, list);
    }

    @Override
    protected void convert(ViewHolder holder, PackListBean.ResultBean bean, int position) {
        holder.setText(R.id.tv_title, bean.getName())
                .setText(R.id.tv_time, CommonUtils.formatDate("yyyy-MM-dd HH:mm:ss", bean.getCreateDate()));

        // Trade type is not consulted here, unlike PackRecordAdapter; e.g. flag INCOME with amount
        // "8.00" shows "+8.00".
        if ("PAY".equals(bean.getIncomePay())) {
            holder.setText(R.id.tv_money, "-" + bean.getAmount())
                    .setTextColor(R.id.tv_money, Color.parseColor("#666666"));

        } else if ("INCOME".equals(bean.getIncomePay())) {
            holder.setText(R.id.tv_money, "+" + bean.getAmount())
                    .setTextColor(R.id.tv_money, Color.parseColor("#417e28"));

        } else if ("NOPAY".equals(bean.getIncomePay())) {
            // NOPAY renders the same as the fallback branch below.
            holder.setText(R.id.tv_money, bean.getAmount())
                    .setTextColor(R.id.tv_money, Color.parseColor("#666666"));
        } else {
            holder.setText(R.id.tv_money, bean.getAmount())
                    .setTextColor(R.id.tv_money, Color.parseColor("#666666"));
        }
        // The listener reads tv_money back, so the detail screen gets the signed text set above.
        holder.setOnClickListener(R.id.rl_item, new PackStatusClickListener(this, holder, bean));
    }
}
