/*
 * Binds the settings layout's views into the activity's fields and wires the clear-chat row to a
 * debounced listener that calls onClickClearChatRecord; unbind reverses this. Each lookup fails
 * with an error naming the field or method when the view is missing or of the wrong type, so the
 * layout must contain every listed id.
 */
package com.fenvonix.im.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonix.im.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind is detected.
     */
    protected T target;

    /**
     * Kept only so unbind can detach its listener.
     */
    private View clearChatView;

    @UiThread
    public SettingActivity_ViewBinding(T target, View source) {
        this.target = target;

        // A view that is absent or is not a Toolbar or TextView fails here during binding, before
        // the activity's init code runs.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvAccountAndSecurity = Utils.findRequiredViewAsType(source, R.id.tv_account_and_security, "field 'mTvAccountAndSecurity'", TextView.class);
        target.mTvProtected = Utils.findRequiredViewAsType(source, R.id.tv_protected, "field 'mTvProtected'", TextView.class);
        target.mTvNewMessageNotification = Utils.findRequiredViewAsType(source, R.id.tv_new_message_notification, "field 'mTvNewMessageNotification'", TextView.class);
        target.mTvPrivacy = Utils.findRequiredViewAsType(source, R.id.tv_privacy, "field 'mTvPrivacy'", TextView.class);
        target.mTvGeneral = Utils.findRequiredViewAsType(source, R.id.tv_general, "field 'mTvGeneral'", TextView.class);
        target.mTvHelpAndFeedback = Utils.findRequiredViewAsType(source, R.id.tv_help_and_feedback, "field 'mTvHelpAndFeedback'", TextView.class);
        target.mTvAboutDim = Utils.findRequiredViewAsType(source, R.id.tv_about_dim, "field 'mTvAboutDim'", TextView.class);
        target.mTvLogout = Utils.findRequiredViewAsType(source, R.id.tv_logout, "field 'mTvLogout'", TextView.class);
        target.mTvUnprotected = Utils.findRequiredViewAsType(source, R.id.tv_unprotected, "field 'mTvUnprotected'", TextView.class);
        target.mTvCurrentVersion = Utils.findRequiredViewAsType(source, R.id.tv_current_version, "field 'mTvCurrentVersion'", TextView.class);
        target.mTvClearCache = Utils.findRequiredViewAsType(source, R.id.tv_clear_cache, "field 'mTvClearCache'", TextView.class);

        View view;
        // The description names the target method, so a missing view reports which binding needed
        // it.
        view = Utils.findRequiredView(source, R.id.tv_clear_chat_record, "method 'onClickClearChatRecord'");
        clearChatView = view;
        // The listener holds both this binding and the activity.
        view.setOnClickListener(new ClearChatClickListener(this,target));
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mToolbar = null;
        target.mTvAccountAndSecurity = null;
        target.mTvProtected = null;
        target.mTvNewMessageNotification = null;
        target.mTvPrivacy = null;
        target.mTvGeneral = null;
        target.mTvHelpAndFeedback = null;
        target.mTvAboutDim = null;
        target.mTvLogout = null;
        target.mTvUnprotected = null;
        target.mTvCurrentVersion = null;
        target.mTvClearCache = null;
        // Detaching the listener drops its reference to the activity, so the view no longer keeps
        // the activity reachable.
        this.clearChatView.setOnClickListener(null);
        this.clearChatView = null;
        this.target = null;
    }
}
