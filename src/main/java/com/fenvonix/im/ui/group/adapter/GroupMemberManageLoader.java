/*
 * Rx subscriber that fills one management-list row once its member lookup returns. It sets the
 * avatar, the remark as the name, an offline label from the list item, a role icon and the row tap
 * handler, and reports the member to the select listener. On error it blanks the row instead.
 */
package com.fenvonix.im.ui.group.adapter;

import android.text.TextUtils;

import com.fenvonix.im.R;
import com.fenvonix.im.model.bean.GroupMemberManageBean;
import com.fenvonix.im.model.db.GroupMemberDb;
import com.fenvonix.im.utils.adapter.ViewHolder;

import rx.Subscriber;

class GroupMemberManageLoader extends Subscriber {

    final GroupMemberManageAdapter adapter;
    final ViewHolder holder;
    /**
     * The list item supplies the id and the offline date; the lookup result supplies everything
     * else.
     */
    final GroupMemberManageBean item;

    GroupMemberManageLoader(GroupMemberManageAdapter adapter, ViewHolder holder, GroupMemberManageBean item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onNext(Object o) {
        bindMember((GroupMemberDb) o);
    }

    public void bindMember(GroupMemberDb resultBean) {
        holder.loadAvatar(adapter.glide, resultBean.getAvatarPath(), R.id.iv_avatar);
        holder.setText(R.id.tv_name, resultBean.getRemark());
        // An empty or "0" offline date shows a fixed label; any other value gets a suffix
        // appended, so "3" becomes "3天前登陆".
        if (TextUtils.isEmpty(item.getOfflineDate()) || "0".equals(item.getOfflineDate())) {
            holder.setText(R.id.tv_offline_date, "在线");
        } else {
            holder.setText(R.id.tv_offline_date, item.getOfflineDate() + "天前登陆");
        }
        // Role "10" shows the creator icon and "20" the manager icon; other roles hide the icon,
        // so a reused holder drops an earlier one.
        if ("10".equals(resultBean.getRole())) {
            holder.setVisible(R.id.iv_role, true).setImageResource(R.id.iv_role, R.mipmap.icon_creator);
        } else if ("20".equals(resultBean.getRole())) {
            holder.setVisible(R.id.iv_role, true).setImageResource(R.id.iv_role, R.mipmap.icon_manager);
        } else {
            holder.setVisible(R.id.iv_role, false);
        }
        // Without a click callback, no tap handler is attached.
        if (adapter.clickListener != null) {
            holder.setOnClickListener(R.id.rl_item, new GroupMemberManageItemClickListener(this, resultBean));
        }
        // This is called on each successful bind, so the listener must tolerate repeats for the
        // same id.
        if (adapter.selectListener != null) {
            adapter.selectListener.onMemberSelected(item.getJid(), resultBean.getRemark(), resultBean.getNickName());
        }

    }

    @Override
    public void onCompleted() {

    }

    /**
     * On failure the avatar is reset to the default and the name, role icon and click handler
     * are cleared.
     */
    @Override
    public void onError(Throwable e) {
        holder.setImageResource(R.id.iv_avatar, R.mipmap.app_avatar_usr_default);
        holder.setText(R.id.tv_name, "");
        holder.setVisible(R.id.iv_role, false);
        holder.setOnClickListener(R.id.rl_item, null);

    }
}
