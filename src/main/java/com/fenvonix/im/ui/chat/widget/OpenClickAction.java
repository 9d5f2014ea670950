/*
 * Debounced click action that the generated binding puts on the dialog's open image; each click
 * that gets through calls the dialog's onClickOpen, which starts the grab.
 */
package com.fenvonix.im.ui.chat.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OpenClickAction extends DebouncingOnClickListener {
    final RedEnveGetDialog_ViewBinding binding;
    final RedEnveGetDialog dialog;

    OpenClickAction(RedEnveGetDialog_ViewBinding binding, RedEnveGetDialog dialog) {
        this.binding = binding;
        this.dialog = dialog;
    }

    @Override
    public void doClick(View view) {
        dialog.onClickOpen();
    }
}
