/*
 * Long-press handler on an announcement image that asks the activity to show its delete
 * confirmation for the captured position.
 */
package com.fenvonix.im.ui.group;

import android.view.View;

class EditGameAnnounImageLongClickListener implements View.OnLongClickListener {

    private final EditGameAnnounImageAdapter adapter;
    private final int position;

    EditGameAnnounImageLongClickListener(EditGameAnnounImageAdapter adapter, int position) {
        this.adapter = adapter;
        // The position is fixed when the row is bound.
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {
        adapter.activity.showDeleteImageDialog(position);
        // The long press is consumed.
        return true;
    }
}
