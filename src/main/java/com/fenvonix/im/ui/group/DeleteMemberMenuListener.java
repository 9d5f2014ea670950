/*
 * Toolbar menu handler for the member-deletion screen that starts deletion through the activity
 * when the group_all_member item is chosen.
 */
package com.fenvonix.im.ui.group;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.fenvonix.im.R;
import com.fenvonix.im.utils.CommonUtils;

class DeleteMemberMenuListener implements Toolbar.OnMenuItemClickListener {

    private final DeleteMemberActivity activity;

    DeleteMemberMenuListener(DeleteMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.group_all_member:
                // a repeated fast click is not consumed
                if (CommonUtils.isFastClick()) {
                    return false;
                }
                activity.onDeleteClick();
                break;
        }

        // A handled click and every other item id are reported as consumed.
        return true;
    }
}
