/*
 * Toolbar menu handler that calls the activity's submitSettings for the group_edit_announ item,
 * unless CommonUtils.isFastClick reports the tap as too quick.
 */
package com.fenvonix.im.ui.chat.game;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.fenvonix.im.R;
import com.fenvonix.im.utils.CommonUtils;

class GameHuNanSettingMenuListener implements Toolbar.OnMenuItemClickListener {
    final GameHuNanSettingActivity activity;

    GameHuNanSettingMenuListener(GameHuNanSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.group_edit_announ:
                // A too-fast tap returns false and submits nothing. Other item ids skip the switch
                // and are reported as handled.
                if (CommonUtils.isFastClick()) {
                    return false;
                }
                activity.submitSettings();
                break;
        }
        return true;
    }
}
