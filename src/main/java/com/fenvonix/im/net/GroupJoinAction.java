/*
 * Callback for the group-detail request made when an invitation arrives. It stores the returned
 * group info through ModelImpl, then joins the room. The join uses the account's jid name as
 * nickname, the room password from the reply, the history settings chosen by the listener and
 * Smack's default reply timeout. Join failures are printed and otherwise dropped.
 */
package com.fenvonix.im.net;

import com.fenvonix.im.model.ModelImpl;
import com.fenvonix.im.model.bean.GroupDetailBean;
import com.fenvonix.im.utils.CommonUtils;

import org.jivesoftware.smack.SmackConfiguration;
import org.jivesoftware.smackx.muc.DiscussionHistory;
import org.jivesoftware.smackx.muc.MultiUserChat;
import rx.functions.Action1;

class GroupJoinAction implements Action1<GroupDetailBean> {

    final GroupInvitationListener invitationListener;
    final MultiUserChat room;
    final String loginJid;
    final DiscussionHistory history;

    GroupJoinAction(GroupInvitationListener invitationListener, MultiUserChat room, String loginJid, DiscussionHistory history) {
        this.invitationListener = invitationListener;
        this.room = room;
        this.loginJid = loginJid;
        this.history = history;
    }

    @Override
    public void call(GroupDetailBean groupDetailBean) {
        joinGroupRoom(groupDetailBean);
    }

    public void joinGroupRoom(GroupDetailBean bean) {
        // Saving comes before the join attempt, so the group info stays stored even when joining
        // throws.
        new ModelImpl(CommonUtils.getContext()).saveGroupInfo(bean);
        try {
            room.join(CommonUtils.getJidName(loginJid),
                    bean.getRoom().getPassword(),
                    history, SmackConfiguration.getDefaultPacketReplyTimeout());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
