/*
 * Changes one room configuration field as an RxJava OnSubscribe. Subscribing fetches the room's
 * current configuration form over owner's connection, answers it with the room's own defaults,
 * overrides the requested key and submits it again. A room password cached in preferences is
 * submitted as well. Success emits an empty string and then completes, while Smack failures go to
 * onError.
 */
package com.fenvonix.im.net;

import android.text.TextUtils;

import com.fenvonix.im.utils.AccountManager2;
import com.fenvonix.im.utils.CommonUtils;
import com.fenvonix.im.utils.Logger;
import com.fenvonix.im.utils.PreferenceUtils;

import rx.Observable;
import rx.Subscriber;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.MultiUserChatManager;
import org.jivesoftware.smackx.xdata.Form;
import org.jivesoftware.smackx.xdata.FormField;

/**
 * 修改群信息
 */
class ConfigureRoomAction implements Observable.OnSubscribe {

    final SmackImpl owner;
    final String roomJid;
    final String configKey;
    final String configValue;

    ConfigureRoomAction(SmackImpl owner, String roomJid, String configKey, String configValue) {
        this.owner = owner;
        this.roomJid = roomJid;
        this.configKey = configKey;
        this.configValue = configValue;
    }


    @Override
    public void call(Object o) {
        // Runs synchronously on the subscribing thread; the raw cast assumes RxJava hands over a
        // Subscriber.
        configureRoom((Subscriber)o);
    }

    public void configureRoom(Subscriber<? super String> subscriber) {
        MultiUserChat mUserChat = MultiUserChatManager.getInstanceFor(owner.connection).getMultiUserChat(roomJid);
        Form f;
        try {
            f = mUserChat.getConfigurationForm();
            Form answerForm = f.createAnswerForm();
            for (FormField field : f.getFields()) {
                if (field.getValues().size() > 0) {
                    Logger.logDebug("---->配置信息："+field.getType() + "  " +field.getVariable()
                            + "  " + field.getValues().get(0));
                }
                // Every non-hidden field with a variable is answered with its current default, so
                // the submitted form keeps all other room settings; configKey is set afterwards,
                // so its new value replaces that default.
                if (!FormField.Type.hidden.equals(field.getType())
                        && field.getVariable() != null) {
                    //设置默认值作为答复
                    answerForm.setDefaultAnswer(field.getVariable());
                }
            }
            //设置新属性
            answerForm.setAnswer(configKey, configValue);
            //缓存了密码，改群信息也要把密码提交进去
            String passwd = PreferenceUtils.getString(CommonUtils.getContext(), AccountManager2.getInstance(CommonUtils.getContext()).getAccount()+
                    roomJid + "group_passwd", "");
            Logger.logDebug("---->密码: " + (TextUtils.isEmpty(passwd) ? "" : "******"));
            // The password is read under account + roomJid + group_passwd; because it is set after
            // configKey, it also wins if configKey names one of these two fields.
            if (!TextUtils.isEmpty(passwd)) {
                answerForm.setAnswer("muc#roomconfig_passwordprotectedroom", true);
                answerForm.setAnswer("muc#roomconfig_roomsecret", passwd);
            }

            mUserChat.sendConfigurationForm(answerForm);
            subscriber.onNext("");
            subscriber.onCompleted();
        } catch (SmackException | XMPPException.XMPPErrorException e) {
            // Only SmackException and XMPPErrorException reach onError; any other runtime
            // exception propagates out of call.
            subscriber.onError(e);
        }

    }
}
