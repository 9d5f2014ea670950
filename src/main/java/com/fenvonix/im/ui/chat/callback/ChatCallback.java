/*
 * Single-method callback; onCallback takes no arguments and returns nothing.
 */
package com.fenvonix.im.ui.chat.callback;

public interface ChatCallback {
    void onCallback();
}
