/*
 * Routes toolbar menu clicks in MainActivity. The add-friend, help, scan, search, share and
 * start-group-chat items each open a screen or start an action. Every click, known or not, returns
 * true, so the toolbar treats it as handled.
 */
package com.fenvonix.im.ui.main;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.fenvonix.im.AppConstants;
import com.fenvonix.im.R;
import com.fenvonix.im.ui.common.ShowH5Activity;
import com.fenvonix.im.ui.friend.AddFriendActivity;
import com.fenvonix.im.ui.group.CreateOrInviteGroupActivity;
import com.fenvonix.im.ui.main.activity.SearchActivity;
import com.zxing.MipcaActivityCapture;

class MainMenuItemClickListener implements Toolbar.OnMenuItemClickListener {
    final MainActivity activity;

    MainMenuItemClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public boolean onMenuItemClick(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.menu_main_tbar_add_friend:
                AddFriendActivity.start(this.activity.mContext);
                break;
            case R.id.menu_main_tbar_help:
                ShowH5Activity.startByType(this.activity.mContext, AppConstants.URL_HELP);
                break;
            case R.id.menu_main_tbar_scan:
                Intent intent = new Intent();
                intent.setClass(this.activity, MipcaActivityCapture.class);
                intent.setFlags(67108864);
                // The scanner is started for a result with request code 134. MainActivity has to
                // check that code in its result handling to receive the scan. The intent also
                // carries flag value 67108864.
                this.activity.startActivityForResult(intent, 134);
                break;
            case R.id.menu_main_tbar_search:
                SearchActivity.start(this.activity.mContext);
                break;
            case R.id.menu_main_tbar_share:
                this.activity.shareApp();
                break;
            case R.id.menu_main_tbar_start_group_chat:
                CreateOrInviteGroupActivity.startForJid(this.activity, "");
                break;
        }
        return true;
    }
}
