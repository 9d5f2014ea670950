/*
 * Binds each red-pack record of a detail list to one row: amount, time of day, a lucky marker,
 * display name and avatar. The constructor creates a Glide request manager tied to the activity
 * and reads the login JID once. convert then fills one row per record from the bean alone.
 */
package com.fenvonix.im.ui.chat.adapter;

import android.app.Activity;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.fenvonix.im.R;
import com.fenvonix.im.model.bean.PackDetailBean;
import com.fenvonix.im.utils.AccountManager2;
import com.fenvonix.im.utils.CommonUtils;
import com.fenvonix.im.utils.adapter.BaseListAdapter;
import com.fenvonix.im.utils.adapter.ViewHolder;

import java.util.List;

public class PackDetailAdapter extends BaseListAdapter<PackDetailBean.RedPackRecordBean> {

    private String myJid;

    private RequestManager glide;

    public PackDetailAdapter(Activity context, int itemLayoutId, List<PackDetailBean.RedPackRecordBean> data) {
        super(context, itemLayoutId, data);
        // Glide.with on an Activity ties the image loads started through this manager to that
        // activity's lifecycle.
        glide = Glide.with(context);
        myJid = AccountManager2.getInstance(context).getLoginJid();
    }

    @Override
    protected void convert(ViewHolder holder, PackDetailBean.RedPackRecordBean bean, int position) {
        holder.setText(R.id.tv_money, bean.getMoney())
                .setText(R.id.tv_time, CommonUtils.formatDate("HH:mm:ss", bean.getCreateDate()))
                .setVisible(R.id.tv_lucky, "1".equals(bean.getIsLuck()))
        ;
        // Falls back to the username when the nickname is null or empty.
        holder.setText(R.id.tv_name, TextUtils.isEmpty(bean.getNickName()) ? bean.getUsername() : bean.getNickName());
        holder.loadImage(glide, bean.getPic(), R.id.iv_avatar);
    }
}
