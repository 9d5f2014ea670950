/*
 * Binds records with title, creation date formatted as yyyy-MM-dd HH:mm:ss, and the amount exactly
 * as stored, with no sign prefix or color change.
 */
package com.fenvonix.im.ui.mine.adapter;

import android.content.Context;

import com.fenvonix.im.R;
import com.fenvonix.im.model.bean.PackListBean;
import com.fenvonix.im.utils.CommonUtils;
import com.fenvonix.im.utils.adapter.BaseListAdapter;
import com.fenvonix.im.utils.adapter.ViewHolder;

import java.util.List;

public class PackSimpleAdapter extends BaseListAdapter<PackListBean.ResultBean> {

    public PackSimpleAdapter(Context context, int layoutId, List<PackListBean.ResultBean> list) {
        super(context, layoutId, list);
    }

    @Override
    protected void convert(ViewHolder holder, PackListBean.ResultBean bean, final int position) {
        holder.setText(R.id.tv_title, bean.getName())
                .setText(R.id.tv_time, CommonUtils.formatDate("yyyy-MM-dd HH:mm:ss", bean.getCreateDate()))
                .setText(R.id.tv_money, bean.getAmount());
        // Each bind attaches a fresh listener holding this bind's holder and bean, which it uses
        // to open the detail screen.
        holder.setOnClickListener(R.id.rl_item, new PackSimpleClickListener(this, holder, bean));
    }
}
