/*
 * Add-image button handler for the game announcement editor; Butter Knife's debouncing base drops
 * rapid repeat clicks, and doClick calls the activity's onClickAddImg.
 */
package com.fenvonix.im.ui.group;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditGameAnnounAddImageClickListener extends DebouncingOnClickListener {

    private final EditGameAnnounActivity_ViewBinding binding;
    private final EditGameAnnounActivity activity;

    EditGameAnnounAddImageClickListener(EditGameAnnounActivity_ViewBinding binding, EditGameAnnounActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClickAddImg();
    }
}
