/*
 * Dialog button handler that opens the personal info screen, unless the click comes right after
 * another one, in which case it is dropped.
 */
package com.fenvonix.im.ui.main.fragment;

import android.content.DialogInterface;

import com.fenvonix.im.ui.mine.activity.PersonalInfoActivity;
import com.fenvonix.im.utils.CommonUtils;

class MineProfileClickListener implements DialogInterface.OnClickListener {
    final MineMainTabFragment fragment;

    MineProfileClickListener(MineMainTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (!CommonUtils.isFastClick()) {
            PersonalInfoActivity.start(fragment.mContext);
        }
    }
}
