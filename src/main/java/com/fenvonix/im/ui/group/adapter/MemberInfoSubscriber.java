/*
 * Fills a GroupMembersAdapter row from a member record delivered by an Rx stream. On success it
 * sets the nickname, the avatar and a role badge; on error it sets the default avatar and a name
 * taken from the bean's jid. It holds the list bean it was created for, and the pardon flag is
 * read from that bean rather than from the delivered record.
 */
package com.fenvonix.im.ui.group.adapter;

import com.fenvonix.im.R;
import com.fenvonix.im.model.bean.GroupMembersBean;
import com.fenvonix.im.model.db.GroupMemberDb;
import com.fenvonix.im.utils.CommonUtils;
import com.fenvonix.im.utils.Logger;
import com.fenvonix.im.utils.adapter.ViewHolder;

import rx.Subscriber;

class MemberInfoSubscriber extends Subscriber {
    final GroupMembersAdapter adapter;
    final ViewHolder holder;
    final GroupMembersBean member;

    MemberInfoSubscriber(GroupMembersAdapter adapter, ViewHolder holder, GroupMembersBean member) {
        this.adapter = adapter;
        this.holder = holder;
        this.member = member;
    }

    @Override
    public void onNext(Object o) {
        bindMember((GroupMemberDb) o);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Logger.logError("加载头像出错：" + e);
        // On failure the row still shows something: the default avatar and CommonUtils.getJidName
        // of the bean's jid.
        holder
                .setImageResource(R.id.iv_avatar, R.mipmap.app_avatar_usr_default)
                .setText(R.id.tv_nickname, CommonUtils.getJidName(member.getJid()));
    }

    /**
     * The parameter shadows the member field: the role comes from the delivered record, while the
     * pardon check below reads the bean through this.member.
     */
    public void bindMember(GroupMemberDb member) {
        holder
                .setText(R.id.tv_nickname, member.getRemark())
                .loadImage(adapter.glide, member.getAvatarPath(), R.id.iv_avatar);
        // Role "10" shows the creator badge and "20" the manager badge; any other value, including
        // null, hides the badge.
        if("10".equals(member.getRole())) {
            holder
                    .setVisible(R.id.iv_role, true)
                    .setImageResource(R.id.iv_role, R.mipmap.icon_group_creator);
        } else if("20".equals(member.getRole())) {
            holder
                    .setVisible(R.id.iv_role, true)
                    .setImageResource(R.id.iv_role, R.mipmap.icon_group_manager);
        } else {
            holder.setVisible(R.id.iv_role, false);
        }

        // This check runs after the role check, so a pardon of "1" replaces any badge. For
        // example, role "20" with pardon "1" ends with icon_group_out_death visible, and so does
        // an ordinary member whose badge was just hidden.
        if("1".equals(this.member.getPardon())) {
            holder
                    .setVisible(R.id.iv_role, true)
                    .setImageResource(R.id.iv_role, R.mipmap.icon_group_out_death);
        }
    }
}
