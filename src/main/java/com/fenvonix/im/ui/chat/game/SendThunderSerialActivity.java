/*
 * Screen for sending a multi-digit thunder red packet in a group game. start packs the room id,
 * group id, allowed amount range and group number into the intent; onCreate binds the views, and
 * initData parses the range, builds an empty digit grid, attaches three text watchers and requests
 * the game settings. The count and thunder-number dialogs, the watchers and the settings callback
 * are separate listener classes, each built with this activity. Pressing send checks the amount
 * range and a forbidden digit, then opens a password popup, and onFinishInput hands the values to
 * ChatPresenter; a successful reply posts an event and closes the screen.
 */
package com.fenvonix.im.ui.chat.game;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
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
import com.fenvonix.im.http.apiMethods.ChatApiMethods;
import com.fenvonix.im.model.bean.GameTipsBean;
import com.fenvonix.im.model.bean.SendThunderManyBean;
import com.fenvonix.im.model.event.EventCommon;
import com.fenvonix.im.ui.chat.adapter.GameTipsAdapter;
import com.fenvonix.im.ui.chat.adapter.ThunderAdapter;
import com.fenvonix.im.ui.chat.presenter.ChatContract;
import com.fenvonix.im.ui.chat.presenter.ChatPresenter;
import com.fenvonix.im.ui.chat.widget.FinishInputListener;
import com.fenvonix.im.ui.chat.widget.PasswordPopupWindow;
import com.fenvonix.im.utils.CommonUtils;
import com.fenvonix.im.utils.Logger;
import com.fenvonix.im.utils.widget.NoScrollGridView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 连环包游戏发红包
 */
public class SendThunderSerialActivity extends BaseActivity implements ChatContract.ThunderSendMessageView, FinishInputListener {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    @BindView(R.id.et_count)
    TextView mEtCount;
    @BindView(R.id.et_total_amount)
    EditText mEtTotalAmount;
    @BindView(R.id.tv_red_fanwei)
    TextView mTvRedFanwei;
    @BindView(R.id.et_forbid_num)
    EditText mEtForbidNum;
    @BindView(R.id.grid_thunder_num)
    NoScrollGridView mGridThunderNum;
    @BindView(R.id.tv_group_num)
    TextView mTvGroupNum;
    @BindView(R.id.tv_sum)
    TextView mTvSum;
    @BindView(R.id.btn_send)
    Button mBtnSend;
    @BindView(R.id.layoutContent)
    LinearLayout mLayoutContent;
    @BindView(R.id.et_many_thunder)
    EditText mEtManyThunder;
    @BindView(R.id.grid_shuoming)
    NoScrollGridView mGridShuoming;
    @BindView(R.id.ll_select_count)
    LinearLayout mLlSelectCount;
    @BindView(R.id.tv_thunder_num)
    TextView mTvThunderNum;
    @BindView(R.id.ll_thunder_num)
    LinearLayout mLlThunderNum;
    @BindView(R.id.ll_thunder_forbid)
    LinearLayout mLlThunderForbid;

    /**
     * roomId is the key of the settings request made in initData.
     */
    private String roomId;
    private String groupId;//gid
    /**
     * Range text in the form "min-max", e.g. "20-50"; it is shown as it is, split into minAmount
     * and maxAmount, and repeated in the out-of-range toast.
     */
    String redPackAmount;
    /**
     * Passed to sendRedThunderMany when the password is entered.
     */
    private String groupNum;
    /**
     * One entry per thunder digit slot, with "" for an empty slot; the list is cleared and
     * refilled rather than replaced, and the grid adapter shows it.
     */
    private List<String> thunderNums = new ArrayList<>();
    private int minCount = 5;//用户可选最小数量包数
    /**
     * Inclusive upper bound of the count dialog; with 5 and 6 the dialog lists "5" and "6".
     */
    private int maxCount = 6;
    private ThunderAdapter thunderAdapter;
    private GameTipsAdapter tipsAdapter;
    private List<GameTipsBean> tips = new ArrayList<>();
    private ChatPresenter presenter = null;
    /**
     * Password popup for the current send; it is dismissed and cleared on success and in
     * onDestroy.
     */
    PasswordPopupWindow dialog = null;
    /**
     * 雷号输入位数 默认1位
     */
    int digitCount;
    /**
     * -1 means not set; the forbidden-digit check in onClickSend runs only when minThunder,
     * maxThunder and forbidThunder are all above -1.
     */
    int minThunder = -1;
    int maxThunder = -1;
    /**
     * Inclusive bounds for the packet sum, parsed from redPackAmount, or 20 and 50 when parsing
     * fails.
     */
    private double minAmount;
    double maxAmount;
    int forbidThunder = -1;
    /**
     * The watchers are built when fields are initialised but attached only in initData, after the
     * views are bound.
     */
    TextWatcher manyThunderWatcher = new ManyThunderWatcher(SendThunderSerialActivity.this);
    TextWatcher thunderNumWatcher = new ThunderNumWatcher(SendThunderSerialActivity.this);
    TextWatcher totalAmountWatcher = new SendThunderSerialAmountWatcher(SendThunderSerialActivity.this);


    private Handler handler = new Handler();

    /**
     * Launches this screen; these extra keys must match the ones initData reads, including the
     * upper-case "roomID".
     */
    public static void start(Context context, String roomId, String gid, String redPackAmount, String groupNum) {
        Intent intent = new Intent(context, SendThunderSerialActivity.class);
        intent.putExtra("roomID", roomId);
        intent.putExtra("gid", gid);
        intent.putExtra("redPackAmount", redPackAmount);
        intent.putExtra("groupNum", groupNum);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_thunder_serial);
        // Binding must follow setContentView so the ids exist, and initData needs the bound views.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        roomId = getIntent().getStringExtra("roomID");
        groupId = getIntent().getStringExtra("gid");
        redPackAmount = getIntent().getStringExtra("redPackAmount");
        groupNum = getIntent().getStringExtra("groupNum");

        Logger.logDebug("SendThunderSerialActivity redpackAmount: " + redPackAmount);
        mTvRedFanwei.setText(String.format("红包发布范围:%s元", redPackAmount));
        // Splitting "20-50" gives 20.0 and 50.0; text with no second part, such as "30", makes
        // index 1 throw, and a null extra throws too, and both go to the fallback below.
        try {
            minAmount = Double.valueOf(redPackAmount.split("-")[0]);
            maxAmount = Double.valueOf(redPackAmount.split("-")[1]);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logError("SendThunderSerialActivity initView 获取金额范围出错：" + e);
            minAmount = 20;
            maxAmount = 50;
        }
        digitCount = 1;
        // Builds the grid with digitCount empty slots before any watcher is attached.
        this.resetThunderInputs(digitCount);
        //总金额监听
        mEtTotalAmount.addTextChangedListener(totalAmountWatcher);
        mEtManyThunder.addTextChangedListener(manyThunderWatcher);
        mTvThunderNum.addTextChangedListener(thunderNumWatcher);
        // Caps typing at digitCount characters, using the value it has when this line runs.
        mEtManyThunder.setFilters(new InputFilter[]{new InputFilter.LengthFilter(digitCount)});

        // The phone input type brings up a dial-pad keyboard for entering the amount.
        mEtTotalAmount.setInputType(InputType.TYPE_CLASS_PHONE);

        // onFinishInput depends on the presenter being created here.
        this.presenter = new ChatPresenter(this, this);
        mEtTotalAmount.setInputType(InputType.TYPE_CLASS_PHONE);

        // The adapter gets the tips list itself, still empty at this point; the settings request
        // that follows passes this activity to SendThunderSerialDataCallback.
        tipsAdapter = new GameTipsAdapter(mContext, R.layout.item_game_tips, tips);
        mGridShuoming.setAdapter(tipsAdapter);
        //请求游戏设置
        ChatApiMethods.getInstance9090().getGameThunderManySetting(roomId, null, new SendThunderSerialDataCallback(this));
    }

    /**
     * Rebuilds thunderNums as count empty strings (3 gives ["", "", ""]), then installs a fresh
     * adapter and item click listener on the grid. digitCount is not changed here, so callers set
     * it to the same count first, as initData does.
     */
    void resetThunderInputs(int count) {
        this.thunderNums.clear();
        for (int i = 0; i < count; i++) {
            this.thunderNums.add("");
        }
        //雷号item
        thunderAdapter = new ThunderAdapter(mContext, R.layout.item_thunder_many, thunderNums);
        mGridThunderNum.setAdapter(thunderAdapter);
        mGridThunderNum.setOnItemClickListener(new SendThunderSerialItemClickListener(SendThunderSerialActivity.this));
    }

    /**
     * Spreads the typed thunder text one character per slot and pads with "": with digitCount 3,
     * "72" becomes ["7", "2", ""]. Empty text resets every slot to "", and text longer than
     * digitCount returns early and leaves the grid as it was.
     */
    final void fillThunderDigits(String strNums) {
        if (TextUtils.isEmpty(strNums)) {
            this.thunderNums.clear();
            for (int i = 0; i < digitCount; i++) {
                this.thunderNums.add("");
            }
            thunderAdapter.updateData(thunderNums);
        } else {
            if (strNums.length() > digitCount) {
                return;
            }
            this.thunderNums.clear();
            for (int i = 0; i < strNums.length(); i++) {
                this.thunderNums.add(strNums.substring(i, i + 1));
            }
            while (this.thunderNums.size() < digitCount) {
                this.thunderNums.add("");
            }
            thunderAdapter.updateData(thunderNums);
        }
    }

    @OnClick(R.id.ll_select_count)
    void onClickSelectCount() {
        // One option for each count from minCount to maxCount inclusive; a maxCount below minCount
        // - 1 gives a negative size and throws.
        String[] counts = new String[maxCount - minCount + 1];
        for (int i = 0; i < counts.length; i++) {
            counts[i] = String.valueOf(minCount + i);
        }

        // The choice listener gets the same counts array, so a tapped index maps back to its
        // label.
        new AlertDialog.Builder(mContext, R.style.CustomDialog_show_divider).setItems(counts, new SendThunderSerialCountChoiceListener(SendThunderSerialActivity.this, counts)).create().show();
    }

    @OnClick(R.id.ll_thunder_num)
    void onClickThunderNum() {
        // The option count follows the packet count typed in mEtCount and falls back to minCount
        // when that text is empty or not a number; this local maxCount shadows the field, which is
        // not read here.
        int max = minCount;
        int maxCount = max;
        String strMax = mEtCount.getText().toString().trim();
        if (!TextUtils.isEmpty(strMax)) {
            try {
                maxCount = Integer.parseInt(strMax);
            } catch (Exception e) {
                e.printStackTrace();
                maxCount = max;
            }
        }
        // With a count of 4 the options run "1中1" to "4中4", and then the first is relabelled "单雷";
        // a count of 0 makes nums[0] throw, and a negative count makes this array throw.
        String[] nums = new String[maxCount];
        for (int i = 0; i < nums.length; i++) {
            nums[i] = (i + 1) + "中" + (i + 1);
        }
        nums[0] = "单雷";
        new AlertDialog.Builder(mContext, R.style.CustomDialog_show_divider).setItems(nums, new SendThunderSerialNumChoiceListener(SendThunderSerialActivity.this, nums)).create().show();
    }

    @OnClick(R.id.iv_back)
    void onClickBack() {
        // A tap for which isFastClick returns true is ignored.
        if (!CommonUtils.isFastClick()) {
            this.finish();
        }
    }

    /**
     * Send is enabled only when the amount, the thunder text and the thunder count are all
     * non-empty and the thunder text length equals digitCount; with digitCount 2, "7" keeps it
     * disabled.
     */
    final void updateSendEnabled() {
        mBtnSend.setEnabled((!TextUtils.isEmpty(mEtTotalAmount.getText().toString()))
                && (!TextUtils.isEmpty(mEtManyThunder.getText().toString()))
                && (!TextUtils.isEmpty(mTvThunderNum.getText().toString()))
                && mEtManyThunder.getText().toString().length() == this.digitCount);
    }

    @OnClick(R.id.btn_send)
    void onClickSend() {
        if (!CommonUtils.isFastClick()) {
            // The checked amount is the text of mTvSum, not the typed total, and it must parse as
            // a number.
            double amount = Double.parseDouble(mTvSum.getText().toString());

            // The range is inclusive: with "20-50", both 20 and 50 pass, while 55 shows the range
            // toast, clears the input and resets the sum to "0.00".
            if (amount < minAmount || amount > maxAmount) {
                showToast(String.format("金额范围为:%s元", redPackAmount));
                //清空金额
                mEtTotalAmount.setText("");
                mTvSum.setText("0.00");
                return;
            }

            try {
                // Runs only when all three thunder limits are set. For an amount inside
                // minThunder..maxThunder, any slot equal to forbidThunder blocks the send, for
                // example forbidden 4 with slots ["3", "4"].
                if (forbidThunder > -1 && minThunder > -1 && maxThunder > -1) {
                    if (amount >= minThunder && amount <= maxThunder) {
                        if (this.thunderNums != null && this.thunderNums.size() > 0) {
                            for (String thunderNum : this.thunderNums) {
                                if (forbidThunder == Integer.parseInt(thunderNum)) {
                                    showToast("雷数被禁，请更换！");
                                    return;
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // A failure in this check, such as a slot that is not a number, is logged and the
                // send continues to the password step.
                e.printStackTrace();
                Logger.logError("SendThunderSerialActivity onClickSend 判断禁雷区间出错：" + e);
            }

            // The popup shows the sum and is given this activity as its FinishInputListener, so
            // onFinishInput receives the entered password.
            dialog = new PasswordPopupWindow(SendThunderSerialActivity.this, mTvSum.getText().toString().trim(), getString(R.string.red_enve_dialog_title), this);
            //参1 父视图 参2 gravity 参3 x偏移  参4 y偏移
            dialog.showAtLocation(findViewById(R.id.layoutContent), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    @Override
    public void onFinishInput(String paypwd) {
        // The sum, thunder text, password, digitCount and packet count go as strings, read again
        // from the views at the moment the password is entered.
        presenter.sendRedThunderMany(getLoginAccount(), groupNum,
                mTvSum.getText().toString().trim(),
                mEtManyThunder.getText().toString().trim(),
                paypwd, AppConstants.CODE_THREE, String.valueOf(digitCount),
                mEtCount.getText().toString().trim(),
                SendThunderSerialActivity.this);
    }

    @Override
    public void showSendResult(SendThunderManyBean thunderManyBean) {
        // The event text joins the typed total and the thunder text, e.g. "30 - 72"; the event
        // also carries the red id and the result from the reply.
        String content = mEtTotalAmount.getText().toString().trim() + " - " + mEtManyThunder.getText().toString().trim();
        EventBus.getDefault().post(new EventCommon(182,
                content, thunderManyBean.getRedId(), thunderManyBean.getResult()));
        // The popup is dismissed before finish so its window does not outlive the activity.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        SendThunderSerialActivity.this.finish();
    }

    @Override
    public void showSendError(String errstr) {
    }

    @Override
    public void onMessageReceive(EventCommon event) {
        // Type 167 opens the password-error dialog, but only while isFront is true.
        if (event.getType() == 167) {
            if (isFront) {
                //弹出对话框 提示密码错误 忘记密码后续处理
                showPayPasswordError();
            }
        }
    }


    /**
     * 支付密码错误对话框
     */
    private void showPayPasswordError() {
        // The dialog cannot be cancelled, so the user must choose either retry or the
        // forgot-password action; each button's listener gets this activity.
        new AlertDialog.Builder(mContext).setMessage(R.string.paypasswd_error_title)
                .setPositiveButton(R.string.paypasswd_error_again, new SendThunderSerialConfirmListener(SendThunderSerialActivity.this))
                .setNegativeButton(R.string.paypasswd_error_forget, new SendThunderSerialResetPayPwdListener(SendThunderSerialActivity.this))
                .setCancelable(false).create().show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Covers the screen closing while the popup is still showing, for example without a
        // successful send.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
