/*
 * Checks the withdrawal amount after every edit and toggles TixianActivity's withdraw button,
 * which is enabled only for text of at least two characters ending in 0.
 */
package com.fenvonix.im.ui.mine.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class AmountTextWatcher implements TextWatcher {
  final TixianActivity activity;

  AmountTextWatcher(TixianActivity activity) {
    this.activity = activity;
  }

  @Override
  public void beforeTextChanged(CharSequence text, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence text, int start, int before, int count) {
  }

  @Override
  public void afterTextChanged(Editable editable) {
    // Covers the empty and one-character cases, which the block below skips; for example "5"
    // leaves the button disabled and shows no toast.
    activity.mBtnTixian.setEnabled(!TextUtils.isEmpty(editable.toString())
        && editable.toString().length() >= 2 && editable.toString().endsWith("0"));
    // At two or more characters, "150" enables the button and moves the cursor to the end, while
    // "15" disables it and shows the multiple-of-ten toast.
    if (!TextUtils.isEmpty(editable.toString()) && editable.toString().length() > 1) {
      if (editable.toString().length() >= 2 && editable.toString().endsWith("0")) {
        activity.mBtnTixian.setEnabled(true);
        activity.mEtAmount.setSelection(editable.toString().length());
      } else {
        activity.mBtnTixian.setEnabled(false);
        activity.showToastLong("提现金额只能是10元整数倍!");
      }
    }
  }
}
