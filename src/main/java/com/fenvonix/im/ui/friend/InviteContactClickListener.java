/*
 * Invites a phone contact who has no account. It calls the activity's presenter with the login
 * account and the contact's phone and name, then replaces the row's buttons with an "invited"
 * label.
 */
package com.fenvonix.im.ui.friend;

import android.view.View;

import com.fenvonix.im.R;
import com.fenvonix.im.model.db.LocalContacts;
import com.fenvonix.im.utils.CommonUtils;
import com.fenvonix.im.utils.adapter.ViewHolder;

class InviteContactClickListener implements View.OnClickListener {
    final PhoneAddressActivity.ContactAdapter holder;
    final LocalContacts localContact;
    final ViewHolder helper;

    InviteContactClickListener(PhoneAddressActivity.ContactAdapter contactAdapter, LocalContacts localContacts, ViewHolder viewHolder) {
        holder = contactAdapter;
        localContact = localContacts;
        helper = viewHolder;
    }

    @Override
    public void onClick(View view) {
        if (!CommonUtils.isFastClick()) {
            holder.activity.mPresenter.inviteContact(holder.activity.getLoginAccount(), localContact.getPhone(), localContact.getName());
            // The label is shown and both buttons hidden at once, without waiting for any result
            // from the presenter.
            helper.setVisible(R.id.tv_added, true).setVisible(R.id.btn_add_friend, false).setVisible(R.id.btn_invited, false);
            helper.setText(R.id.tv_added, holder.activity.getString(R.string.phone_invited_done));
        }
    }
}
