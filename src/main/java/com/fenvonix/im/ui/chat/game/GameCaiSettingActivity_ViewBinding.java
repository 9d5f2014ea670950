/*
 * Attaches GameCaiSettingActivity to its layout. The constructor assigns seven required views to
 * the activity's fields. It also wires the ll_grap row to onCliclAutoGrap through a debouncing
 * click listener. unbind reverses both steps.
 */
package com.fenvonix.im.ui.chat.game;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvonix.im.R;
import com.fenvonix.im.utils.widget.NoScrollGridView;

public class GameCaiSettingActivity_ViewBinding<T extends GameCaiSettingActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can detach the click listener set on it.
   */
  private View grapView;

  @UiThread
  public GameCaiSettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvGrap = Utils.findRequiredViewAsType(source, R.id.tv_grap, "field 'mTvGrap'", TextView.class);
    target.mTvPayFor = Utils.findRequiredViewAsType(source, R.id.tv_pay_for, "field 'mTvPayFor'", TextView.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'mGridView'", NoScrollGridView.class);
    target.mGridViewMulti = Utils.findRequiredViewAsType(source, R.id.grid_view_multi, "field 'mGridViewMulti'", NoScrollGridView.class);
    target.mGridViewSelf = Utils.findRequiredViewAsType(source, R.id.grid_view_self, "field 'mGridViewSelf'", NoScrollGridView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    View view;
    // The row itself is not stored in the activity; its click is forwarded to onCliclAutoGrap.
    // Renaming that method therefore requires changing the call below.
    view = Utils.findRequiredView(source, R.id.ll_grap, "method 'onCliclAutoGrap'");
    grapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCliclAutoGrap();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mTvGrap = null;
    target.mTvPayFor = null;
    target.mGridView = null;
    target.mGridViewMulti = null;
    target.mGridViewSelf = null;
    target.mScrollView = null;

    // The anonymous listener captures target, so detaching it releases the listener's reference to
    // the activity.
    grapView.setOnClickListener(null);
    grapView = null;

    this.target = null;
  }
}
