/*
 * Touch listener that, on finger down, closes the soft keyboard, hides the more-keyboard panel and
 * resets the expression button state.
 */
package com.fenvonix.im.ui.chat;

import android.view.MotionEvent;
import android.view.View;

class TouchHideKeyboardListener
        implements View.OnTouchListener
{

    TouchHideKeyboardListener(ChatActivity chatactivity)
    {
        activity = chatactivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent)
    {
        if (motionevent.getAction() == MotionEvent.ACTION_DOWN)
        {
            activity.closeSoftKeyBoard();
            activity.mRlMoreKeyboard.setVisibility(View.GONE);
            activity.resetSendExpression();
        }
        // Returning false leaves the touch unconsumed, so the touched view still scrolls or
        // handles its own clicks.
        return false;
    }

    final ChatActivity activity;
}
