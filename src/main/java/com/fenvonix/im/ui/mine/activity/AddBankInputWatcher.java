/*
 * Keeps the add-bank form's next button in step with its three text fields. After every edit it
 * copies the trimmed name, card number and bank name into the activity, and it enables the button
 * only when all three are non-empty.
 */
package com.fenvonix.im.ui.mine.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class AddBankInputWatcher implements TextWatcher {
  final AddBankActivity activity;

  AddBankInputWatcher(AddBankActivity activity) {
    this.activity = activity;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {

  }

  @Override public void afterTextChanged(Editable s) {
    activity.realName = activity.mEtPeople.getText().toString().trim();
    activity.bankNum = activity.mEtBankNum.getText().toString().trim();
    activity.bankName = activity.mEtBankName.getText().toString().trim();
    // Input made only of whitespace trims to empty, so it counts as missing.
    boolean enable = !TextUtils.isEmpty(activity.realName) && !TextUtils.isEmpty(activity.bankNum)
        && !TextUtils.isEmpty(activity.bankName);
    activity.mBtnNext.setEnabled(enable);
  }
}
