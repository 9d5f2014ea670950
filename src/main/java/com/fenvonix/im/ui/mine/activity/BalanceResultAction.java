/*
 * Shows a balance fetched for the wallet screen. It stores the balance as text in the activity's
 * tixianType field, formats it to two decimals, and writes it with a yuan sign into mTvYue.
 */
package com.fenvonix.im.ui.mine.activity;

import android.text.TextUtils;

import com.fenvonix.im.model.bean.MainBalanceBean;

import java.text.DecimalFormat;

import rx.functions.Action1;

class BalanceResultAction implements Action1 {
    final MyWalletActivity activity;

    BalanceResultAction(MyWalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object data) {
        showBalance((MainBalanceBean) data);
    }

    public void showBalance(MainBalanceBean balanceBean) {
        this.activity.tixianType = String.valueOf(balanceBean.getBalance());
        if (TextUtils.isEmpty(this.activity.tixianType)) {
            this.activity.mTvYue.setText("¥0.00");
        } else {
            try {
                // The pattern 0.00 pads or rounds to two places. For example, 12.5 becomes 12.50
                // and 3, held as the text 3.0, becomes 3.00.
                DecimalFormat decimalFormat = new DecimalFormat("0.00");
                this.activity.tixianType = String.valueOf(decimalFormat.format(Double.parseDouble(this.activity.tixianType)));
            } catch (Exception e) {
                e.printStackTrace();
                // If parsing fails, the last character of the text is dropped and the rest is
                // shown unchanged.
                this.activity.tixianType = this.activity.tixianType.substring(0, this.activity.tixianType.length() - 1);
            }
        }
        this.activity.mTvYue.setText("¥" + this.activity.tixianType);
    }
}
