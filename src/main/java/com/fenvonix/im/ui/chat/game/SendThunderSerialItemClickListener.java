/*
 * On any item tap in the list, makes mEtManyThunder focusable, closes the soft keyboard and then
 * shows it for that field. The tapped position and id are not read.
 */
package com.fenvonix.im.ui.chat.game;

import android.view.View;
import android.widget.AdapterView;

class SendThunderSerialItemClickListener implements AdapterView.OnItemClickListener {
    final SendThunderSerialActivity activity;

    SendThunderSerialItemClickListener(SendThunderSerialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        activity.mEtManyThunder.setFocusable(true);
        activity.closeSoftKeyBoard();
        activity.showSoftKeyboard(activity.mEtManyThunder);
    }
}
