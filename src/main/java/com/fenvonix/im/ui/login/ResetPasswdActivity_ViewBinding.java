/*
 * Binds the reset-password screen's toolbar and two password fields into the activity and routes
 * the ensure button's clicks through a debouncing listener to onClickEnsure. The button view is
 * kept so unbind can detach its listener, and unbind clears every field the constructor set.
 */
package com.fenvonix.im.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonix.im.R;
import com.fenvonix.im.utils.widget.ClearEditText;

public class ResetPasswdActivity_ViewBinding<T extends ResetPasswdActivity> implements Unbinder {
    /**
     * Cleared by unbind; a null here marks the bindings as already released, and a second unbind
     * throws.
     */
    protected T target;

    private View ensureView;

    @UiThread
    public ResetPasswdActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws when the id is absent from source or the view is not of the
        // requested class, so the screen fails at bind time rather than on first use.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mEtNewPasswd = Utils.findRequiredViewAsType(source, R.id.et_new_passwd, "field 'mEtNewPasswd'", ClearEditText.class);
        target.mEtPasswdAgain = Utils.findRequiredViewAsType(source, R.id.et_passwd_again, "field 'mEtPasswdAgain'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.btn_ensure, "method 'onClickEnsure'");
        // Kept so unbind can remove the click listener from this exact view.
        ensureView = view;
        view.setOnClickListener(new ResetPasswdEnsureClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mToolbar = null;
        target.mEtNewPasswd = null;
        target.mEtPasswdAgain = null;

        ensureView.setOnClickListener(null);
        ensureView = null;

        this.target = null;
    }
}
