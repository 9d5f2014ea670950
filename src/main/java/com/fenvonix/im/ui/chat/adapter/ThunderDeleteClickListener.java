package com.fenvonix.im.ui.chat.adapter;

import android.view.View;

/**
 * Removes the row's input bookkeeping, then tells the listener; with no listener set, nothing at
 * all changes.
 */
class ThunderDeleteClickListener implements View.OnClickListener {
    final ThunderManyAdapter2 owner;
    final int pos;

    ThunderDeleteClickListener(ThunderManyAdapter2 owner, int pos) {
        this.owner = owner;
        this.pos = pos;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            owner.attachedPositions.remove(pos);
            owner.leftInputs.remove(pos);
            owner.rightInputs.remove(pos);
            owner.listener.onDeleteClicked(pos);
        }
    }
}
