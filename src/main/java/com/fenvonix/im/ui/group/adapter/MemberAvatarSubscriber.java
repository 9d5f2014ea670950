/*
 * Receives the member record that GroupMemberManageAdapter2 looked up, already on the main thread,
 * and writes its avatar and remark into the row. Only after that does it hand the row back to the
 * adapter so the click listeners get attached.
 */
package com.fenvonix.im.ui.group.adapter;

import com.fenvonix.im.R;
import com.fenvonix.im.model.db.GroupMemberDb;
import com.fenvonix.im.utils.adapter.ViewHolder;

import rx.functions.Action1;

class MemberAvatarSubscriber implements Action1 {
    final GroupMemberManageAdapter2 adapter;
    final ViewHolder holder;

    MemberAvatarSubscriber(GroupMemberManageAdapter2 adapter, ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void call(Object o) {
        // Action1 is used raw here, so the value arrives as Object; the cast assumes the stream
        // emits GroupMemberDb, and any other type throws ClassCastException.
        bindMember((GroupMemberDb) o);
    }

    public void bindMember(GroupMemberDb member) {
        holder
                .loadImage(adapter.glide, member.getAvatarPath(), R.id.iv_avatar)
                .setText(R.id.tv_name, member.getRemark());
        adapter.bindMemberActions(holder, member);
    }
}
