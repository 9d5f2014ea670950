/*
 * Opens a profile screen when a friend-request row is tapped. Fast repeat taps are dropped, and
 * only requests whose result is "Added" go anywhere.
 */
package com.fenvonix.im.ui.friend;

import android.view.View;

import com.fenvonix.im.model.db.FriendDb;
import com.fenvonix.im.model.db.NewFriendDb;
import com.fenvonix.im.ui.group.GroupMemberDetailActivity;
import com.fenvonix.im.utils.CommonUtils;

import org.litepal.crud.DataSupport;

class FriendRequestItemClickListener implements View.OnClickListener {
  final NewFriendAdapter adapter;
  final NewFriendDb request;

  FriendRequestItemClickListener(NewFriendAdapter adapter, NewFriendDb request) {
    this.adapter = adapter;
    this.request = request;
  }

  @Override
  public void onClick(View view) {
    if (!CommonUtils.isFastClick()) {
      if ("Added".equals(request.getResult())) {
        // 判断是否是自己的好友
        if (DataSupport.where("loginJid = ? and jid = ?", adapter.activity.getLoginJid(), request.getFromJid())
            .count(FriendDb.class) > 0) {
          // The sender has a FriendDb row for this login, matched on loginJid and jid, so the
          // friend detail screen opens.
          FriendDetailActivity.start(adapter.context, request.getFromJid());
        } else {
          // The count was zero, so the sender is not a stored friend and the member detail screen
          // opens for the sender's jid.
          GroupMemberDetailActivity.launch(adapter.context, "", request.getFromJid());
        }
      }
    }
  }
}
