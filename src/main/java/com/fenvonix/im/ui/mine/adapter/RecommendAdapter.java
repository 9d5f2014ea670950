/*
 * Binds recommended users with nickname and avatar. The avatar is loaded through AvatarLoader with
 * a Glide request bound to the context given at construction, and a tap opens that user's details.
 */
package com.fenvonix.im.ui.mine.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.fenvonix.im.R;
import com.fenvonix.im.model.bean.RecommendListBean;
import com.fenvonix.im.utils.AvatarLoader;
import com.fenvonix.im.utils.adapter.BaseListAdapter;
import com.fenvonix.im.utils.adapter.ViewHolder;

import java.util.List;
import com.bumptech.glide.Glide;

public class RecommendAdapter extends BaseListAdapter<RecommendListBean.ResultBean> {
    private Context hostContext;

    public RecommendAdapter(Context context, int layoutId, List<RecommendListBean.ResultBean> list) {
        super(context, layoutId, list);
        // Stored so that convert can hand it to Glide.with for each avatar load.
        this.hostContext = context;
    }

    @Override
    protected void convert(ViewHolder holder, RecommendListBean.ResultBean bean, int position) {
        holder.setText(R.id.tv_title, bean.getNickName());
        AvatarLoader.loadAvatar(Glide.with(hostContext), bean.getPic(), ((ImageView) holder.getView(R.id.iv_avatar)));
        holder.setOnClickListener(R.id.rl_item, new RecommendClickListener(this, bean));
    }
}
