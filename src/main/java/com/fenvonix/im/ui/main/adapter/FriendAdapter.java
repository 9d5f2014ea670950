/*
 * List adapter for friend rows that shows each avatar and name, coloring the first occurrence of
 * the keyword in the name. A row click opens the friend's details through FriendClickListener.
 * setKeyword only affects later binds, because it does not notify the list.
 */
package com.fenvonix.im.ui.main.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.fenvonix.im.R;
import com.fenvonix.im.model.db.FriendDb;
import com.fenvonix.im.utils.adapter.BaseListAdapter;
import com.fenvonix.im.utils.adapter.ViewHolder;

import java.util.List;

public class FriendAdapter extends BaseListAdapter<FriendDb> {
    /**
     * Package-private so FriendClickListener can start the details screen from it.
     */
    Context context;

    private String keyword;

    private RequestManager requestManager;

    public FriendAdapter(Activity context, int layoutId, List<FriendDb> friends, String key) {
        super(context,layoutId,friends);
        this.context = context;
        this.keyword = key;
        this.requestManager = Glide.with(context);
    }

    @Override
    protected void convert(ViewHolder viewHolder, FriendDb item, int position) {
        // A null name becomes an empty string, so the SpannableString can still be built.
        SpannableString builder = new SpannableString(item.getName() == null ? "" : item.getName());
        // Only the first match is colored, and matching is case-sensitive. For example, keyword an
        // in Dan and Ann gives index 1 and end 3, so the span covers characters 1 and 2.
        if(!TextUtils.isEmpty(item.getName()) && !TextUtils.isEmpty(keyword) && item.getName().contains(keyword)){
            int index =   item.getName().indexOf(keyword);
            int keywordEnd = index +keyword.length();
            // 配置颜色
            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#28d0d8"));
            builder.setSpan(redSpan, index, keywordEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        viewHolder.loadAvatar(requestManager,R.id.iv_avatar, item.getAvatarPath())
                .setText(R.id.tv_name, builder);

        viewHolder.setOnClickListener(R.id.rl_item, new FriendClickListener(this, item));

    }

    public void setKeyword(String key) {
        this.keyword = key;
    }


}
