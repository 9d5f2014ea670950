/*
 * Lets the user top up a balance. MinePresenter first supplies the payment channels and any
 * pending order; the user then picks an amount and a channel, and the amount is checked against
 * that channel's limit before the presenter is asked to create the recharge. Results come back
 * through the view callbacks. showPayments fills the bank, Alipay and WeChat rows, and
 * showOrderDetail reveals a pending order. onSignResult sends a signed order either to an Alipay
 * worker thread or to RechargeOrderActivity, and onWxPayBeanReady launches WeChat Pay. While
 * orderId still holds its initial literal "0" a new recharge may start; once showOrderDetail
 * replaces it, the ensure button only shows a pending-order dialog.
 */
package com.fenvonix.im.ui.mine.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvonix.im.R;
import com.fenvonix.im.base.BaseActivity;
import com.fenvonix.im.model.bean.OrderDetailBean;
import com.fenvonix.im.model.bean.RechargePaymentBean;
import com.fenvonix.im.model.bean.WXPayBean;
import com.fenvonix.im.model.event.EventCommon;
import com.fenvonix.im.ui.mine.presenter.MineContract;
import com.fenvonix.im.ui.mine.presenter.MinePresenter;
import com.fenvonix.im.utils.Logger;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

/**
 * Serves as both the order-list view and the transfer view of a single MinePresenter, so every
 * server result arrives here as one of these interface callbacks.
 */
public class RechargeActivity extends BaseActivity implements View.OnClickListener, MineContract.OrderListView, MineContract.TransferView {

    static final int CODE_ONE = 1;
    private static final int CODE_TWO = 2;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.cb_1)
    CheckBox mCb1;

    @BindView(R.id.cb_2)
    CheckBox mCb2;

    @BindView(R.id.cb_3)
    CheckBox mCb3;

    @BindView(R.id.cb_4)
    CheckBox mCb4;

    @BindView(R.id.cb_5)
    CheckBox mCb5;

    @BindView(R.id.cb_6)
    CheckBox mCb6;

    @BindView(R.id.iv_bank)
    ImageView ivBank;

    @BindView(R.id.iv_alipay)
    ImageView ivAlipay;

    @BindView(R.id.iv_wx)
    ImageView ivWx;

    @BindView(R.id.et_money)
    EditText etMoney;

    @BindView(R.id.ll_bank)
    LinearLayout llBank;

    @BindView(R.id.ll_alipay)
    LinearLayout llAlipay;

    @BindView(R.id.ll_weixin)
    LinearLayout llWeixin;

    @BindView(R.id.rl_order)
    RelativeLayout rlOrder;

    @BindView(R.id.tv_state)
    TextView tvState;

    @BindView(R.id.tv_recharge_money)
    TextView tvMoney;

    /**
     * Null until init runs, so no callback or click may use it before onCreate.
     */
    private MinePresenter presenter = null;

    /**
     * Server ids of the three channels, set by showPayments from entries of type "1", "2" and "3".
     * selectedPayId is only ever assigned one of these and is compared against them to decide
     * which limit applies.
     */
    private String bankPayId;
    private String alipayPayId;
    private String weixinPayId;
    private String selectedPayId;
    /**
     * Overwritten by every payment entry, so it ends up as the last entry's agent id. The value
     * "1" turns on in-app WeChat Pay and the Alipay worker path.
     */
    private String agentId;
    /**
     * Starts as "0", meaning no pending order. showOrderDetail replaces it with the server order
     * id, and onResume sets it back to "0" after the order screen reports a deletion.
     */
    private String orderId = "0";

    /**
     * Per-channel maximum amount. A limit of zero or less means no cap, because onClickEnsure only
     * checks limits that are above 0.
     */
    private int bankLimit;
    private int alipayLimit;
    private int weixinLimit;

    @SuppressLint("HandlerLeak")
    Handler handler = new RechargeHandler(this);

    public static void start3(Context context) {
        Intent intent = new Intent(context, RechargeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_recharge);
        ButterKnife.bind(this);

        init();
    }

    /**
     * The presenter must exist before the payment and order requests. The first order query is
     * sent while orderId is still "0".
     */
    private void init() {
        setToolBar(toolbar, "充值");

        presenter = new MinePresenter(this, this, this);
        presenter.getPayment();

        // Phone input type brings up a numeric keypad for the amount.
        etMoney.setInputType(InputType.TYPE_CLASS_PHONE);
        etMoney.addTextChangedListener(new RechargeAmountWatcher(this));

        rlOrder.setOnClickListener(this);

        presenter.getOrderDetail(orderId, getLoginAccount());
    }

    @Override
    public void showOrderDetail(OrderDetailBean detail) {

        // Only states "0" and "1" show the order row. A null detail or any other state leaves the
        // row and orderId as they were, so an order already shown stays visible.
        if (detail != null && ("0".equals(detail.getState()) || "1".equals(detail.getState()))) {
            rlOrder.setVisibility(View.VISIBLE);
            tvMoney.setText("充值金额：" + detail.getMoney());
            // From here on onClickEnsure blocks new recharges and the order row opens this order.
            orderId = detail.getId();

            if ("0".equals(detail.getState())) {
                tvState.setText("未处理");
            } else {
                tvState.setText("充值失败");
            }
        }
    }

    @Override
    public void onNoData() {

    }

    @Override
    public void showPayments(List<RechargePaymentBean> payments) {

        // A later entry of the same type overwrites an earlier one. Entries of an unknown type are
        // ignored, but they still set agentId.
        for (RechargePaymentBean payment : payments) {
            if ("1".equals(payment.getType())) {
                llBank.setVisibility(View.VISIBLE);
                bankPayId = payment.getId();
                bankLimit = payment.getLimit1();
            } else if ("2".equals(payment.getType())) {
                llAlipay.setVisibility(View.VISIBLE);
                alipayPayId = payment.getId();
                alipayLimit = payment.getLimit1();
            } else if ("3".equals(payment.getType())) {
                llWeixin.setVisibility(View.VISIBLE);
                weixinPayId = payment.getId();
                weixinLimit = payment.getLimit1();
            }

            agentId = payment.getAgentid();
        }

        // Preselects the first visible row, trying bank, then Alipay, then WeChat. If no row is
        // visible, selectedPayId keeps its old value.
        if (llBank.getVisibility() == View.VISIBLE) {
            ivBank.setVisibility(View.VISIBLE);
            selectedPayId = bankPayId;
        } else if (llAlipay.getVisibility() == View.VISIBLE) {
            ivAlipay.setVisibility(View.VISIBLE);
            selectedPayId = alipayPayId;
        } else if (llWeixin.getVisibility() == View.VISIBLE) {
            ivWx.setVisibility(View.VISIBLE);
            selectedPayId = weixinPayId;
        }
    }

    /**
     * Preset amounts act as a single-choice group: all boxes are cleared, the clicked one is
     * checked, and its trimmed label becomes the amount (a label " 100 " gives "100").
     */
    @OnClick({R.id.cb_1, R.id.cb_2, R.id.cb_3, R.id.cb_4, R.id.cb_5, R.id.cb_6})
    void onClickCB(View v) {
        uncheckAllCheckBoxes();

        CheckBox cb = (CheckBox) v;
        cb.setChecked(true);
        etMoney.setText(cb.getText().toString().trim());
    }

    final void uncheckAllCheckBoxes() {
        mCb1.setChecked(false);
        mCb2.setChecked(false);
        mCb3.setChecked(false);
        mCb4.setChecked(false);
        mCb5.setChecked(false);
        mCb6.setChecked(false);
    }

    /**
     * All three ticks are hidden first so that only the clicked channel's tick remains; the
     * default branch only logs.
     */
    @OnClick({R.id.ll_bank, R.id.ll_alipay, R.id.ll_weixin})
    void onClickItem(View v) {
        ivAlipay.setVisibility(View.GONE);
        ivBank.setVisibility(View.GONE);
        ivWx.setVisibility(View.GONE);

        switch (v.getId()) {
            case R.id.ll_bank:
                ivBank.setVisibility(View.VISIBLE);
                selectedPayId = bankPayId;
                break;

            case R.id.ll_alipay:
                ivAlipay.setVisibility(View.VISIBLE);
                selectedPayId = alipayPayId;
                break;

            case R.id.ll_weixin:
                ivWx.setVisibility(View.VISIBLE);
                selectedPayId = weixinPayId;
                break;

            default:
                Logger.logError("RechargeActivity onClickItem 选择支付方式出错....");
        }
    }

    @OnClick(R.id.btn_ensure)
    void onClickEnsure() {

        // A new recharge is allowed only while orderId still holds the "0" literal. Otherwise the
        // pending-order dialog is shown.
        if ("0" == orderId) {
            String money = etMoney.getText().toString().trim();

            if (TextUtils.isEmpty(money)) {
                showToast("充值金额不能空");
            } else if (TextUtils.isEmpty(selectedPayId)) {
                showToast("请选择支付方式");
            } else {
                // 限制支付金额
                try {
                    // Limit example: with the Alipay channel selected, alipayLimit 500 and an
                    // amount of "600", the toast is shown and the method returns. With a limit of
                    // 0, any amount passes.
                    double amount = Double.parseDouble(money);

                    if (selectedPayId.equals(bankPayId)) {
                        if (bankLimit > 0 && amount > bankLimit) {
                            showToastLong("充值金额不能超过" + bankLimit + "元");
                            return;
                        }
                    } else if (selectedPayId.equals(alipayPayId)) {
                        if (alipayLimit > 0 && amount > alipayLimit) {
                            showToastLong("充值金额不能超过" + alipayLimit + "元");
                            return;
                        }
                    } else if (selectedPayId.equals(weixinPayId)) {
                        if (weixinLimit > 0 && amount > weixinLimit) {
                            showToastLong("充值金额不能超过" + weixinLimit + "元");
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The final flag is true only when agentId is "1" and the WeChat channel is
                // selected; in every other case the same request goes out with false.
                if ("1".equals(agentId) && !TextUtils.isEmpty(selectedPayId) && selectedPayId.equals(weixinPayId)) {
                    presenter.recharge(getLoginAccount(), money, selectedPayId, agentId, true);
                } else {
                    presenter.recharge(getLoginAccount(), money, selectedPayId, agentId, false);
                }
            }
        } else {
            new AlertDialog.Builder(mContext)
                    .setTitle("提示")
                    .setMessage("有未处理订单，请等待订单处理完毕后再充值！")
                    .setPositiveButton("确定", null)
                    .create().show();
        }
    }

    /**
     * If agentId is "1", Alipay goes to the worker thread and every other channel opens the order
     * screen with the signed text. If agentId is "1" but no channel is selected, nothing happens.
     * For any other agent the order screen is always opened.
     */
    @Override
    public void onSignResult(String orderInfo) {

        if ("1".equals(agentId)) {
            if (!TextUtils.isEmpty(selectedPayId)) {
                if (selectedPayId.equals(alipayPayId)) {
                    //支付宝
                    signAlipay(orderInfo);
                } else {
                    RechargeOrderActivity.start(mContext, orderInfo, agentId);
                }
            }
        } else {
            RechargeOrderActivity.start(mContext, orderInfo, agentId);
        }
    }

    @Override
    public void onWxPayBeanReady(WXPayBean wxBean) {
        invokeWxPay(wxBean);
    }

    /**
     * The runnable receives this activity and the signed order string, and runs on its own new
     * thread, off the UI thread.
     */
    private void signAlipay(final String orderInfo) {
        Logger.logDebug("支付宝充值签名：" + orderInfo);

        RechargeAlipayRunnable payRunnable = new RechargeAlipayRunnable(this, orderInfo);

        Thread thread = new Thread(payRunnable);
        thread.start();
    }

    /**
     * Copies the server-signed fields into a PayReq and hands it to the WeChat SDK. Any exception
     * is logged and shown as a long toast containing its message.
     */
    private void invokeWxPay(WXPayBean wxBean) {
        try {
            IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
            api.registerApp("YOUR_WECHAT_APP_ID");

            PayReq request = new PayReq();
            request.appId = "YOUR_WECHAT_APP_ID";
            request.partnerId = wxBean.getPartnerid();
            request.prepayId = wxBean.getPrepayid();
            request.packageValue = wxBean.getPackageX();
            request.nonceStr = wxBean.getNoncestr();
            request.timeStamp = wxBean.getTimestamp();
            request.sign = wxBean.getSign();

            api.sendReq(request);

            // Queries the order again so that the order row can show the order this payment
            // created.
            presenter.getOrderDetail(orderId, getLoginAccount());
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logError("RechargeActivity 微信支付出错：" + e.toString());
            showToastLong("支付失败：" + e.toString());
        }
    }

    /**
     * Registered only on the order row, so it always opens the order screen for the current
     * orderId.
     */
    @Override
    public void onClick(View v) {
        RechargeOrderActivity.start(mContext, orderId, agentId);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The reset happens before the query below, so after a deletion the query is sent with
        // "0". The static flag is read here but not cleared.
        if (RechargeOrderActivity.orderDeleted == 1) {
            orderId = "0";
            rlOrder.setVisibility(View.GONE);
        }

        presenter.getOrderDetail(orderId, getLoginAccount());
    }

    @Override
    public void onMessageReceive(EventCommon event) {
        super.onMessageReceive(event);
        // Any other event type is left to the base class alone.
        if (event.getType() == 181) {
            finish();
        }
    }
}
