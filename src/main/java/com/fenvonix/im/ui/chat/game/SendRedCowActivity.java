/*
 * Form for sending a game red packet with a packet count, a table amount (mEtTai) and a choice to
 * double or not. initView reads the extras, asks GroupApiMethods for the group's total member
 * count through a callback built with this activity, attaches TextWatchers to the count and table
 * fields, and creates the presenter. onClickSend validates the form and opens PasswordPopupWindow;
 * onFinishInput sends the request and showMessage posts event 137 and closes the screen.
 * passwordDialog is shared by the double-choice dialog and the pay-password error dialog, and each
 * opener dismisses the previous dialog first.
 */
package com.fenvonix.im.ui.chat.game;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import org.greenrobot.eventbus.EventBus;

public class SendRedCowActivity extends BaseActivity implements ChatContract.MessageView, FinishInputListener {


    private String chatType;
    private String groupId, gid;

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    @BindView(R.id.tv_red_fanwei)
    TextView mTvRedFanwei;
    @BindView(R.id.et_count)
    EditText mEtCount;
    @BindView(R.id.tv_red_count)
    TextView mTvRedCount;
    @BindView(R.id.et_tai)
    EditText mEtTai;
    @BindView(R.id.ll_double)
    LinearLayout mLlDouble;
    @BindView(R.id.tv_double)
    TextView mTvDouble;
    @BindView(R.id.et_total_amount)
    EditText mEtTotalAmount;
    @BindView(R.id.tv_sum)
    TextView mTvSum;
    @BindView(R.id.btn_send)
    Button mBtnSend;
    @BindView(R.id.layoutContent)
    LinearLayout mLayoutContent;

    /**
     * Read by onClickSend's range check. Both start at 0, and with maxCount 0 every count fails
     * the check.
     */
    int maxCount;
    int count;

    //是否翻倍
    //2：表示是
    String doubleFlag;


    //密码弹窗
    PasswordPopupWindow shareDialog = null;
    /**
     * Holds whichever AlertDialog was opened last, so at most one is tracked and dismissed in
     * onDestroy.
     */
    private AlertDialog passwordDialog = null;

    /**
     * Both watchers are built with this activity when the field is initialised and are attached in
     * initView.
     */
    TextWatcher countWatcher = new SendRedCowCountWatcher(this);
    TextWatcher taiWatcher = new SendRedCowTaiWatcher(this);
    private ChatPresenter presenter;

    public static void start(Context context, String chatType, String gid, String groupId) {
        Intent intent = new Intent(context, SendRedCowActivity.class);
        intent.putExtra("chatType", chatType);
        intent.putExtra("gid", gid);
        intent.putExtra("groupId", groupId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_red_cow_new);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mIvBack.setOnClickListener(new SendRedCowBackListener(this));
        chatType = getIntent().getStringExtra("chatType");
        gid = getIntent().getStringExtra("gid");
        groupId = getIntent().getStringExtra("groupId");
        GroupApiMethods.getInstance().getGroupTotalNum(groupId, new SendRedCowGroupCountCallback(this));
        mEtCount.addTextChangedListener(countWatcher);
        mEtTai.addTextChangedListener(taiWatcher);
        // TYPE_CLASS_PHONE shows the phone keypad for the total amount field.
        mEtTotalAmount.setInputType(InputType.TYPE_CLASS_PHONE);

        presenter = new ChatPresenter(this, this);
    }

    @OnClick(R.id.ll_double)
    void onClickDouble() {
        // Dismisses whichever dialog is already showing, so repeated taps do not stack dialogs.
        if (passwordDialog != null) {
            if (passwordDialog.isShowing()) {
                passwordDialog.dismiss();
            }
            passwordDialog = null;
        }
        // The listener receives the res array as well as the activity, alongside the index the
        // dialog reports.
        final String[] res = {"翻倍", "不翻倍",};
        passwordDialog = new AlertDialog.Builder(mContext, R.style.CustomDialog_show_divider)
                .setItems(res, new SendRedCowDoubleDialogListener(this,res))
                .create();
        passwordDialog.show();
    }

    /**
     * All three values must be non-empty; for example, count "5" and table amount "100" with no
     * double choice keep the button disabled.
     */
    final void updateSendButton() {
        mBtnSend.setEnabled(!TextUtils.isEmpty(mEtCount.getText().toString())
                && !TextUtils.isEmpty(doubleFlag)
                && !TextUtils.isEmpty(mEtTai.getText().toString()));
    }

    @OnClick(R.id.btn_send)
    void onClickSend() {
        if (CommonUtils.isFastClick()) {
            return;
        }
        try {
            // With maxCount 20, counts 1 and 21 are rejected and 2 to 20 pass. A rejected count
            // clears the field and puts the allowed range into a red hint.
            if (count > maxCount || count <= 1) {
                mEtCount.setText("");
                showToast("红包个数范围为2-" + maxCount + "个");
                mEtCount.setHint("红包个数范围为2-" + maxCount + "个");
                mEtCount.setHintTextColor(Color.RED);
                return;
            }
            if (TextUtils.isEmpty(mEtTai.getText().toString())) {
                showToast("台面金额不能为空！");
                return;
            }
            if (TextUtils.isEmpty(doubleFlag)) {
                showToast("请选择是否翻倍");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The popup shows the trimmed text of mTvSum as its amount.
        shareDialog = new PasswordPopupWindow(this,
                mTvSum.getText().toString().trim(),
                getString(R.string.red_enve_dialog_title), this);
        shareDialog.showAtLocation(findViewById(R.id.layoutContent),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onFinishInput(String text) {
        // Sends the table amount, doubleFlag, the entered password, CODE_TWO and the count text
        // for groupId.
        presenter.sendRedPackGame(getLoginAccount(),
                groupId,
                mEtTai.getText().toString(),
                doubleFlag,
                text,
                AppConstants.CODE_TWO,
                mEtCount.getText().toString(),
                this);
    }

    @Override
    public void showMessage(String message) {
        // For example, a table amount of "100" with doubleFlag "2" gives the title "100 - 翻倍".
        String title = mEtTai.getText().toString().trim();
        if ("2".equals(doubleFlag)) {
            title += " - 翻倍";
        }
        EventBus.getDefault().post(new EventCommon(137, title, message));
        if (shareDialog != null) {
            shareDialog.dismiss();
            shareDialog = null;
        }
        finish();
    }

    @Override
    public void onMessageReceive(EventCommon event) {
        switch (event.getType()) {
            // Event type 167 opens the error dialog only while isFront is set.
            case 167:
                if (isFront) {
                    showPayPasswordError();
                }
                break;
        }
    }


    private void showPayPasswordError() {
        if (passwordDialog != null) {
            if (passwordDialog.isShowing()) {
                passwordDialog.dismiss();
            }
            passwordDialog = null;
        }
        // The dialog cannot be cancelled; it is stored in passwordDialog so that onDestroy or a
        // later opener can dismiss it.
        passwordDialog = new AlertDialog.Builder(mContext)
                .setMessage(R.string.paypasswd_error_title)
                .setPositiveButton(R.string.paypasswd_error_again, new SendRedCowConfirmDialogListener(this))
                .setNegativeButton(R.string.paypasswd_error_forget,new SendRedCowPayPasswordDialogListener(this))
                .setCancelable(false).create();
        passwordDialog.show();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any dialog or popup still open so none outlives the activity.
        if (passwordDialog != null) {
            if (passwordDialog.isShowing()) {
                passwordDialog.dismiss();
            }
            passwordDialog = null;
        }
        if (shareDialog != null) {
            shareDialog.dismiss();
            shareDialog = null;
        }
    }
}
