/*
 * Applies a friend's latest avatar and nickname to the detail screen and the stored friend row.
 * The avatar is shown and remembered first. The row for this login and jid is then looked up,
 * updated and used to fill the name, account and nickname views. If no row exists, a toast is
 * shown and the screen closes.
 */
package com.fenvonix.im.ui.friend;

import com.bumptech.glide.Glide;
import com.fenvonix.im.model.bean.UserPicAndNameBean;
import com.fenvonix.im.model.db.FriendDb;
import com.fenvonix.im.model.event.EventCommon;
import com.fenvonix.im.utils.AvatarLoader;
import com.fenvonix.im.utils.Logger;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.litepal.crud.DataSupport;
import rx.functions.Action1;

class FriendDetailAvatarCallback implements Action1 {
    final FriendDetailActivity activity;

    FriendDetailAvatarCallback(FriendDetailActivity friendDetailActivity) {
        activity = friendDetailActivity;
    }

    @Override
    public void call(Object obj) {
        updateFriendInfo((UserPicAndNameBean) obj);
    }

    public void updateFriendInfo(UserPicAndNameBean userPicAndNameBean) {
        Logger.logDebug("SmackImpl login 获取最新头像昵称：" + userPicAndNameBean.toString());
        // The avatar load and avatarPath assignment come before the lookup, so both happen even
        // when the row is missing.
        AvatarLoader.loadAvatar(Glide.with(activity), userPicAndNameBean.getPic(), activity.mIvAvatar);
        activity.avatarPath = userPicAndNameBean.getPic();
        List<FriendDb> friends = DataSupport.where("loginJid = ? and jid = ?", activity.getLoginJid(), activity.jid).find(FriendDb.class);
        if (friends == null || friends.size() <= 0) {
            activity.showToast("数据库未找到该好友信息");
            activity.finish();
            return;
        }
        // The first matching row is used, and its id is kept in friendId and reused as the update
        // target.
        activity.friendDb = friends.get(0);
        activity.friendId = activity.friendDb.getId();
        activity.friendDb.setAvatarPath(userPicAndNameBean.getPic());
        activity.friendDb.setNickName(userPicAndNameBean.getNickName());
        activity.friendDb.update(activity.friendDb.getId());
        // The views are filled from the row just updated, so the nickname shown is the one
        // received here.
        activity.mTvName.setText(activity.friendDb.getName());
        activity.mTvNameGril.setText(activity.friendDb.getName());
        activity.mTvDimAccount.setText(activity.friendDb.getAccount());
        activity.mTvNickname.setText(activity.friendDb.getNickName());
        // Event 144 is posted only after the row has been saved.
        EventBus.getDefault().post(new EventCommon(144));
    }
}
