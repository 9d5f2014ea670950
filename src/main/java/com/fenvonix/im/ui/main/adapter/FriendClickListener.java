/*
 * Click handler for a friend row that opens FriendDetailActivity for the friend's jid. Clicks that
 * CommonUtils.isFastClick reports as too soon are ignored.
 */
package com.fenvonix.im.ui.main.adapter;

import android.view.View;

import com.fenvonix.im.model.db.FriendDb;
import com.fenvonix.im.ui.friend.FriendDetailActivity;
import com.fenvonix.im.utils.CommonUtils;

class FriendClickListener implements View.OnClickListener {
  final FriendAdapter adapter;
  final FriendDb friend;

  FriendClickListener(FriendAdapter adapter, FriendDb friend) {
      this.adapter = adapter;
    this.friend = friend;
  }

  @Override
  public void onClick(View p0) {
    if(CommonUtils.isFastClick()){
        return;
    }
          // 好友详情
          FriendDetailActivity.start(adapter.context, friend.getJid());
}
}
