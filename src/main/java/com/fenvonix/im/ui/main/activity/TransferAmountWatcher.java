/*
 * Keeps the transfer amount field in a money format after each edit and copies the result into
 * activity.transferMsg. Amounts above 10000 are rejected with a toast and the field is cleared,
 * and digits past the second decimal place are cut.
 */
package com.fenvonix.im.ui.main.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.fenvonix.im.utils.Logger;

class TransferAmountWatcher implements TextWatcher {

    final TransferActivity activity;

    TransferAmountWatcher(TransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty text skips every check and resets transferMsg, so the keypad starts again from
        // nothing.
        if (!TextUtils.isEmpty(s.toString())) {
            // Anything Double.parseDouble rejects, such as "1.2.3", jumps to the catch and leaves
            // transferMsg as it was.
            try {
                //第一位是.的情况
                if (".".equals(s.toString())) {
                    // A lone "." becomes "0."; setText runs this watcher again on the new text
                    // before the code below continues.
                    activity.mEtInput.setText("0.");
                }
                // Exactly 10000 is accepted, while 10000.01 is over the limit, so a long toast is
                // shown and the field is emptied.
                if (Double.parseDouble(s.toString()) > 10000d) {
                    activity.showToastLong("转账金额不能大于一万元");
                    activity.mEtInput.setText("");
                } else {
                    String str = s.toString();
                    if (!TextUtils.isEmpty(str) && str.contains(".")) {
                        // The limit of 2 splits only at the first dot: "12.345" gives "12" and
                        // "345", which is rewritten below as "12.34".
                        String[] items = str.split("\\.", 2);
                        Logger.logDebug("---> items length: " + items.length);
                        if (items.length >= 2) {
                            Logger.logDebug("items: " + items[0] + "   " + items[1]);
                            String dis = items[1];
                            if (!TextUtils.isEmpty(dis) && dis.length() > 2) {
                                //修正字符
                                str = items[0] + "." + dis.substring(0, 2);
                                activity.mEtInput.setText(str);
                            }
                        }
                    }
                    // Moves the cursor to the end after any rewrite, then stores the trimmed field
                    // text, which already holds the truncated value.
                    activity.mEtInput.setSelection(activity.mEtInput.length());
                    activity.transferMsg = activity.mEtInput.getText().toString().trim();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            activity.transferMsg = "";
        }
    }
}
