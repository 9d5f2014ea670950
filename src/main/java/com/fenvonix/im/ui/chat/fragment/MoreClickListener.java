/*
 * Click handler for one tile of the "more" keyboard. It posts a ChatMenuItem of kind 0, carrying
 * the tile's title resource id, on the default EventBus.
 */
package com.fenvonix.im.ui.chat.fragment;

import android.view.View;

import com.fenvonix.im.model.bean.BeanChatMoreKeyboard;
import com.fenvonix.im.ui.chat.bean.ChatMenuItem;
import com.fenvonix.im.utils.CommonUtils;

import org.greenrobot.eventbus.EventBus;

class MoreClickListener implements View.OnClickListener {
    final ChatMoreKeyboardFragment.MoreKeyboardAdapter adapter;
    final BeanChatMoreKeyboard item;

    MoreClickListener(ChatMoreKeyboardFragment.MoreKeyboardAdapter moreKeyboardAdapter, BeanChatMoreKeyboard beanChatMoreKeyboard) {
        this.adapter = moreKeyboardAdapter;
        this.item = beanChatMoreKeyboard;
    }

    @Override
    public void onClick(View v) {
        // The post is skipped when CommonUtils.isFastClick reports a tap that came too soon after
        // the last one.
        if (!CommonUtils.isFastClick()) {
            // The title resource id serves as the key that tells subscribers which action was
            // tapped.
            EventBus.getDefault().post(new ChatMenuItem(0, item.titleResId));
        }
    }
}
