/*
 * Screen for sending a red envelope into a one-to-one chat or a group chat. initData reads
 * chatType and gid from the intent and shows the single or the group layout; for groups it also
 * looks up the group id and asks the presenter for the member count. Pressing send runs
 * validateInput, which fills the request fields, then opens a password popup; onFinishInput signs
 * those fields with the password and calls the presenter. The presenter reports back through
 * showWarning and showNotice, and an event of type 167 brings up a password error dialog.
 */
package com.fenvonix.im.ui.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvonix.im.R;
import com.fenvonix.im.base.BaseActivity;
import com.fenvonix.im.model.db.GroupChatsDb;
import com.fenvonix.im.model.event.EventCommon;
import com.fenvonix.im.ui.chat.presenter.ChatContract;
import com.fenvonix.im.ui.chat.presenter.ChatPresenter;
import com.fenvonix.im.ui.chat.widget.FinishInputListener;
import com.fenvonix.im.ui.chat.widget.PasswordPopupWindow;
import com.fenvonix.im.utils.AccountManager2;
import com.fenvonix.im.utils.CommonUtils;

import java.text.DecimalFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.litepal.crud.DataSupport;

public class SendRedEnvelopeActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, ChatContract.ErrorReportView, FinishInputListener {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.et_amount)
    EditText mEtAmount;
    @BindView(R.id.ll_single)
    LinearLayout mLlSingle;
    @BindView(R.id.ll_group)
    LinearLayout mLlGroup;
    @BindView(R.id.et_quantity)
    EditText mEtQuantity;
    @BindView(R.id.tv_group_num)
    TextView mTvGroupNum;
    @BindView(R.id.et_total_amount)
    EditText mEtTotalAmount;
    @BindView(R.id.tv_pin)
    TextView mTvPin;
    @BindView(R.id.tv_group_total)
    TextView mTvGroupTotal;
    @BindView(R.id.tv_hint)
    TextView mTvHint;
    @BindView(R.id.cb_change)
    CheckBox mCbChange;
    @BindView(R.id.et_leave_message)
    EditText mEtLeaveMessage;
    @BindView(R.id.tv_sum)
    TextView mTvSum;
    @BindView(R.id.btn_send)
    Button mBtnSend;

    /**
     * Either chat or groupchat; any other value is reported by a toast and blocks sending.
     */
    String chatType;
    private String gid;// chatType为chat时是jid,为groupchat时是jid
    /**
     * Read from the local GroupChatsDb row for gid; stays null for one-to-one chats and when no
     * row matches.
     */
    private String groupId;// 群id
    private String account;// 用户id
    private String userId;// 用户userId
    private String sign;// 签名
    private String targetJid;// 目标jid
    /**
     * Read from mTvSum's text during validation; the same text is shown in the password popup.
     */
    private String amount;
    private String envelopeType;
    private String changeFlag;// 0:否，1：是
    private String quantity;// 红包个数
    private String payType;// 红包支付类型
    private String leaveMessage;

    private ChatContract.Presenter presenter;
    /**
     * The password popup, kept so that showNotice and onDestroy can dismiss it.
     */
    PasswordPopupWindow dialog = null;

    /**
     * initData branches on chatType, and gid names the peer or the group, so both extras are
     * needed.
     */
    public static void start(Context context, String chatType, String gid) {
        Intent starter = new Intent(context, SendRedEnvelopeActivity.class);
        starter.putExtra("chatType", chatType);
        starter.putExtra("gid", gid);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_red_envelope);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        chatType = getIntent().getStringExtra("chatType");
        gid = getIntent().getStringExtra("gid");
        presenter = new ChatPresenter(this, this);

        if ("chat".equals(chatType)) {
            mLlSingle.setVisibility(View.VISIBLE);
            mLlGroup.setVisibility(View.GONE);
            // The single and group layouts use different amount fields, so the shared watcher is
            // attached only to the field in use.
            mEtAmount.addTextChangedListener(amountWatcher);
        } else if ("groupchat".equals(chatType)) {
            mLlSingle.setVisibility(View.GONE);
            mLlGroup.setVisibility(View.VISIBLE);
            // The pin checkbox is live only in group mode; its listener rescales the amount when
            // it is toggled.
            mCbChange.setOnCheckedChangeListener(this);
            mEtTotalAmount.addTextChangedListener(amountWatcher);
            if (!TextUtils.isEmpty(gid)) {
                // LitePal query scoped to the logged-in account, so the same group jid under
                // another login is not matched.
                List<GroupChatsDb> dbs = DataSupport.where("loginJid = ? and jid = ?", getLoginJid(),
                        gid).find(GroupChatsDb.class);
                if (dbs != null && dbs.size() > 0) {
                    groupId = String.valueOf(dbs.get(0).getGroupId());
                    // Asks the presenter for the group's member count.
                    presenter.getGroupTotalNum(groupId);
                }
            }
        } else {
            showToast("获取聊天类型错误：" + chatType);
        }

        mIvBack.setOnClickListener(new CloseClickListener(this));

        mEtAmount.setInputType(InputType.TYPE_CLASS_PHONE);
        mEtTotalAmount.setInputType(InputType.TYPE_CLASS_PHONE);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Converts the mEtTotalAmount value between per-envelope and total using the quantity
        // field; with quantity 5, checking turns 2 into 10.00 and unchecking turns 10.00 back into
        // 2.00.
        DecimalFormat fnum = new DecimalFormat("0.00");
        String quantity_ = mEtQuantity.getText().toString();
        String amount_ = mEtTotalAmount.getText().toString().trim();
        int quantity;
        // An empty quantity counts as 0, which skips the rescale below.
        if (!TextUtils.isEmpty(quantity_)) {
            quantity = Integer.parseInt(quantity_);
        } else {
            quantity = 0;
        }
        if (isChecked) {
            mTvGroupTotal.setText(R.string.red_enve_total);
            mTvPin.setVisibility(View.VISIBLE);
            mTvHint.setText(R.string.red_enve_pin_hint);
            mCbChange.setText(R.string.red_enve_pin_change);
            if (quantity > 0 && !TextUtils.isEmpty(amount_)) {
                // A non-numeric amount raises NumberFormatException, which is caught, and the
                // field keeps what was typed.
                try {
                    amount_ = fnum.format(Double.parseDouble(amount_) * quantity);
                    mEtTotalAmount.setText("" + amount_);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        } else {
            mTvGroupTotal.setText(R.string.red_enve_friend_single);
            mTvPin.setVisibility(View.GONE);
            mTvHint.setText(R.string.red_enve_single_hint);
            mCbChange.setText(R.string.red_enve_pin_change);
            if (quantity > 0 && !TextUtils.isEmpty(amount_)) {
                try {
                    amount_ = fnum.format(Double.parseDouble(amount_) / quantity);
                    mEtTotalAmount.setText("" + amount_);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @OnClick(R.id.btn_send)
    void onClickSend() {
        // Taps that isFastClick flags are ignored.
        if (!CommonUtils.isFastClick()) {
            if (validateInput()) {
                closeSoftKeyBoard();
                // This activity is passed as the listener, so the entered password comes back
                // through onFinishInput.
                dialog = new PasswordPopupWindow(this, mTvSum.getText().toString().trim(),
                        getString(R.string.red_enve_dialog_title), this);
                dialog.showAtLocation(findViewById(R.id.layoutContent), Gravity.CENTER_HORIZONTAL |
                        Gravity.BOTTOM, 0, 0);
            }
        }
    }

    @Override
    public void onFinishInput(String password) {
        // The sign is md5 over account, amount, envelopeType, changeFlag, quantity and payType,
        // joined in that order with md5 of the password; changing the order or any field changes
        // the sign. These fields come from validateInput, which must run first.
        String str = account + amount + envelopeType + changeFlag + quantity + payType + CommonUtils.md5(password);
        sign = CommonUtils.md5(str);

        presenter.sendRedPack(account, userId, sign, targetJid, groupId, amount, envelopeType, changeFlag, quantity,
                payType, leaveMessage);
    }

    @Override
    public void showNotice(String msg) {
        // Posts an event of type 167's sibling type 137 carrying the leave message and this
        // notice, closes the popup and leaves the screen.
        EventBus.getDefault().post(new EventCommon(137, leaveMessage, msg));
        if (dialog != null) {
            dialog.dismiss();
        }
        finish();
    }

    @Override
    public void showWarning(String msg) {
        // Fills the member count text through a format string; an empty message leaves it
        // unchanged.
        if (!TextUtils.isEmpty(msg)) {
            mTvGroupNum.setText(String.format(getString(R.string.red_enve_group_total_num), msg));
        }
    }

    private boolean validateInput() {
        // Fills the request fields before checking them, so onFinishInput later sends exactly the
        // values that passed here.
        account = getLoginAccount();
        userId = AccountManager2.getInstance(mContext).getToken();
        amount = mTvSum.getText().toString().trim();
        changeFlag = mCbChange.isChecked() ? "1" : "0";
        payType = "BALANCE";
        leaveMessage = mEtLeaveMessage.getText().toString().trim();

        if (TextUtils.isEmpty(amount)) {
            showToast("金额不能为空");
            return false;
        } else {
            try {
                // Any amount that parses to zero, such as 0.00, is rejected.
                if (Double.parseDouble(amount) == 0) {
                    showToast("金额不能为0");
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if ("chat".equals(chatType)) {
            // One-to-one envelopes are fixed at one envelope without the pin option, whatever the
            // checkbox says.
            targetJid = CommonUtils.getJidName(gid);
            envelopeType = "0";
            changeFlag = "0";
            quantity = "1";
        } else if ("groupchat".equals(chatType)) {
            // groupId is looked up again; if no row matches, it keeps whatever initData set.
            List<GroupChatsDb> dbs = DataSupport.where("loginJid = ? and jid = ?", getLoginJid(),
                    gid).find(GroupChatsDb.class);
            if (dbs != null && dbs.size() > 0) {
                groupId = String.valueOf(dbs.get(0).getGroupId());
            }
            envelopeType = "1";
            quantity = mEtQuantity.getText().toString().trim();
            if (TextUtils.isEmpty(quantity)) {
                showToast("红包个数不能为空");
                return false;
            }
        } else {
            showToast("获取聊天类型错误：" + chatType);
            return false;
        }

        // A blank message falls back to the hint string, so both the request and the event posted
        // in showNotice carry some text.
        if (TextUtils.isEmpty(leaveMessage)) {
            leaveMessage = getString(R.string.red_enve_leave_message_hint);
        }

        return true;
    }

    TextWatcher amountWatcher = new AmountTextWatcher(this);

    @Override
    public void onMessageReceive(EventCommon message) {
        switch (message.getType()) {
            case 167:
                // Reacts only while the screen is in front, so an instance in the background shows
                // no dialog.
                if (isFront) {
                    showPasswordError();
                }
                break;
        }
    }

    private void showPasswordError() {
        new AlertDialog.Builder(mContext)
                .setMessage(R.string.paypasswd_error_title)
                .setPositiveButton(R.string.paypasswd_error_again, new ConfirmDialogListener(this))
                .setNegativeButton(R.string.paypasswd_error_forget, new ResetPayPasswordDialogListener(this))
                .create().show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing the popup here keeps its window from staying attached to a destroyed
        // activity.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
