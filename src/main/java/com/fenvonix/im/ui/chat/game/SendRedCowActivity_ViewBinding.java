/*
 * Wires the send screen's views into a SendRedCowActivity. The constructor looks up each required
 * view in the source hierarchy by id and stores it in the matching target field. It also attaches
 * debounced click listeners that forward taps on ll_double to onClickDouble and taps on the send
 * button to onClickSend. Both clicked views are also kept in fields of the binding so that unbind
 * can detach their listeners. unbind must run at most once after construction: it nulls every
 * bound target field and the listener views, and a second call throws.
 */
package com.fenvonix.im.ui.chat.game;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvonix.im.R;

public class SendRedCowActivity_ViewBinding<T extends SendRedCowActivity> implements Unbinder {
  /**
   * Held until unbind, which treats a null target as the sign that the bindings were already
   * cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can clear the click listener on ll_double; the target's own mLlDouble
   * field is nulled separately.
   */
  private View llDoubleView;

  private View sendButtonView;

  @UiThread
  public SendRedCowActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is missing from source or the view is not
    // of the given class, and the quoted text names the field in that error.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    target.mEtCount = Utils.findRequiredViewAsType(source, R.id.et_count, "field 'mEtCount'", EditText.class);
    target.mTvRedCount = Utils.findRequiredViewAsType(source, R.id.tv_red_count, "field 'mTvRedCount'", TextView.class);
    target.mTvDouble = Utils.findRequiredViewAsType(source, R.id.tv_double, "field 'mTvDouble'", TextView.class);
    // Found as a plain View first because the one view serves both the mLlDouble field and the
    // onClickDouble handler; castView then checks the LinearLayout type.
    view = Utils.findRequiredView(source, R.id.ll_double, "field 'mLlDouble' and method 'onClickDouble'");
    target.mLlDouble = Utils.castView(view, R.id.ll_double, "field 'mLlDouble'", LinearLayout.class);
    llDoubleView = view;
    // ButterKnife's debouncing listener ignores further clicks until a main-thread post re-enables
    // it, so one quick double tap runs onClickDouble only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDouble();
      }
    });
    target.mEtTotalAmount = Utils.findRequiredViewAsType(source, R.id.et_total_amount, "field 'mEtTotalAmount'", EditText.class);
    target.mTvRedFanwei = Utils.findRequiredViewAsType(source, R.id.tv_red_fanwei, "field 'mTvRedFanwei'", TextView.class);
    target.mTvSum = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'mTvSum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'mBtnSend' and method 'onClickSend'");
    target.mBtnSend = Utils.castView(view, R.id.btn_send, "field 'mBtnSend'", Button.class);
    sendButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSend();
      }
    });
    target.mLayoutContent = Utils.findRequiredViewAsType(source, R.id.layoutContent, "field 'mLayoutContent'", LinearLayout.class);
    target.mEtTai = Utils.findRequiredViewAsType(source, R.id.et_tai, "field 'mEtTai'", EditText.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; the call fails here before it reaches the listener
    // views, which are null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvRight = null;
    target.mEtCount = null;
    target.mTvRedCount = null;
    target.mTvDouble = null;
    target.mLlDouble = null;
    target.mEtTotalAmount = null;
    target.mTvRedFanwei = null;
    target.mTvSum = null;
    target.mBtnSend = null;
    target.mLayoutContent = null;
    target.mEtTai = null;

    // Listeners are detached before the views are nulled, because afterwards the binding has no
    // way to reach them.
    llDoubleView.setOnClickListener(null);
    llDoubleView = null;
    sendButtonView.setOnClickListener(null);
    sendButtonView = null;

    this.target = null;
  }
}
