/*
 * Handles a tap on the album option in the dialog from CircleActivityNew.showChoiceDialog by
 * showing a toast through the activity and closing the dialog it was given.
 */
package com.fenvonix.im.ui.circle;

import android.app.Dialog;
import android.view.View;

import com.fenvonix.im.utils.CommonUtils;

/**
 * 相册选择
 */
class AlbumClickListener implements View.OnClickListener {

    final CircleActivityNew activity;

    final Dialog dialog;

    AlbumClickListener(CircleActivityNew activity, Dialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // A tap that CommonUtils.isFastClick reports as a repeat does nothing, so the dialog stays
        // open.
        if(!CommonUtils.isFastClick()){//防止重复点击
            activity.showToast("从相册选择");
            dialog.dismiss();
        }
    }
}
