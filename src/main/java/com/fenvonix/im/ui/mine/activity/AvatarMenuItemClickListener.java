/*
 * Toolbar menu handler for the avatar screen. For any menu item it opens a list dialog built from
 * the my_avatar_dialog string array, and AvatarOptionsDialogListener decides what each choice
 * does.
 */
package com.fenvonix.im.ui.mine.activity;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.fenvonix.im.R;

class AvatarMenuItemClickListener implements Toolbar.OnMenuItemClickListener {
    final MyAvatarActivity activity;

    AvatarMenuItemClickListener(MyAvatarActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        new AlertDialog.Builder(activity).setItems(activity.getResources().getStringArray(R.array.my_avatar_dialog)
                , new AvatarOptionsDialogListener(this)).create().show();
        return false;
    }
}
