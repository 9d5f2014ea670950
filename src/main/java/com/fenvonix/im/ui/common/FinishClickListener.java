/*
 * Dialog button handler that closes the picture activity with finish; the which argument is
 * ignored, so any button it is attached to does the same.
 */
package com.fenvonix.im.ui.common;

import android.content.DialogInterface;

class FinishClickListener implements DialogInterface.OnClickListener {
    final SelectPictureActivity activity;

    FinishClickListener(SelectPictureActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
