/*
 * Adapts the list of CircleBean items for the circle feed on top of BaseListAdapter. It supplies
 * only the per-row binding step, convert.
 */
package com.fenvonix.im.ui.circle.adapter;

import android.content.Context;

import com.fenvonix.im.R;
import com.fenvonix.im.model.bean.CircleBean;
import com.fenvonix.im.utils.adapter.BaseListAdapter;
import com.fenvonix.im.utils.adapter.ViewHolder;

import java.util.List;

public class CircleAdapter extends BaseListAdapter<CircleBean> {


    public CircleAdapter(Context context, int layoutId, List<CircleBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, CircleBean circleBean, int position) {
       // Every call attaches a new listener that holds only this adapter, so each row's ll_item
       // shows the same toast whatever its bean or position.
       holder.setOnClickListener(R.id.ll_item, new CircleItemClickListener(this));
    }
}
