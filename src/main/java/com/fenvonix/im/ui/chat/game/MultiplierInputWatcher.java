/*
 * Validates the multiplier field on every edit. A value outside 1.0-3.0, or text that does not
 * parse, clears the field and shows a toast; valid text is cut back to one decimal digit.
 */
package com.fenvonix.im.ui.chat.game;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

class MultiplierInputWatcher implements TextWatcher {
    final GameHuNanSettingActivity activity;
    final EditText editText;

    MultiplierInputWatcher(GameHuNanSettingActivity activity, EditText editText) {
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
            // setText("") calls this method again with empty text, which this check skips, so
            // clearing the field does not loop.
            if (!TextUtils.isEmpty(editable)) {
                double doubleMultiple = Double.parseDouble(editable.toString());
                if (doubleMultiple < 1 || doubleMultiple > 3) {
                    activity.showToast(String.format("倍数区间为：1.0-3.0"));
                    editText.setText("");
                } else {
                    String inputText = editable.toString();
                    // Example: in "1.25" the point is at index 1 with two digits after it, so
                    // delete(3, 4) leaves "1.2". The delete triggers this watcher again, which
                    // then finds one digit and stops.
                    int pointIndex = inputText.indexOf(".");
                    if (pointIndex > 0) {
                        int length = inputText.length();
                        int lengthAfterPoint = length - pointIndex - 1;
                        if (lengthAfterPoint > 1) {
                            editable.delete(pointIndex + 2, pointIndex + 3);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.showToast("输入倍数非法！");
            editText.setText("");
        }
    }
}
