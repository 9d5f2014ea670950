/*
 * Receives the bank-info result from an Rx stream and applies it to TixianActivity. It sets the
 * fee rate and the tip text, then either asks the user to add a payout account or restores the
 * payout method last saved in preferences. The restored method is written into the activity's
 * type, account and bankId fields, along with the logo, name and label views.
 */
package com.fenvonix.im.ui.mine.activity;

import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.fenvonix.im.R;
import com.fenvonix.im.model.bean.BankInfoBean;
import com.fenvonix.im.utils.AvatarLoader;
import com.fenvonix.im.utils.Logger;
import com.fenvonix.im.utils.PreferenceUtils;

import java.text.DecimalFormat;
import rx.functions.Action1;

class BankInfoAction implements Action1 {
  final TixianActivity activity;

  BankInfoAction(TixianActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object result) {
    applyBankInfo((BankInfoBean) result);
  }

  /**
   * If parsing the service charge fails, the tip shows the raw string instead, and the account
   * check below still runs afterwards.
   */
  public void applyBankInfo(BankInfoBean bean) {
    try {
      DecimalFormat df = new DecimalFormat("0");
      activity.serviceRate = Double.parseDouble(bean.getServiceCharge());
      // The rate is stored as a fraction and shown as a whole percent, because the "0" pattern
      // keeps no decimals. For example, "0.05" gives 5.000…1, shown as "5%", and "0.006" gives
      // 0.6, which rounds to "1%".
      activity.mTvTips.setText("提现金额（当前手续费率为" + df.format((Double.parseDouble(String.valueOf(activity.serviceRate * 100)))) + "%）");

    } catch (Exception e) {
      e.printStackTrace();
      Logger.logError("TixianActivity getMyBanks 设置提现费率出错：" + e);
      activity.mTvTips.setText("提现金额（当前手续费率为" + bean.getServiceCharge() + "）");
    }
    // The add-account dialog appears only when the bean has no bank card, no Alipay account and no
    // WeChat account.
    if (bean != null && (bean.getOfbankcards() == null || bean.getOfbankcards().size() <= 0)
        && TextUtils.isEmpty(bean.getAlipay()) && TextUtils.isEmpty(bean.getWechat())) {
      activity.showAddBankDialog();

    } else {
      // Both keys are prefixed with the login account, so each account keeps its own last choice.
      // An empty type means nothing was saved, and the views are left as they are.
      String type = PreferenceUtils.getString(activity.mContext, activity.getLoginAccount() + "tixian_type", "");
      String bankId = PreferenceUtils.getString(activity.mContext, activity.getLoginAccount() + "tixian_bankId", "");
      if (!TextUtils.isEmpty(type)) {
        activity.type = type;
        // Type "2" is Alipay, "3" is WeChat and "1" is a bank card. Any other stored value only
        // sets activity.type.
        if ("2".equals(type)) {
          activity.mIvBankLogo.setImageResource(R.mipmap.icon_login_alipay);
          activity.mTvName.setText("支付宝");
          activity.mTvMsg.setText("支付宝号：");
          activity.mEtNum.setText(bean.getAlipay());
          activity.mEtNum.setSelection(activity.mEtNum.length());
          activity.account = bean.getAlipay();
          activity.mEtNum.setVisibility(View.VISIBLE);
        } else if ("3".equals(type)) {
          activity.mIvBankLogo.setImageResource(R.mipmap.icon_login_weixin);
          activity.mTvName.setText("微信");
          activity.mTvMsg.setText("微信号：");
          activity.mEtNum.setText(bean.getWechat());
          activity.mEtNum.setSelection(activity.mEtNum.length());
          activity.account = bean.getWechat();
          activity.mEtNum.setVisibility(View.VISIBLE);
        } else if ("1".equals(type)) {
          // A card is restored only when the saved bankId equals a card's id. With no match, the
          // views and activity.bankId are left unchanged. For a card, the number field is hidden
          // because the card label takes its place.
          if (bean.getOfbankcards() != null && !TextUtils.isEmpty(bankId)) {
            for (BankInfoBean.OfbankcardsBean card : bean.getOfbankcards()) {
              if (bankId.equals(String.valueOf(card.getId()))) {
                AvatarLoader.load(Glide.with(activity),
                    card.getPic(), activity.mIvBankLogo);
                activity.mTvName.setText("银行卡");
                activity.mTvMsg.setText(card.getShowName());
                activity.bankId = bankId;
                activity.mEtNum.setVisibility(View.GONE);
              }
            }
          }
        }
      }
    }
  }
}
