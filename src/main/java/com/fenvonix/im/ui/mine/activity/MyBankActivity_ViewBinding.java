/*
 * Wires MyBankActivity's view fields and four click handlers to the inflated layout, and releases
 * them again. The constructor looks up each required view by id and fills the target's fields. It
 * keeps the four clickable views so that unbind can detach their listeners. unbind nulls every
 * bound field and throws if it is called a second time.
 */
package com.fenvonix.im.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonix.im.R;
import com.fenvonix.im.utils.widget.ListViewForScrollView;

/**
 * 我的银行卡
 */
public class MyBankActivity_ViewBinding<T extends MyBankActivity> implements Unbinder {
	protected T target;

	/**
	 * This view and the three below are kept only so unbind can clear their click listeners.
	 */
	private View viewSelectWx;

	private View viewSelectAlipay;

	private View viewAddWx;

	private View viewAddAlipay;

	@UiThread
	public MyBankActivity_ViewBinding(final T target, View source) {
		this.target = target;

		// findRequiredViewAsType fails when the id is missing or the view has another type, and
		// the description string names the field in that failure message.
		target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
		target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListViewForScrollView.class);
		View view;
		// One lookup serves both the field and its click handler, which is why the description
		// names both.
		view = Utils.findRequiredView(source, R.id.tv_select_wx, "field 'mTvSelectWx' and method 'onClickWX'");
		target.mTvSelectWx = Utils.castView(view, R.id.tv_select_wx, "field 'mTvSelectWx'", TextView.class);
		viewSelectWx = view;
		// The listener holds this binding and the target, and unbind removes it.
		view.setOnClickListener(new WeixinClickListener(this, target));
		view = Utils.findRequiredView(source, R.id.tv_add_wx, "field 'mTvAddWx' and method 'onClickAddWx'");
		target.mTvAddWx = Utils.castView(view, R.id.tv_add_wx, "field 'mTvAddWx'", TextView.class);
		viewAddWx = view;
		view.setOnClickListener(new AddWeixinClickListener(this, target));
		view = Utils.findRequiredView(source, R.id.tv_select_alipay, "field 'mTvSelectAlipay' and method 'onClickAlipay'");
		target.mTvSelectAlipay = Utils.castView(view, R.id.tv_select_alipay, "field 'mTvSelectAlipay'", TextView.class);
		viewSelectAlipay = view;
		view.setOnClickListener(new AlipayClickListener(this, target));
		view = Utils.findRequiredView(source, R.id.tv_add_alipay, "field 'mTvAddAlipay' and method 'onClickAddAlipay'");
		target.mTvAddAlipay = Utils.castView(view, R.id.tv_add_alipay, "field 'mTvAddAlipay'", TextView.class);
		viewAddAlipay = view;
		view.setOnClickListener(new AddAlipayClickListener(this, target));
		target.mLlSelect = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'mLlSelect'", LinearLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// target is nulled at the end of unbind, so a second call lands here and throws.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");

		target.mToolbar = null;
		target.mListView = null;
		target.mTvSelectWx = null;
		target.mTvAddWx = null;
		target.mTvSelectAlipay = null;
		target.mTvAddAlipay = null;
		target.mLlSelect = null;

		// Removing each listener before dropping the view reference stops the views from keeping
		// the activity reachable.
		viewSelectWx.setOnClickListener(null);
		viewSelectWx = null;
		viewAddWx.setOnClickListener(null);
		viewAddWx = null;
		viewSelectAlipay.setOnClickListener(null);
		viewSelectAlipay = null;
		viewAddAlipay.setOnClickListener(null);
		viewAddAlipay = null;

		this.target = null;
	}
}
