/*
 * Shows an explanation dialog whose positive button opens this app's system settings page through
 * startActivityForResult with the builder's request code, so the activity gets the result in
 * onActivityResult. The builder collects the texts, cancelability and negative listener, the
 * private constructor creates the dialog once from them, and show() only displays it.
 */
package com.fenvonix.im.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 权限被永久拒绝后，说明原因并可打开本应用的系统设置页（以 requestCode 返回）
 */
public class PermissionSettingsDialog implements DialogInterface.OnClickListener {
    private final Activity activity;
    private final int requestCode;
    private final AlertDialog dialog;

    /**
     * Builder values are read here once, so changing the builder after build() does not affect
     * this dialog.
     */
    private PermissionSettingsDialog(PermissionDialogBuilder builder) {
        this.activity = builder.activity;
        this.requestCode = builder.requestCode;
        // This object is registered as the positive-button listener, which is why the class
        // implements OnClickListener.
        this.dialog = new AlertDialog.Builder(activity)
                .setTitle(builder.title)
                .setMessage(builder.rationale)
                .setCancelable(builder.cancelable)
                .setPositiveButton(builder.positiveButton, this)
                .setNegativeButton(builder.negativeButton, builder.negativeListener)
                .create();
    }

    public void show() {
        dialog.show();
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // A package: Uri carrying this app's package name selects this app's details page.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, requestCode);
    }

    public static class PermissionDialogBuilder {
        final Activity activity;
        final String rationale;
        String title;
        String positiveButton;
        String negativeButton;
        DialogInterface.OnClickListener negativeListener;
        /**
         * cancelable defaults to true, and requestCode defaults to 0 unless set.
         */
        boolean cancelable = true;
        int requestCode;

        /**
         * Only the activity and rationale are required; the other fields are set through the
         * chained setters.
         */
        public PermissionDialogBuilder(Activity activity, String rationale) {
            this.activity = activity;
            this.rationale = rationale;
        }

        public PermissionDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public PermissionDialogBuilder setPositiveButton(String text) {
            this.positiveButton = text;
            return this;
        }

        public PermissionDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeButton = text;
            this.negativeListener = listener;
            return this;
        }

        public PermissionDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public PermissionDialogBuilder setRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public PermissionSettingsDialog build() {
            return new PermissionSettingsDialog(this);
        }
    }
}
