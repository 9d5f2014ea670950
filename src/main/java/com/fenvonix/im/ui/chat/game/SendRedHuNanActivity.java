/*
 * Screen for sending a game red packet to a group. start packs the group id, amount range, packet
 * count and one more value into the intent, onCreate binds the views, and loadData reads those
 * extras, fills the views through initView and requests the group's detail. Tapping send checks
 * the shown sum against the parsed range and opens a password popup. Once the password is entered,
 * onFinishInput asks the presenter to send, and showPackSent broadcasts the result on EventBus and
 * closes the page. An event of type 167 shows a pay-password error dialog, but only while the page
 * is in front.
 */
package com.fenvonix.im.ui.chat.game;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvonix.im.AppConstants;
import com.fenvonix.im.R;
import com.fenvonix.im.base.BaseActivity;
import com.fenvonix.im.http.apiMethods.GroupApiMethods;
import com.fenvonix.im.model.event.EventCommon;
import com.fenvonix.im.ui.chat.presenter.ChatContract;
import com.fenvonix.im.ui.chat.presenter.ChatPresenter;
import com.fenvonix.im.ui.chat.widget.FinishInputListener;
import com.fenvonix.im.ui.chat.widget.PasswordPopupWindow;
import com.fenvonix.im.utils.CommonUtils;
import com.fenvonix.im.utils.Logger;

import org.greenrobot.eventbus.EventBus;

/**
 * 发红包页面
 */
public class SendRedHuNanActivity extends BaseActivity implements ChatContract.ToastView, FinishInputListener {
    /**
     * Filled by the generated view binding during ButterKnife.bind in onCreate; they are null
     * before that call and again after unbind.
     */
    @BindView(R.id.et_count)
    EditText mEtCount;
    @BindView(R.id.et_total_amount)
    EditText mEtTotalAmount;
    @BindView(R.id.tv_red_fanwei)
    TextView mTvRedFanwei;
    @BindView(R.id.et_thunder_num)
    EditText mEtThunderNum;
    @BindView(R.id.tv_sum)
    TextView mTvSum;
    @BindView(R.id.btn_send)
    Button mBtnSend;
    @BindView(R.id.tv_red_muli)
    TextView mTvRedMuli;
    /**
     * Expected as "min-max" text; initView splits it on "-" to set minAmount and maxAmount.
     */
    String redPackAmount;//红包范围
    String redPackTotal;//红包数量
    String gameMultiple;//赔率
    /**
     * Inclusive bounds for the sum checked in onClickBtnSend.
     */
    double maxAmount;
    private double minAmount;
    /**
     * groupNum holds the extra stored under "groupNum", which start fills from its redGameMultiple
     * argument, and it is passed on to sendRedPackGame.
     */
    private String groupId, groupNum;
    private ChatPresenter redPackPresenter = null;
    PasswordPopupWindow confirmDialog = null;
    /**
     * Kept in fields so initView can remove these same instances before adding them again, so
     * repeated initView calls never stack duplicate watchers.
     */
    TextWatcher totalAmountWatcher = new SendRedHuNanAmountWatcher(this);
    TextWatcher thunderNumWatcher = new SendRedHuNanThunderNumWatcher(this);

    /**
     * The packet count travels under the key "redPackTotle", and loadData reads it back with that
     * same spelling.
     */
    public static void start(Context context, String gId, String redPackAmount, String redPackTotle, String redGameMultiple) {
        Intent intent = new Intent(context, SendRedHuNanActivity.class);
        intent.putExtra("gid", gId);
        intent.putExtra("redPackAmount", redPackAmount);
        intent.putExtra("redPackTotle", redPackTotle);
        intent.putExtra("groupNum", redGameMultiple);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_red_hunan_thunder);
        // Binding must come before loadData, which writes to the bound views.
        ButterKnife.bind(this);

        loadData();
    }

    private void loadData() {
        groupId = getIntent().getStringExtra("gid");
        //把要发的红包总数，金额显示
        redPackAmount = getIntent().getStringExtra("redPackAmount");
        redPackTotal = getIntent().getStringExtra("redPackTotle");
        groupNum = getIntent().getStringExtra("groupNum");
        initView();
        GroupApiMethods
                .getInstance()
                .getGroupDetail(CommonUtils.getJidName(groupId),   getLoginJid(), new SendRedHuNanGroupCallback(this) );
        // Switches the amount field to a phone-style numeric keypad.
        mEtTotalAmount.setInputType(InputType.TYPE_CLASS_PHONE);
    }

    final void initView() {
        mEtCount.setText(CommonUtils.toDisplayText(redPackTotal));
        mTvRedFanwei.setText(String.format("红包发布范围:%s元", redPackAmount));
        mTvRedMuli.setText(String.format("游戏倍数：%s倍", gameMultiple));
        // Example: "5-200" gives minAmount 5.0 and maxAmount 200.0. Text with no dash fails at
        // index 1, and a null range fails on split; both cases fall back to the fixed 20 to 100
        // range below.
        try {
            minAmount = Double.valueOf(redPackAmount.split("-")[0]);//最小值
            maxAmount = Double.valueOf(redPackAmount.split("-")[1]);//最大值
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logError("SendRedThunderActivity initView 获取金额范围出错：" + e);
            //这里是如果上面获取到的金额 比如16-120 有问题 的话手动设置
            minAmount = 20;
            maxAmount = 100;
        }
        mEtTotalAmount.removeTextChangedListener(totalAmountWatcher); // initView runs again with the room's detail
        mEtThunderNum.removeTextChangedListener(thunderNumWatcher);
        mEtTotalAmount.addTextChangedListener(totalAmountWatcher);
        mEtThunderNum.addTextChangedListener(thunderNumWatcher);
        // A new presenter is built on each initView call, with this activity passed for both
        // arguments.
        redPackPresenter = new ChatPresenter(this, this);
        mEtTotalAmount.requestFocus();
    }

    @OnClick(R.id.iv_back)
    void onClickBack() {
        // Only a tap for which isFastClick returns false closes the page; this check comes on top
        // of the binding's own debounce.
        if (!CommonUtils.isFastClick()) {
            finish();
        }
    }

    /**
     * Send is enabled only while both mEtTotalAmount and mEtThunderNum hold text; for example,
     * amount "50" with an empty thunder field leaves the button disabled.
     */
    final void updateSendButton() {
        mBtnSend.setEnabled(!(TextUtils.isEmpty(mEtTotalAmount.getText().toString()) || TextUtils.isEmpty(mEtThunderNum.getText().toString())));
    }

    @OnClick(R.id.btn_send)
    void onClickBtnSend() {
        if (CommonUtils.isFastClick())
            return;
        // mTvSum must hold a number here. The check is inclusive: with a 10-100 range, a sum of
        // 100.00 opens the popup, while 100.01 shows the range toast and clears the amount and the
        // sum.
        double sum = Double.parseDouble(mTvSum.getText().toString());
        if (sum < minAmount || sum > maxAmount) {
            showToast(String.format("金额范围为:%s元", redPackAmount));
            mEtTotalAmount.setText("");
            mTvSum.setText("0.00");
        } else {
            // The popup receives the trimmed sum to display and this activity as its
            // FinishInputListener.
            confirmDialog =
                    new PasswordPopupWindow(this, mTvSum.getText().toString().trim(), getString(R.string.red_enve_dialog_title),
                            this);
            confirmDialog.showAtLocation(findViewById(R.id.layoutContent), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    @Override
    public void onFinishInput(String password) {
        // Sends the raw amount text rather than the sum shown in mTvSum, together with groupNum,
        // the thunder number, the password and game code CODE_SIX; this activity is passed as the
        // view for the result.
        redPackPresenter.sendRedPackGame(getLoginAccount(), groupNum,
                mEtTotalAmount.getText().toString(),
                mEtThunderNum.getText().toString(), password, AppConstants.CODE_SIX,"", this);
    }

    @Override
    public void showPackSent(String redPackId) {
        // Example: amount "50" and thunder number "3" give the message "50 - 3".
        String msg = mEtTotalAmount.getText().toString().trim() + " - " +
                mEtThunderNum.getText().toString().trim();
        // Event type 137 is posted with this message and the packet id. The dialog is then
        // closed if open, and the page finishes.
        EventBus.getDefault().post(new EventCommon(137, msg, redPackId ));
        if (null != confirmDialog)
            confirmDialog.dismiss();
        finish();
    }

    @Override
    public void onMessageReceive(EventCommon eventCommon) {
        // isFront keeps a page that is not in front from opening the dialog for a 167 event.
        if (eventCommon.getType() == 167 && isFront) {
            showPayPasswordError();
        }
    }

    private void showPayPasswordError() {
        // The dialog is not cancelable, so it closes only through one of its two buttons.
        new android.support.v7.app.AlertDialog.Builder(mContext)
                .setMessage(R.string.paypasswd_error_title)
                .setPositiveButton(R.string.paypasswd_error_again, new SendRedHuNanConfirmListener(this))
                .setNegativeButton(R.string.paypasswd_error_forget,
                        new SendRedHuNanResetPayPwdListener(this))
                .setCancelable(false).create().show();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the popup from outliving the destroyed activity's window.
        if (confirmDialog != null) {
            confirmDialog.dismiss();
            confirmDialog = null;
        }
    }
}
