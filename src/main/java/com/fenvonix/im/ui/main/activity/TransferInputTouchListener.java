/*
 * Lets the amount field take touches, so the cursor still moves, while keeping the system keyboard
 * from appearing.
 */
package com.fenvonix.im.ui.main.activity;

import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;

class TransferInputTouchListener implements View.OnTouchListener {
    final TransferActivity activity;

    TransferInputTouchListener(TransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Temporarily disable the input type so the system keyboard does not pop up
        int inType = activity.mEtInput.getInputType();
        activity.mEtInput.setInputType(InputType.TYPE_NULL);
        activity.mEtInput.onTouchEvent(event);
        // Restoring the saved type right away leaves the field's normal input type in place
        // outside this touch.
        activity.mEtInput.setInputType(inType);
        // Returning true marks the touch consumed, so the view does not run onTouchEvent a second
        // time with the restored type.
        return true;
    }
}
