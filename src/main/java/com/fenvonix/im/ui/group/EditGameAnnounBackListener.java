/*
 * Back-button click handler for the game announcement editor; each click is passed to the
 * activity's onBackPressed.
 */
package com.fenvonix.im.ui.group;

import android.view.View;

class EditGameAnnounBackListener implements View.OnClickListener {

    private final EditGameAnnounActivity activity;

    EditGameAnnounBackListener(EditGameAnnounActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
