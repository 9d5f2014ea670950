/*
 * RxJava callback that reads the red-packet amount, total and multiple from the room details. Only
 * when both amount and total are non-empty does it store all three in the activity and rebuild the
 * view.
 */
package com.fenvonix.im.ui.chat.game;

import android.text.TextUtils;

import com.fenvonix.im.model.bean.GroupDetailBean;

import rx.functions.Action1;

class SendRedHuNanGroupCallback implements Action1 {
  final SendRedHuNanActivity activity;

  SendRedHuNanGroupCallback(SendRedHuNanActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object object) {
    updateRedPackInfo((GroupDetailBean) object);
  }

  public void updateRedPackInfo(GroupDetailBean data) {
    if (!TextUtils.isEmpty(data.getRoom().getRedPackAmount())
        && !TextUtils.isEmpty(data.getRoom().getRedPackTotle())) {
      activity.redPackAmount = data.getRoom().getRedPackAmount();
      activity.redPackTotal = data.getRoom().getRedPackTotle();
      // The multiple has no check of its own, so initView can run with whatever value the room
      // holds for it.
      activity.gameMultiple = data.getRoom().getMultiple();
      activity.initView();
    }
  }
}
