/*
 * Handles room invitations from the multi-user chat manager. An invitation for a room not yet
 * stored for the logged-in account does several things: it saves a GroupChatsDb row and asks the
 * group HTTP API for the room's details, and GroupJoinAction joins the room once those details
 * arrive. It also adds a chat-list entry with a joined message, posts EventCommon 120 and 112, and
 * shows a notification. Invitations for rooms already stored are ignored. Any exception is logged
 * and swallowed, so rows saved before the failure remain.
 */
package com.fenvonix.im.net;

import com.fenvonix.im.R;
import com.fenvonix.im.http.apiMethods.GroupApiMethods;
import com.fenvonix.im.model.db.ChatItemDb;
import com.fenvonix.im.model.db.GroupChatsDb;
import com.fenvonix.im.model.event.EventCommon;
import com.fenvonix.im.utils.CommonUtils;
import com.fenvonix.im.utils.Logger;
import com.fenvonix.im.utils.PreferenceUtils;

import org.greenrobot.eventbus.EventBus;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smackx.muc.DiscussionHistory;
import org.jivesoftware.smackx.muc.InvitationListener;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.litepal.crud.DataSupport;

class GroupInvitationListener implements InvitationListener {

    final SmackImpl smackImpl;

    GroupInvitationListener(SmackImpl smackImpl) {
        this.smackImpl = smackImpl;
    }

    @Override
    public void invitationReceived(XMPPConnection conn, MultiUserChat room, String inviter, String reason, String password, Message message) {
        Logger.logDebug("收到群聊邀请 room: " + room + "  inviter: " + inviter
                + "  reason: " + reason + "  password: " + (password != null ? "***" : null) + "  message: " + message);
        try {
            String loginJid = PreferenceUtils.getString(CommonUtils.getContext(), "login_jid");
            // The invitation message's from address is what this code treats as the group jid,
            // both in this check and in every row saved below.
            int count = DataSupport.where("loginJid = ? and jid = ?", loginJid, message.getFrom()).count(GroupChatsDb.class);
            if (count <= 0) {
                //加入群聊请求历史记录
                DiscussionHistory history = new DiscussionHistory();
                // This history setting is not used now; it is handed to GroupJoinAction and
                // applied when the room is joined later.
                history.setMaxChars(0);//不接收历史记录
                //保存群聊信息
                GroupChatsDb db = new GroupChatsDb();
                db.setJid(message.getFrom());
                db.setLoginJid(loginJid);
                // The password may be null when the invitation carries none, and it is stored as
                // given.
                db.setPasswd(password);
                db.setName(reason);
                db.setIconPath("");
                db.setType("groupchat");
                db.save();

                //获取群详情后加入群聊
                GroupApiMethods.getInstance().getGroupDetail(message.getFrom().split("@")[0], loginJid,
                        new GroupJoinAction(this, room, loginJid, history));

                ChatItemDb chatItemDb = new ChatItemDb();
                chatItemDb.setLoginJid(loginJid);
                chatItemDb.setToJid(message.getFrom());
                chatItemDb.setLastMsg(CommonUtils.getContext().getResources().getString(R.string.group_chat_join));
                chatItemDb.setTime(System.currentTimeMillis());
                chatItemDb.setNickName(reason);
                chatItemDb.setAvatarPath("");
                chatItemDb.setType("groupchat");
                chatItemDb.setIsRead("1");
                chatItemDb.save();
                EventBus.getDefault().post(new EventCommon(120));
                EventBus.getDefault().post(new EventCommon(112));
                // The notification uses the login jid just saved on the group row and the chat
                // entry's joined text.
                smackImpl.showChatNotification(CommonUtils.getContext(), db.getLoginJid(), message.getFrom(), chatItemDb.getLastMsg(), "groupchat", false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logError("加入群聊出错：" + e);
        }
    }

}
