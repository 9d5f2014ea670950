/*
 * Toolbar menu handler that calls the activity's submitSettings when the group_edit_announ item is
 * tapped, skipping taps that CommonUtils.isFastClick reports as too quick.
 */
package com.fenvonix.im.ui.chat.game;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.fenvonix.im.R;
import com.fenvonix.im.utils.CommonUtils;

class GameCaiSettingMenuListener implements Toolbar.OnMenuItemClickListener {
    final GameCaiSettingActivity activity;

    GameCaiSettingMenuListener(GameCaiSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.group_edit_announ:
                // A too-fast tap returns false, so the event is left unconsumed and nothing is
                // submitted.
                if (CommonUtils.isFastClick()) {
                    return false;
                }
                activity.submitSettings();
                break;
        }
        // Any other item id, and a completed submit, report the click as handled.
        return true;
    }
}
