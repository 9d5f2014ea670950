/*
 * Back-button click handler for the announcement editor; each click is passed to the activity's
 * onBackPressed.
 */
package com.fenvonix.im.ui.group;

import android.view.View;

class EditAnnounBackListener implements View.OnClickListener {

    private final EditAnnounActivity activity;

    EditAnnounBackListener(EditAnnounActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
