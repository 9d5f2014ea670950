/*
 * Keeps the recharge amount field and its preset checkboxes consistent. After each edit the cursor
 * moves to the end, and any text other than the six preset amounts unchecks every box. Only
 * afterTextChanged does any work.
 */
package com.fenvonix.im.ui.mine.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class RechargeAmountWatcher implements TextWatcher {
    final RechargeActivity activity;

    RechargeAmountWatcher(RechargeActivity activity) {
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
        if (!TextUtils.isEmpty(s)) {
            // Setting the selection to s.length() puts the cursor after the last character.
            activity.etMoney.setSelection(s.length());
            // Matching is by exact string. "100" leaves the boxes as they are, while "150" or
            // "0100" unchecks them all.
            if (!("50").equals(s.toString()) && !("100").equals(s.toString())
                    && !("200").equals(s.toString()) && !("500").equals(s.toString())
                    && !("1000").equals(s.toString()) && !("5000").equals(s.toString())) {
                activity.uncheckAllCheckBoxes();
            }
        } else {
            // Clearing the field also unchecks every box.
            activity.uncheckAllCheckBoxes();
        }
    }
}
