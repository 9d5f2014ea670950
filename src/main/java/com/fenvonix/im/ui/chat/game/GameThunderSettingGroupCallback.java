/*
 * RxJava callback that receives group details and shows the room's pardon-back setting. It copies
 * the raw value into the activity's rawAmount and sets the back-money label to one of three texts.
 */
package com.fenvonix.im.ui.chat.game;

import com.fenvonix.im.model.bean.GroupDetailBean;

import rx.functions.Action1;

class GameThunderSettingGroupCallback implements Action1 {
  final GameThunderSettingActivity activity;

  GameThunderSettingGroupCallback(GameThunderSettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object object) {
    // The emitted object is cast without a check, so anything other than a GroupDetailBean throws
    // here.
    updatePardonBack((GroupDetailBean) object);
  }

  public void updatePardonBack(GroupDetailBean data) {
    // A null detail leaves both rawAmount and the label unchanged.
    if (data!=null){
      activity.rawAmount=data.getRoom().getPardonBack();
      //0.0全不返，0.5返还一半，1.0全部返还
      if ("1".equals(activity.rawAmount)){
        activity.mTvBackMoney.setText("全部返还");
      }else if ("0.5".equals(activity.rawAmount)){
        activity.mTvBackMoney.setText("返还一半");
      }else {
        activity.mTvBackMoney.setText("不返还");
      }
    }
  }
}
