/*
 * Wires a GameThunderSerialSettingActivity to its inflated layout in the ButterKnife style. The
 * constructor finds each required view under source, stores it in the matching field of the
 * target, and attaches click listeners to five container views. It also keeps those five views so
 * their listeners can be removed later. unbind reverses this: it nulls every bound field, detaches
 * the five listeners and drops the target. It must therefore run once, after construction, and a
 * second call fails.
 */
package com.fenvonix.im.ui.chat.game;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonix.im.R;
import com.fenvonix.im.utils.widget.NoScrollGridView;

/**
 * T lets the binding serve the activity or a subclass of it. The bound fields are assigned
 * directly, so they cannot be private to the activity.
 */
public class GameThunderSerialSettingActivity_ViewBinding<T extends GameThunderSerialSettingActivity>
        implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses a null here to detect a repeated call.
     */
    protected T target;

    /**
     * Views that received click listeners are kept here, apart from the target's fields, so unbind
     * can still clear their listeners after those fields are nulled.
     */
    private View outDeathView;
    private View payForView;
    private View amountRangeView;
    private View thunderRangeView;
    private View redCountView;

    @UiThread
    public GameThunderSerialSettingActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvOutDeath = Utils.findRequiredViewAsType(source, R.id.tv_out_death, "field 'mTvOutDeath'", TextView.class);
        // Each clickable container is found once as a plain View, cast to its field type,
        // remembered, and then given a listener constructed with both this binding and the target.
        View view = Utils.findRequiredView(source, R.id.ll_out_death, "field 'mLlOutDeath' and method 'onClick'");
        target.mLlOutDeath = Utils.castView(view, R.id.ll_out_death, "field 'mLlOutDeath'", LinearLayout.class);
        outDeathView = view;
        view.setOnClickListener(new ThunderSettingItemClickListener(this, target));

        target.mTvPayFor = Utils.findRequiredViewAsType(source, R.id.tv_pay_for, "field 'mTvPayFor'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_pay_for, "field 'mLlPayFor' and method 'onClick'");
        target.mLlPayFor = Utils.castView(view, R.id.ll_pay_for, "field 'mLlPayFor'", LinearLayout.class);
        payForView = view;
        view.setOnClickListener(new ThunderSettingSendClickListener(this, target));

        // mCbAmountRange is looked up against TextView here, so the lookup accepts any view of
        // that class or a subclass.
        target.mCbAmountRange = Utils.findRequiredViewAsType(source, R.id.cb_amount_range, "field 'mCbAmountRange'", TextView.class);
        target.mDividerAmountRange = Utils.findRequiredView(source, R.id.divider_amount_range, "field 'mDividerAmountRange'");

        target.mTvFrom = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'mTvFrom'", TextView.class);
        target.mTvStartNum = Utils.findRequiredViewAsType(source, R.id.tv_start_num, "field 'mTvStartNum'", TextView.class);
        target.mTvEndNum = Utils.findRequiredViewAsType(source, R.id.tv_end_num, "field 'mTvEndNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_amount_range, "field 'mRlAmountRange' and method 'onClick'");
        target.mRlAmountRange = Utils.castView(view, R.id.rl_amount_range, "field 'mRlAmountRange'", RelativeLayout.class);
        amountRangeView = view;
        view.setOnClickListener(new ThunderSettingPayForClickListener(this, target));

        target.mCbThunderRange = Utils.findRequiredViewAsType(source, R.id.cb_thunder_range, "field 'mCbThunderRange'", CheckBox.class);
        target.mTvFromThunder = Utils.findRequiredViewAsType(source, R.id.tv_from_thunder, "field 'mTvFromThunder'", TextView.class);
        target.mTvStartNumThunder = Utils.findRequiredViewAsType(source, R.id.tv_start_num_thunder, "field 'mTvStartNumThunder'", TextView.class);
        target.mTvEndNumThunder = Utils.findRequiredViewAsType(source, R.id.tv_end_num_thunder, "field 'mTvEndNumThunder'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_thunder_range, "field 'mRlThunderRange' and method 'onClick'");
        target.mRlThunderRange = Utils.castView(view, R.id.rl_thunder_range, "field 'mRlThunderRange'", RelativeLayout.class);
        thunderRangeView = view;
        view.setOnClickListener(new GameThunderSerialSettingClickListener(this, target));

        target.mTvThunderForbidNum = Utils.findRequiredViewAsType(source, R.id.tv_thunder_forbid_num, "field 'mTvThunderForbidNum'", TextView.class);
        target.mLlThunderForbid = Utils.findRequiredViewAsType(source, R.id.ll_thunder_forbid, "field 'mLlThunderForbid'", LinearLayout.class);

        target.mTvRedNum = Utils.findRequiredViewAsType(source, R.id.tv_red_num, "field 'mTvRedNum'", TextView.class);
        // Unlike the other four containers, the description here names onClickSelectCount, and
        // that name appears in the error text if ll_red_count is missing.
        view = Utils.findRequiredView(source, R.id.ll_red_count, "field 'mLlRedCount' and method 'onClickSelectCount'");
        target.mLlRedCount = Utils.castView(view, R.id.ll_red_count, "field 'mLlRedCount'", LinearLayout.class);
        redCountView = view;
        view.setOnClickListener(new GameThunderSerialSettingSelectCountListener(this, target));

        // The pay-5 and pay-6 sections, their grids and the two dividers are bound only as fields;
        // no listener is attached to them.
        target.mLlPay5 = Utils.findRequiredViewAsType(source, R.id.ll_pay_5, "field 'mLlPay5'", LinearLayout.class);
        target.mGridPay5 = Utils.findRequiredViewAsType(source, R.id.grid_pay_5, "field 'mGridPay5'", NoScrollGridView.class);
        target.mLlPay6 = Utils.findRequiredViewAsType(source, R.id.ll_pay_6, "field 'mLlPay6'", LinearLayout.class);
        target.mGridPay6 = Utils.findRequiredViewAsType(source, R.id.grid_pay_6, "field 'mGridPay6'", NoScrollGridView.class);

        target.mDivider1 = Utils.findRequiredView(source, R.id.divider_1, "field 'mDivider1'");
        target.mDivider2 = Utils.findRequiredView(source, R.id.divider_2, "field 'mDivider2'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws here rather than hitting a NullPointerException on the
        // already-null saved views below.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Nulling the fields lets the activity outlive this view hierarchy without holding on to
        // its views.
        target.mToolbar = null;
        target.mTvOutDeath = null;
        target.mLlOutDeath = null;
        target.mTvPayFor = null;
        target.mLlPayFor = null;
        target.mCbAmountRange = null;
        target.mDividerAmountRange = null;
        target.mTvFrom = null;
        target.mTvStartNum = null;
        target.mTvEndNum = null;
        target.mRlAmountRange = null;
        target.mCbThunderRange = null;
        target.mTvFromThunder = null;
        target.mTvStartNumThunder = null;
        target.mTvEndNumThunder = null;
        target.mRlThunderRange = null;
        target.mTvThunderForbidNum = null;
        target.mLlThunderForbid = null;
        target.mTvRedNum = null;
        target.mLlRedCount = null;
        target.mLlPay5 = null;
        target.mGridPay5 = null;
        target.mLlPay6 = null;
        target.mGridPay6 = null;
        target.mDivider1 = null;
        target.mDivider2 = null;

        // Listeners are removed before the saved views are dropped. Each listener was constructed
        // with this binding and the target, so a listener left on a view could keep both
        // reachable.
        outDeathView.setOnClickListener(null);
        outDeathView = null;
        payForView.setOnClickListener(null);
        payForView = null;
        amountRangeView.setOnClickListener(null);
        amountRangeView = null;
        thunderRangeView.setOnClickListener(null);
        thunderRangeView = null;
        redCountView.setOnClickListener(null);
        redCountView = null;

        // Cleared last, so the guard above rejects any later call.
        this.target = null;
    }
}
