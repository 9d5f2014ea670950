/*
 * Reports an accept decision for a join-request row to the VerifyMemberAdapter's listener as
 * action "1". It ignores taps that CommonUtils.isFastClick flags and does nothing when no listener
 * is set.
 */
package com.fenvonix.im.ui.group.adapter;

import android.view.View;

import com.fenvonix.im.model.bean.VerifyMemberBean;
import com.fenvonix.im.utils.CommonUtils;

class VerifyAcceptClickListener implements View.OnClickListener {
    final VerifyMemberAdapter adapter;
    final VerifyMemberBean member;

    VerifyAcceptClickListener(VerifyMemberAdapter adapter, VerifyMemberBean member) {
        this.adapter = adapter;
        this.member = member;
    }

    @Override
    public void onClick(View v) {
        if (!CommonUtils.isFastClick() && adapter.listener != null) {
            adapter.listener.onVerifyAction(member, "1");
        }
    }
}
