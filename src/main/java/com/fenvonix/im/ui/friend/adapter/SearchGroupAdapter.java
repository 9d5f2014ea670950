/*
 * Binds group search results to list rows: an avatar loaded through Glide, the group name, and a
 * formatted group number line. Each row gets a click listener that carries its own group bean.
 */
package com.fenvonix.im.ui.friend.adapter;

import android.app.Activity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.fenvonix.im.R;
import com.fenvonix.im.model.bean.SearchGroupBean;
import com.fenvonix.im.utils.adapter.BaseListAdapter;
import com.fenvonix.im.utils.adapter.ViewHolder;

import java.util.List;

public class SearchGroupAdapter extends BaseListAdapter<SearchGroupBean> {

    /**
     * Created from the activity, so image requests follow that activity's lifecycle.
     */
    private RequestManager requestManager;

    public SearchGroupAdapter(Activity context, int layoutId, List<SearchGroupBean> mDatas) {
        super(context, layoutId, mDatas);
        requestManager = Glide.with(context);
    }

    @Override
    protected void convert(ViewHolder viewHolder, SearchGroupBean item, int position) {
        // The group number is put into the search_result_item_name format string.
        viewHolder.loadImage(requestManager, item.getRoomPic(), R.id.iv_avatar)
                .setText(R.id.tv_name, item.getNaturalName())
                .setText(R.id.tv_group_num, String.format(context.getString(R.string.search_result_item_name), item.getRoomMark()));
        // A new listener is made on each bind, so a recycled row always opens the group it
        // currently shows.
        viewHolder.setOnClickListener(R.id.rl_item, new SearchGroupClickListener(SearchGroupAdapter.this, item));
    }
}
