/*
 * Shows the details of one money transfer, identified by the transfer number in the launching
 * intent, and lets the receiver accept it. onCreate binds the views, then loadDetail asks
 * WalletPresenterImpl for the detail. The answer arrives in onTransferDetail, which formats the
 * amount, builds the peer's jid and picks the pending, received or expired layout by trade status.
 * Pressing the accept button asks the presenter to grab the money. onTransferMoneyResult then
 * reloads the detail, saves a "received" chat record, sends it to the peer and posts it on
 * EventBus. traNum, money and toJid are filled by the first detail load and read by the later
 * callbacks.
 */
package com.fenvonix.im.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvonix.im.AppConstants;
import com.fenvonix.im.R;
import com.fenvonix.im.base.BaseActivity;
import com.fenvonix.im.model.bean.TransferDetailNewBean;
import com.fenvonix.im.model.db.ChatRecordDb;
import com.fenvonix.im.model.db.FriendDb;
import com.fenvonix.im.net.SmackImpl;
import com.fenvonix.im.ui.main.MainActivity;
import com.fenvonix.im.ui.main.presenter.WalletContract;
import com.fenvonix.im.ui.main.presenter.WalletPresenterImpl;
import com.fenvonix.im.ui.mine.activity.MyWalletActivity;
import com.fenvonix.im.utils.CommonUtils;
import com.fenvonix.im.utils.Logger;

import java.text.DecimalFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.litepal.crud.DataSupport;

public class TransferDetailActivity extends BaseActivity implements WalletContract.TransferDetailView {

  @BindView(R.id.toolbar)
  Toolbar mToolbar;
  @BindView(R.id.tv_money)
  TextView mTvMoney;
  @BindView(R.id.tv_tra_time)
  TextView mTvTraTime;
  @BindView(R.id.tv_receive_time)
  TextView mTvReceiveTime;
  @BindView(R.id.tv_msg)
  TextView mTvMsg;
  @BindView(R.id.tv_wallet)
  TextView mTvWallet;
  @BindView(R.id.tv_save)
  TextView mTvSave;
  @BindView(R.id.tv_money_not)
  TextView tvMoneyNot;
  @BindView(R.id.btn_grap_money)
  Button btnGrapMoney;
  @BindView(R.id.tv_tra_time_not)
  TextView tvTraTimeNot;
  @BindView(R.id.ll_not_grap)
  LinearLayout llNotGrap;
  @BindView(R.id.ll_have_grap)
  LinearLayout llHaveGrap;
  @BindView(R.id.tv_not_tips)
  TextView tvNotTips;
  @BindView(R.id.tv_not_tips_bottom)
  TextView tvNotTipsBottom;
  @BindView(R.id.iv_not_grap)
  ImageView mIvNotGrap;

  /**
   * Read from the intent in loadDetail and reused for every presenter call.
   */
  private String traNum; //转账单号
  private String money; //金额
  private String toJid; //转账对方的jid

  private WalletPresenterImpl presenter = null;

  /**
   * The transfer number travels under the "traNum" extra, which loadDetail reads back; no other
   * extra is set.
   */
  public static void start(Context context, String traNum) {
    Intent intent = new Intent(context, TransferDetailActivity.class);
    intent.putExtra("traNum", traNum);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_transfer_detail);

    ButterKnife.bind(this);

    // Must run after ButterKnife.bind, because loadDetail sets up the toolbar through the bound
    // field.
    loadDetail();
  }


  private void loadDetail() {
    setToolBar(mToolbar, R.string.tra_detail_title);
    traNum = getIntent().getStringExtra("traNum");

    // The activity is passed twice; it implements WalletContract.TransferDetailView, whose
    // onTransferDetail and onTransferMoneyResult it overrides.
    presenter = new WalletPresenterImpl(this, this);
    presenter.loadTransferDetail(traNum);
  }

  @Override
  public void onTransferDetail(TransferDetailNewBean bean) {
    // Both layouts are hidden first, so a reload after accepting leaves only the layout that
    // matches the new status; an unknown status leaves both hidden and shows a toast.
    llHaveGrap.setVisibility(View.GONE);
    llNotGrap.setVisibility(View.GONE);

    try {
      // Going through String.valueOf and Double.parseDouble lets any numeric type print with two
      // decimals; for example 3.1 becomes "3.10". If parsing fails, the raw text is kept instead.
      money = new DecimalFormat("0.00").format(Double.parseDouble(String.valueOf(bean.getMoney())));
    } catch (Exception e) {
      e.printStackTrace();
      money = String.valueOf(bean.getMoney());
      Logger.logError("TransferDetailActivity getDetailDone 获取金额错误：" + e);
    }
    // The peer's jid is the bean's username on the configured server host; onTransferMoneyResult
    // sends its message there.
    toJid = bean.getUsername() + "@" + AppConstants.SERVER_HOST;

    if ("PROCESS".equals(bean.getTradeStatus())) {
      //转账中，即待领取
      llNotGrap.setVisibility(View.VISIBLE);
      showProcessing(bean);
    } else if ("SUCCESS".equals(bean.getTradeStatus())) {
      //已领取，成功
      llHaveGrap.setVisibility(View.VISIBLE);
      showSuccess(bean);
    } else if ("OVERDUE".equals(bean.getTradeStatus())) {
      //  已过期
      llNotGrap.setVisibility(View.VISIBLE);
      showOverdue(bean);
    } else {
      showToast("状态码错误：" + bean.getTradeStatus());
    }
  }

  private void showProcessing(TransferDetailNewBean bean) {
    //未领取
    tvMoneyNot.setText(String.format(getString(R.string.tra_detail_tra_money), money));
    tvTraTimeNot.setText(String.format(getString(R.string.tra_detail_tra_time),
        CommonUtils.formatDate("yyyy-MM-dd HH:mm", bean.getCreateDate())));
    // When the transfer number equals the logged-in account, this user is the receiver and sees
    // the accept button; otherwise they are the sender waiting on the friend.
    if (!TextUtils.isEmpty(bean.getTransferNo()) && bean.getTransferNo().equals(getLoginAccount())) {
      tvNotTips.setText("待收钱");
      btnGrapMoney.setVisibility(View.VISIBLE);
      tvNotTipsBottom.setText("1天内未确认，将退还给对方");
    } else {
      tvNotTips.setText("待收钱");
      btnGrapMoney.setVisibility(View.GONE);
      tvNotTipsBottom.setText("1天内朋友未确认，将退还给你");
      if (!TextUtils.isEmpty(getLoginJid()) && !TextUtils.isEmpty(bean.getTransferNo())) {
        // Looks up the local friend whose account equals the transfer number and puts that
        // friend's stored name into the pending text; with no match, the generic text set just
        // above stays.
        List<FriendDb> dbs = DataSupport.where("loginJid = ? and account = ?", getLoginJid(), bean.getTransferNo())
            .find(FriendDb.class);
        if (dbs != null && dbs.size() > 0) {
          tvNotTips.setText("待" + dbs.get(0).getName() + "收钱");
        }
      }
    }
  }

  private void showSuccess(TransferDetailNewBean bean) {
    mTvMoney.setText(String.format(getString(R.string.tra_detail_tra_money), money));
    mTvTraTime.setText(String.format(getString(R.string.tra_detail_tra_time),
        CommonUtils.formatDate("yyyy-MM-dd HH:mm", bean.getCreateDate())));
    mTvReceiveTime.setText(String.format(getString(R.string.tra_detail_receive_time),
        CommonUtils.formatDate("yyyy-MM-dd HH:mm", bean.getModifyDate())));

    // Uses the same receiver test as showProcessing: the receiver gets the wallet link, and the
    // sender sees that the friend has received the money.
    if (!TextUtils.isEmpty(bean.getTransferNo()) && bean.getTransferNo().equals(getLoginAccount())) {
      mTvMsg.setText("已收钱");
      mTvSave.setText("已存入你的");
      mTvWallet.setVisibility(View.VISIBLE);
    } else {
      mTvSave.setText("已存入对方零钱中");
      mTvWallet.setVisibility(View.GONE);
      mTvMsg.setText("对方已收钱");
      if (!TextUtils.isEmpty(getLoginJid()) && !TextUtils.isEmpty(bean.getTransferNo())) {
        List<FriendDb> dbs = DataSupport.where("loginJid = ? and account = ?", getLoginJid(), bean.getTransferNo())
            .find(FriendDb.class);
        if (dbs != null && dbs.size() > 0) {
          mTvMsg.setText(dbs.get(0).getName() + "已收钱");
        }
      } else {
        mTvMsg.setText("对方已收钱");
      }
    }
  }

  private void showOverdue(TransferDetailNewBean bean) {
    tvMoneyNot.setText(String.format(getString(R.string.tra_detail_tra_money), money));
    tvTraTimeNot.setText(String.format(getString(R.string.tra_detail_tra_time),
        CommonUtils.formatDate("yyyy-MM-dd HH:mm", bean.getCreateDate())));
    // An expired transfer reuses the pending layout, but swaps in the expired icon and hides the
    // accept button.
    mIvNotGrap.setImageResource(R.mipmap.icon_transfer_out_time);
    tvNotTips.setText("已过期");
    btnGrapMoney.setVisibility(View.GONE);
    tvNotTipsBottom.setText("已退回");
  }

  @OnClick(R.id.btn_grap_money)
  void onClickBtnGrapMoney() {
    // The grab request is sent only when CommonUtils.isFastClick returns false, using the traNum
    // from the launching intent.
    if (!CommonUtils.isFastClick()) {
      presenter.grabTransferMoney(traNum);
    }
  }

  @Override
  public void onTransferMoneyResult(String message) {
    // The reload shows the new status; the record below uses money and toJid, so this callback
    // relies on onTransferDetail having run first.
    presenter.loadTransferDetail(traNum);
    //发转账信息
    ChatRecordDb db = new ChatRecordDb();
    db.setLoginJid(getLoginJid());
    db.setToJid(toJid);
    db.setMsg("[转账]");
    db.setType(0);
    db.setChatType(8);
    db.setTraMsg("已收钱");
    db.setTraMoney(money);
    db.setTraNum(traNum);
    db.setIsTraToOther(String.valueOf(1));
    db.setTime(System.currentTimeMillis());
    db.setMsgId(CommonUtils.generateMsgId());
    db.save();
    // The message body packs the transfer as "tra/<number>/<amount>" and carries the same message
    // id as the record just saved.
    MainActivity.xxService.getSmackable()
        .sendCustomMessage(toJid, "已收钱", "tra" + "/" + traNum + "/" + money, db.getMsgId());
    // The saved record is also posted on EventBus and handed to SmackImpl.updateChatItem for the
    // "chat" conversation with toJid.
    EventBus.getDefault().post(db);
    SmackImpl.getInstance().updateChatItem(this, db, toJid, "chat");
  }

  @OnClick(R.id.tv_wallet)
  void onClickWallet() {
    if (!CommonUtils.isFastClick()) {
      MyWalletActivity.start(mContext);
    }
  }
}
