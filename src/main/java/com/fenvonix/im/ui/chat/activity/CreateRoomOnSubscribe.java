/*
 * RxJava OnSubscribe that, on subscription, configures the XMPP multi-user chat room named by the
 * activity's groupId. It fetches the room's configuration form over the connection from
 * MainActivity.xxService. It builds an answer form, caps members at 200 and turns password
 * protection on or off depending on roomSecret. It then submits the form and signals one empty
 * string and completion, or passes Smack errors to onError. The calls block on the network, so the
 * thread they run on is set by how the Observable is subscribed.
 */
package com.fenvonix.im.ui.chat.activity;

import android.text.TextUtils;

import com.fenvonix.im.ui.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.MultiUserChatManager;
import org.jivesoftware.smackx.xdata.Form;
import org.jivesoftware.smackx.xdata.FormField;

import rx.Observable;
import rx.Subscriber;

class CreateRoomOnSubscribe implements Observable.OnSubscribe {
  final BecomeVipGroupActivity activity;
  final String roomSecret;

  CreateRoomOnSubscribe(BecomeVipGroupActivity activity, String roomSecret) {
    this.activity = activity;
    this.roomSecret = roomSecret;
  }

  @Override
  public void call(Object object) {
    // The raw OnSubscribe type hands the subscriber over as Object, so it is cast back before use.
    createRoom((Subscriber) object);
  }

  public void createRoom(Subscriber<? super String> s) {
    MultiUserChatManager mucManager = MultiUserChatManager.getInstanceFor(
        MainActivity.xxService.getSmackable().getConnection());
    MultiUserChat multiUserChat = mucManager.getMultiUserChat(
        activity.groupId);
    try {
      Form form1 = multiUserChat.getConfigurationForm();
      Form form2 = form1.createAnswerForm();
      // Every non-hidden field that has a variable name gets its default copied, so settings not
      // overridden below keep their server values on submit.
      for (FormField f : form1.getFields()) {
        if (!FormField.Type.hidden.equals(f.getType()) && f.getVariable()
            != null) {
          form2.setDefaultAnswer(f.getVariable());
        }
      }
      // The max-users answer takes a list of string values, here the single value "200".
      List<String> maxusers = new ArrayList<>();
      maxusers.add("200");
      form2.setAnswer("muc#roomconfig_maxusers", maxusers);
      // TextUtils.isEmpty covers both null and "", so either one produces an open room with no
      // secret set.
      if (TextUtils.isEmpty(roomSecret)) {
        form2.setAnswer("muc#roomconfig_passwordprotectedroom", false);
      } else {
        form2.setAnswer("muc#roomconfig_passwordprotectedroom", true);
        form2.setAnswer("muc#roomconfig_roomsecret", roomSecret);
      }
      multiUserChat.sendConfigurationForm(form2);
      // The empty string carries no data; a subscriber such as ModifyGroupNameSubscriber treats it
      // only as the success signal.
      s.onNext("");
      s.onCompleted();
    } catch (SmackException | XMPPException.XMPPErrorException e) {
      s.onError(e);
    }
  }
}
