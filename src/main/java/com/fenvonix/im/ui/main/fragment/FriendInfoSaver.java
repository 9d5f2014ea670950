/*
 * Writes a fetched avatar and nickname into the friend object shared with its fetcher and into the
 * database, then emits that same friend once.
 */
package com.fenvonix.im.ui.main.fragment;

import com.fenvonix.im.model.bean.UserPicAndNameBean;
import com.fenvonix.im.model.db.ChatItemDb;
import com.fenvonix.im.model.db.FriendDb;

import rx.Observable;
import rx.Subscriber;

class FriendInfoSaver implements Observable.OnSubscribe {
    final FriendInfoFetcher parent;
    final UserPicAndNameBean bean;

    FriendInfoSaver(FriendInfoFetcher parent, UserPicAndNameBean bean) {
        this.parent = parent;
        this.bean = bean;
    }

    @Override
    public void call(Object o) {
        saveFriendInfo((Subscriber<? super FriendDb>) o);
    }

    public void saveFriendInfo(Subscriber<? super FriendDb> o) {
        parent.friend.setAvatarPath(bean.getPic());
        parent.friend.setNickName(bean.getNickName());
        parent.friend.update(parent.friend.getId());
        // 更新聊天界面数据
        ChatItemDb chatItemDb = new ChatItemDb();
        chatItemDb.setNickName(parent.friend.getName());
        chatItemDb.setAvatarPath(bean.getPic());
        // Every chat row of this account whose toJid is the friend's jid gets the new name and
        // avatar.
        chatItemDb.updateAll("loginJid = ? and toJid = ?", parent.friend.getLoginJid(), parent.friend.getJid());
        // Emitted only after both writes, so the binder never redraws before the database holds
        // the new values.
        o.onNext(parent.friend);
        o.onCompleted();
    }
}
