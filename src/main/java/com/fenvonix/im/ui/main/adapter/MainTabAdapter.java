/*
 * Pager adapter for the four main tabs: chat, friend, play and mine fragments in that order, each
 * created once with its localized title. FragmentStatePagerAdapter may drop a page's fragment
 * state when the page leaves the window, but getItem always returns the same instance from the
 * list.
 */
package com.fenvonix.im.ui.main.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.fenvonix.im.R;
import com.fenvonix.im.ui.main.fragment.ChatMainTabFragment;
import com.fenvonix.im.ui.main.fragment.FriendMainTabFragment;
import com.fenvonix.im.ui.main.fragment.MineMainTabFragment;
import com.fenvonix.im.ui.main.fragment.PlayMainTabFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 主程序 底部的 tab Adapter
 */

public class MainTabAdapter extends FragmentStatePagerAdapter {


    /**
     * Filled in the constructor, with the list index as the page position; for example, getItem(2)
     * returns the play tab fragment.
     */
    private List<Fragment> fragments = new ArrayList<>();

    public MainTabAdapter(Context context, FragmentManager fm) {
        super(fm);

        fragments.add(ChatMainTabFragment.newInstance(context.getResources().getString(R.string.main_bottom_tab_chat)));

        fragments.add(FriendMainTabFragment.newInstance(context.getResources().getString(R.string.main_bottom_tab_friend)));

        fragments.add(PlayMainTabFragment.newInstance(context.getResources().getString(R.string.main_bottom_tab_find)));

        fragments.add(MineMainTabFragment.newInstance(context.getResources().getString(R.string.main_bottom_tab_mine)));
    }

    @Override
    public Fragment getItem(int position) {
        // Positions outside 0 to 3 throw IndexOutOfBoundsException from the list.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

}
