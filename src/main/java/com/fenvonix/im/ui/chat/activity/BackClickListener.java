/*
 * Click handler that passes a view click to the activity's onBackPressed, so it acts like the
 * system back key.
 */
package com.fenvonix.im.ui.chat.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final SelectGroupActivity activity;

    BackClickListener(SelectGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
