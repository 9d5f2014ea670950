/*
 * Binds a GameThunderSettingActivity to its layout in the ButterKnife style. The constructor
 * stores ten views in the target's fields and attaches click listeners to five views. Four of
 * those (the out-death, multiple, pack count and back rows) are kept only here, because the
 * activity has no field for them. unbind clears the fields, detaches the five listeners and drops
 * the target, and it throws on a second call.
 */
package com.fenvonix.im.ui.chat.game;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonix.im.R;

public class GameThunderSettingActivity_ViewBinding<T extends GameThunderSettingActivity> implements Unbinder {
    protected T target;

    private View outDeathView;
    private View amountRangeView;
    private View gameMultipleView;
    private View packCountView;
    private View backView;

    @UiThread
    public GameThunderSettingActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvOutDeath = Utils.findRequiredViewAsType(source, R.id.tv_out_death, "field 'mTvOutDeath'", TextView.class);
        target.mCbAmountRange = Utils.findRequiredViewAsType(source, R.id.cb_amount_range, "field 'mCbAmountRange'", CheckBox.class);
        target.mDividerAmountRange = Utils.findRequiredView(source, R.id.divider_amount_range, "field 'mDividerAmountRange'");

        target.mTvStartNum = Utils.findRequiredViewAsType(source, R.id.tv_start_num, "field 'mTvStartNum'", TextView.class);
        target.mTvEndNum = Utils.findRequiredViewAsType(source, R.id.tv_end_num, "field 'mTvEndNum'", TextView.class);
        // rl_amount_range is the only view that is both a field and a click target, so it is found
        // once, cast, and reused for the listener.
        View view = Utils.findRequiredView(source, R.id.rl_amount_range, "field 'mRlAmountRange' and method 'onClick'");
        target.mRlAmountRange = Utils.castView(view, R.id.rl_amount_range, "field 'mRlAmountRange'", RelativeLayout.class);
        amountRangeView = view;
        view.setOnClickListener(new GameThunderSettingClickListener(this, target));

        target.mTvMultipleNum = Utils.findRequiredViewAsType(source, R.id.tv_multiple_num, "field 'mTvMultipleNum'", TextView.class);
        target.mTvPackCount = Utils.findRequiredViewAsType(source, R.id.tv_pack_count, "field 'mTvPackCount'", TextView.class);
        target.mTvBackMoney = Utils.findRequiredViewAsType(source, R.id.tv_back_money, "field 'mTvBackMoney'", TextView.class);
        // These rows are looked up only to attach listeners, so their descriptions name just the
        // onClick method.
        view= Utils.findRequiredView(source, R.id.ll_out_death, "method 'onClick'");
        outDeathView = view;
        view.setOnClickListener(new GameThunderSettingOutDeathClickListener(this, target));

        view = Utils.findRequiredView(source, R.id.ll_game_multiple, "method 'onClick'");
        gameMultipleView = view;
        view.setOnClickListener(new GameThunderSettingMultipleClickListener(this, target));

        view= Utils.findRequiredView(source, R.id.ll_pack_count, "method 'onClick'");
        packCountView = view;
        view.setOnClickListener(new GameThunderSettingPackCountClickListener(this, target));

        view= Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new GameThunderSettingBackMoneyClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        // A null target means unbind already ran; throwing here avoids a NullPointerException on
        // the cleared view slots below.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mToolbar = null;
        target.mTvOutDeath = null;
        target.mCbAmountRange = null;
        target.mDividerAmountRange = null;

        target.mTvStartNum = null;
        target.mTvEndNum = null;
        target.mRlAmountRange = null;

        target.mTvMultipleNum = null;
        target.mTvPackCount = null;
        target.mTvBackMoney = null;

        // Listeners are detached before the slots are nulled. Each was constructed with this
        // binding and the target, so a listener left on a view could keep both reachable.
        amountRangeView.setOnClickListener(null);
        amountRangeView = null;
        outDeathView.setOnClickListener(null);
        outDeathView = null;
        gameMultipleView.setOnClickListener(null);
        gameMultipleView = null;
        packCountView.setOnClickListener(null);
        packCountView = null;
        backView.setOnClickListener(null);
        backView = null;

        this.target = null;
    }
}
