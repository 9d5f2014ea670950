/*
 * Debounced click action that the generated binding puts on the dialog's look-everyone text; each
 * click that gets through calls the dialog's onClickLookEveryone.
 */
package com.fenvonix.im.ui.chat.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LookEveryoneClickAction extends DebouncingOnClickListener {
    final RedEnveGetDialog_ViewBinding binding;
    final RedEnveGetDialog dialog;

    LookEveryoneClickAction(RedEnveGetDialog_ViewBinding binding, RedEnveGetDialog dialog) {
        this.binding = binding;
        this.dialog = dialog;
    }

    @Override
    public void doClick(View view) {
        dialog.onClickLookEveryone();
    }
}
