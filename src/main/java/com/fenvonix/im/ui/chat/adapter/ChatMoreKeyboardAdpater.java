/*
 * Pager adapter for the chat's extra-actions keyboard. Each constructor adds exactly one
 * ChatMoreKeyboardFragment of TYPE_DEFAULT, so the pager always holds a single page. The
 * constructors differ only in which flags they pass on.
 */
package com.fenvonix.im.ui.chat.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.fenvonix.im.ui.chat.fragment.ChatMoreKeyboardFragment;

import java.util.ArrayList;
import java.util.List;

public class ChatMoreKeyboardAdpater extends FragmentStatePagerAdapter {
    /**
     * Type code passed to the fragment factory; every constructor here uses this value.
     */
    public static int TYPE_DEFAULT = 0;

    private List<Fragment> fragments = new ArrayList<>();

    public static int TYPE_ALTERNATE = 1;

    /**
     * The short form passes false for the group flag.
     */
    public ChatMoreKeyboardAdpater(FragmentManager fm, String jid, String nickName, String chatType) {
        super(fm);
        fragments.add(ChatMoreKeyboardFragment.newInstance(TYPE_DEFAULT, jid, nickName, chatType, false));
    }

    public ChatMoreKeyboardAdpater(FragmentManager fm, String jid, String nickName, String chatType, boolean isGroup) {
        super(fm);
        fragments.add(ChatMoreKeyboardFragment.newInstance(TYPE_DEFAULT, jid, nickName, chatType, isGroup));
    }

    /**
     * Only this form passes a block flag, through the six-argument factory overload.
     */
    public ChatMoreKeyboardAdpater(FragmentManager fm, String jid, String nickName, String chatType, boolean isBlock, boolean isGroup) {
        super(fm);
        fragments.add(ChatMoreKeyboardFragment.newInstance(TYPE_DEFAULT, jid, nickName, chatType, isBlock, isGroup));
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * Always 1, since each constructor adds one fragment and nothing else changes the list.
     */
    @Override
    public int getCount() {
        return fragments.size();
    }
}
