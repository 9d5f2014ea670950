/*
 * Forwards a tap on the add row to the owning adapter's listener, read at tap time. With no
 * listener set, the tap does nothing.
 */
package com.fenvonix.im.ui.chat.adapter;

import android.view.View;

class ThunderLegacyAddClickListener implements View.OnClickListener {
    final ThunderManyLegacyAdapter owner;

    ThunderLegacyAddClickListener(ThunderManyLegacyAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onAddClicked();
        }
    }
}
