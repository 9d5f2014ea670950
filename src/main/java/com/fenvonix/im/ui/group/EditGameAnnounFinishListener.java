/*
 * Dialog button handler for the game announcement editor that closes the editor only when built
 * with isDelete true; otherwise the click does nothing here.
 */
package com.fenvonix.im.ui.group;

import android.content.DialogInterface;

class EditGameAnnounFinishListener implements DialogInterface.OnClickListener {

    private final EditGameAnnounActivity activity;
    private final boolean isDelete;

    EditGameAnnounFinishListener(EditGameAnnounActivity activity, boolean isDelete) {
        this.activity = activity;
        this.isDelete = isDelete;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (isDelete) {
            activity.finish();
        }
    }
}
