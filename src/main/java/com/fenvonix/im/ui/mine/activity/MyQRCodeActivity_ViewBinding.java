/*
 * Wires MyQRCodeActivity's four views and its save and scan button clicks, and unbind reverses
 * this.
 */
package com.fenvonix.im.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonix.im.R;

public class MyQRCodeActivity_ViewBinding<T extends MyQRCodeActivity> implements Unbinder {
	protected T target;

	/**
	 * The save and scan buttons are kept only so unbind can remove their listeners.
	 */
	private View viewSave;

	private View viewSwap;

	@UiThread
	public MyQRCodeActivity_ViewBinding(final T target, View source) {
		this.target = target;

		target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
		target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_group_img, "field 'mIvAvatar'", ImageView.class);
		target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'mTvNickName'", TextView.class);
		target.mIvQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'mIvQrCode'", ImageView.class);
		View view;
		// btn_save is bound for its click only, so no target field receives it.
		view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClickSave'");
		viewSave = view;
		view.setOnClickListener(new SaveQrCodeClickListener(this, target));
		view = Utils.findRequiredView(source, R.id.btn_swap, "method 'onClickSwap'");
		viewSwap = view;
		view.setOnClickListener(new SwapQrCodeClickListener(this, target));
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second unbind throws because target was already cleared.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");

		target.mToolbar = null;
		target.mIvAvatar = null;
		target.mTvNickName = null;
		target.mIvQrCode = null;

		viewSave.setOnClickListener(null);
		viewSave = null;
		viewSwap.setOnClickListener(null);
		viewSwap = null;

		this.target = null;
	}
}
