/*
 * Toolbar menu handler that calls the activity's saveSettings for the group_edit_announ item,
 * unless CommonUtils.isFastClick reports the tap as too quick.
 */
package com.fenvonix.im.ui.chat.game;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.fenvonix.im.R;
import com.fenvonix.im.utils.CommonUtils;

class GameCowSettingMenuListener implements Toolbar.OnMenuItemClickListener {
    final GameCowSettingActivity activity;

    GameCowSettingMenuListener(GameCowSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.group_edit_announ:
                // A too-fast tap returns false, leaving the event unconsumed without saving. Other
                // items fall through and return true.
                if (CommonUtils.isFastClick()) {
                    return false;
                }
                activity.saveSettings();
                break;
        }
        return true;
    }
}
