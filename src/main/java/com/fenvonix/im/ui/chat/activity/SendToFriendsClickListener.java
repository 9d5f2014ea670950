/*
 * Confirm handler for the forward dialog in SendMsgFriendActivity. It resends the activity's
 * chatRecords to the chosen targets, then sends the typed extra text. It stops at the first target
 * for which isGroupValid returns true. On success it closes the dialog and the activity.
 */
package com.fenvonix.im.ui.chat.activity;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

import com.fenvonix.im.AppConstants;
import com.fenvonix.im.R;
import com.fenvonix.im.model.bean.SendFriendBean;
import com.fenvonix.im.model.db.ChatRecordDb;
import com.fenvonix.im.model.event.EventCommon;
import com.fenvonix.im.utils.CommonUtils;
import com.fenvonix.im.utils.widget.ClearEditText;

import org.greenrobot.eventbus.EventBus;

class SendToFriendsClickListener implements View.OnClickListener {
  final SendMsgFriendActivity activity;
  final SendFriendBean bean;
  final ClearEditText text;
  final Dialog dialog;

  SendToFriendsClickListener(
      SendMsgFriendActivity activity, SendFriendBean bean, ClearEditText text, Dialog dialog) {
    this.activity = activity;
    this.bean = bean;
    this.text = text;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    // Taps that isFastClick reports as too quick are ignored entirely.
    if (!CommonUtils.isFastClick()) {
      // With no record list nothing is sent and the dialog stays open.
      if (null == activity.chatRecords) {
        return;
      }
      boolean hasGame = false;
      // When isMultiSelect is false the targets come from the static selectedBeans; when it is
      // true only the bean passed in is used.
      if (!activity.isMultiSelect) {
        for (SendFriendBean friendBean : SendMsgFriendActivity.selectedBeans) {
          String sendToType = friendBean.getChatType();
          String selfJid = activity.getLoginJid();
          String toJid = friendBean.getJid();
          // Each target overwrites this shared static, so after the loop it holds the last
          // target's jid.
          AppConstants.EMPTY_PLACEHOLDER = toJid;
          String otherContent = text.getText().toString();
          // isGroupValid is asked before each non-null record; a true answer sets hasGame and
          // stops sending to this target.
          for (ChatRecordDb record : activity.chatRecords) {
            if (record != null) {
              if (activity.isGroupValid(selfJid, toJid)) {
                hasGame = true;
                break;
              }
              // Types 2 and 7 are resent as text and type 3 as an image; records of any other type
              // are skipped.
              if (record.getChatType() == 2
                  || record.getChatType() == 7) {
                activity.sendRecord(
                    selfJid, toJid, sendToType, record.getMsg(),
                    friendBean.getNameInGroup(),
                    "txt", 2, record);
              } else if (record.getChatType() == 3) {
                activity.sendImageRecord(
                    selfJid, toJid, sendToType,
                    friendBean.getNameInGroup(),
                    "img", record);
              }
            }
          }
          // The typed extra text goes once to each target, after its records.
          if (!hasGame && !TextUtils.isEmpty(otherContent)) {
              // This sends with a null record, unlike the record resends above.
              activity.sendRecord(
                  selfJid, toJid, sendToType, otherContent,
                  friendBean.getNameInGroup(), "txt",
                  2, null);
          }
          // Targets already handled keep what was sent to them. For example, with records [text,
          // image], extra text "hi" and a second target that fails the check, the first target
          // receives three messages and the second none.
          if (hasGame) {
            break;
          }
        }
      } else {
        // Same flow as above for the single bean, without an outer loop to break out of.
        String sendToType = bean.getChatType();
        String selfJid = activity.getLoginJid();
        String toJid = bean.getJid();
        AppConstants.EMPTY_PLACEHOLDER = toJid;
        String otherContent = text.getText().toString();
        for (ChatRecordDb record : activity.chatRecords) {
          if (record != null) {
            if (activity.isGroupValid(selfJid, toJid)) {
              hasGame = true;
              break;
            }
            if (record.getChatType() == 2
                || record.getChatType() == 7) {
              activity.sendRecord(
                  selfJid, toJid, sendToType, record.getMsg(),
                  bean.getNameInGroup(), "txt",
                  2, record);
            } else if (record.getChatType() == 3) {
              activity.sendImageRecord(
                  selfJid, toJid, sendToType,
                  bean.getNameInGroup(),
                  "img", record);
            }
          }
        }
        if (!hasGame && !TextUtils.isEmpty(otherContent)) {
            activity.sendRecord(
                selfJid, toJid, sendToType, otherContent,
                bean.getNameInGroup(), "txt",
                2, null);
        }
      }
      // A blocked target leaves the dialog and the activity open after the toast.
      if (hasGame) {
        activity.showToast("不能向游戏群转发消息！");
        return;
      }
      dialog.cancel();
      activity.showToast(R.string.send_friend_have_send);
      // The event is posted only when the list has two or more entries, null entries included; one
      // record posts nothing.
      if (!(null == activity.chatRecords || activity.chatRecords.size() <= 1)) {
        EventBus.getDefault().post(new EventCommon(149));
      }
      activity.finish();
    }
  }
}
