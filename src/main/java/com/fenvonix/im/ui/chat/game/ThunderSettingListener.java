/*
 * Handles add and delete taps from the adapter's rows. Both edit activity.selfSettings and then
 * hand the whole list back to selfAdapter.
 */
package com.fenvonix.im.ui.chat.game;

import com.fenvonix.im.model.bean.ThunderManySettingBean;
import com.fenvonix.im.ui.chat.adapter.ThunderManyLegacyAdapter;

class ThunderSettingListener implements ThunderManyLegacyAdapter.ThunderManyLegacyListener {
    final GameHuNanSettingActivity activity;

    ThunderSettingListener(GameHuNanSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddClicked() {
        // The test is size > 30, so adding still works at 30 entries and the list can reach 31.
        if (activity.selfSettings.size() > 30) {
            activity.showToast("已全部添加");
        } else {
            activity.selfSettings.add(new ThunderManySettingBean());
            activity.selfAdapter.updateData(activity.selfSettings);

            activity.handler.post(new ScrollToBottomTask(this));
        }
    }

    @Override
    public void onDeleteClicked(int position) {
        // The upper bound is size - 1, so the last entry is never removed; with a single entry,
        // nothing can be deleted.
        if (position >= 0 && position < activity.selfSettings.size() - 1) {
            activity.selfSettings.remove(position);
            activity.selfAdapter.updateData(activity.selfSettings);
        }
    }
}
