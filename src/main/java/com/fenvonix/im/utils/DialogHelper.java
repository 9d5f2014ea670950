/*
 * Builds and at once shows a two-button confirmation dialog from the given title and message,
 * passing the caller's listeners straight to the cancel and OK buttons.
 */
package com.fenvonix.im.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.fenvonix.im.R;

public class DialogHelper {

    /**
     * 确认对话框：“取消”与“确定”两个按钮
     */
    public static AlertDialog showConfirmDialog(Context context, String title, String msg,
                                                DialogInterface.OnClickListener cancelListener,
                                                DialogInterface.OnClickListener okListener) {
        // show() creates and displays the dialog in one call, so the returned dialog is already on
        // screen and the caller can dismiss it.
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setNegativeButton(R.string.cancel, cancelListener)
                .setPositiveButton(R.string.ok, okListener)
                .show();
    }
}
