/*
 * Connects GameAmountRangeActivity to its layout. The constructor looks up the toolbar and both
 * amount fields in the given view and assigns them to the activity's fields, and Utils fails if
 * any of them is absent. unbind clears those fields again.
 */
package com.fenvonix.im.ui.chat.game;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonix.im.R;
import com.fenvonix.im.utils.widget.ClearEditText;

public class GameAmountRangeActivity_ViewBinding<T extends GameAmountRangeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public GameAmountRangeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mEtFrom = Utils.findRequiredViewAsType(source, R.id.et_from, "field 'mEtFrom'", ClearEditText.class);
    target.mEtTo = Utils.findRequiredViewAsType(source, R.id.et_to, "field 'mEtTo'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws, because target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mEtFrom = null;
    target.mEtTo = null;

    this.target = null;
  }
}
