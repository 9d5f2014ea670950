/*
 * Binds the lucky-wheel settings screen's views into its activity fields and attaches click
 * listeners to the game-type and game-play rows. Every view is looked up with ButterKnife's
 * required-view calls, which fail at bind time if a layout id is missing. The two clickable rows
 * are also kept here so unbind() can detach their listeners after nulling all target fields;
 * unbind() may run only once.
 */
package com.fenvonix.im.ui.chat.game;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonix.im.R;
import com.fenvonix.im.utils.widget.NoScrollGridView;

/**
 * Holds only the two clickable rows besides the target; the other views need no cleanup beyond
 * nulling the target fields.
 */
public class GameLuckTurnSettingActivity_ViewBinding<T extends GameLuckTurnSettingActivity> implements Unbinder {
  protected T target;

  private View viewGameType;

  private View viewGamePlay;

  @UiThread
  public GameLuckTurnSettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mCbIsOpen = Utils.findRequiredViewAsType(source, R.id.cb_is_open, "field 'mCbIsOpen'", CheckBox.class);
    target.mDivider1 = Utils.findRequiredView(source, R.id.divider_1, "field 'mDivider1'");
    target.mTvGameType = Utils.findRequiredViewAsType(source, R.id.tv_game_type, "field 'mTvGameType'", TextView.class);
    // The description names onClickGameType as the bound method, and ButterKnife uses it only in
    // the missing-view error message.
    view = Utils.findRequiredView(source, R.id.ll_game_type, "field 'mLlGameType' and method 'onClickGameType'");
    target.mLlGameType = Utils.castView(view, R.id.ll_game_type, "field 'mLlGameType'", LinearLayout.class);
    viewGameType = view;
    // The listener is built from this binding and the target, so the target must already be
    // assigned.
    view.setOnClickListener(new GameTypeClickListener(this, target));
    target.mDivider2 = Utils.findRequiredView(source, R.id.divider_2, "field 'mDivider2'");
    target.mTvGamePlay = Utils.findRequiredViewAsType(source, R.id.tv_game_play, "field 'mTvGamePlay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_game_play, "field 'mLlGamePlay' and method 'onClickGamePlay'");
    target.mLlGamePlay = Utils.castView(view, R.id.ll_game_play, "field 'mLlGamePlay'", LinearLayout.class);
    viewGamePlay = view;
    view.setOnClickListener(new GamePlayClickListener(this, target));
    target.mTvSetting = Utils.findRequiredViewAsType(source, R.id.tv_setting, "field 'mTvSetting'", TextView.class);
    target.mGridViewMulti = Utils.findRequiredViewAsType(source, R.id.grid_view_multi, "field 'mGridViewMulti'", NoScrollGridView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    // Dividers are bound as plain Views. Binding them after the grid and scroll view does not
    // matter, since each lookup is independent.
    target.mDivider3 = Utils.findRequiredView(source, R.id.divider_3, "field 'mDivider3'");
    target.mDivider4 = Utils.findRequiredView(source, R.id.divider_4, "field 'mDivider4'");
    target.mDivider5 = Utils.findRequiredView(source, R.id.divider_5, "field 'mDivider5'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind(), which would otherwise fail on the already-nulled listener
    // references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mCbIsOpen = null;
    target.mDivider1 = null;
    target.mTvGameType = null;
    target.mLlGameType = null;
    target.mDivider2 = null;
    target.mTvGamePlay = null;
    target.mLlGamePlay = null;
    target.mTvSetting = null;
    target.mGridViewMulti = null;
    target.mScrollView = null;
    target.mDivider3 = null;
    target.mDivider4 = null;
    target.mDivider5 = null;

    // Listeners are cleared through the binding's own references, because the target's row fields
    // were nulled above.
    viewGameType.setOnClickListener(null);
    viewGameType = null;
    viewGamePlay.setOnClickListener(null);
    viewGamePlay = null;

    // Clearing the target last arms the double-unbind guard.
    this.target = null;
  }
}
