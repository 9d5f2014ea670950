/*
 * Generated ButterKnife binding that fills and clears the emoji fragment's grid field. It is
 * created by ButterKnife.bind, and unbind may be called only once.
 */
package com.fenvonix.im.ui.chat.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonix.im.R;

public class ChatEmojiKeyboardFragment_ViewBinding<T extends ChatEmojiKeyboardFragment> implements Unbinder {
    protected T target;

    @UiThread
    public ChatEmojiKeyboardFragment_ViewBinding(T t, View view) {
        this.target = t;
        // Throws if the layout has no view with this id or if that view is not a GridView.
        t.mGridView = Utils.findRequiredViewAsType(view, R.id.grid_view, "field 'mGridView'", GridView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T t = this.target;
        // A second unbind finds the target already null and throws.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.mGridView = null;
        this.target = null;
    }
}
