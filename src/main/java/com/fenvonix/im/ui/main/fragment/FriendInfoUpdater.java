/*
 * Applies one fetched avatar and nickname to a chat entry's friend and to its chat rows, and
 * counts replies on the chat fragment. updateCount is shared fragment state compared with
 * requestCount; once they are equal the chat list reloads and an EventCommon with code 144 is
 * posted.
 */
package com.fenvonix.im.ui.main.fragment;

import com.fenvonix.im.model.bean.UserPicAndNameBean;
import com.fenvonix.im.model.db.ChatItemDb;
import com.fenvonix.im.model.db.FriendDb;
import com.fenvonix.im.model.event.EventCommon;
import com.fenvonix.im.utils.Logger;

import java.util.List;

import org.litepal.crud.DataSupport;
import rx.functions.Action1;
import org.greenrobot.eventbus.EventBus;

class FriendInfoUpdater implements Action1 {
    final ChatMainTabFragment fragment;
    final ChatItemDb chatItemDb;

    FriendInfoUpdater(ChatMainTabFragment fragment, ChatItemDb chatItemDb) {
        this.fragment = fragment;
        this.chatItemDb = chatItemDb;
    }

    @Override
    public void call(Object o) {
        updateFriendInfo((UserPicAndNameBean) o);
    }

    public void updateFriendInfo(UserPicAndNameBean o) {

        // If no friend row matches, this unsaved object is kept and only supplies the name written
        // to the chat rows below.
        FriendDb friendDb = new FriendDb();
        friendDb.setAvatarPath(o.getPic());
        friendDb.setNickName(o.getNickName());

        // Only the first matching row is updated, by its id.
        List<FriendDb> findFriendDbs = DataSupport.where("loginJid = ? and jid = ?", chatItemDb.getLoginJid(), chatItemDb.getToJid()).find(FriendDb.class);
        if (findFriendDbs != null && findFriendDbs.size() > 0) {
            friendDb = findFriendDbs.get(0);
            friendDb.setAvatarPath(o.getPic());
            friendDb.setNickName(o.getNickName());
            friendDb.update(friendDb.getId());
        }

        // 更新聊天界面数据
        ChatItemDb chatItemDbs = new ChatItemDb();
        chatItemDbs.setNickName(friendDb.getName());
        chatItemDbs.setAvatarPath(o.getPic());
        chatItemDbs.updateAll("loginJid = ? and toJid = ?", chatItemDb.getLoginJid(), chatItemDb.getToJid());
        fragment.updateCount++;
        Logger.logDebug("ChatMainTabFragment updateFriendInfo 请求之后: " + fragment.updateCount);
        // Equality rather than >= makes the reload fire once, on the reply that brings the counts
        // level: with requestCount 3, the third call reloads.
        if (fragment.updateCount == fragment.requestCount) {
            Logger.logDebug("ChatMainTabFragment updateFriendInfo 请求完毕。。。。。。。。。");
            fragment.loadChatList();
            EventBus.getDefault().post(new EventCommon(144));
        }
    }
}
