/*
 * Handles add and delete requests from the settings adapter by editing the activity's selfSettings
 * list and pushing the whole list back to selfAdapter.
 */
package com.fenvonix.im.ui.chat.game;

import com.fenvonix.im.model.bean.ThunderManySettingBean;
import com.fenvonix.im.ui.chat.adapter.ThunderManyAdapter2;

class GameCaiSettingItemListener implements ThunderManyAdapter2.ThunderManyListener {
    final GameCaiSettingActivity activity;

    GameCaiSettingItemListener(GameCaiSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddClicked() {
        // The check is size greater than 30, so an add is still accepted at exactly 30 entries,
        // giving at most 31 rows.
        if (activity.selfSettings.size() > 30) {
            activity.showToast("\u5df2\u5168\u90e8\u6dfb\u52a0");
        } else {
            activity.selfSettings.add(new ThunderManySettingBean());
            activity.selfAdapter.updateData(activity.selfSettings);
            // The scroll is posted rather than run now, so it runs after the adapter update has
            // been handled.
            activity.handler.post(new GameCaiSettingScrollRunnable(this));
        }
    }

    @Override
    public void onDeleteClicked(int position) {
        // Only indices 0 to size minus 2 pass, so the last row cannot be removed; with 3 rows,
        // only positions 0 and 1 are deleted.
        if (position < 0 || position >= activity.selfSettings.size() - 1) {
            return;
        }
        activity.selfSettings.remove(position);
        activity.selfAdapter.updateData(activity.selfSettings);
    }
}
