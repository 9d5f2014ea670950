/*
 * Runs the same recharge flow as the older screen, but the payment channels come from a
 * server-driven list. showPayments loads them into a RechargePaymentAdapter, and onClickEnsure
 * reads the selected entry's type and limit from it. Amounts above the channel limit or below 2
 * are rejected. Type "9" channels collect card holder details in a bottom dialog and are charged
 * through rechargeByCard; all other channels go through recharge. For agents other than "1", the
 * signed result is parsed as JSON and opened as a QR order, which also closes the card dialog.
 * Unlike the older screen, the first order query comes from onResume, which runs right after
 * onCreate.
 */
package com.fenvonix.im.ui.mine.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fenvonix.im.R;
import com.fenvonix.im.base.BaseActivity;
import com.fenvonix.im.model.bean.OrderDetailBean;
import com.fenvonix.im.model.bean.RechargePaymentBean;
import com.fenvonix.im.model.bean.WXPayBean;
import com.fenvonix.im.model.event.EventCommon;
import com.fenvonix.im.ui.mine.adapter.RechargePaymentAdapter;
import com.fenvonix.im.ui.mine.presenter.MineContract;
import com.fenvonix.im.ui.mine.presenter.MinePresenter;
import com.fenvonix.im.utils.Logger;
import com.fenvonix.im.utils.widget.ClearEditText;
import com.fenvonix.im.utils.widget.ListViewForScrollView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 充值
 */

public class RechargeActivityNew extends BaseActivity implements View.OnClickListener, MineContract.OrderListView, MineContract.TransferView {

    /**
     * Comment only beside the class-level description above the declaration; nothing here beyond
     * the declaration.
     */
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

    @BindView(R.id.et_money)
    EditText etMoney;

    @BindView(R.id.btn_ensure)
    Button mBtnEnsure;

    @BindView(R.id.list_view)
    ListViewForScrollView mListView;

    @BindView(R.id.rl_order)
    RelativeLayout rlOrder;

    @BindView(R.id.tv_state)
    TextView tvState;

    @BindView(R.id.scrollView)
    ScrollView mScrollView;

    @BindView(R.id.tv_recharge_money)
    TextView tvMoney;
    private MinePresenter presenter = null;


    /**
     * Set in showPayments to the first entry's values. Both are package-private, while the
     * adapter's selection callback is built with this activity.
     */
    String selectedPayId;
    String agentId;

    private String orderId = "0";
    /**
     * Kept so onSignResult can close the card dialog once a QR order opens. Each call to
     * showCardInfoDialog replaces it.
     */
    private Dialog dialog = null;//银行卡支付对话框
    /**
     * This list is shared with the adapter and refilled in place on each payment load.
     */
    private List<RechargePaymentBean> payments = new ArrayList<>();
    private RechargePaymentAdapter paymentAdapter = null;
    /**
     * Recorded from the selected entry in onClickEnsure and passed on to startWithQr.
     */
    private String payType;//支付方式

    @SuppressLint("HandlerLeak")
    Handler handler = new RechargeNewPayHandler(this);

    public static void start4(Context context) {
        Intent intent = new Intent(context, RechargeActivityNew.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_recharge_new);
        ButterKnife.bind(this);

        init();
    }

    /**
     * No order query is made here; onResume sends it.
     */
    private void init() {
        setToolBar(toolbar, "充值");

        presenter = new MinePresenter(this, this, this);
        presenter.getPayment();

        etMoney.setInputType(InputType.TYPE_CLASS_PHONE);
        etMoney.addTextChangedListener(new RechargeNewAmountWatcher(this));

        rlOrder.setOnClickListener(this);
    }

    @Override
    public void showOrderDetail(OrderDetailBean detail) {

        // Scrolls to the bottom so that the order row about to be shown is in view.
        if (detail != null && ("0".equals(detail.getState()) || "1".equals(detail.getState()))) {
            //滚动到底部
            mScrollView.fullScroll(ScrollView.FOCUS_DOWN);

            rlOrder.setVisibility(View.VISIBLE);
            tvMoney.setText("充值金额：" + detail.getMoney());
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
    public void showPayments(List<RechargePaymentBean> paymentBeen) {
        // A null list is ignored. Otherwise the first entry becomes the default selection and
        // supplies agentId, and a new adapter and selection callback are attached on every call.
        if (paymentBeen != null) {
            payments.clear();
            payments.addAll(paymentBeen);
            agentId = payments.get(0).getAgentid();
            selectedPayId = payments.get(0).getId();
            paymentAdapter = new RechargePaymentAdapter(mContext, R.layout.item_recharge, payments);
            mListView.setAdapter(paymentAdapter);
            paymentAdapter.setOnPaymentSelectedListener(new RechargeNewPaymentCallback(this));
        }
    }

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

    @OnClick(R.id.btn_ensure)
    void onClickEnsure() {

        // Both conditions must hold. Until the payment list has loaded the adapter is null, and
        // the else branch runs instead.
        if ("0" == orderId && paymentAdapter != null) {
            String money = etMoney.getText().toString().trim();

            if (TextUtils.isEmpty(money)) {
                showToast("充值金额不能空");
            } else if (TextUtils.isEmpty(selectedPayId)) {
                showToast("请选择支付方式");
            } else {
                /**
                 * 限制支付金额
                 */
                try {
                    double amount = Double.parseDouble(money);
                    // Example: limit 1000 and amount 1500 gives the cap toast, and amount 1.5
                    // gives the minimum toast. Type "9" with an amount between 2 and the cap opens
                    // the card dialog, and the request is sent later from that dialog instead of
                    // below.
                    int limit = paymentAdapter.getSelectedPayment().getLimit1();

                    payType = paymentAdapter.getSelectedPayment().getType();//支付方式

                    if (limit > 0 && amount > limit) {
                        showToastLong("充值金额不能超过" + limit + "元");
                        return;
                    } else if (amount < 2) {
                        showToastLong("充值金额必须大于2元");
                        return;
                    } else if ("9".equals(paymentAdapter.getSelectedPayment().getType())) {
                        //银行卡支付
                        showCardInfoDialog(money);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The WeChat id comes from the adapter, so the in-app flag is true only when
                // agentId is "1" and that channel is selected.
                if ("1".equals(agentId) && !TextUtils.isEmpty(selectedPayId) && selectedPayId.equals(paymentAdapter.getWeixinId())) {
                    presenter.recharge(getLoginAccount(), money, selectedPayId, agentId, true);
                } else {
                    presenter.recharge(getLoginAccount(), money, selectedPayId, agentId, false);
                }
            }
        } else {
            mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
            new AlertDialog.Builder(mContext)
                    .setTitle("提示")
                    .setMessage("有未处理订单，请等待订单处理完毕后再充值！")
                    .setPositiveButton("确定", null)
                    .create().show();
        }
    }

    @Override
    public void onSignResult(String orderInfo) {

        if ("1".equals(agentId)) {
            if (!TextUtils.isEmpty(selectedPayId)) {
                if (selectedPayId.equals(paymentAdapter.getAlipayId())) {
                    //支付宝
                    signAlipay(orderInfo);
                } else {
                    RechargeOrderActivity.start(mContext, orderInfo, agentId);
                }
            }
        } else {
            // Expects orderInfo to be a JSON object with ORDERNO and ORCODEURL keys. A parse
            // failure is logged and shown as a toast, and the card dialog is left open.
            try {
                JSONObject jsObj = JSON.parseObject(orderInfo);
                RechargeOrderActivity.startWithQr(mContext, jsObj.getString("ORDERNO"), jsObj.getString("ORCODEURL"), agentId, payType);

                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    dialog = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.logError("RechargeActivityNew rechargePayDone 解析json出错：" + e.toString());
                showToastLong("解析出错：" + e.toString());
            }

        }
    }

    @Override
    public void onWxPayBeanReady(WXPayBean wxBean) {
        invokeWxPay(wxBean);
    }

    /**
     * The runnable receives this activity and the signed string, and runs on a new thread, away
     * from the UI thread.
     */
    private void signAlipay(final String orderInfo) {
        Logger.logDebug("支付宝充值签名：" + orderInfo);

        RechargeNewAlipayRunnable payRunnable = new RechargeNewAlipayRunnable(this, orderInfo);

        Thread thread = new Thread(payRunnable);
        thread.start();
    }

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

            // Queries the order again so the order row reflects the WeChat order.
            presenter.getOrderDetail(orderId, getLoginAccount());
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logError("RechargeActivity 微信支付出错：" + e.toString());
            showToastLong("支付失败：" + e.toString());
        }
    }

    @Override
    public void onClick(View v) {
        RechargeOrderActivity.start(mContext, orderId, agentId);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // This query is sent with the orderId held before the deletion check below resets it; the
        // static flag is not cleared here.
        presenter.getOrderDetail(orderId, getLoginAccount());

        if (RechargeOrderActivity.orderDeleted == 1) {
            orderId = "0";
            rlOrder.setVisibility(View.GONE);
        }
    }

    /**
     * A full-width bottom sheet: clearing the decor view's padding together with MATCH_PARENT
     * width lets it span the screen edge to edge.
     */
    private void showCardInfoDialog(final String money) {
        dialog = new Dialog(mContext, R.style.Theme_Light_Dialog);
        View root = LayoutInflater.from(mContext).inflate(R.layout.bottom_show_info_input, null);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogStyle);

        //去掉窗口内边距
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        dialog.setContentView(root);
        dialog.show();

        final ClearEditText etCardNum = (ClearEditText) root.findViewById(R.id.et_card_num);
        final ClearEditText etName = (ClearEditText) root.findViewById(R.id.et_name);
        final ClearEditText etIdCard = (ClearEditText) root.findViewById(R.id.et_id_num);
        final ClearEditText etPhone = (ClearEditText) root.findViewById(R.id.et_phone);
        Button btnEnsure = (Button) root.findViewById(R.id.btn_ensure);
        // The listener receives the four card fields and the amount fixed when the dialog opened,
        // so changing etMoney afterwards does not affect this submission.
        btnEnsure.setOnClickListener(new RechargeNewSubmitClickListener(this, etCardNum, etName, etIdCard, etPhone, money));
    }

    /**
     * Checks the fields in order (card number, name, id number, phone), and the first empty one
     * stops with its own toast. The charge uses the currently selected payment id.
     */
    final void submitBankRecharge(String money, String cardNumber, String cardName, String cardId, String cardPhone) {

        if (TextUtils.isEmpty(cardNumber)) {
            showToast("银行卡号不能为空");
        } else if (TextUtils.isEmpty(cardName)) {
            showToast("持卡人姓名不能为空");
        } else if (TextUtils.isEmpty(cardId)) {
            showToast("身份证号不能为空");
        } else if (TextUtils.isEmpty(cardPhone)) {
            showToast("银行预留手机号不能为空");
        } else {
            presenter.rechargeByCard(getLoginAccount(), money, selectedPayId, agentId, cardNumber, cardName, cardId, cardPhone);
        }
    }

    @Override
    public void onMessageReceive(EventCommon event) {
        super.onMessageReceive(event);
        if (event.getType() == 181) {
            finish();
        }
    }
}
