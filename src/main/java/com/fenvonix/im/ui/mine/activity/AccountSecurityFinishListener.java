/*
 * Click listener that closes the account security screen by finishing its activity on any tap.
 */
package com.fenvonix.im.ui.mine.activity;

import android.view.View;

class AccountSecurityFinishListener implements View.OnClickListener {
    final AccountSecurityActivity activity;

    AccountSecurityFinishListener(AccountSecurityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }


}
