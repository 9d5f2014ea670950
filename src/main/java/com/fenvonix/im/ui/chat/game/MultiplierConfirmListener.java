/*
 * Positive-button handler of the multiplier dialog. It stores the trimmed text in
 * activity.multiple, then reopens the dialog with a toast if the text is empty, or otherwise
 * refreshes the amount texts.
 */
package com.fenvonix.im.ui.chat.game;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

class MultiplierConfirmListener implements DialogInterface.OnClickListener {
    final GameHuNanSettingActivity activity;
    final EditText editText;

    MultiplierConfirmListener(GameHuNanSettingActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The value is assigned before the check, so an empty string stays in the field while the
        // dialog reopens.
        activity.multiple = editText.getText().toString().trim();
        if (TextUtils.isEmpty(activity.multiple)){
            activity.showToast("游戏倍数不能为空");
            activity.showMultipleDialog();
        }else
            activity.refreshAmountTexts();
    }
}
