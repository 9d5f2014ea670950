/*
 * After each edit, writes the text of one settings input back into the value of the adapter's data
 * item at a fixed index.
 */
package com.fenvonix.im.ui.chat.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.fenvonix.im.model.bean.ThunderManySettingBean;
import com.fenvonix.im.utils.CommonUtils;

class ThunderSettingTextWatcher implements TextWatcher {
    final ThunderManyAdapter holder;
    /**
     * Index of the item in holder.data that this field edits, fixed when the watcher is attached.
     */
    final int index;
    final EditText editText;

    ThunderSettingTextWatcher(ThunderManyAdapter holder, int index, EditText editText) {
        this.holder = holder;
        this.index = index;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Edits are dropped when the index is outside holder.data, for example index 5 with 5
        // items, or when the field cannot take focus.
        if (index < 0 || index >= holder.data.size() || !editText.isFocusable()) {
            // 下标越界或输入框不可获取焦点时不保存
            CommonUtils.toText(editable).toString();
            return;
        }
        ThunderManySettingBean item = holder.data.get(index);
        item.setValue(CommonUtils.toText(editable).toString());
    }
}
