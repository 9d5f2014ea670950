/*
 * Handles a tap on the header cover image by opening a change-cover dialog. That dialog's confirm
 * view is wired to a TopBgChoiceListener, which holds this listener and the dialog.
 */
package com.fenvonix.im.ui.circle;

import android.app.Dialog;
import android.view.View;

import com.fenvonix.im.R;
import com.fenvonix.im.utils.CommonUtils;

/**
 * 更换相册顶部背景
 */
class TopBgClickListener implements View.OnClickListener {

    final CircleActivityNew activity;

    TopBgClickListener(CircleActivityNew activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(!CommonUtils.isFastClick()){//防止重复点击
            // Each accepted tap builds and shows a new dialog, using the activity's mContext with
            // the CustomDialog style.
            Dialog choiceDialog = new Dialog(activity.mContext,R.style.CustomDialog);
            choiceDialog.setContentView(R.layout.dialog_circle_change_top_bg);
            choiceDialog.show();

            choiceDialog.findViewById(R.id.tv_change).setOnClickListener(new TopBgChoiceListener(this,choiceDialog));
        }
    }
}
