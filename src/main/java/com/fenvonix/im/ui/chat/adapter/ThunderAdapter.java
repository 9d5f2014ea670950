/*
 * List adapter that binds each string in the data list into the tv_thunder text view of its row.
 */
package com.fenvonix.im.ui.chat.adapter;

import android.content.Context;

import com.fenvonix.im.R;
import com.fenvonix.im.utils.adapter.BaseListAdapter;
import com.fenvonix.im.utils.adapter.ViewHolder;

import java.util.List;

public class ThunderAdapter extends BaseListAdapter<String> {

    public ThunderAdapter(Context context, int layoutId, List<String> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, String value, int position) {
        holder.setText(R.id.tv_thunder, value);
    }

}
