/*
 * Click handler that routes the wallet screen's back tap through onBackPressed, so the activity's
 * usual back handling runs.
 */
package com.fenvonix.im.ui.mine.activity;

import android.view.View;

class WalletBackClickListener implements View.OnClickListener {
    final MyWalletActivity activity;

    WalletBackClickListener(MyWalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
