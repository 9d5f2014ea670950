/*
 * Dialog button handler that, when not in delete mode, hands the game announcement text back to
 * the caller and closes the editor.
 */
package com.fenvonix.im.ui.group;

import android.content.DialogInterface;
import android.content.Intent;

class EditGameAnnounResultListener implements DialogInterface.OnClickListener {

    private final EditGameAnnounActivity activity;
    private final boolean isDelete;

    EditGameAnnounResultListener(EditGameAnnounActivity activity, boolean isDelete) {
        this.activity = activity;
        this.isDelete = isDelete;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (!isDelete) {
            Intent intent = new Intent();
            intent.putExtra("content", activity.announcement);
            // The text goes under the content extra with result code 133, and the caller must
            // check both.
            activity.setResult(133, intent);
            activity.finish();
        }
    }
}
