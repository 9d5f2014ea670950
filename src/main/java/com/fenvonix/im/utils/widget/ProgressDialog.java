/*
 * Builds a title-less loading dialog entirely in code: a centred vertical box with a spinner above
 * a white text line, on a rounded translucent black panel. Instances come only through
 * ProgressDialogBuilder, whose build always passes the same fixed loading text.
 */
package com.fenvonix.im.utils.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中的对话框：转圈加一行文字
 */
public class ProgressDialog extends Dialog {

    private ProgressDialog(Context context, String message) {
        super(context);
        // Sizes are given in dp and scaled by density, e.g. 20 dp padding becomes 40 px at density
        // 2.0 and the corner radius 16 px.
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (20 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(8 * density);
        root.setBackgroundDrawable(background);

        root.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(message);
        text.setTextColor(Color.WHITE);
        text.setPadding(0, (int) (10 * density), 0, 0);
        root.addView(text);

        // A window feature has to be requested before setContentView; requesting it afterwards
        // throws.
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        setContentView(root);
        // The window's own background is cleared so that only the rounded panel shows, not a
        // default dialog frame behind it.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(Color.TRANSPARENT));
        }
        // A touch outside does not close it, but cancelable keeps its default, so the back key
        // still can.
        setCanceledOnTouchOutside(false);
    }

    public static class ProgressDialogBuilder {
        private final Context context;

        public ProgressDialogBuilder(Context context) {
            this.context = context;
        }

        public ProgressDialog build() {
            return new ProgressDialog(context, "加载中...");
        }
    }
}
