/*
 * Binds user search results to rows: an avatar or the default image, a display name and an account
 * line, with a click listener for each row. The image loader is passed in by the caller rather
 * than created here.
 */
package com.fenvonix.im.ui.friend.adapter;

import android.app.Activity;
import android.text.TextUtils;

import com.bumptech.glide.RequestManager;
import com.fenvonix.im.R;
import com.fenvonix.im.model.bean.SearchUserBean;
import com.fenvonix.im.utils.adapter.BaseListAdapter;
import com.fenvonix.im.utils.adapter.ViewHolder;

import java.util.List;

public class SearchUserAdapter extends BaseListAdapter<SearchUserBean> {
    private RequestManager imageLoader;

    public SearchUserAdapter(Activity context, int layoutId, List<SearchUserBean> mDatas, RequestManager requestManager) {
        super(context, layoutId, mDatas);
        this.imageLoader = requestManager;
    }

    @Override
    protected void convert(ViewHolder viewHolder, SearchUserBean item, int position) {
        // With no picture URL the default avatar resource is set, which also replaces any image
        // left over from a recycled row.
        if (TextUtils.isEmpty(item.getPic())) {
            viewHolder.setImageResource(R.id.iv_avatar, R.mipmap.app_avatar_usr_default);
        } else {
            viewHolder.loadImage(imageLoader, R.id.iv_avatar, item.getPic());
        }
        // Shows the nickname when it is present, otherwise the username; for example, nickname ""
        // with username "alice" shows "alice".
        viewHolder.setText(R.id.tv_name, (TextUtils.isEmpty(item.getNickName()) ? item.getUsername() : item.getNickName()));
        // The account line always uses the username, even when the nickname is shown above it.
        viewHolder.setText(R.id.tv_dim_num, String.format(context.getString(R.string.find_result_item_name), item.getUsername()));
        viewHolder.setOnClickListener(R.id.rl_item, new SearchUserClickListener(SearchUserAdapter.this, item));
    }
}
