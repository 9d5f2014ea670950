/*
 * Records the payment method picked in the adapter onto the newer recharge screen, by copying its
 * agent id and id into agentId and selectedPayId.
 */
package com.fenvonix.im.ui.mine.activity;

import com.fenvonix.im.model.bean.RechargePaymentBean;
import com.fenvonix.im.ui.mine.adapter.RechargePaymentAdapter;

class RechargeNewPaymentCallback implements RechargePaymentAdapter.OnPaymentSelectedListener {
    final RechargeActivityNew activity;

    RechargeNewPaymentCallback(RechargeActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onPaymentSelected(RechargePaymentBean payment) {
        // Each selection overwrites both fields, so the screen only ever holds the latest pick.
        activity.agentId = payment.getAgentid();
        activity.selectedPayId = payment.getId();
    }
}
