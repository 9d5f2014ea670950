/*
 * Handles the string result of a group join, delivered on the main thread. An empty result means
 * success: it saves the group details, hides the progress indicator and opens the group chat under
 * the room's natural name. Any other string is treated as the error text, shown in a long toast
 * and logged.
 */
package com.fenvonix.im.ui.main;

import android.text.TextUtils;

import com.fenvonix.im.model.ModelImpl;
import com.fenvonix.im.model.bean.GroupDetailBean;
import com.fenvonix.im.ui.chat.ChatActivity;
import com.fenvonix.im.utils.Logger;
import rx.functions.Action1;

class JoinGroupResultSubscriber implements Action1 {
    final GroupDetailBean bean;
    final JoinGroupSubscriber parent;

    JoinGroupResultSubscriber(JoinGroupSubscriber joinGroupSubscriber, GroupDetailBean groupDetailBean) {
        this.parent = joinGroupSubscriber;
        this.bean = groupDetailBean;
    }

    public void call(Object o) {
        onJoinGroupResult((String) o);
    }

    public void onJoinGroupResult(String str) {
        // TextUtils.isEmpty treats both null and "" as empty, so a join that returns null also
        // counts as success and opens the chat.
        if (TextUtils.isEmpty(str)) {
            new ModelImpl(this.parent.activity.mContext).saveGroupInfo(this.bean);
            this.parent.activity.hideProgress();
            Logger.logDebug("ChatActivity  加入群聊成功:  " + this.parent.jid);
            ChatActivity.start2(this.parent.activity.mContext, this.parent.jid, this.bean.getRoom().getNaturalName(), "groupchat");
            return;
        }
        this.parent.activity.showToastLong("ChatActivity  加入群聊出错: " + str);
        Logger.logDebug("ChatActivity  加入群聊出错:  " + str);
    }
}
