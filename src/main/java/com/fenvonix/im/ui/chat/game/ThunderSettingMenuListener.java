/*
 * Menu click handler for the thunder serial settings screen: the group_edit_announ item calls
 * submit unless CommonUtils.isFastClick returns true.
 */
package com.fenvonix.im.ui.chat.game;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.fenvonix.im.R;
import com.fenvonix.im.utils.CommonUtils;

class ThunderSettingMenuListener implements Toolbar.OnMenuItemClickListener {
    final GameThunderSerialSettingActivity activity;

    ThunderSettingMenuListener(GameThunderSerialSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.group_edit_announ:
                if (CommonUtils.isFastClick()) {
                    return false;
                }

                this.activity.submit();
            // With no break, the case above falls through to here, so every item returns true
            // except a fast repeat of group_edit_announ, which returns false.
            default:
                return true;
        }
    }
}
