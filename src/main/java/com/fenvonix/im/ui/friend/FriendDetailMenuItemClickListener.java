/*
 * Handles toolbar menu taps on the friend detail screen. The delete item opens a confirmation
 * dialog titled and worded from resources, with the name currently shown in mTvName filled into
 * the message.
 */
package com.fenvonix.im.ui.friend;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.fenvonix.im.R;
import com.fenvonix.im.utils.CommonUtils;
import com.fenvonix.im.utils.DialogHelper;

class FriendDetailMenuItemClickListener implements Toolbar.OnMenuItemClickListener {
    final FriendDetailActivity activity;

    FriendDetailMenuItemClickListener(FriendDetailActivity friendDetailActivity) {
        activity = friendDetailActivity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // A delete tap that passes the rapid-tap check shows the dialog and returns true. A rapid
        // repeat returns false. Any other item falls out of the switch and returns true.
        switch (menuItem.getItemId()) {
            case R.id.delete:
                if (!CommonUtils.isFastClick()) {
                    DialogHelper.showConfirmDialog(activity.mContext, activity.getResources().getString(R.string.friend_delete_friend_title), String.format(activity.getResources().getString(R.string.friend_delete_friend_msg), new Object[]{activity.mTvName.getText().toString()}), new DeleteFriendCancelListener(this), new DeleteFriendConfirmListener(this));
                    break;
                }
                return false;
        }
        return true;
    }
}
