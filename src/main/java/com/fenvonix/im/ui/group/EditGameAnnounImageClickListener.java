/*
 * Opens the full-screen image viewer on the activity's image list, starting at the tapped cell's
 * position.
 */
package com.fenvonix.im.ui.group;

import android.view.View;

import com.fenvonix.im.ui.chat.activity.ChatImagesShowActivity;
import com.fenvonix.im.utils.CommonUtils;

class EditGameAnnounImageClickListener implements View.OnClickListener {

    private final EditGameAnnounImageAdapter adapter;
    /**
     * Captured at bind time; the list may have changed since.
     */
    private final int position;

    EditGameAnnounImageClickListener(EditGameAnnounImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Rapid repeat taps are ignored.
        if (!CommonUtils.isFastClick()) {
            // keep the index inside the image list
            int position = this.position;
            if (position < 0) {
                position = 0;
            }
            // Clamped to the last index, so with 3 images a stale position 5 opens index 2.
            if (position >= adapter.activity.imageList.size()) {
                position = adapter.activity.imageList.size() - 1;
            }
            ChatImagesShowActivity.startWithList(adapter.context, adapter.activity.imageList, position);
        }
    }
}
