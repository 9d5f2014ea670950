/*
 * Binds the register screen's views into the activity's fields and attaches one debouncing click
 * listener each to the cancel, register and protocol views. Those three views are kept in private
 * fields so unbind can detach their listeners. The constructor must run before the activity
 * touches any bound field, and unbind reverses every assignment and can succeed only once.
 */
package com.fenvonix.im.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonix.im.R;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    protected T target;

    private View cancelView;

    private View registerView;

    private View protocolView;

    @UiThread
    public RegisterActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent from source or the view has another
        // class, so a layout missing any of these ids fails here rather than at first use.
        target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEtAccount'", EditText.class);
        target.mEtPasswd = Utils.findRequiredViewAsType(source, R.id.et_passwd, "field 'mEtPasswd'", EditText.class);
        target.mTvAccountHaveRegister = Utils.findRequiredViewAsType(source, R.id.tv_account_have_register, "field 'mTvAccountHaveRegister'", TextView.class);
        // The one local view is reused for each click target, so each private field must capture
        // its view before the next lookup overwrites it.
        view = Utils.findRequiredView(source, R.id.tv_cancle, "method 'onClickCancle'");
        cancelView = view;
        view.setOnClickListener(new RegisterCancelClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.btn_register, "method 'onClickRegister'");
        registerView = view;
        view.setOnClickListener(new RegisterClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.tv_protocol, "method 'onClickProtocol'");
        protocolView = view;
        view.setOnClickListener(new RegisterProtocolClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws IllegalStateException instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mEtAccount = null;
        target.mEtPasswd = null;
        target.mTvAccountHaveRegister = null;

        // Removing the listeners drops the views' references to the listener objects, which hold
        // the activity.
        cancelView.setOnClickListener(null);
        cancelView = null;
        registerView.setOnClickListener(null);
        registerView = null;
        protocolView.setOnClickListener(null);
        protocolView = null;

        this.target = null;
    }
}
