/*
 * Positive-button handler for the game-multiple dialog. It stores the trimmed text in the
 * activity's multiple. Empty input brings a warning and the dialog again; any other input redraws
 * the screen.
 */
package com.fenvonix.im.ui.chat.game;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

class GameThunderSettingMultipleDialogListener implements DialogInterface.OnClickListener {
  final GameThunderSettingActivity activity;
  final EditText editText;

  GameThunderSettingMultipleDialogListener(GameThunderSettingActivity activity, EditText editText) {
    this.activity = activity;
    this.editText = editText;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // multiple is overwritten before the empty check, so an empty entry clears the earlier value
    // until a new one is confirmed.
    activity.multiple = editText.getText().toString().trim();
    if (TextUtils.isEmpty(activity.multiple)) {
      activity.showToast("游戏倍数不能为空");
      activity.showMultipleDialog();
    } else {
      activity.refreshDisplay();
    }
  }
}
