/*
 * Callback that receives the entered password text once input finishes.
 */
package com.fenvonix.im.ui.chat.widget;

public interface FinishInputListener {
    void onFinishInput(String psw);
}
