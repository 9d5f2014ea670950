/*
 * Sends a friend request for a phone contact who already has an account. It then swaps that row's
 * buttons for a label saying the request was sent.
 */
package com.fenvonix.im.ui.friend;

import android.view.View;

import com.fenvonix.im.AppConstants;
import com.fenvonix.im.R;
import com.fenvonix.im.model.bean.PhoneAddressBean;
import com.fenvonix.im.ui.main.MainActivity;
import com.fenvonix.im.utils.CommonUtils;
import com.fenvonix.im.utils.adapter.ViewHolder;

class AddRosterClickListener implements View.OnClickListener {
    final PhoneAddressActivity.ContactAdapter holder;
    final PhoneAddressBean contact;
    final ViewHolder helper;

    AddRosterClickListener(PhoneAddressActivity.ContactAdapter contactAdapter, PhoneAddressBean contactn, ViewHolder viewHolder) {
        holder = contactAdapter;
        contact = contactn;
        helper = viewHolder;
    }

    @Override
    public void onClick(View view) {
        if (!CommonUtils.isFastClick()) {
            // The contact's username plus "@" and the server host form the JID. The request uses
            // an empty name and the "Friends" group.
            MainActivity.xxService.addRosterItem(contact.getUsername() + "@" + AppConstants.SERVER_HOST, "", "Friends");
            holder.activity.showToast(R.string.main_add_friend_send_apply);
            // Only tv_added stays visible. Both button views are hidden, so the row offers no
            // button to tap again.
            helper.setVisible(R.id.tv_added, true).setVisible(R.id.btn_add_friend, false).setVisible(R.id.btn_invited, false);
            // The label text is the same string used for the toast above.
            helper.setText(R.id.tv_added, holder.activity.getString(R.string.main_add_friend_send_apply));
        }
    }
}
