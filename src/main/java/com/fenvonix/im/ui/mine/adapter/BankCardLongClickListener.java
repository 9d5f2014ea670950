/*
 * On a long press, shows a dialog asking whether to unbind the card. The cancel button only
 * dismisses it, and the confirm button hands this listener to UnbindConfirmListener, which reads
 * its adapter and bean.
 */
package com.fenvonix.im.ui.mine.adapter;

import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.fenvonix.im.model.bean.BankInfoBean;

class BankCardLongClickListener implements View.OnLongClickListener{
    final BankCardAdapter adapter;
    final BankInfoBean.OfbankcardsBean bean;

    BankCardLongClickListener(BankCardAdapter adapter, BankInfoBean.OfbankcardsBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public boolean onLongClick(View v){
        AlertDialog dialog = new AlertDialog.Builder(adapter.context)
                .setTitle("是否解绑银行卡？")
                .setNegativeButton("取消", null)
                .setPositiveButton("解绑", new UnbindConfirmListener(this))
                .create();
        dialog.show();
        // The dialog's buttons exist only once it is shown, so the cancel text is recolored after
        // show().
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#666666"));
        // Returning true consumes the long press, so no click follows.
        return true;
    }
}
