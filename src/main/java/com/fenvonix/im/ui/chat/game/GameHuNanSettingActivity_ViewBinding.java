/*
 * Binds the Hunan settings screen's views into its activity fields and attaches click listeners to
 * five row containers. The constructor uses ButterKnife's required-view lookups, which throw at
 * bind time if a layout id is missing, so every listed id must exist in the inflated layout. Each
 * clickable row is found as a plain View, cast into its target field, kept in a binding field, and
 * given its own listener built from this binding and the target. unbind() then nulls every target
 * field and uses the kept references to detach the five listeners; it may run only once.
 */
package com.fenvonix.im.ui.chat.game;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonix.im.R;
import com.fenvonix.im.utils.widget.NoScrollGridView;

public class GameHuNanSettingActivity_ViewBinding<T extends GameHuNanSettingActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled at the end of unbind(), so a null value marks bindings as
   * already cleared.
   */
  protected T target;

  private View viewPackCount;

  private View viewOutDeath;

  private View viewBack;

  private View viewAmountRange;

  private View viewGameMultiple;

  @UiThread
  public GameHuNanSettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused scratch reference: each clickable row is first looked up untyped so the same object
    // can be cast into the target field, stored in a binding field and given a listener.
    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'mGridView'", NoScrollGridView.class);
    target.mGridViewMulti = Utils.findRequiredViewAsType(source, R.id.grid_view_multi, "field 'mGridViewMulti'", NoScrollGridView.class);
    target.mGridViewSelf = Utils.findRequiredViewAsType(source, R.id.grid_view_self, "field 'mGridViewSelf'", NoScrollGridView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    target.mTvOutDeath = Utils.findRequiredViewAsType(source, R.id.tv_out_death, "field 'mTvOutDeath'", TextView.class);
    // The description names 'onClick' as the bound method; ButterKnife uses it only in the error
    // message when the id is absent.
    view = Utils.findRequiredView(source, R.id.ll_out_death, "field 'mLlOutDeath' and method 'onClick'");
    target.mLlOutDeath = Utils.castView(view, R.id.ll_out_death, "field 'mLlOutDeath'", LinearLayout.class);
    viewOutDeath = view;
    // The listener receives both this binding and the target, so the target must already be
    // assigned before this runs.
    view.setOnClickListener(new GameSettingClickOne(this, target));
    target.mTvBackMoney = Utils.findRequiredViewAsType(source, R.id.tv_back_money, "field 'mTvBackMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'mLlBack' and method 'onClick'");
    target.mLlBack = Utils.castView(view, R.id.ll_back, "field 'mLlBack'", LinearLayout.class);
    viewBack = view;
    view.setOnClickListener(new GameSettingClickTwo(this, target));
    target.mCbAmountRange = Utils.findRequiredViewAsType(source, R.id.cb_amount_range, "field 'mCbAmountRange'", CheckBox.class);
    // The divider stays a plain View with no cast, because only its View behaviour is needed.
    target.mDividerAmountRange = Utils.findRequiredView(source, R.id.divider_amount_range, "field 'mDividerAmountRange'");
    target.mTvFrom = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'mTvFrom'", TextView.class);
    target.mTvStartNum = Utils.findRequiredViewAsType(source, R.id.tv_start_num, "field 'mTvStartNum'", TextView.class);
    target.mTvEndNum = Utils.findRequiredViewAsType(source, R.id.tv_end_num, "field 'mTvEndNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_amount_range, "field 'mRlAmountRange' and method 'onClick'");
    target.mRlAmountRange = Utils.castView(view, R.id.rl_amount_range, "field 'mRlAmountRange'", RelativeLayout.class);
    viewAmountRange = view;
    view.setOnClickListener(new GameSettingClickThree(this, target));
    target.mTvMultipleNum = Utils.findRequiredViewAsType(source, R.id.tv_multiple_num, "field 'mTvMultipleNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_game_multiple, "field 'mLlGameMultiple' and method 'onClick'");
    target.mLlGameMultiple = Utils.castView(view, R.id.ll_game_multiple, "field 'mLlGameMultiple'", LinearLayout.class);
    viewGameMultiple = view;
    view.setOnClickListener(new GameSettingClickFour(this, target));
    target.mTvPackCount = Utils.findRequiredViewAsType(source, R.id.tv_pack_count, "field 'mTvPackCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_pack_count, "field 'mLlPackCount' and method 'onClick'");
    target.mLlPackCount = Utils.castView(view, R.id.ll_pack_count, "field 'mLlPackCount'", LinearLayout.class);
    viewPackCount = view;
    // The pack-count row gets a differently named listener class from the four GameSettingClick
    // ones, but it is built the same way from this binding and the target.
    view.setOnClickListener(new HuNanSettingClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() call fails fast here instead of hitting a null pointer on the cleared view
    // fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mGridView = null;
    target.mGridViewMulti = null;
    target.mGridViewSelf = null;
    target.mScrollView = null;
    target.mTvOutDeath = null;
    target.mLlOutDeath = null;
    target.mTvBackMoney = null;
    target.mLlBack = null;
    target.mCbAmountRange = null;
    target.mDividerAmountRange = null;
    target.mTvFrom = null;
    target.mTvStartNum = null;
    target.mTvEndNum = null;
    target.mRlAmountRange = null;
    target.mTvMultipleNum = null;
    target.mLlGameMultiple = null;
    target.mTvPackCount = null;
    target.mLlPackCount = null;

    // Listeners are removed through the binding's own view references, because the matching target
    // fields were nulled just above.
    viewOutDeath.setOnClickListener(null);
    viewOutDeath = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewAmountRange.setOnClickListener(null);
    viewAmountRange = null;
    viewGameMultiple.setOnClickListener(null);
    viewGameMultiple = null;
    viewPackCount.setOnClickListener(null);
    viewPackCount = null;

    // Clearing the target last keeps it reachable for every step above and arms the double-unbind
    // guard.
    this.target = null;
  }
}
