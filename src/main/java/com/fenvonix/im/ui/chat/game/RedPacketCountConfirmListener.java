/*
 * Positive-button handler of the red-packet count dialog. It saves the trimmed text to
 * activity.redPackTotal, then reopens the dialog with a toast if the text is empty, or otherwise
 * refreshes the amount texts.
 */
package com.fenvonix.im.ui.chat.game;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

class RedPacketCountConfirmListener implements DialogInterface.OnClickListener {
    final GameHuNanSettingActivity activity;
    final EditText editText;

    RedPacketCountConfirmListener(GameHuNanSettingActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The value is stored before the emptiness test, so an empty value stays set.
        activity.redPackTotal = editText.getText().toString().trim();
        if (TextUtils.isEmpty(activity.redPackTotal)){
            activity.showToast("红包个数不能为空");
            activity.showPackCountDialog();
        }else
            activity.refreshAmountTexts();
    }
}
