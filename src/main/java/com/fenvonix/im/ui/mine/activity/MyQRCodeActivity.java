/*
 * Shows the logged-in user's avatar, nickname and a QR code, and offers buttons to save the image
 * or open a scanner. initViews reads the optional extras titleResId and qrMsg. When they are
 * missing it falls back to a default title and to a URL built from the login account. The encoded
 * bitmap is kept in qrBitmap for saving. A scan result for request 134 is forwarded as EventCommon
 * 130.
 */
package com.fenvonix.im.ui.mine.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.fenvonix.im.AppConstants;
import com.fenvonix.im.R;
import com.fenvonix.im.base.BaseActivity;
import com.fenvonix.im.model.event.EventCommon;
import com.fenvonix.im.utils.AvatarLoader;
import com.fenvonix.im.utils.CommonUtils;
import com.zxing.MipcaActivityCapture;
import com.zxing.QRCodeEncoder;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

public class MyQRCodeActivity extends BaseActivity {
	
	@BindView(R.id.toolbar)
	Toolbar mToolbar;
	@BindView(R.id.iv_group_img)
	ImageView mIvAvatar;
	@BindView(R.id.tv_group_name)
	TextView mTvNickName;
	@BindView(R.id.iv_qr_code)
	ImageView mIvQrCode;
	
	private Bitmap qrBitmap;
	private String qrMsg;
	/**
	 * A value of 0 means no title was passed and the default title is used.
	 */
	private int titleResId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_qr_code);
		ButterKnife.bind(this);
		
		initViews();
	}



	private void initViews() {
		titleResId = getIntent().getIntExtra("titleResId", 0);
		qrMsg = getIntent().getStringExtra("qrMsg");
		
		// The > 0 test treats a missing extra, which getIntExtra returns as 0, as absent.
		setToolBar(mToolbar, titleResId > 0 ? titleResId : R.string.my_qr_code_title);
		
		//二维码二维信息生成
        if (TextUtils.isEmpty(qrMsg)) {
			// The %s is filled with the login account, so each user gets their own default
			// payload.
			qrMsg = String.format("http://m.qrhost.example/app/swap.html?id=/p/%s", getLoginAccount());
		}
		AvatarLoader.loadAvatar(Glide.with(this), getLoginAvatar(), mIvAvatar);
		mTvNickName.setText(getLoginNickName());
		
		// The bitmap is encoded once here with size argument 400 and reused by onClickSave.
		qrBitmap = QRCodeEncoder.createQrCode(qrMsg, 400);
		mIvQrCode.setImageBitmap(qrBitmap);
	}
	
	/**
	 * No extras are sent, so initViews uses the default title and the account-based payload.
	 */
	public static void start(Context context) {
		Intent intent = new Intent(context, MyQRCodeActivity.class);
		context.startActivity(intent);
	}

	public static void startWithTitle(Context mContext, int titleResId, String qrMsg) {
		Intent intent = new Intent(mContext, MyQRCodeActivity.class);
		intent.putExtra("titleResId", titleResId);
		intent.putExtra("qrMsg", qrMsg);
		mContext.startActivity(intent);
	}
	
	@OnClick(R.id.btn_save)
	void onClickSave() {
		File file = new File(AppConstants.EXTERNAL_STORAGE_ROOT_DIR);
		// The storage directory and any missing parents are created before saving.
		if (!file.exists()) {
			file.mkdirs();
		}
		
		// The file name is the directory, then the nickname text with path separators replaced,
		// then a fixed suffix. Saving
		// again for the same nickname targets the same path.
		CommonUtils.saveBitmap(AppConstants.EXTERNAL_STORAGE_ROOT_DIR + mTvNickName.getText().toString().replace(File.separatorChar, '_') + getString(R.string.group_qr_name), qrBitmap);
		showToastLong(String.format(getString(R.string.group_qr_btn_save_toast), AppConstants.EXTERNAL_STORAGE_ROOT_DIR));
	}
	
	@OnClick(R.id.btn_swap)
	void onClickSwap() {
		if (!CommonUtils.isFastClick()) {
			Intent intent = new Intent();
			intent.setClass(this, MipcaActivityCapture.class);
			// FLAG_ACTIVITY_CLEAR_TOP clears activities above an existing scanner instance instead
			// of stacking a new one.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// Request code 134 must match the case in onActivityResult.
			startActivityForResult(intent, 134);
		}
	}



	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 134:// 点击输入二维码
			if (resultCode == Activity.RESULT_OK) {
				// The scanner's "result" extra is forwarded unchanged as event 130; cancelled
				// scans post nothing.
				String result = data.getExtras().getString("result");
				EventBus.getDefault().post(new EventCommon(130, result));
			}
			break;
		}
	}
}
