/*
 * Opens TransferActivity for the friend of one list row, passing the friend's jid, name and avatar
 * path with the adapter's context; taps flagged by CommonUtils.isFastClick are ignored, so a quick
 * double tap starts one screen.
 */
package com.fenvonix.im.ui.main.activity;

import android.view.View;

import com.fenvonix.im.model.db.FriendDb;
import com.fenvonix.im.utils.CommonUtils;

class TransferSelectItemClickListener implements View.OnClickListener {
    final TransferSelectActivity.FriendListAdapter adapterItem;
    final FriendDb friend;

    TransferSelectItemClickListener(TransferSelectActivity.FriendListAdapter adapterItem, FriendDb friend) {
        this.adapterItem = adapterItem;
        this.friend = friend;
    }

    @Override
    public void onClick(View view) {
        if (!CommonUtils.isFastClick()) {
            TransferActivity.start(adapterItem.context, friend.getJid(), friend.getName(), friend.getAvatarPath());
        }
    }
}
