/*
 * Wallet home screen: shows the balance and sends taps to the record, recharge, transfer and
 * withdraw screens. The balance is requested on every onResume and again 1300 ms later through
 * WalletRefreshRunnable, and BalanceResultAction receives the reply. The toolbar menu is inflated
 * from menu_yue_record and handled by WalletMenuItemClickListener.
 */
package com.fenvonix.im.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvonix.im.R;
import com.fenvonix.im.base.BaseActivity;
import com.fenvonix.im.http.apiMethods.MainApiMethods;
import com.fenvonix.im.ui.main.activity.TransferSelectActivity;
import com.fenvonix.im.utils.AccountManager2;
import com.fenvonix.im.utils.CommonUtils;
import com.fenvonix.im.utils.Logger;

/**
 * 我的钱包
 */

public class MyWalletActivity extends BaseActivity {
	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.tv_yue)
	TextView mTvYue;

	/**
	 * The Handler is created with the activity and posts to the looper of the thread that created
	 * it, here the main thread.
	 */
	private Handler handler = new Handler();

	public static void start(Context context) {
		Intent intent = new Intent(context, MyWalletActivity.class);
		context.startActivity(intent);
	}

	/**
	 * This value is passed unchanged to TixianActivity.start.
	 */
	String tixianType;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_wallet_new);
		ButterKnife.bind(this);

		initToolbar();
	}

	private void initToolbar() {
		toolbar.setTitle("我的钱包");
		// The navigation icon and click listener are set after setSupportActionBar, because
		// installing the action bar resets the toolbar's navigation handling.
		setSupportActionBar(toolbar);
		toolbar.setNavigationIcon(R.mipmap.ic_arrow_back_left_white);
		toolbar.setNavigationOnClickListener(new WalletBackClickListener(this));
		toolbar.setOnMenuItemClickListener(new WalletMenuItemClickListener(this));
	}

	@OnClick({R.id.tv_pay_record, R.id.tv_transfer_record, R.id.tv_withdraw, R.id.ll_recharge, R.id.ll_transfer, R.id.ll_tixian})
	void onClick(View v) {
		// One fast-click guard covers all six targets, so a rapid second tap on any of them is
		// dropped.
		if (!CommonUtils.isFastClick()) {
			switch (v.getId()) {
				case R.id.tv_pay_record:
					RechargeRecordActivity.start(mContext);
					break;
				case R.id.tv_transfer_record:
					TransferRecordActivity.start(mContext);
					break;
				case R.id.tv_withdraw:
					//提现记录
					TiXianRecordActivity.start(mContext);
					break;
				case R.id.ll_recharge:
					RechargeActivityNew.start4(mContext);
					break;
				case R.id.ll_transfer:
					TransferSelectActivity.start(mContext);
					break;
				case R.id.ll_tixian:
					TixianActivity.start(mContext,tixianType);
					break;
				default:
					Logger.logError("MyWalletActivity 点击事件出错。。。。。。。。");
					break;
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadBalance();
		// A second balance load runs 1300 ms after the one above.
		handler.postDelayed(new WalletRefreshRunnable(this), 1300);
	}

	// 获取余额
	final void loadBalance() {
		// The account and token both come from AccountManager2 for the current context.
		MainApiMethods.getInstance("9999/").getBalance(AccountManager2.getInstance(mContext).getAccount(), AccountManager2.getInstance(mContext).getToken(), new BalanceResultAction(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_yue_record, menu);
		// Inflating before calling super still lets the base class add its own items.
		return super.onCreateOptionsMenu(menu);
	}
}
