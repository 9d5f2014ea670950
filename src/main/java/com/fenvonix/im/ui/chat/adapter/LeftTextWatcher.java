/*
 * TextWatcher tied to one row of ThunderManyLegacyAdapter that copies each edit of its field into
 * that row's item as the left text.
 */
package com.fenvonix.im.ui.chat.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.fenvonix.im.model.bean.ThunderManySettingBean;
import com.fenvonix.im.utils.CommonUtils;

class LeftTextWatcher implements TextWatcher {
    final ThunderManyLegacyAdapter adapter;
    final int position;
    final EditText editText;

    LeftTextWatcher(ThunderManyLegacyAdapter thunderManyAdapter, int position, EditText editText) {
        this.adapter = thunderManyAdapter;
        this.position = position;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Writes back only when the stored position still indexes adapter.data and the field is
        // focusable. Otherwise the item is left unchanged, and the bounds check stops a shortened
        // list from throwing.
        if (position >= 0 && position < adapter.data.size() && editText.isFocusable()) {
            adapter.data.get(position).setLeft(CommonUtils.toText(s).toString());

        } else {
            CommonUtils.toText(s).toString();
        }
    }
}
