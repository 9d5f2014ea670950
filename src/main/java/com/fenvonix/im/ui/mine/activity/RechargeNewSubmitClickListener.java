/*
 * Collects four bank-transfer fields from a form and submits them for one order. On click, each
 * field's trimmed text is read and passed to submitBankRecharge in the order name, type, bank
 * name, account, after the order id.
 */
package com.fenvonix.im.ui.mine.activity;

class RechargeNewSubmitClickListener implements android.view.View.OnClickListener {
    final RechargeActivityNew activity;
    final com.fenvonix.im.utils.widget.ClearEditText input1;
    final com.fenvonix.im.utils.widget.ClearEditText input2;
    final com.fenvonix.im.utils.widget.ClearEditText input3;
    final com.fenvonix.im.utils.widget.ClearEditText input4;
    /**
     * orderId is fixed when the listener is built, so every click submits for the same order.
     */
    final String orderId;

    RechargeNewSubmitClickListener(RechargeActivityNew activity, com.fenvonix.im.utils.widget.ClearEditText input1, com.fenvonix.im.utils.widget.ClearEditText input2, com.fenvonix.im.utils.widget.ClearEditText input3, com.fenvonix.im.utils.widget.ClearEditText input4, String orderId) {
        this.activity = activity;
        this.input1 = input1;
        this.input2 = input2;
        this.input3 = input3;
        this.input4 = input4;
        this.orderId = orderId;
    }

    @Override
    public void onClick(android.view.View view) {
        // Fields are read at click time, not at construction, so edits made up to the click are
        // included. A blank field is passed as an empty string after trimming.
        String putName = input1.getText().toString().trim();
        String putType = input2.getText().toString().trim();
        String putBankName = input3.getText().toString().trim();
        String putAccount = input4.getText().toString().trim();
        activity.submitBankRecharge(orderId, putName, putType, putBankName, putAccount);
    }
}
