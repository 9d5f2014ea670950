/*
 * Lists record types by name; the value each row displays is the same one its click listener
 * passes to PackRecordActivity, so the label shown and the record list opened both come from one
 * field.
 */
package com.fenvonix.im.ui.mine.adapter;

import android.content.Context;

import com.fenvonix.im.R;
import com.fenvonix.im.model.bean.PackTypeBean;
import com.fenvonix.im.utils.adapter.BaseListAdapter;
import com.fenvonix.im.utils.adapter.ViewHolder;

import java.util.List;

public class PackTypeAdapter extends BaseListAdapter<PackTypeBean> {
    public PackTypeAdapter(Context context, int layoutId, List<PackTypeBean> list) {
        super(context, layoutId, list);
    }

    @Override
    protected void convert(ViewHolder holder, PackTypeBean bean, int position) {
        holder.setText(R.id.tv_type_name, bean.getTypeNameResId());
        holder.setOnClickListener(R.id.rl_item, new PackTypeClickListener(this, bean));
    }
}
