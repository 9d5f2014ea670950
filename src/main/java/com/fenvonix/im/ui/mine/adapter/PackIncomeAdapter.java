/*
 * Binds income records: title, creation date formatted as yyyy-MM-dd HH:mm:ss, and the amount
 * always prefixed with "+" in green, whatever the record's type.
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

public class PackIncomeAdapter extends BaseListAdapter<PackListBean.ResultBean> {
    public PackIncomeAdapter(Context context, int layoutId, List<PackListBean.ResultBean> list) {
        super(context, layoutId, list);
    }

    @Override
    protected void convert(ViewHolder holder, PackListBean.ResultBean bean, final int position) {
        holder.setText(R.id.tv_title, bean.getName())
                .setText(R.id.tv_time, CommonUtils.formatDate("yyyy-MM-dd HH:mm:ss", bean.getCreateDate()))
                .setText(R.id.tv_money, "+" + bean.getAmount())
                .setTextColor(R.id.tv_money, Color.parseColor("#417e28"));
        // A new listener is built on every bind, so it holds this bind's holder and bean, whose
        // on-screen text it later reads.
        holder.setOnClickListener(R.id.rl_item, new PackIncomeClickListener(this, holder, bean));
    }
}
