/*
 * Keeps SendRedEnvelopeActivity's send button and total label in step with the amount field,
 * recomputing both after every edit.
 */
package com.fenvonix.im.ui.chat.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.fenvonix.im.utils.Logger;

import java.text.DecimalFormat;

class AmountTextWatcher implements TextWatcher {
  final SendRedEnvelopeActivity activity;

  AmountTextWatcher(SendRedEnvelopeActivity activity) {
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
    // Send is enabled for any non-empty text, even text that later fails to parse.
    activity.mBtnSend.setEnabled(!TextUtils.isEmpty(s));
    DecimalFormat decimalFormat = new DecimalFormat("0.00");
    if (TextUtils.isEmpty(s)) {
      activity.mTvSum.setText("0.00");
    } else {
      try {
        // Only chat type "chat" enforces the 200 cap; clearing the field fires this watcher again,
        // which takes the empty branch, showing "0.00" and disabling send.
        if ("chat".equals(activity.chatType)) {
          double v = Double.parseDouble(s.toString());
          if (v > 200) {
            activity.showToastLong("单个红包金额不能大于200元");
            activity.mEtAmount.setText("");
            return;
          }
        }
        // Checked means the total is the typed amount itself; unchecked multiplies by the
        // quantity, e.g. 1.5 × 4 shows "6.00", while an empty quantity counts as 0 and shows
        // "0.00".
        if (activity.mCbChange.isChecked()) {
          double moneyD = Double.parseDouble(s.toString());
          activity.mTvSum.setText("" + decimalFormat.format(moneyD));
        } else {
          String num = activity.mEtQuantity.getText().toString().trim();
          int count = 0;
          if (!TextUtils.isEmpty(num)) {
            count = Integer.valueOf(num);
          }
          double moneyD = Double.valueOf(s.toString());
          activity.mTvSum.setText("" + decimalFormat.format(moneyD * count));
        }
      } catch (Exception e) {
        e.printStackTrace();
        Logger.logError("获取红包金额出错：" + e);
      }
    }
  }
}
