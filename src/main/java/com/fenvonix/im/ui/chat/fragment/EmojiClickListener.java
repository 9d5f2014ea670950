/*
 * Click handler for one emoji cell. It posts a ChatMenuItem of kind 1, carrying the cell's name,
 * on the default EventBus.
 */
package com.fenvonix.im.ui.chat.fragment;

import android.text.TextUtils;
import android.view.View;

import com.fenvonix.im.model.bean.BeanEmoji;
import com.fenvonix.im.ui.chat.bean.ChatMenuItem;

import org.greenrobot.eventbus.EventBus;

class EmojiClickListener implements View.OnClickListener {
    final ChatEmojiKeyboardFragment.EmojiAdapter adapter;
    final BeanEmoji emoji;

    EmojiClickListener(ChatEmojiKeyboardFragment.EmojiAdapter emojiAdapter, BeanEmoji beanEmoji) {
        this.adapter = emojiAdapter;
        this.emoji = beanEmoji;
    }

    @Override
    public void onClick(View v) {
        // Padding cells have an empty name, so tapping one posts nothing.
        if (!TextUtils.isEmpty(emoji.name)) {
            EventBus.getDefault().post(new ChatMenuItem(1, emoji.name));
        }
    }
}
