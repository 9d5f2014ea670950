/*
 * Copies text typed into a row's left input back into the adapter's data item at a fixed position,
 * through setLeft. The position is the one captured when the watcher was attached. A later delete
 * does not move it, so it may then refer to a different item or to none.
 */
package com.fenvonix.im.ui.chat.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.fenvonix.im.utils.CommonUtils;

class ThunderLeftWatcher implements TextWatcher {
    final ThunderManyAdapter2 adapter;
    final int pos;
    final EditText et;

    ThunderLeftWatcher(ThunderManyAdapter2 adapter, int pos, EditText et) {
        this.adapter = adapter;
        this.pos = pos;
        this.et = et;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Writes only while pos is inside the current data and the field is focusable. After
        // deletes shrink the list below pos, typing in that field changes no data.
        if (pos >= 0 && pos < adapter.data.size() && et.isFocusable()) {
            String k = CommonUtils.toText(s).toString();
            adapter.data.get(pos).setLeft(k);
        } else {
            String k = CommonUtils.toText(s).toString();
        }
    }
}
