/*
 * Shows the user's bank cards and WeChat and Alipay withdrawal accounts, and lets the user pick
 * one as a withdrawal target. Each onResume asks the presenter for the account data, and
 * showBankInfo refills the shared bankCards list that the adapter draws from. It also swaps the
 * add and select rows for WeChat and Alipay. Picking an account posts an EventCommon of type 164
 * carrying a TixianTypeBean, then closes the screen. A bank-card pick arrives as event 165 and is
 * acted on only when the "type" extra equals TYPE_TIXIAN. Adding a WeChat or Alipay account starts
 * with a pay-password check through ChatApiMethods.
 */
package com.fenvonix.im.ui.mine.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvonix.im.R;
import com.fenvonix.im.base.BaseActivity;
import com.fenvonix.im.http.apiMethods.ChatApiMethods;
import com.fenvonix.im.model.bean.BankInfoBean;
import com.fenvonix.im.model.bean.TixianTypeBean;
import com.fenvonix.im.model.event.EventCommon;
import com.fenvonix.im.ui.mine.adapter.BankCardAdapter;
import com.fenvonix.im.ui.mine.presenter.MineContract;
import com.fenvonix.im.ui.mine.presenter.MinePresenter;
import com.fenvonix.im.utils.CommonUtils;
import com.fenvonix.im.utils.widget.ListViewForScrollView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的银行卡
 */
public class MyBankActivity extends BaseActivity implements MineContract.BankInfoView {
	@BindView(R.id.toolbar)
	Toolbar mToolbar;
	@BindView(R.id.list_view)
	ListViewForScrollView mListView;//银行卡
	@BindView(R.id.tv_select_wx)
	TextView mTvSelectWx;//选择微信
	@BindView(R.id.tv_add_wx)
	TextView mTvAddWx;//添加微信
	@BindView(R.id.tv_select_alipay)
	TextView mTvSelectAlipay;//选择支付宝
	@BindView(R.id.tv_add_alipay)
	TextView mTvAddAlipay;//添加支付宝
	@BindView(R.id.ll_select)
	LinearLayout mLlSelect;
	private BankCardAdapter adapter;
	private MinePresenter presenter;
	private String wechatAccount;
	private String alipayAccount;
	public static final String TYPE_TIXIAN = "type_tixian";
	private String type;
	/**
	 * Pass TYPE_TIXIAN to make card picks return a selection; any other value, or null, makes
	 * onMessageReceive ignore event 165.
	 */
	public static void start(Context context, String type) {
		Intent intent = new Intent(context, MyBankActivity.class);
		intent.putExtra("type", type);
		context.startActivity(intent);
	}
	
	/**
	 * The adapter is built over this same list instance, and showBankInfo clears and refills it in
	 * place, so reassigning the field would detach it from the adapter.
	 */
	List<BankInfoBean.OfbankcardsBean> bankCards = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_bank);
		ButterKnife.bind(this);
		
		initViews();
	}



	private void initViews() {
		setToolBar(mToolbar, "我的银行卡");
		type = getIntent().getStringExtra("type");
		// The select container starts hidden, and no code in this class makes it visible again.
		mLlSelect.setVisibility(View.GONE);
		View view = LayoutInflater.from(mContext).inflate(R.layout.item_my_bank_footer, null);
		// The footer row is the "add card" entry; it is added before setAdapter, the order that
		// older ListView versions require for footers.
		view.setOnClickListener(new AddBankClickListener(this));
		mListView.addFooterView(view);

		adapter = new BankCardAdapter(this, R.layout.item_my_bank, bankCards);
		mListView.setAdapter(adapter);
		// The presenter is created here because onResume, which runs after onCreate, skips the
		// fetch while it is null.
		presenter = new MinePresenter(this, this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refetching on every resume makes accounts added on other screens appear when the user
		// returns here.
		if (presenter != null)
			presenter.getMyBanks();
	}

	@Override
	public void showBankInfo(BankInfoBean bean) {
		// A null bean leaves the previous list and labels as they were.
		if (bean != null) {
			bankCards.clear();
			bankCards.addAll(bean.getOfbankcards());
			adapter.updateData(bankCards);
			wechatAccount = bean.getWechat();
			alipayAccount = bean.getAlipay();
			// A row switches to its select state only for a non-empty account; nothing here
			// switches it back to the add state.
			if (!TextUtils.isEmpty(bean.getWechat())) {
				mTvSelectWx.setVisibility(View.VISIBLE);
				mTvAddWx.setVisibility(View.GONE);
				mTvSelectWx.setText("提现到微信: " + bean.getWechat());
			}
			if (!TextUtils.isEmpty(bean.getAlipay())) {
				mTvSelectAlipay.setVisibility(View.VISIBLE);
				mTvAddAlipay.setVisibility(View.GONE);
				mTvSelectAlipay.setText("提现到支付宝：" + bean.getAlipay());
			}

		}
	}

	@OnClick(R.id.tv_select_wx)
	void onClickWX() {
		if (!CommonUtils.isFastClick()) {
			TixianTypeBean tixianTypeBean = new TixianTypeBean();
			// The type code marks the target: "3" is WeChat, "2" is Alipay and "1" is a bank card
			// in onMessageReceive, all posted with event 164.
			tixianTypeBean.setType("3");
			tixianTypeBean.setTitle("微信");
			tixianTypeBean.setMsg(wechatAccount);
			EventBus.getDefault().post(new EventCommon(164, tixianTypeBean));
			// Finishing after the post closes this picker once the selection has been sent to
			// subscribers.
			finish();
		}
	}

	@OnClick(R.id.tv_select_alipay)
	void onClickAlipay() {
		if (!CommonUtils.isFastClick()) {
			TixianTypeBean tixianTypeBean = new TixianTypeBean();
			tixianTypeBean.setType("2");
			tixianTypeBean.setTitle("支付宝");
			tixianTypeBean.setMsg(alipayAccount);
			EventBus.getDefault().post(new EventCommon(164, tixianTypeBean));
			finish();
		}
	}

	@OnClick(R.id.tv_add_wx)
	void onClickAddWx() {
		if (!CommonUtils.isFastClick()) {
			// The pay-password result is handled by WeixinAccountResultAction, which holds this
			// activity, not here.
			ChatApiMethods.getInstance().checkHavePayPasswd(getLoginAccount(), getToken(), this, new WeixinAccountResultAction(this));
		}
	}

	@OnClick(R.id.tv_add_alipay)
	void onClickAddAlipay() {
		if (!CommonUtils.isFastClick()) {
			ChatApiMethods.getInstance().checkHavePayPasswd(getLoginAccount(), getToken(), this, new AlipayAccountResultAction(this));			
		}
	}
	
	final void showSetPasswordDialog() {
		AlertDialog dialog = new AlertDialog.Builder(mContext)
				.setMessage("还未设置支付密码，是否去设置？")
				.setPositiveButton("去设置", new SetPayPasswordListener(this))
				.setNegativeButton(R.string.cancel, null)
				.create();
		dialog.show();
		// getButton is read after show() because AlertDialog buttons are not set up until the
		// dialog is shown.
		dialog.getButton(Dialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#666666"));
	}
	
	// 输入支付宝、微信帐号
	void showAddAccountDialog(final String type, String title) {
		final EditText etAccount = new EditText(this);
		etAccount.setMaxLines(2);
		// The account text is capped at 100 characters and two visible lines.
		etAccount.setFilters(new InputFilter[] {new InputFilter.LengthFilter(100)});
		AlertDialog dialog = new AlertDialog.Builder(this)
				.setView(etAccount, 50, 30, 10, 50)
				.setTitle(title)
				.setNegativeButton(R.string.cancel, null)
				.setPositiveButton(R.string.ok, new AccountInputConfirmListener(this, etAccount, title, type))
				.create();
		dialog.show();
		dialog.getButton(Dialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#666666"));
		// The keyboard is requested after show() so the field is already attached to the dialog
		// window.
		showSoftKeyboard(etAccount);
	}
	
	@Override
	public void onMessageReceive(EventCommon event) {
		if (event.getType() == 165) {//这里是选择提现卡
			// A screen opened without a type extra ignores card selections.
			if (TextUtils.isEmpty(type)) {
				return;
			}
			if (!TYPE_TIXIAN.equals(type)) {
				
				return;
			}
			if (bankCards != null)
			if (event.getIndex() >= 0 && event.getIndex() < bankCards.size()) {
				TixianTypeBean tixianTypeBean = new TixianTypeBean();
				tixianTypeBean.setType("1");
				tixianTypeBean.setTitle("银行卡");
				tixianTypeBean.setMsg(bankCards.get(event.getIndex()).getShowName());
				tixianTypeBean.setUrl(bankCards.get(event.getIndex()).getPic());
				// The card id is sent as a string, alongside the display name and image URL.
				tixianTypeBean.setBankId(String.valueOf(bankCards.get(event.getIndex()).getId()));
				EventBus.getDefault().post(new EventCommon(164, tixianTypeBean));
				finish();
			}
		}
	}
}
