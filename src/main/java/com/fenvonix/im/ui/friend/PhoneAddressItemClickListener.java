/*
 * Opens a profile for a tapped phone-contact row. Friends open FriendDetailActivity, and others
 * open GroupMemberDetailActivity with an empty first argument. Both receive the username plus "@"
 * and the server host.
 */
package com.fenvonix.im.ui.friend;

import android.view.View;

import com.fenvonix.im.AppConstants;
import com.fenvonix.im.model.bean.PhoneAddressBean;
import com.fenvonix.im.ui.group.GroupMemberDetailActivity;
import com.fenvonix.im.utils.CommonUtils;

class PhoneAddressItemClickListener implements View.OnClickListener {
    final PhoneAddressActivity.ContactAdapter holder;
    final PhoneAddressBean contact;
    final boolean clickable;
    final boolean isFriend;

    PhoneAddressItemClickListener(PhoneAddressActivity.ContactAdapter contactAdapter, boolean canClick, boolean isFd, PhoneAddressBean contactn) {
        holder = contactAdapter;
        clickable = canClick;
        isFriend = isFd;
        contact = contactn;
    }

    @Override
    public void onClick(View view) {
        // Rows built with clickable false ignore taps, and so do rapid repeat taps.
        if (!CommonUtils.isFastClick() && clickable) {
            // Both conditions must hold for the friend screen. Otherwise the member detail screen
            // is opened.
            if (isFriend && contact != null) {
                FriendDetailActivity.start(holder.context, contact.getUsername() + "@" + AppConstants.SERVER_HOST);
            } else {
                GroupMemberDetailActivity.launch(holder.context, "", contact.getUsername() + "@" + AppConstants.SERVER_HOST);
            }
        }
    }
}
