/*
 * Checks each edit to the cow red-packet count field. A count above the group's maxCount is
 * cleared with a range warning in both toast and hint. An allowed count is copied into the total
 * amount field and the sum label.
 */
package com.fenvonix.im.ui.chat.game;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class SendRedCowCountWatcher implements TextWatcher {
  final SendRedCowActivity activity;

  SendRedCowCountWatcher(SendRedCowActivity activity) {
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
      if (!TextUtils.isEmpty(s.toString())) {
        // count is stored before the range check. Text that is not an int throws here and is only
        // printed by the catch.
        activity.count = Integer.parseInt(s.toString());
        if (activity.count > activity.maxCount) {
          activity.mEtCount.setText("");
          activity.showToast("红包个数范围为2-" + activity.maxCount + "个");
          activity.mEtCount.setHint("红包个数范围为2-" + activity.maxCount + "个");
        }else{
          // The count itself becomes the total, so 5 shows 5 in the amount field and "5.00" as the
          // sum.
          activity.mEtTotalAmount.setText(s.toString());
          activity.mTvSum.setText(s.toString()+".00");
        }
      }else {
        activity.mTvRedFanwei.setText("");
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    // Runs after every edit, including cleared and unparsable text, so the send button is
    // rechecked each time.
    activity.updateSendButton();
  }
}
