/*
 * Confirm handler for deleting one announcement image: it removes the entry at the captured index
 * and redraws the images.
 */
package com.fenvonix.im.ui.group;

import android.content.DialogInterface;

import com.fenvonix.im.utils.CommonUtils;

class EditGameAnnounImageDeleteListener implements DialogInterface.OnClickListener {

    private final EditGameAnnounActivity activity;
    private final int position;

    EditGameAnnounImageDeleteListener(EditGameAnnounActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (!CommonUtils.isFastClick()) {
            try {
                // An index that is no longer in range throws, and the throw is caught and reported
                // with a toast instead of crashing.
                activity.images.remove(position);
                activity.refreshImages();
            } catch (Exception ex) {
                ex.printStackTrace();
                activity.showToast("删除失败");
            }
        }
    }
}
