/*
 * Binds SearchGroupActivity's toolbar and keyword field and attaches the search button's click
 * listener. unbind reverses each step and can run only once.
 */
package com.fenvonix.im.ui.friend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonix.im.R;

public class SearchGroupActivity_ViewBinding<T extends SearchGroupActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the listener from the same button.
   */
  private View searchButton;

  @UiThread
  public SearchGroupActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mEtKey = Utils.findRequiredViewAsType(source, R.id.et_key, "field 'mEtKey'", EditText.class);
    // The description names the handler method onClickSearch and is used in the error raised if
    // btn_search is missing.
    searchButton = Utils.findRequiredView(source, R.id.btn_search, "method 'onClickSearch'");
    searchButton.setOnClickListener(new SearchGroupClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mEtKey = null;

    // The listener is detached before the field is cleared, so later taps on the button no longer
    // reach it.
    searchButton.setOnClickListener(null);
    searchButton = null;

    this.target = null;
  }
}
