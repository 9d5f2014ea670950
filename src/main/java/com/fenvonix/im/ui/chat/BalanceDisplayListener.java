/*
 * Receives a MainBalanceBean from an Rx stream and shows its balance in a simple alert dialog on
 * the activity's context, formatted to two decimal places with a fixed suffix and one fixed-label
 * button that only dismisses it.
 */
package com.fenvonix.im.ui.chat;

import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.fenvonix.im.model.bean.MainBalanceBean;

import java.text.DecimalFormat;

import rx.functions.Action1;

class BalanceDisplayListener
        implements Action1
{

    BalanceDisplayListener(ChatActivity chatactivity)
    {
        activity = chatactivity;
    }

    @Override
    public void call(Object obj)
    {
        showBalance((MainBalanceBean)obj);
    }

    public void showBalance(MainBalanceBean mainbalancebean)
    {
        String s = String.valueOf(mainbalancebean.getBalance());
        if (TextUtils.isEmpty(s)) {
            s = "0.00";
        } else {
            try {
                // DecimalFormat("0.00") always gives two decimals, e.g. 3.456 becomes "3.46" and 5
                // becomes "5.00"; if parsing throws, the catch keeps the raw text minus its last
                // character.
                String s1 = String.valueOf((new DecimalFormat("0.00")).format(Double.parseDouble(s)));
                s = s1;
            } catch (Exception exception) {
                exception.printStackTrace();
                s = s.substring(0, s.length() - 1);
            }
        }
        (new AlertDialog.Builder(activity.mContext)).setMessage((new StringBuilder()).append(s).append("\u5143").toString()).setNegativeButton("\u786E\u5B9A", null).create().show();
    }

    final ChatActivity activity;
}
