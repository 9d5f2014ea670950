/*
 * Shows and edits a group game's settings passed in through start: an amount range held as
 * "start-end", a multiple, a packet count, and a chosen member with name and account. initData
 * reads the extras and fills the views. It then creates a ChatPresenter with this activity as its
 * refresh view and requests the group's details. Edits are gathered through dialogs opened from
 * onClick and through other screens whose results arrive in onMessageReceive. refreshDisplay then
 * rewrites the labels and rebuilds amount from the two range views. onRefreshFinish confirms with
 * a toast and closes the screen.
 */
package com.fenvonix.im.ui.chat.game;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvonix.im.R;
import com.fenvonix.im.base.BaseActivity;
import com.fenvonix.im.http.apiMethods.GroupApiMethods;
import com.fenvonix.im.model.bean.GroupMemberManageBean;
import com.fenvonix.im.model.event.EventCommon;
import com.fenvonix.im.ui.chat.presenter.ChatContract;
import com.fenvonix.im.ui.chat.presenter.ChatPresenter;
import com.fenvonix.im.ui.group.GroupMemberListActivity;
import com.fenvonix.im.utils.AccountManager2;
import com.fenvonix.im.utils.CommonUtils;
import com.fenvonix.im.utils.Logger;

import java.util.ArrayList;

/**
 * The checkbox listener toggles the range rows, and RefreshView lets the presenter report
 * completion through onRefreshFinish.
 */
public class GameThunderSettingActivity extends BaseActivity
        implements CompoundButton.OnCheckedChangeListener, ChatContract.RefreshView {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_out_death)
    TextView mTvOutDeath;
    @BindView(R.id.cb_amount_range)
    CheckBox mCbAmountRange;
    @BindView(R.id.divider_amount_range)
    View mDividerAmountRange;
    @BindView(R.id.tv_start_num)
    TextView mTvStartNum;
    @BindView(R.id.tv_end_num)
    TextView mTvEndNum;
    @BindView(R.id.rl_amount_range)
    RelativeLayout mRlAmountRange;
    @BindView(R.id.tv_multiple_num)
    TextView mTvMultipleNum;
    @BindView(R.id.tv_pack_count)
    TextView mTvPackCount;
    @BindView(R.id.tv_back_money)
    TextView mTvBackMoney;

    /**
     * amount is kept as "start-end", e.g. "10-50"; initData splits it and refreshDisplay rebuilds
     * it.
     */
    String amount;
    String multiple;
    String packCount;
    String groupId;
    private String outDeathName;
    /**
     * outDeathAccount starts from the extras and is replaced when a type 160 event arrives.
     * outDeathName is used only to fill the label at start.
     */
    String outDeathAccount;
    String rawAmount;

    /**
     * Created in initData with this activity as both its context and its view.
     */
    ChatPresenter presenter = null;

    /**
     * Every value except membersRole is stored as a string extra. membersRole is serialized whole
     * and read back only when the member picker opens.
     */
    public static void start(Context context, String amount, String multiple, String packCount,
                             String groupId, ArrayList<GroupMemberManageBean> membersRole,
                             String outDeathName, String outDeathAccount) {
        Intent starter = new Intent(context, GameThunderSettingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("gid", groupId);
        bundle.putString("amount", amount);
        bundle.putString("multi", multiple);
        bundle.putString("count", packCount);
        bundle.putString("outDeathName", outDeathName);
        bundle.putString("outDeathAccount", outDeathAccount);
        bundle.putSerializable("membersRole", membersRole);
        starter.putExtras(bundle);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_setting);
        // Binding must happen before initData, which writes to the bound views.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // getExtras is assumed non-null here, which holds when the activity is opened through
        // start, since start always puts a bundle.
        Bundle bundle = getIntent().getExtras();
        amount = bundle.getString("amount");
        multiple = bundle.getString("multi");
        packCount = bundle.getString("count");
        groupId = bundle.getString("gid");
        outDeathName = bundle.getString("outDeathName");
        outDeathAccount = bundle.getString("outDeathAccount");

        mToolbar.setTitle("扫雷游戏");
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.mipmap.ic_arrow_back_left_white);
        mToolbar.setNavigationOnClickListener(new GameThunderSettingBackListener(this));
        mToolbar.setOnMenuItemClickListener(new GameThunderSettingMenuListener(this));

        // The listener is registered before setChecked, so the checks below also drive the
        // visibility of the range rows.
        mCbAmountRange.setOnCheckedChangeListener(this);
        // For amount "10-50", split gives "10" and "50". A null amount, or one without "-", throws
        // inside the block. The catch then unchecks the box, which hides the range rows, though
        // the start text may already have been set.
        try {
            mCbAmountRange.setChecked(true);
            mTvStartNum.setText(amount.split("-")[0]);
            mTvEndNum.setText(amount.split("-")[1]);
        } catch (Exception e) {
            e.printStackTrace();
            mCbAmountRange.setChecked(false);
            Logger.logError("GameThunderSettingActivity 设置金额区间出错：" + e);
        }

        mTvMultipleNum.setText(multiple);
        mTvPackCount.setText(packCount);
        mTvOutDeath.setText(CommonUtils.toDisplayText(outDeathName));

        presenter = new ChatPresenter(this, this);
        String token = AccountManager2.getInstance(mContext).getToken();
        // The request uses the bare jid name from groupId and the stored token; the callback
        // handles the reply.
        GroupApiMethods.getInstance().getGroupDetail(CommonUtils.getJidName(groupId), token, this, new GameThunderSettingGroupCallback(this));
    }


    @OnClick({R.id.ll_out_death, R.id.ll_game_multiple, R.id.rl_amount_range,
            R.id.ll_pack_count, R.id.ll_back})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_out_death:
                pickOutDeathMember();
                break;
            case R.id.ll_back:
                showBackMoneyDialog();
                break;
            case R.id.rl_amount_range:
                // Passes the currently displayed bounds to the range screen.
                GameAmountRangeActivity.start(mContext, mTvStartNum.getText().toString(), mTvEndNum.getText().toString());
                break;
            case R.id.ll_game_multiple:
                showMultipleDialog();
                break;
            case R.id.ll_pack_count:
                showPackCountDialog();
                break;
            default:
                Logger.logError("GameThunderSettingActivity onClick 出错：" + view.getId());
                break;
        }
    }

    /**
     * Builds the candidate list from the serialized membersRole extra, skipping members whose role
     * is "20" or "10" and the logged-in user. It then opens the member list tagged
     * "type_group_thunder_set_out_death". With no extra it only shows a toast.
     */
    private void pickOutDeathMember() {
        ArrayList<String> jidList = new ArrayList<>();
        ArrayList<GroupMemberManageBean> membersRole = (ArrayList<GroupMemberManageBean>)
                getIntent().getExtras().getSerializable("membersRole");
        if (membersRole != null) {
            for (GroupMemberManageBean member : membersRole) {
                // The literal comes first, so a null role counts as non-matching instead of
                // throwing.
                if (!"20".equals(member.getRole()) &&
                        !"10".equals(member.getRole()) &&
                        !getLoginJid().equals(member.getJid())) {
                    jidList.add(member.getJid());
                }
            }
            GroupMemberListActivity.launch(this, groupId, "", jidList, "type_group_thunder_set_out_death");
        } else {
            showToast("获取群成员失败");
        }
    }

    private void showBackMoneyDialog() {
        // The listener receives the same array, so it can map a chosen position back to its label.
        final String[] backItems = {"全部返还", "返还一半", "不返还"};
        AlertDialog dialog = new AlertDialog.Builder(mContext, R.style.CustomDialog_show_divider)
                .setTitle("免死用户踩雷返还设置")
                .setItems(backItems, new GameThunderSettingPardonDialogListener(this, backItems))
                .create();
        dialog.show();
        // The title divider is looked up by resource name after show, once the dialog's views
        // exist. If it is absent, no view is found and the resulting exception is only logged.
        try {
            View dialogTitleDivider = dialog.findViewById(dialog.getContext().getResources().getIdentifier(
                    "android:id/titleDivider", null, null));
            dialogTitleDivider.setBackgroundColor(Color.parseColor("#999999"));
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logError("GameThunderSettingActivity showBackTips 设置标题横线颜色出错：" + e);
        }
    }

    @Override
    public void onMessageReceive(EventCommon eventCommon) {
        super.onMessageReceive(eventCommon);
        // Type 155 supplies new range bounds in msg and msg2. Both must be non-empty; otherwise
        // nothing changes and a toast is shown.
        if (eventCommon.getType() == 155) {
            String amount1 = eventCommon.getMsg();
            String amount2 = eventCommon.getMsg2();
            if (!TextUtils.isEmpty(amount1) && !TextUtils.isEmpty(amount2)) {
                mTvStartNum.setText(amount1);
                mTvEndNum.setText(amount2);
                refreshDisplay();
            } else {
                showToast("数值不能为空!");
            }
        } else if (eventCommon.getType() == 160) {
            outDeathAccount = eventCommon.getMsg();
            mTvOutDeath.setText(eventCommon.getMsg2());
            refreshDisplay();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
        // Unchecking hides both the divider and the range row but leaves amount unchanged.
        mDividerAmountRange.setVisibility(checked ? View.VISIBLE : View.GONE);
        mRlAmountRange.setVisibility(checked ? View.VISIBLE : View.GONE);
    }

    /**
     * The title asks for 1.0-3.0, but this method applies no range itself. The text watcher and
     * positive-button listener both receive the EditText.
     */
    final void showMultipleDialog() {
        EditText editText = new EditText(this);
        editText.setText(multiple);
        editText.setMaxLines(1);
        editText.addTextChangedListener(new GameThunderSettingMultipleWatcher(this, editText));
        android.support.v7.app.AlertDialog multipleDialog = new android.support.v7.app.AlertDialog.Builder(this)
                .setView(editText, 50, 30, 10, 50)
                .setTitle("输入游戏倍数（1.0-3.0）")
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, new GameThunderSettingMultipleDialogListener(this, editText))
                .create();
        multipleDialog.show();
        // getButton is called after show because the dialog's buttons exist only once it is shown.
        multipleDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#666666"));
        showSoftKeyboard(editText);
    }

    final void showPackCountDialog() {
        EditText editText = new EditText(this);
        editText.setText(packCount);
        // The number input type offers digits only, unlike the multiple dialog; the 5-10 bound is
        // not enforced in this method.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setMaxLines(1);
        editText.addTextChangedListener(new GameThunderSettingCountWatcher(this, editText));
        android.support.v7.app.AlertDialog packCountDialog = new android.support.v7.app.AlertDialog.Builder(this)
                .setView(editText, 50, 30, 10, 50)
                .setTitle("输入红包个数（5-10）")
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, new GameThunderSettingCountDialogListener(this, editText))
                .create();
        packCountDialog.show();
        packCountDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#666666"));
        showSoftKeyboard(editText);
    }

    /**
     * Rewrites the multiple and count labels from the fields and rebuilds amount from the trimmed
     * bounds, e.g. " 10" and "50 " give "10-50". It must run after the fields or range views
     * change, or amount falls out of step with the display.
     */
    final void refreshDisplay() {
        mTvMultipleNum.setText(multiple);
        mTvPackCount.setText(packCount);
        amount = mTvStartNum.getText().toString().trim() + "-" + mTvEndNum.getText().toString().trim();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.group_setting_thunder_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onRefreshFinish() {
        showToast("保存成功");
        finish();
    }
}
