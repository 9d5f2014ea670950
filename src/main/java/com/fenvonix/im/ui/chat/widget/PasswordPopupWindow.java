/*
 * Bottom popup that hosts a PasswordView. It fills in the amount, title, the signed-in user's
 * avatar and the finish-input callback, and wires the cancel image and the keypad's back area to
 * dismiss it. The constructor only prepares the window. reopen clears the slots and shows the
 * popup at the bottom of the activity's decor view when it is not already showing.
 */
package com.fenvonix.im.ui.chat.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.fenvonix.im.R;

public class PasswordPopupWindow  extends PopupWindow {

    private Activity activity;
    private PasswordView passwordView;
    private View contentView;

    /**
     * The layout is inflated with no parent, so the width and height set below size the window.
     */
    public PasswordPopupWindow(final Activity activity, String jine, String title, FinishInputListener onFinishInput) {
        super(activity);
        this.activity = activity;
        LayoutInflater inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.pop_enter_password, null);
        passwordView = (PasswordView) contentView.findViewById(R.id.pwd_view);
        passwordView.setJine(jine);
        passwordView.setDialogTitle(title);
        passwordView.setAvatar(activity);
        passwordView.setOnFinishInput(onFinishInput);
        // Both close controls only dismiss and leave typed digits in place. reopen or
        // clearPassword empties them.
        passwordView.getImgCancel().setOnClickListener(new DismissClickListener(this));
        passwordView.getVirtualKeyboardView().getLayoutBack().setOnClickListener(new CancelClickListener(this));
        this.setContentView(contentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.pop_add_ainm);
        // 0x66000000 is black at alpha 0x66 (102 of 255), a translucent backdrop behind the pad.
        this.setBackgroundDrawable(new ColorDrawable(0x66000000));

    }

    /** After a wrong password: empty slots, and the pad shown again if it was closed. */
    public void reopen() {
        clearPassword();
        if (!isShowing()) {
            showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    public void clearPassword(){
        // Guards against the password view not being found in the inflated layout.
        if(passwordView != null){
            passwordView.clearPassword();
        }

    }

}
