/*
 * Toolbar menu handler for the announcement editor: choosing the group_edit_announ item publishes
 * through the activity, unless the click follows another too quickly.
 */
package com.fenvonix.im.ui.group;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.fenvonix.im.R;
import com.fenvonix.im.utils.CommonUtils;

class EditAnnounMenuListener implements Toolbar.OnMenuItemClickListener {

    private final EditAnnounActivity activity;

    EditAnnounMenuListener(EditAnnounActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.group_edit_announ:
                // a repeated fast click is not consumed
                if (CommonUtils.isFastClick()) {
                    return false;
                }
                activity.publish();
                break;
        }
        // Item ids other than group_edit_announ also return true, so the toolbar treats them as
        // handled.
        return true;
    }
}
