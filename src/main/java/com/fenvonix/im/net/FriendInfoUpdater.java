/*
 * Rx action that applies a fetched UserPicAndNameBean to local LitePal data for one friend jid of
 * the current login. It sets the nickname and avatar on that friend's FriendDb rows, then copies
 * the avatar and the row's name into that friend's ChatItemDb rows. If no friend row exists,
 * nothing is written.
 */
package com.fenvonix.im.net;

import com.fenvonix.im.model.bean.UserPicAndNameBean;
import com.fenvonix.im.model.db.ChatItemDb;
import com.fenvonix.im.model.db.FriendDb;
import com.fenvonix.im.utils.CommonUtils;
import com.fenvonix.im.utils.Logger;
import com.fenvonix.im.utils.PreferenceUtils;

import rx.functions.Action1;

import java.util.List;

import org.litepal.crud.DataSupport;

class FriendInfoUpdater implements Action1 {
    FriendInfoUpdater(SmackImpl smackImpl, String jid) {
        this.service = smackImpl;
        this.jid = jid;
    }

    public void call(Object userPicAndNameBean) {
        updateFriendInfo((UserPicAndNameBean) userPicAndNameBean);
    }

    public void updateFriendInfo(UserPicAndNameBean bean) {
        List find = DataSupport.where("loginJid = ? and jid = ?", PreferenceUtils.getString(CommonUtils.getContext(), "login_jid"), this.jid).find(FriendDb.class);
        if (find == null || find.size() <= 0) {
            Logger.logError("SmackImpl login updateInfo 未查询到好友。。。");
            return;
        }
        // Only the first match is read, but updateAll writes to every row matching the login and
        // jid, so duplicate rows all get the same values.
        FriendDb friendDb = (FriendDb) find.get(0);
        friendDb.setNickName(bean.getNickName());
        friendDb.setAvatarPath(bean.getPic());
        friendDb.updateAll("loginJid = ? and jid = ?", PreferenceUtils.getString(CommonUtils.getContext(), "login_jid"), this.jid);
        // A fresh object serves as a template: LitePal's updateAll writes the fields set on it to
        // every row matching the conditions.
        ChatItemDb chatItemDb = new ChatItemDb();
        // The chat item's nickname comes from the friend's name field, which the lines above leave
        // unchanged, while its avatar comes from the bean.
        chatItemDb.setNickName(friendDb.getName());
        chatItemDb.setAvatarPath(bean.getPic());
        chatItemDb.updateAll("loginJid = ? and toJid = ?", PreferenceUtils.getString(CommonUtils.getContext(), "login_jid"), this.jid);
        Logger.logDebug("SmackImpl login updateInfo 好友状态更新");

    }

    final String jid;
    final SmackImpl service;
}
