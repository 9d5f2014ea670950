/*
 * Binds the detail screen's toolbar and attaches a click listener to each of the four service
 * entries, each forwarding to the matching method of the target activity. The four views are kept
 * in fields so unbind can remove their listeners. unbind also nulls the toolbar field and the
 * target, so a second unbind throws IllegalStateException.
 */
package com.fenvonix.im.ui.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvonix.im.R;

public class CustomerServiceDetailActivity_ViewBinding<T extends CustomerServiceDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Each view field pairs with one listener set in the constructor and cleared in unbind, so a
     * new bound click needs a field, a listener and a matching clear in unbind.
     */
    private View view2131689692;

    private View view2131689693;

    private View view2131689694;

    private View view2131689695;

    @UiThread
    public CustomerServiceDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // If the layout lacks this view or it is not a Toolbar, the lookup throws an exception
        // naming field 'toolbar', so the problem shows up at bind time rather than as a later
        // null.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.tv_gamegroup_customer, "method 'onClickGC'");
        view2131689692 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickGC();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_financial, "method 'onClickFI'");
        view2131689693 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickFI();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_customer_service_detail, "method 'onClickCSD'");
        view2131689694 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCSD();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_complaint_suggest, "method 'onClickSCP'");
        view2131689695 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSCP();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbar = null;

        view2131689692.setOnClickListener(null);
        view2131689692 = null;
        view2131689693.setOnClickListener(null);
        view2131689693 = null;
        view2131689694.setOnClickListener(null);
        view2131689694 = null;
        view2131689695.setOnClickListener(null);
        view2131689695 = null;

        this.target = null;
    }
}
