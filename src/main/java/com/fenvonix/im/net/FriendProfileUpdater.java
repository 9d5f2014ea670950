/*
 * Copies a fetched nickname and avatar path onto one friend row, updates that row by its id, and
 * posts event code 120 so the UI can refresh.
 */
package com.fenvonix.im.net;

import com.fenvonix.im.model.bean.UserPicAndNameBean;
import com.fenvonix.im.model.db.FriendDb;
import com.fenvonix.im.model.event.EventCommon;

import org.greenrobot.eventbus.EventBus;
import rx.functions.Action1;

class FriendProfileUpdater implements Action1 {

    final SmackImpl owner;
    final FriendDb friend;

    FriendProfileUpdater(SmackImpl owner, FriendDb friend) {
        this.owner = owner;
        this.friend = friend;
    }

    @Override
    public void call(Object o) {
        // Action1 is implemented raw, so the value is cast to the bean here.
        applyProfile((UserPicAndNameBean) o);
    }

    public void applyProfile(UserPicAndNameBean bean) {

        friend.setNickName(bean.getNickName());
        friend.setAvatarPath(bean.getPic());
        friend.update(friend.getId());

        //更新界面
        EventBus.getDefault().post(new EventCommon(120));
    }
}
