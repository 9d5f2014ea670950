/*
 * Saves a friend's remark when the remark dialog is confirmed. A blank entry shows a toast and
 * reopens the dialog. Otherwise the new name is shown on the activity's two name views, written to
 * the local friend row and chat-list row for this login, sent to the server through the XMPP
 * connection, and announced with two EventBus events.
 */
package com.fenvonix.im.ui.friend;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.fenvonix.im.R;
import com.fenvonix.im.model.db.ChatItemDb;
import com.fenvonix.im.model.db.FriendDb;
import com.fenvonix.im.model.event.EventCommon;
import com.fenvonix.im.ui.main.MainActivity;

import org.greenrobot.eventbus.EventBus;

class RemarkDialogClickListener implements DialogInterface.OnClickListener {
    final EditText remarkInput;
    final FriendDetailActivity activity;

    RemarkDialogClickListener(FriendDetailActivity activity, EditText editText) {
        this.activity = activity;
        remarkInput = editText;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String name = remarkInput.getText().toString().trim();
        // The input is trimmed first, so a whitespace-only entry counts as empty; onClickSetRemark
        // shows the dialog again so the user can retry.
        if (TextUtils.isEmpty(name)) {
            activity.showToast(activity.getResources().getString(R.string.friend_info_remark_not_empty));
            activity.onClickSetRemark();
            return;
        }
        activity.mTvName.setText(name);
        activity.mTvNameGril.setText(name);
        // Only the name is set on this blank record, and updateAll applies it to every row that
        // matches the login jid and the friend jid.
        FriendDb friendDb = new FriendDb();
        friendDb.setName(name);
        friendDb.updateAll("loginJid = ? and jid = ?", activity.getLoginJid(), activity.jid);

        MainActivity.xxService.getSmackable().setFriendRemark(activity.jid, name);
        ChatItemDb chatItemDb = new ChatItemDb();
        chatItemDb.setNickName(name);
        chatItemDb.updateAll("loginJid = ? and toJid = ?", activity.getLoginJid(), activity.jid);

        // Two event codes are posted in this order once the stores are updated; only the first
        // carries the new name.
        EventBus.getDefault().post(new EventCommon(127, name));
        EventBus.getDefault().post(new EventCommon(120));
    }
}
