/*
 * Connects the toolbar, the two password fields and the confirm button of GroupResetPasswdActivity
 * to its fields, and sends clicks to a listener object; unbind() clears them all. The button is
 * looked up once and serves both the btnEnsure field and the onClickBtn handler.
 */
package com.fenvonix.im.ui.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonix.im.R;

public class GroupResetPasswdActivity_ViewBinding<T extends GroupResetPasswdActivity> implements Unbinder {
    protected T target;

    private View ensureView;

    @UiThread
    public GroupResetPasswdActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.etNewPasswd = Utils.findRequiredViewAsType(source, R.id.et_new_passwd, "field 'etNewPasswd'", EditText.class);
        target.etPasswdAgain = Utils.findRequiredViewAsType(source, R.id.et_passwd_again, "field 'etPasswdAgain'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_ensure, "field 'btnEnsure' and method 'onClickBtn'");
        // castView checks that the found view really is a Button before assigning it.
        target.btnEnsure = Utils.castView(view, R.id.btn_ensure, "field 'btnEnsure'", Button.class);
        ensureView = view;
        view.setOnClickListener(new GroupResetPasswdBtnListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbar = null;
        target.etNewPasswd = null;
        target.etPasswdAgain = null;
        target.btnEnsure = null;

        // ensureView keeps its own reference to the button, so the listener can be detached even
        // though target.btnEnsure was already nulled above.
        ensureView.setOnClickListener(null);
        ensureView = null;

        this.target = null;
    }
}
