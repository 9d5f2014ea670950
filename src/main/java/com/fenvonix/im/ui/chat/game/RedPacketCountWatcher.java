/*
 * Checks the red-packet count field on each edit. Text that is not an integer clears the field
 * with a toast, while an integer outside 5-10 only shows a toast and stays in the field.
 */
package com.fenvonix.im.ui.chat.game;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

class RedPacketCountWatcher implements TextWatcher {
    final GameHuNanSettingActivity activity;
    final EditText editText;

    RedPacketCountWatcher(GameHuNanSettingActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        try {
            if (!TextUtils.isEmpty(editable)) {
                // parseInt throws for text such as "5." or a number beyond int range. That throw
                // goes to the catch, which empties the field, and the now-empty text then passes
                // the guard above.
                int packageNum = Integer.parseInt(editable.toString());
                if (packageNum < 5 || packageNum > 10) {
                    activity.showToast("红包个数区间为：5-10");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.showToast("输入个数非法！");
            editText.setText("");
        }
    }
}
