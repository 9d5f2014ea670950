/*
 * Binds the pay-password screen's views into a PayPasswdActivity, and unbind undoes the binding.
 * The constructor finds the toolbar, the virtual keyboard, the tips label and six digit cells in
 * the source hierarchy by resource id and stores each on the target. Each cell gets a click
 * listener that holds both this binding and the target, and the cells are also kept in private
 * fields. unbind nulls the target's fields, detaches the six listeners and then nulls target, so a
 * second call throws.
 */
package com.fenvonix.im.ui.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonix.im.R;
import com.fenvonix.im.ui.chat.widget.VirtualKeyboardView;

public class PayPasswdActivity_ViewBinding<T extends PayPasswdActivity> implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  protected T target;

  /**
   * The cell views are held here, apart from the target's fields, so that their listeners can
   * still be detached after those fields are nulled.
   */
  private View pass1View;

  private View pass2View;

  private View pass3View;

  private View pass4View;

  private View pass5View;

  private View pass6View;

  @UiThread
  public PayPasswdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted description if the id is missing or the view
    // has another type, so a layout without these views cannot be bound.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mVirtualKeyboardView = Utils.findRequiredViewAsType(source, R.id.virtualKeyboardView, "field 'mVirtualKeyboardView'", VirtualKeyboardView.class);
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    View view;
    // Each cell is fetched once as a plain View, cast for the typed field, and the same instance
    // is kept for unbind. The six blocks differ only in id, field, stored view and listener class.
    view = Utils.findRequiredView(source, R.id.tv_pass1, "field 'mTvPass1' and method 'onClickShowKeboard'");
    target.mTvPass1 = Utils.castView(view, R.id.tv_pass1, "field 'mTvPass1'", TextView.class);
    pass1View = view;
    view.setOnClickListener(new PayPasswdInputShowListener(this,target));
    view = Utils.findRequiredView(source, R.id.tv_pass2, "field 'mTvPass2' and method 'onClickShowKeboard'");
    target.mTvPass2 = Utils.castView(view, R.id.tv_pass2, "field 'mTvPass2'", TextView.class);
    pass2View = view;
    view.setOnClickListener(new PayPasswdAmountShowListener(this,target));
    view = Utils.findRequiredView(source, R.id.tv_pass3, "field 'mTvPass3' and method 'onClickShowKeboard'");
    target.mTvPass3 = Utils.castView(view, R.id.tv_pass3, "field 'mTvPass3'", TextView.class);
    pass3View = view;
    view.setOnClickListener(new PayPasswdTipShowListener(this,target));
    view = Utils.findRequiredView(source, R.id.tv_pass4, "field 'mTvPass4' and method 'onClickShowKeboard'");
    target.mTvPass4 = Utils.castView(view, R.id.tv_pass4, "field 'mTvPass4'", TextView.class);
    pass4View = view;
    view.setOnClickListener(new PayPasswdPwdShowListener(this,target));
    view = Utils.findRequiredView(source, R.id.tv_pass5, "field 'mTvPass5' and method 'onClickShowKeboard'");
    target.mTvPass5 = Utils.castView(view, R.id.tv_pass5, "field 'mTvPass5'", TextView.class);
    pass5View = view;
    view.setOnClickListener(new PayPasswdKeyboardClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.tv_pass6, "field 'mTvPass6' and method 'onClickShowKeboard'");
    target.mTvPass6 = Utils.castView(view, R.id.tv_pass6, "field 'mTvPass6'", TextView.class);
    pass6View = view;
    view.setOnClickListener(new PayPasswdKeyboardTapListener(this,target));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind leaves target null, so a second call stops here before touching the already
    // nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mVirtualKeyboardView = null;
    target.mTvTips = null;
    target.mTvPass1 = null;
    target.mTvPass2 = null;
    target.mTvPass3 = null;
    target.mTvPass4 = null;
    target.mTvPass5 = null;
    target.mTvPass6 = null;

    // Setting the listener to null releases the listener objects, which hold references to this
    // binding and the activity.
    pass1View.setOnClickListener(null);
    pass1View = null;
    pass2View.setOnClickListener(null);
    pass2View = null;
    pass3View.setOnClickListener(null);
    pass3View = null;
    pass4View.setOnClickListener(null);
    pass4View = null;
    pass5View.setOnClickListener(null);
    pass5View = null;
    pass6View.setOnClickListener(null);
    pass6View = null;

    this.target = null;
  }
}
