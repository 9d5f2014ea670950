/*
 * Binds ForgetPasswdActivity's views by id into its package-visible fields and attaches debounced
 * click handlers to the SMS-code view and the next button. unbind clears all of them again. Build
 * it once per target; unbind can then succeed only once.
 */
package com.fenvonix.im.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvonix.im.R;

public class ForgetPasswdActivity_ViewBinding<T extends ForgetPasswdActivity> implements Unbinder{
    protected T target;

    private View smsCodeView;

    private View nextButtonView;

    @UiThread
    public ForgetPasswdActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup is required, so a layout missing any of these ids makes binding throw rather
        // than leave a null field.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEtAccount'", EditText.class);
        target.mEtImgCode = Utils.findRequiredViewAsType(source, R.id.et_img_code, "field 'mEtImgCode'", EditText.class);
        target.mIvImgCode = Utils.findRequiredViewAsType(source, R.id.iv_img_code, "field 'mIvImgCode'", ImageView.class);
        target.mEtSmsCode = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'mEtSmsCode'", EditText.class);
        // One lookup serves both the mTvSmsCode field and the smsCodeView reference that unbind
        // uses to remove the listener.
        View view = Utils.findRequiredView(source, R.id.tv_sms_code, "field 'mTvSmsCode' and method 'onClickGetSMSCode'");
        target.mTvSmsCode = Utils.castView(view, R.id.tv_sms_code, "field 'mTvSmsCode'", TextView.class);
        this.smsCodeView = view;
        // ButterKnife's debouncing listener ignores a click arriving right after one it has just
        // handled, so a quick double tap starts one username lookup.
        this.smsCodeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickGetSMSCode();
            }
        });
        target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);

        // The next button is kept only in this binding; the activity has no field for it.
        this.nextButtonView= Utils.findRequiredView(source, R.id.btn_next, "method 'onClickNext'");

        this.nextButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickNext();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of unbind, so a repeat call is detected here and rejected
        // with an exception.
        if(target==null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.mToolbar = null;
        target.mEtAccount = null;
        target.mEtImgCode = null;
        target.mIvImgCode = null;
        target.mEtSmsCode = null;
        target.mTvSmsCode = null;
        target.mTvTips = null;
        // Detaching the listeners first means the views no longer hold anonymous callbacks that
        // reference the activity once the binding is released.
        this.smsCodeView.setOnClickListener(null);
        this.smsCodeView = null;
        this.nextButtonView.setOnClickListener(null);
        this.nextButtonView = null;
        this.target = null;
    }
}
