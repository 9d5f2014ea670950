package com.fenvonix.im.ui.chat.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.fenvonix.im.ui.chat.fragment.ChatEmojiKeyboardFragment;
import com.way.emoji.util.EmojiUtil;

import java.util.ArrayList;
import java.util.List;

public class ChatEmojiKeyboardAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments = new ArrayList<>();


    public ChatEmojiKeyboardAdapter(FragmentManager fm) {
        super(fm);
        // One page for every 20 emojis
        int pageCount = (EmojiUtil.getInstance().getEmojiMap().keySet().size() - 1) / 20;
        // Integer division plus <= adds a page for the remainder. For example, 45 emojis give (45 -
        // 1) / 20 = 2, so pages 0 to 2.
        for (int i = 0; i <= pageCount; i++) {
            fragments.add(ChatEmojiKeyboardFragment.newInstance(i));
        }
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
