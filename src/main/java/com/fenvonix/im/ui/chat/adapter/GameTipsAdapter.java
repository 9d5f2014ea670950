/*
 * Adapter that hands GameTipsBean items and a row layout to BaseListAdapter. Its convert sets
 * nothing on the row views for any item.
 */
package com.fenvonix.im.ui.chat.adapter;

import android.content.Context;

import com.fenvonix.im.model.bean.GameTipsBean;
import com.fenvonix.im.utils.adapter.BaseListAdapter;
import com.fenvonix.im.utils.adapter.ViewHolder;

import java.util.List;

public class GameTipsAdapter extends BaseListAdapter<GameTipsBean> {

    public GameTipsAdapter(Context context, int layoutId, List<GameTipsBean> items) {
        super(context, layoutId, items);
    }

    @Override
    protected void convert(ViewHolder viewHolder, GameTipsBean item, int position) {


    }
}
