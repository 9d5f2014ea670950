/*
 * Inserts or updates the group-member row keyed by login jid, group id and member jid, then emits
 * that row and completes. An empty role is stored as "0" on new rows. An existing row only takes a
 * friend's stored avatar path when it is non-empty, and only takes the role and remark when the
 * incoming role is non-empty, so a role-less refresh leaves them untouched. Nickname and gender
 * are set only when the row is first created.
 */
package com.fenvonix.im.net;

import android.text.TextUtils;

import com.fenvonix.im.model.db.FriendDb;
import com.fenvonix.im.model.db.GroupMemberDb;

import rx.Observable;
import rx.Subscriber;

import java.util.List;

import org.litepal.crud.DataSupport;

class GroupMemberSaver implements Observable.OnSubscribe {

    final SmackImpl owner;
    final String role;
    final String loginJid;
    final String jid;
    final String gid;
    final String remark;
    final String nickName;
    final String avatarPath;

    GroupMemberSaver(SmackImpl owner, String role, String loginJid, String jid, String gid, String remark, String nickName, String avatarPath) {
        this.owner = owner;
        this.role = role;
        this.loginJid = loginJid;
        this.jid = jid;
        this.gid = gid;
        this.remark = remark;
        this.nickName = nickName;
        this.avatarPath = avatarPath;
    }

    @Override
    public void call(Object o) {
        saveMember((Subscriber<? super GroupMemberDb>) o);
    }

    public void saveMember(final Subscriber<? super GroupMemberDb> subscriber) {
        String newRole;
        if (!TextUtils.isEmpty(role)) {
            newRole = role;
        } else {
            // Example: role null or "" gives "0".
            newRole = "0";
        }
        //查找一下，有没有该好友，以便更新好友头像
        List<FriendDb> friendList = DataSupport.where("loginJid = ? and jid = ?", loginJid, jid).find
                (FriendDb.class);
        String localHeadPortrait = "";
        // Only the first matching friend is used; an empty or absent avatar path leaves
        // localHeadPortrait as "".
        if (friendList != null && friendList.size() > 0) {
            FriendDb friendDb = friendList.get(0);
            localHeadPortrait = friendDb.getAvatarPath();
        }

        //查找数据库，群成员是否已经存在
        List<GroupMemberDb> groupMemberDbs = DataSupport.where("loginJid = ? and gid = ? and jid = ?", loginJid, gid, jid).find
                (GroupMemberDb.class);
        if (groupMemberDbs != null && groupMemberDbs.size() > 0) {
            // If several rows match, only the first is updated and emitted.
            GroupMemberDb groupMemberDb = groupMemberDbs.get(0);
            //更新群成员头像
            if (!TextUtils.isEmpty(localHeadPortrait)) {
                groupMemberDb.setAvatarPath(localHeadPortrait);
            }
            //防止将role更新为空
            if (!TextUtils.isEmpty(role)) {
                groupMemberDb.setRole(newRole);
                groupMemberDb.setRemark(remark);
            }
            groupMemberDb.update(groupMemberDb.getId());
            subscriber.onNext(groupMemberDb);
            subscriber.onCompleted();
        } else {
            GroupMemberDb groupMemberDb = new GroupMemberDb();
            groupMemberDb.setLoginJid(loginJid);
            groupMemberDb.setGid(gid);
            groupMemberDb.setJid(jid);
            groupMemberDb.setNickName(nickName);
            // New rows take the avatarPath argument, not the friend's stored path found above.
            groupMemberDb.setAvatarPath(avatarPath);
            groupMemberDb.setGender("");
            groupMemberDb.setRemark(remark);
            groupMemberDb.setRole(newRole);
            groupMemberDb.save();
            subscriber.onNext(groupMemberDb);
            subscriber.onCompleted();
        }
    }
}
