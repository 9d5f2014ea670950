/*
 * Callback for the profile lookup that AddFriendOnSubscribe starts. It copies the nickname and
 * picture into the FriendDb row saved there, updates that row by its id, and then posts
 * EventCommon(120).
 */
package com.fenvonix.im.net;

import com.fenvonix.im.model.bean.UserPicAndNameBean;
import com.fenvonix.im.model.db.FriendDb;
import com.fenvonix.im.model.event.EventCommon;

import org.greenrobot.eventbus.EventBus;
import rx.functions.Action1;

/**
 * 更新好友信息
 */
class FriendProfileAction implements Action1<UserPicAndNameBean> {

    final FriendDb friendDb;
    final AddFriendOnSubscribe addFriendTask;

    FriendProfileAction(AddFriendOnSubscribe addFriendTask, FriendDb friendDb) {
        this.addFriendTask = addFriendTask;
        this.friendDb = friendDb;
    }

    @Override
    public void call(UserPicAndNameBean picAndNameBean) {
        updateFriendProfile(picAndNameBean);
    }

    public void updateFriendProfile(UserPicAndNameBean picAndNameBean) {
        friendDb.setNickName(picAndNameBean.getNickName());
        friendDb.setAvatarPath(picAndNameBean.getPic());
        // Updating by id relies on the row having been saved before the lookup was started.
        friendDb.update(friendDb.getId());
        EventBus.getDefault().post(new EventCommon(120));
    }

}
