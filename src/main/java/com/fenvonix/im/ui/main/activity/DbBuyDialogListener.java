/*
 * Reads a custom amount from a dialog's text field when its button is pressed and passes it, with
 * the preset price, to DBBuyActivity.onProductPurchase as both text and int.
 */
package com.fenvonix.im.ui.main.activity;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.fenvonix.im.R;

class DbBuyDialogListener implements DialogInterface.OnClickListener {
    final DBBuyActivity activity;
    final EditText text;
    final int price;

    DbBuyDialogListener(DBBuyActivity activity, EditText text, int price) {
        this.activity = activity;
        this.text = text;
        this.price = price;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Trimming first makes input of only spaces count as empty, so it takes the toast branch
        // and never reaches Integer.parseInt.
        String value = text.getText().toString().trim();
        if (TextUtils.isEmpty(value)) {
            activity.showToast(R.string.db_other_price_not_empty);
            return;
        }
        // The field takes digits only, at most 9 (DBBuyActivity), so the text always fits an int.
        activity.onProductPurchase(price, value, Integer.parseInt(value));
    }
}
