/*
 * Receives incoming stanzas, keeps only chat and group-chat messages meant for the logged-in
 * account, and turns each accepted message into a ChatRecordDb row, an EventBus post, a
 * conversation-list update and usually a notification. The filters run in a fixed order: the
 * sender resource mapping to the own jid, the wrong recipient, other message types, and then group
 * duplicates, matched by stanza id or, when there is none, by timestamp. A custom type read from
 * the msgtype/com.dim extension picks the branch that fills the record, and several branches act
 * on their own and return before anything is stored. Messages that reach the end with a body are
 * also passed to SmackImpl.xxService.newMessage. Any Exception is logged and swallowed so that the
 * listener keeps running.
 */
package com.fenvonix.im.net;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.fenvonix.im.AppConstants;
import com.fenvonix.im.R;
import com.fenvonix.im.model.db.ChatItemDb;
import com.fenvonix.im.model.db.ChatRecordDb;
import com.fenvonix.im.model.db.FriendDb;
import com.fenvonix.im.model.event.EventCommon;
import com.fenvonix.im.model.event.EventRedRain;
import com.fenvonix.im.utils.AccountManager2;
import com.fenvonix.im.utils.CommonUtils;
import com.fenvonix.im.utils.Logger;
import com.fenvonix.im.utils.PreferenceUtils;

import java.util.Arrays;
import java.util.List;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.DefaultExtensionElement;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Stanza;
import org.litepal.crud.DataSupport;
import org.greenrobot.eventbus.EventBus;

/**
 * 接受消息
 */
class IncomingMessageListener implements PacketListener {
    /**
     * Back-reference used for voice downloads, conversation-list updates, notifications, outgoing
     * group messages and jid normalisation.
     */
    final SmackImpl smackImpl;

    IncomingMessageListener(SmackImpl smackImpl) {
        this.smackImpl = smackImpl;
    }
    /**
     * All database queries and EventBus posts happen synchronously on the calling thread, whose
     * name is logged first.
     */
    @Override
    public void processPacket(Stanza stanza) throws SmackException.NotConnectedException {
        try {
            Logger.logError("当前线程测试 SmackImpl " + Thread.currentThread().toString());
            // Only Message stanzas carry bodies and extensions; any other stanza leaves silently.
            if (!(stanza instanceof Message)) {
                return;
            }

            Message message = (Message) stanza;
            String body = message.getBody();

            Logger.logError("------->收到消息 msg：" + message.toString());
            Logger.logDebug("------->收到消息  type: " + message.getType() + "  body: " + message.getBody()
                    + "   Subject: " + message.getSubject() + "\n   from: " + message.getFrom() + "  to: " + message.getTo()
                    + "\n  StanzaId: " + message.getStanzaId() + "  线程：" + Thread.currentThread());

            //若群聊中发送人是自己则不接受消息
            String meJid = "";
            String[] strings = message.getFrom().split("/");
            if (2 == strings.length) {
                meJid = strings[1] + "@" + AppConstants.SERVER_HOST;
            }
            // This compares against the full login jid, so a match needs the login jid to be
            // exactly resource@SERVER_HOST; meJid is reused later as the room sender id and in the
            // withdraw check.
            if (AccountManager2.getInstance(CommonUtils.getContext()).getLoginJid().equals(meJid)) {
                return;
            }
            // An empty or null to passes; otherwise the recipient must begin with the login jid,
            // so a trailing resource such as me@host/phone is accepted.
            if (!TextUtils.isEmpty(message.getTo()) &&
                    !message.getTo().startsWith(AccountManager2.getInstance(CommonUtils.getContext()).getLoginJid())) {
                return;
            }

            /* 进行自定义的消息、事件处理 */
            if (!Message.Type.groupchat.equals(message.getType())
                    && !Message.Type.chat.equals(message.getType())) {
                // Normal, headline and error messages stop here, so they never reach the
                // newMessage call at the end.
                Logger.logError("SmackImpl registerMessageListener 非群聊或单聊消息。。。。。。。。。。。。。");
                return;
            } else {
                // The stanza id may be empty; group duplicates are then caught by the timestamp
                // check further down.
                String msgId = message.getStanzaId();//区分单聊或群聊消息的唯一标识
                //发送给谁的消息
                String loginJid = message.getTo().split("/")[0];
                //谁发来的消息
                String toJid = message.getFrom().split("/")[0];

                //群聊消息按msgId去重，重复发送就不进行处理
                if (Message.Type.groupchat.equals(message.getType())&&!TextUtils.isEmpty(msgId)) {
                    // Any stored row with the same account, bare sender and stanza id means this
                    // group message was already handled.
                    if (DataSupport.where("loginJid = ? and toJid = ? and msgId = ?", loginJid, toJid, msgId).count(ChatRecordDb.class) >0) {
                        return;
                    }
                }

                String type = "";
                String sender =  "";
                String getRedAccount =  "";
                String remark =  "";

                /* 消息扩展 */
                Long time = System.currentTimeMillis();
                try {
                    // If the element is missing, the result is null and type stays empty, which
                    // routes the message to the untyped branch; a failing cast is caught below.
                    DefaultExtensionElement extension = (DefaultExtensionElement) message.getExtension("msgtype", "com.dim");
                    if (extension != null) {
                    type = extension.getValue("type");
                    sender = extension.getValue("redPackSender");
                    getRedAccount = extension.getValue("getRedAccount");
                    // The extension's time replaces the local clock only when the stanza carries
                    // an urn:xmpp:delay element. Long.valueOf on a missing or non-numeric time
                    // throws into the catch, which keeps the current time and leaves remark empty,
                    // because remark is read after it.
                    if (!TextUtils.isEmpty(message.toString()) && -1 != message.toString().indexOf("xmlns='urn:xmpp:delay'")) {
                        time = Long.valueOf(extension.getValue("time"));
                    }
                    remark = extension.getValue("remark");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.logError("获取扩展值出错： " + e);
                }
                Logger.logDebug("---------->time: " + time);

                //没有msgId的群聊消息按时间去重，重复发送就不进行处理
                if (Message.Type.groupchat.equals(message.getType())&&TextUtils.isEmpty(msgId)){
                    //如果已经有一条相同的消息，则不予保存并更新聊天界面
                    if (DataSupport.where("loginJid = ? and toJid = ? and time = ?", loginJid, toJid, String.valueOf(time)).count(ChatRecordDb.class) >0) {
                        // The times must be equal to the millisecond; without a delay element,
                        // time is the local clock at receipt.
                        return;
                    }
                }

//                  增加单聊消息记录
                ChatRecordDb chatRecordDb;

                Logger.logDebug("消息类型 Type：" + type);

                // This is called for every accepted message before body and type are checked,
                // including messages that are later dropped or that only post an event.
                SmackImpl.getInstance().ensureChatRecord(message.getTo().split("/")[0], message.getFrom().split("/")[0]);
//                  自定义类型，文本，图片或语音消息
                if (!TextUtils.isEmpty(message.getBody()) && !TextUtils.isEmpty(type)) {
                    String bodyMsg = message.getBody();
                    // Commands are only forwarded on EventBus with code 129 and the raw body;
                    // nothing is stored and newMessage is skipped.
                    if ("cmd".equals(type)) {
                        EventBus.getDefault().post(new EventCommon(129, bodyMsg));
                        return;
                    }

                    // Defaults shared by all branches are type 1, atIsRead "1" and the chosen
                    // time; the branches below override type, chatType and msg as needed.
                    chatRecordDb = new ChatRecordDb();
                    chatRecordDb.setLoginJid(message.getTo().split("/")[0]);
                    chatRecordDb.setToJid(message.getFrom().split("/")[0]);
                    chatRecordDb.setToFullJid(message.getFrom());
                    chatRecordDb.setType(1);
                    chatRecordDb.setMsgId(msgId);
                    chatRecordDb.setAtIsRead("1");

                    chatRecordDb.setTime(time);
                    boolean isAt = false;
                    boolean isShowNotification = true;
                    // The stored value is the local clock at receipt, not the message time, so
                    // replayed history also refreshes it.
                    if (Message.Type.groupchat.equals(message.getType())){
                        //写入群聊最后一条消息的时间
                        PreferenceUtils.putLong(CommonUtils.getContext(), loginJid + toJid + "time_of_group_last_msg", System.currentTimeMillis());
                    }

                    // Branches are tested in order, and prefixed types are matched with
                    // startsWith, so a type such as voc12 or red123 carries its payload after the
                    // prefix.
                    if ("txt".equals(type)) {
                        chatRecordDb.setMsg(bodyMsg);
                        chatRecordDb.setChatType(2);

                    } else if ("img".equals(type)) {
                        chatRecordDb.setMsg("[图片]");
                        chatRecordDb.setChatType(3);

                        // 消息体只有图片地址
                        if (!bodyMsg.contains("createDate") && !bodyMsg.contains("isRaw") && !bodyMsg.contains("rawSize")) {
                            // A body containing none of createDate, isRaw or rawSize is taken as a
                            // bare image URL and reused for every image path field; otherwise the
                            // body is parsed as JSON.
                            chatRecordDb.setFilePath(bodyMsg);
                            chatRecordDb.setFilePath(bodyMsg);
                            chatRecordDb.setImg_id("0");
                            chatRecordDb.setIsRaw("0");
                            chatRecordDb.setBigImage(bodyMsg);
                            chatRecordDb.setRawImage(bodyMsg);
                            chatRecordDb.setThumbnails(bodyMsg);
                            chatRecordDb.setIsLoadOrigin("0");
                            chatRecordDb.setIsSend("0");
                        } else {
                            // fastjson getString returns null for absent keys, so missing fields
                            // are stored as null; a body that is not JSON throws to the outer
                            // catch, and nothing is saved.
                            JSONObject jsonObject = com.alibaba.fastjson.JSON.parseObject(bodyMsg);
                            chatRecordDb.setFilePath(jsonObject.getString("bigImage"));
                            chatRecordDb.setImg_id(jsonObject.getString("id"));
                            chatRecordDb.setIsRaw(jsonObject.getString("isRaw"));
                            chatRecordDb.setBigImage(jsonObject.getString("bigImage"));
                            chatRecordDb.setRawImage(jsonObject.getString("rawImage"));
                            chatRecordDb.setThumbnails(jsonObject.getString("thumbnails"));
                            chatRecordDb.setImg_createDate(jsonObject.getString("createDate"));

                            chatRecordDb.setImg_height(jsonObject.getString("height"));
                            chatRecordDb.setImg_width(jsonObject.getString("width"));
                            chatRecordDb.setImg_rawSize(jsonObject.getString("rawSize"));

                            chatRecordDb.setIsLoadOrigin("0");
                            chatRecordDb.setIsSend("0");
                            chatRecordDb.setImg_local_path("");
                            // 收到别人发来的消息，不用上传了
                            chatRecordDb.setIs_upload_done("1");
                        }

                    } else if (type.startsWith("voc")) {
                        chatRecordDb.setMsg("[语音]");
                        chatRecordDb.setChatType(4);
                        chatRecordDb.setFilePath(bodyMsg);
                        // The text after voc is kept as the description, so voc12 gives 12;
                        // replace removes every occurrence of voc, not only the prefix.
                        chatRecordDb.setDescription(type.replace("voc", ""));
                    } else if (type.startsWith("red")) {
                        chatRecordDb.setMsg("[彩虹红包]");
                        // For red123 the envelope id is 123, and the body is stored whole as the
                        // envelope message; chatType 6 is shared with the alt_r branch.
                        chatRecordDb.setRedEnveMessage(bodyMsg);
                        chatRecordDb.setChatType(6);
                        chatRecordDb.setRemark(remark);
                        // 红包类
                        chatRecordDb.setRedEnveId(type.replace("red", ""));

                    }else if (type.startsWith("att")) {
                        // For attbob,all the list is [bob, all]. A mention is flagged when the
                        // list holds all or the name CommonUtils.getJidName gives for the login
                        // jid, and atIsRead 0 then marks it unread.
                        String atAccountStr = type.substring("att".length(), type.length());
                        List<String> list = Arrays.asList(atAccountStr.split(","));
                        chatRecordDb.setMsg(bodyMsg);
                        chatRecordDb.setChatType(7);
                        chatRecordDb.setAtAccount(atAccountStr);

                        if (list != null && (list.contains("all") || list.contains(CommonUtils.getJidName(chatRecordDb.getLoginJid())))) {
                            isAt = true;
                            chatRecordDb.setAtIsRead("0");
                        }
                    } else if(type.startsWith("alt_r")){
                        //红包类型消息
                        if(!CommonUtils.getJidName(chatRecordDb.getLoginJid()).equals(sender)){
                            //不是自己发的红包，不显示此消息
                            return;
                        }else {
                            // The kept record is type 2 with the id after alt_r; its text is the
                            // room subject or, in single chat, the friend name looked up by
                            // getRedAccount, followed by chat_msg_tips.
                            chatRecordDb.setType(2);
                            chatRecordDb.setChatType(6);
                            chatRecordDb.setRedEnveId(type.replace("alt_r", ""));
                            chatRecordDb.setRemark(remark);
                            String redLogin = CommonUtils.getContext().getString(R.string.chat_msg_tips);
                            if("groupchat".equals(message.getType().toString())){
                                chatRecordDb.setMsg(message.getSubject() + redLogin);
                            }else{
                                List<FriendDb> userName = DataSupport.where("loginJid = ? and account = ?", chatRecordDb.getLoginJid(), getRedAccount).find(FriendDb.class);
                                // If no FriendDb row matches, msg stays unset while the record is
                                // still saved.
                                if(userName != null && 0 < userName.size()){
                                    chatRecordDb.setMsg(userName.get(0).getName() + redLogin);
                                }
                            }
                        }
                    }else if(type.startsWith("tra")){
                        //转账类型消息
                        chatRecordDb.setMsg("[转账]");
                        // For tra/7/10.00, traNum is 7 and traMoney is 10.00; tra/7 or tra/7/1/2
                        // is dropped.
                        String[] m = type.split("/");
                        if(3 != m.length){  //正常的应该是3段
                            //不显示此消息
                            return;
                        }
                        chatRecordDb.setTraMsg(bodyMsg);
                        chatRecordDb.setTraNum(m[1]);
                        chatRecordDb.setTraMoney(m[2]);
                        chatRecordDb.setChatType(8);
                    } else if ("withdraw".equals(type)) {
                        //群聊和单聊的通知不一样，通知语也要改
                        String name = "";
                        // The body of a withdraw message is the stanza id of the message being
                        // withdrawn; the quoted name comes from the friend list in single chat and
                        // from the subject in a room.
                        if("chat".equals(message.getType().toString())){
                            List<FriendDb> friends = DataSupport.where("loginJid = ? and jid = ?", chatRecordDb.getLoginJid(), chatRecordDb.getToJid()).find(FriendDb.class);
                            if(friends != null && 0 < friends.size()){
                                name = "\"" + friends.get(0).getName() + "\"";
                            }
                        }else{
                            name = "\"" + message.getSubject() +"\"";
                        }
                        //查找本地通讯记录中该条消息
                        List<ChatRecordDb> list = DataSupport.where("loginJid = ? and toJid = ? and msgId = ?",
                                chatRecordDb.getLoginJid(), chatRecordDb.getToJid(), bodyMsg).find(ChatRecordDb.class);
                        // In a room, the stored record's groupChatFromJid must equal this sender's
                        // meJid, so only the original sender's withdraw applies; in single chat,
                        // matching by id is enough.
                        if(list != null && 0 < list.size() && (!"groupchat".equals(message.getType().toString())
                                || meJid.equals(list.get(0).getGroupChatFromJid()))) {
                            //找到该条消息，把该消息的通讯内容和类型改掉
                            ChatRecordDb tres = new ChatRecordDb();
                            // A fresh instance holds only the fields to overwrite, and LitePal's
                            // update(id) writes them onto the found row, turning it into a type 2,
                            // chatType 9 notice.
                            tres.setType(2);
                            tres.setChatType(9);
                            tres.setMsg(name + "撤回了一条消息");
                            tres.update(list.get(0).getId());
                            // Code 154 carries the withdrawn stanza id; code 120 follows without a
                            // payload once the conversation entry is updated.
                            EventBus.getDefault().post(new EventCommon(154, bodyMsg));

                            //更新会话列表的最后一条消息
                            List<ChatItemDb> friends = DataSupport.where("loginJid = ? and toJid = ?", chatRecordDb.getLoginJid(), chatRecordDb.getToJid()).find(ChatItemDb.class);
                            // The conversation entry gets the same notice text and this message's
                            // time.
                            if (null != friends && 0 < friends.size()) {
                                ChatItemDb tempchat = new ChatItemDb();
                                tempchat.setLastMsg(name + "撤回了一条消息");
                                tempchat.setTime(chatRecordDb.getTime());
                                tempchat.update(friends.get(0).getId());
                            }
                            //更新主界面
                            EventBus.getDefault().post(new EventCommon(120));
                        }
                        // A withdraw never stores a record of its own and returns whether or not
                        // the original was found.
                        return;
                    } else if ("normal_alert".equals(type)) {
                        chatRecordDb.setType(2);
                        chatRecordDb.setChatType(-1);
                        chatRecordDb.setMsg(bodyMsg);
                    } else if ("rain".equals(type)){
                        // 收到红包雨消息，开始红包雨动画
                        Logger.logDebug("SmackImpl 收到红包雨消息。。。。");
                        // Only starts the animation through EventBus; nothing is stored.
                        EventBus.getDefault().post(new EventRedRain("start_anim"));
                        return;
                    } else if ("thunder_many_result".equals(type)) {
                        // 雷游
                        chatRecordDb.setType(2);
                        chatRecordDb.setChatType(10);
                        chatRecordDb.setMsg(bodyMsg);
                    } else if("game_cow_result".equals(type)) {
                        // 牛牛游戏结果，需要转发消息 重新包装消息
                        // Only the server itself (a bare domain jid) sends the result to forward.
                        if (!AppConstants.SERVER_HOST.equals(toJid)) {
                            return;
                        }
                        chatRecordDb.setType(2);
                        chatRecordDb.setChatType(11);
                        try {
                            com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSON.parseObject(bodyMsg);
                            // The record moves from the server jid to the room named in roomName,
                            // so abc becomes abc + MUC_DOMAIN_SUFFIX.
                            chatRecordDb.setToJid(jsonObject.getString("roomName") + AppConstants.MUC_DOMAIN_SUFFIX);
                            com.alibaba.fastjson.JSONArray arr = jsonObject.getJSONArray("data");
                            //结果消息
                            String result = jsonObject.getString("msg");
                            // Appends one line per data entry, joining players, money, niuniu and
                            // win with two spaces, each passed through CommonUtils.toDisplayText;
                            // a missing data array throws, and the message is dropped.
                            for (int i = 0; i < arr.size(); i++) {
                                result += "\n" + CommonUtils.toDisplayText(arr.getJSONObject(i).getString("players"))
                                        + "  " + CommonUtils.toDisplayText(arr.getJSONObject(i).getString("money"))
                                        + "  " + CommonUtils.toDisplayText(arr.getJSONObject(i).getString("niuniu"))
                                        + "  " + CommonUtils.toDisplayText(arr.getJSONObject(i).getString("win"));
                            }
                            chatRecordDb.setMsg(result);
                            // The built text is sent to the room with a new id and
                            // group_game_cow_result, and the local copy is stored without a
                            // notification.
                            smackImpl.sendGroupMessage(chatRecordDb.getToJid(), result, "rain", "group_game_cow_result", CommonUtils.generateMsgId());
                            isShowNotification = false;
                        } catch (Exception e) {
                            e.printStackTrace();
                            Logger.logError("SmackImpl 解析牛牛结果出错：" + e.toString());
                            return;
                        }
                    } else if ("group_game_cow_result".equals(type)) {
                        chatRecordDb.setType(2);
                        chatRecordDb.setChatType(11);
                        chatRecordDb.setMsg(bodyMsg);
                        // Bodies shorter than five characters are dropped, and the rest are stored
                        // without a notification.
                        if (TextUtils.isEmpty(bodyMsg) || bodyMsg.length() < 5) {
                            return;
                        }
                        isShowNotification = false;
                    } else if ("group_msg_forbid".equals(type)) {
                        chatRecordDb.setType(2);
                        // A body of 1 gives the muting-enabled notice and anything else the
                        // muting-disabled notice; code 187 is posted with the raw body.
                        chatRecordDb.setMsg("1".equals(bodyMsg) ? "群主已开启禁言" : "群主已关闭禁言");
                        chatRecordDb.setChatType(12);
                        EventBus.getDefault().post(new EventCommon(187, bodyMsg));
                    } else {
                        // Unknown types are still saved and shown as plain text.
                        chatRecordDb.setMsg(bodyMsg);
                        chatRecordDb.setChatType(2);
                        Logger.logError("未知消息类型。。。。。。。。。。。。。。");
                    }
                    if ("groupchat".equals(message.getType().toString())) {
                        //谁发送的消息
                        try {
                            // Typed room messages take the nickname from the subject, unlike the
                            // untyped branch, which uses the from resource.
                            chatRecordDb.setGroupChatNickName(message.getSubject());
                            //区分相同名称在群组内的问题所以记录发送人的account
                            chatRecordDb.setGroupChatFromJid(meJid);
                        } catch (Exception e) {
                            Logger.logError("保存群聊人员昵称出错 from: " + message.getFrom() + "    error: " + e);
                        }
                    }

                    // Voice records go to downloadFile together with the message and are neither
                    // saved nor announced here. Every other typed record is saved, posted on
                    // EventBus, merged into the conversation list and, unless suppressed,
                    // notified.
                    if (type.startsWith("voc")) {
                        smackImpl.downloadFile(chatRecordDb.getFilePath(), "voc", chatRecordDb, message);//异步下载语音
                        return;
                    } else {
                        chatRecordDb.save();
                        //更新聊天内容界面
                        EventBus.getDefault().post(chatRecordDb);

                        smackImpl.updateChatItem(CommonUtils.getContext(), chatRecordDb, chatRecordDb.getToJid(), message.getType().toString());
                        if (isShowNotification) {
                            smackImpl.showChatNotification(CommonUtils.getContext(), chatRecordDb.getLoginJid(), chatRecordDb.getToJid(),
                                    chatRecordDb.getMsg(), message.getType().toString(), isAt);
                        }
                    }
                } else {
                    //没有自定义类型的消息
                    String inviteTxt = message.getBody();
                    // Untyped messages with a body are stored as plain text without a msgId, and
                    // their notification never counts as a mention.
                    if (!TextUtils.isEmpty(inviteTxt)) {
                        chatRecordDb = new ChatRecordDb();
                        chatRecordDb.setLoginJid(message.getTo().split("/")[0]);
                        chatRecordDb.setToJid(message.getFrom().split("/")[0]);
                        chatRecordDb.setToFullJid(message.getFrom());
                        chatRecordDb.setType(1);
                        chatRecordDb.setTime(time);
                        chatRecordDb.setMsg(inviteTxt);
                        chatRecordDb.setChatType(2);

                        if ("groupchat".equals(message.getType().toString())){
                            //谁发送的消息
                            try {
                                // The nickname is the from resource; a from without one throws an
                                // index error, which is logged while the record is still saved.
                                chatRecordDb.setGroupChatNickName(message.getFrom().split("/")[1]);
                            }catch (Exception e){
                                Logger.logError("保存群聊人员昵称出错 from: " + message.getFrom() + "    error: " + e);
                            }
                        }
                        chatRecordDb.save();
                        //更新聊天内容界面
                        EventBus.getDefault().post(chatRecordDb);

                        smackImpl.updateChatItem(CommonUtils.getContext(), chatRecordDb, chatRecordDb.getToJid(), message.getType().toString());
                        smackImpl.showChatNotification(CommonUtils.getContext(), chatRecordDb.getLoginJid(), chatRecordDb.getToJid(),
                                chatRecordDb.getMsg(), message.getType().toString(), false);
                    }
                }
            }
            /* end */

            if (body != null) {
                if (message.getType() == Message.Type.error) {
                    body = "<Error> " + body;
                }
                /* Notify the service of the new message */
                String from = smackImpl.normalizeJid(message.getFrom());
                SmackImpl.xxService.newMessage(from, body);
            }


        } catch (Exception e) {
            // Swallows any Exception, such as JSON or index errors from the branches, so one bad
            // stanza does not stop the listener; work already done, such as ensureChatRecord, is
            // not undone.
            Logger.logError("SmackImpl registerMessageListener processPacket 处理包失败：" + e);
            e.printStackTrace();
        }
    }
}
