/*
 * Positive-button handler of the clear-chat confirmation dialog; it starts the background deletion
 * through clearChatRecord, whatever button index is passed.
 */
package com.fenvonix.im.ui.mine;

import android.content.DialogInterface;

class ClearChatRecordListener implements DialogInterface.OnClickListener {
    final SettingActivity activity;

    ClearChatRecordListener(SettingActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.clearChatRecord();
    }
}
