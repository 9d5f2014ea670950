/*
 * Keeps one rule's prize text in step with its input row. The watcher is made for a fixed
 * position, and on every edit it writes the whole current text into the adapter's item at that
 * index. An emptied field stores "" in the rule.
 */
package com.fenvonix.im.ui.chat.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.fenvonix.im.model.bean.BeanGameLuckRuleSetting;

/**
 * Copies a lucky-wheel rule row's prize (left) input into the rule at the position it was attached for.
 */
class GameLuckLeftWatcher implements TextWatcher {
    final GameLuckRuleAdapter adapter;
    final int pos;
    final EditText et;

    GameLuckLeftWatcher(GameLuckRuleAdapter adapter, int pos, EditText et) {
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
        // The range check lets a watcher left over from a row that no longer exists do nothing
        // instead of throwing. Because pos is fixed at construction, the write goes to whatever
        // item sits at that index now.
        if (pos >= 0 && pos < adapter.getCount()) {
            adapter.getItem(pos).setLeft(s.toString());
        }
    }
}
