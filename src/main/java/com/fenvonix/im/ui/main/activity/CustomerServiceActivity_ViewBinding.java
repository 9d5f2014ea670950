/*
 * Binds CustomerServiceActivity's toolbar and announcement fields from the given root view, and
 * wires the announcement and customer-service views to the activity's click methods. unbind
 * reverses every binding. It may run only once: a second call finds target null and throws
 * IllegalStateException.
 */
package com.fenvonix.im.ui.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvonix.im.R;

public class CustomerServiceActivity_ViewBinding<T extends CustomerServiceActivity> implements Unbinder {
    protected T target;

    /**
     * Views that received click listeners are kept so unbind can detach them. The anonymous
     * listeners capture target, so detaching them drops those references to the activity.
     */
    private View view2131689690;

    private View view2131689691;

    @UiThread
    public CustomerServiceActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // One lookup serves both the field and the click handler. The description string names
        // both uses, so the error for a missing view points at each of them.
        view = Utils.findRequiredView(source, R.id.tv_system_announcement, "field 'mTvSystemAnnouncement' and method 'onClickSA'");
        target.mTvSystemAnnouncement = Utils.castView(view, R.id.tv_system_announcement, "field 'mTvSystemAnnouncement'", TextView.class);
        view2131689690 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSA();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_customer_service, "method 'onClickCS'");
        view2131689691 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCS();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbar = null;
        target.mTvSystemAnnouncement = null;

        view2131689690.setOnClickListener(null);
        view2131689690 = null;
        view2131689691.setOnClickListener(null);
        view2131689691 = null;

        this.target = null;
    }
}
