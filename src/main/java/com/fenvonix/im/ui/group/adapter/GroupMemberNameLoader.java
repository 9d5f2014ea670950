/*
 * Rx subscriber that fills one id-list row when its member lookup returns. It sets the avatar, the
 * remark as the name, the role icon and the tap handler, and reports the member to the select
 * listener; on error the row is blanked.
 */
package com.fenvonix.im.ui.group.adapter;

import com.fenvonix.im.R;
import com.fenvonix.im.model.db.GroupMemberDb;
import com.fenvonix.im.utils.adapter.ViewHolder;

import rx.Subscriber;

class GroupMemberNameLoader extends Subscriber {

    final GroupMemberNameAdapter adapter;
    final ViewHolder holder;
    /**
     * The id comes from the list; the lookup result gives every shown value.
     */
    final String jid;

    GroupMemberNameLoader(GroupMemberNameAdapter adapter, ViewHolder holder, String jid) {
        this.adapter = adapter;
        this.holder = holder;
        this.jid = jid;
    }

    @Override
    public void onNext(Object o) {
        bindMember((GroupMemberDb) o);
    }

    public void bindMember(GroupMemberDb resultBean) {
        holder.loadAvatar(adapter.glide, resultBean.getAvatarPath(), R.id.iv_avatar);
        holder.setText(R.id.tv_name, resultBean.getRemark());
        // Role "10" shows the creator icon and "20" the manager icon; other roles hide the icon,
        // so a reused holder drops an earlier one.
        if ("10".equals(resultBean.getRole())) {
            holder.setVisible(R.id.iv_role, true).setImageResource(R.id.iv_role, R.mipmap.icon_creator);
        } else if ("20".equals(resultBean.getRole())) {
            holder.setVisible(R.id.iv_role, true).setImageResource(R.id.iv_role, R.mipmap.icon_manager);
        } else {
            holder.setVisible(R.id.iv_role, false);
        }
        // A tap handler is attached only if a click callback was set before this result arrived.
        if (adapter.clickListener != null) {
            holder.setOnClickListener(R.id.rl_item, new GroupMemberNameItemClickListener(this, resultBean));
        }
        // This runs on each successful bind, so repeats for one id are normal.
        if (adapter.selectListener != null) {
            adapter.selectListener.onMemberSelected(jid, resultBean.getRemark(), resultBean.getNickName());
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
