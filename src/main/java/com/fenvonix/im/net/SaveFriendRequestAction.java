/*
 * Callback for the profile lookup of someone who asked to add the account as a friend. It replaces
 * any earlier request from that jid with a new NewFriendDb row in result "nottreat", holding the
 * nickname, the picture and a fixed message. It then sets the friend-request reminder preference,
 * posts EventCommon(114) and shows a notification.
 */
package com.fenvonix.im.net;

import android.text.TextUtils;

import com.fenvonix.im.R;
import com.fenvonix.im.model.bean.UserPicAndNameBean;
import com.fenvonix.im.model.db.NewFriendDb;
import com.fenvonix.im.model.event.EventCommon;
import com.fenvonix.im.utils.CommonUtils;
import com.fenvonix.im.utils.PreferenceUtils;

import org.greenrobot.eventbus.EventBus;
import org.litepal.crud.DataSupport;
import rx.functions.Action1;

/**
 * 请求添加好友 之 保存请求记录
 */
class SaveFriendRequestAction implements Action1<UserPicAndNameBean> {

    final SmackImpl smackImpl;
    final String loginJid;
    final String fromJid;

    SaveFriendRequestAction(SmackImpl smackImpl, String loginJid, String fromJid) {
        this.smackImpl = smackImpl;
        this.loginJid = loginJid;
        this.fromJid = fromJid;
    }

    @Override
    public void call(UserPicAndNameBean picAndNameBean) {
        saveFriendRequest(picAndNameBean);
    }

    public void saveFriendRequest(UserPicAndNameBean picAndNameBean) {
        // Deleting first means repeated requests from the same jid leave a single row for the
        // account.
        DataSupport.deleteAll(NewFriendDb.class, "loginJid = ? and fromJid = ?", loginJid, fromJid);

        // The fallback nickname is written into the bean itself, so the notification below uses it
        // too; for example an empty nickname becomes getJidName of fromJid.
        if (TextUtils.isEmpty(picAndNameBean.getNickName())) {
            picAndNameBean.setNickName(CommonUtils.getJidName(fromJid));
        }

        NewFriendDb newFriendDb = new NewFriendDb();
        newFriendDb.setLoginJid(loginJid);
        newFriendDb.setFromJid(fromJid);
        // Every new request row starts with the result "nottreat".
        newFriendDb.setResult("nottreat");
        newFriendDb.setAvatarPath(picAndNameBean.getPic());
        newFriendDb.setNickName(picAndNameBean.getNickName());
        newFriendDb.setMsg(CommonUtils.getContext().getResources().getString(R.string.friend_new_request_msg));
        newFriendDb.save();

        //显示好友请求提醒
        PreferenceUtils.putBoolean(CommonUtils.getContext(), "is_show_friend_request_remind", true);
        // The preference is set before the event is posted, so anything reacting to the event
        // reads the flag as true.
        EventBus.getDefault().post(new EventCommon(114));
        smackImpl.showFriendRequestNotification(CommonUtils.getContext(), picAndNameBean.getNickName());
    }

}
