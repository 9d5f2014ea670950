package com.fenvonix.im.ui.chat.adapter;

import android.view.View;

/**
 * Tells the listener, then drops the inputs of the position a delete took away; with no listener
 * set, nothing at all changes.
 */
class ThunderLegacyDeleteClickListener implements View.OnClickListener {
    final ThunderManyLegacyAdapter owner;
    final int pos;

    ThunderLegacyDeleteClickListener(ThunderManyLegacyAdapter owner, int pos) {
        this.owner = owner;
        this.pos = pos;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            int count = owner.getCount();
            owner.listener.onDeleteClicked(pos);
            // Rows keep their views by position, so only the old last position is gone.
            int gone = owner.attachedPositions.indexOf(count - 1);
            if (owner.getCount() < count && gone >= 0) {
                owner.attachedPositions.remove(gone);
                owner.leftInputs.remove(gone);
                owner.rightInputs.remove(gone);
            }
        }
    }
}
