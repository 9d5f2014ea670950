/*
 * Copies the H5 page's views into a ShowH5Activity's fields and later clears them. The constructor
 * finds each required view by id under the given root, assigns it, and wires the back icon to a
 * BackClickListener. unbind nulls the same fields, detaches that listener and drops the target, so
 * a second unbind throws IllegalStateException.
 */
package com.fenvonix.im.ui.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonix.im.R;

public class ShowH5Activity_ViewBinding<T extends ShowH5Activity> implements Unbinder {
  protected T target;

  /**
   * Kept separately so unbind can still remove the back icon's listener after target.mIvBack has
   * been nulled.
   */
  private View backView;

  @UiThread
  public ShowH5Activity_ViewBinding(final T target, View view) {
    this.target = target;

    target.mProgressBar = Utils.findRequiredViewAsType(view, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mWebview = Utils.findRequiredViewAsType(view, R.id.webview, "field 'mWebview'", WebView.class);
    target.mIdLlayout = Utils.findRequiredViewAsType(view, R.id.id_llayout, "field 'mIdLlayout'", LinearLayout.class);
    // The back icon is found as a plain View first because it needs both an ImageView cast for the
    // field and a click listener.
    View backButton = Utils.findRequiredView(view, R.id.iv_back, "field 'mIvBack' and method 'onClickBack'");
    target.mIvBack = Utils.castView(backButton, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    backView = backButton;
    backButton.setOnClickListener(new BackClickListener(this, target));
    target.mTvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mProgressBar = null;
    target.mWebview = null;
    target.mIdLlayout = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;

    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
