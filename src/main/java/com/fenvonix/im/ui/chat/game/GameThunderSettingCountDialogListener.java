/*
 * Positive-button handler for the red-packet count dialog. It writes the trimmed text into the
 * activity's packCount. On empty input it warns and shows the dialog again; otherwise it redraws
 * the screen.
 */
package com.fenvonix.im.ui.chat.game;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

class GameThunderSettingCountDialogListener implements DialogInterface.OnClickListener {
  final GameThunderSettingActivity activity;
  final EditText editText;

  GameThunderSettingCountDialogListener(GameThunderSettingActivity activity, EditText editText) {
    this.activity = activity;
    this.editText = editText;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // packCount is assigned before the check, so an empty entry replaces the previous count until
    // a new value is confirmed.
    activity.packCount = editText.getText().toString().trim();
    if (TextUtils.isEmpty(activity.packCount)) {
      activity.showToast("红包个数不能为空");
      activity.showPackCountDialog();
    } else {
      activity.refreshDisplay();
    }
  }
}
