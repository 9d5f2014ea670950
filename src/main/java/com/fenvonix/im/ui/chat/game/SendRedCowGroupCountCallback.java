/*
 * RxJava callback that uses the group's user total as the upper bound for the cow red-packet
 * count. It sets the range label first, then parses the total into maxCount.
 */
package com.fenvonix.im.ui.chat.game;

import com.fenvonix.im.model.bean.GroupTotalNumBean;
import com.fenvonix.im.utils.Logger;

import rx.functions.Action1;

class SendRedCowGroupCountCallback implements Action1 {
  final SendRedCowActivity activity;

  SendRedCowGroupCountCallback(SendRedCowActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object object) {
    updateRedCountRange((GroupTotalNumBean) object);
  }

  public void updateRedCountRange(GroupTotalNumBean data) {
    try {
      //更新群组人数,作为红包个数的范围
      activity.mTvRedCount.setText("红包个数范围为2-" + data.getRoomUserTotle());
      // If the total is not an int, parsing throws after the label is set, so the label shows the
      // text while maxCount keeps its old value; the error is logged.
      activity.maxCount = Integer.parseInt(data.getRoomUserTotle());
    } catch (Exception e) {
      e.printStackTrace();
      Logger.logError("SendRedCowActivity initView 获取群人数出错：" + e.toString());
    }
  }
}
