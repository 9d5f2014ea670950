/*
 * Forwards a tap on the add row to the owning adapter's listener, read at tap time. With no
 * listener set, the tap does nothing.
 */
package com.fenvonix.im.ui.chat.adapter;

import android.view.View;

class ThunderAddClickListener implements View.OnClickListener {
    final ThunderManyAdapter2 owner;

    ThunderAddClickListener(ThunderManyAdapter2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onAddClicked();
        }
    }
}
