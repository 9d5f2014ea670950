/*
 * Watches the total-amount field. After each edit it rejects values above maxAmount, cuts digits
 * past the second decimal, and mirrors the amount into mTvSum formatted with two decimals. Text
 * that cannot be parsed clears both fields and shows an error toast. Every pass ends with
 * updateSendEnabled, so the send control follows the current text.
 */
package com.fenvonix.im.ui.chat.game;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import java.text.DecimalFormat;

class SendThunderSerialAmountWatcher implements TextWatcher {
    final SendThunderSerialActivity activity;

    SendThunderSerialAmountWatcher(SendThunderSerialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        try {
            if (!TextUtils.isEmpty(s)) {
                // Values above maxAmount clear the field. The toast formats redPackAmount into its
                // message.
                if (Double.parseDouble(s.toString()) > activity.maxAmount) {
                    activity.showToast(String.format("\u91d1\u989d\u8303\u56f4\u4e3a:%s\u5143", activity.redPackAmount));
                    // Setting the text to empty inside afterTextChanged runs this watcher again,
                    // and that pass takes the empty branch.
                    activity.mEtTotalAmount.setText("");
                    activity.mTvSum.setText("0.00");
                } else {
                    String str = s.toString();
                    DecimalFormat df = new DecimalFormat("0.00");
                    int dotIndex = str.indexOf(".");
                    // Keep at most two decimal places
                    if (dotIndex > 0 && ((str.length() - dotIndex - 1) > 2)) {
                        // Removes one character at dotIndex+3, the third decimal digit. For
                        // "1.234", dotIndex is 1, so index 4 goes and "1.23" remains. The delete
                        // re-enters this watcher with the shorter text.
                        s.delete(dotIndex + 3, dotIndex + 4);
                    }
                    activity.mTvSum.setText(df.format(Double.parseDouble(s.toString())));
                }
            } else {
                activity.mTvSum.setText("0.00");
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.showToast("\u8f93\u5165\u91d1\u989d\u975e\u6cd5\uff01");
            activity.mTvSum.setText("0.00");
            activity.mEtTotalAmount.setText("");
        }
        activity.updateSendEnabled();
    }
}
