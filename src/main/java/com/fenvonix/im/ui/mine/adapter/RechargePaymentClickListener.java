/*
 * Makes the tapped row the selection, redraws all rows so the mark moves, then passes that row's
 * bean to the adapter's listener if one is set.
 */
package com.fenvonix.im.ui.mine.adapter;

import android.view.View;

class RechargePaymentClickListener implements View.OnClickListener {
    final RechargePaymentAdapter adapter;
    final int position;

    RechargePaymentClickListener(RechargePaymentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
        if (adapter.selectionListener != null) {
            adapter.selectionListener.onPaymentSelected(adapter.data.get(adapter.selectedPosition));
        }
    }
}
