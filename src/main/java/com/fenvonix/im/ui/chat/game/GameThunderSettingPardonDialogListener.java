/*
 * Item handler for the pardon-back choice dialog. It shows the chosen option's text on the
 * back-money label and stores the matching raw value: index 0 gives "1", 1 gives "0.5" and 2 gives
 * "0".
 */
package com.fenvonix.im.ui.chat.game;

import android.content.DialogInterface;

class GameThunderSettingPardonDialogListener implements DialogInterface.OnClickListener {
  final GameThunderSettingActivity activity;
  final String[] options;

  GameThunderSettingPardonDialogListener(GameThunderSettingActivity activity, String[] options) {
    this.activity = activity;
    this.options = options;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    activity.mTvBackMoney.setText(options[which]);
    //0.0全不返，0.5返还一半，1.0全部返还
    if (which == 0) {
      activity.rawAmount="1";
    }else if (1==which) {
      activity.rawAmount="0.5";
    }else if (2==which){
      activity.rawAmount="0";
    }
  }
}
