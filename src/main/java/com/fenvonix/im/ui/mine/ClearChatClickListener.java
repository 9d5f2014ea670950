/*
 * Forwards a debounced click on the clear-chat-record row to the activity's
 * onClickClearChatRecord, which asks for confirmation before anything is deleted.
 */
package com.fenvonix.im.ui.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ClearChatClickListener extends DebouncingOnClickListener {
    final SettingActivity_ViewBinding binding;
    final SettingActivity activity;

    ClearChatClickListener(SettingActivity_ViewBinding binding, SettingActivity activity){
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClickClearChatRecord();
    }
}
