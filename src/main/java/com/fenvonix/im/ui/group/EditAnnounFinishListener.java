/*
 * Dialog button handler for the announcement editor that closes the editor only when built with
 * isDelete true; otherwise the click does nothing here.
 */
package com.fenvonix.im.ui.group;

import android.content.DialogInterface;

class EditAnnounFinishListener implements DialogInterface.OnClickListener {

    private final EditAnnounActivity activity;
    private final boolean isDelete;

    EditAnnounFinishListener(EditAnnounActivity activity, boolean isDelete) {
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
