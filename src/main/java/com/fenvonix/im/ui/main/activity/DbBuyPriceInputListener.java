/*
 * Receives the finished payment password, closes the password popup, and starts the purchase
 * through DBBuyActivity.buy with the buy type and amount converted to strings.
 */
package com.fenvonix.im.ui.main.activity;

import com.fenvonix.im.ui.chat.widget.FinishInputListener;

class DbBuyPriceInputListener implements FinishInputListener {
    final DBBuyActivity activity;
    final int buyType;
    final int amount;

    DbBuyPriceInputListener(DBBuyActivity activity, int buyType, int amount) {
        this.activity = activity;
        this.buyType = buyType;
        this.amount = amount;
    }

    @Override
    public void onFinishInput(String passwd) {
        if (activity.popupWindow != null) {
            activity.popupWindow.dismiss();
            // Nulling the shared field as well as dismissing it leaves the activity with no
            // reference to a closed window.
            activity.popupWindow = null;
        }

        activity.buy(String.valueOf(buyType), passwd, String.valueOf(amount));
    }
}
