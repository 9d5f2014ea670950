/*
 * Edits the mine game settings of one group room and saves them through ChatPresenter. Every
 * option is held as a key/value ThunderManyBean in settings. showGrabbed fills that list and the
 * views. Events of types 176 to 179 overwrite single keys through updateSetting, and submit reads
 * the odds grids, checks the required keys and calls updateThunderManySetting. The two odds grids
 * must exist before server values arrive, because fillOdds writes into their rows by index.
 * rushJids and payerJid are shared by the two member pickers, so the payer and the rush users
 * exclude each other.
 */
package com.fenvonix.im.ui.chat.game;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fenvonix.im.AppConstants;
import com.fenvonix.im.R;
import com.fenvonix.im.base.BaseActivity;
import com.fenvonix.im.model.bean.GroupMemberManageBean;
import com.fenvonix.im.model.bean.ThunderManyBean;
import com.fenvonix.im.model.bean.ThunderManySettingBean;
import com.fenvonix.im.model.event.EventCommon;
import com.fenvonix.im.net.SmackImpl;
import com.fenvonix.im.ui.chat.adapter.SixItemRateAdapter;
import com.fenvonix.im.ui.chat.presenter.ChatContract;
import com.fenvonix.im.ui.chat.presenter.ChatPresenter;
import com.fenvonix.im.ui.group.GroupMemberListActivity;
import com.fenvonix.im.utils.CommonUtils;
import com.fenvonix.im.utils.Logger;
import com.fenvonix.im.utils.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Serves as its own checkbox listener and as the presenter's ThunderGrabView, which receives the
 * loaded settings in showGrabbed.
 */
public class GameThunderSerialSettingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, ChatContract.ThunderGrabView {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_red_num)
    TextView mTvRedNum;
    @BindView(R.id.tv_from)
    TextView mTvFrom;
    @BindView(R.id.tv_start_num)
    TextView mTvStartNum;
    @BindView(R.id.tv_end_num)
    TextView mTvEndNum;
    @BindView(R.id.tv_out_death)
    TextView mTvOutDeath;
    @BindView(R.id.tv_pay_for)
    TextView mTvPayFor;
    @BindView(R.id.rl_amount_range)
    RelativeLayout mRlAmountRange;
    @BindView(R.id.tv_start_num_thunder)
    TextView mTvStartNumThunder;
    @BindView(R.id.tv_end_num_thunder)
    TextView mTvEndNumThunder;
    @BindView(R.id.rl_thunder_range)
    RelativeLayout mRlThunderRange;
    @BindView(R.id.tv_thunder_forbid_num)
    TextView mTvThunderForbidNum;
    @BindView(R.id.grid_pay_5)
    NoScrollGridView mGridPay5;
    @BindView(R.id.grid_pay_6)
    NoScrollGridView mGridPay6;
    @BindView(R.id.cb_amount_range)
    TextView mCbAmountRange;
    @BindView(R.id.divider_amount_range)
    View mDividerAmountRange;
    @BindView(R.id.cb_thunder_range)
    CheckBox mCbThunderRange;
    @BindView(R.id.ll_red_count)
    LinearLayout mLlRedCount;
    @BindView(R.id.tv_from_thunder)
    TextView mTvFromThunder;
    @BindView(R.id.ll_out_death)
    LinearLayout mLlOutDeath;
    @BindView(R.id.ll_pay_for)
    LinearLayout mLlPayFor;
    @BindView(R.id.ll_thunder_forbid)
    LinearLayout mLlThunderForbid;
    @BindView(R.id.divider_1)
    View mDivider1;
    @BindView(R.id.divider_2)
    View mDivider2;
    @BindView(R.id.ll_pay_5)
    LinearLayout mLlPay5;
    @BindView(R.id.ll_pay_6)
    LinearLayout mLlPay6;
    /**
     * Rows of the two odds grids. For n packets there are 2n-1 rows: the single odds for hitting k
     * mines sit at index 2(k-1) and the serial odds right after it. The 5-packet list therefore
     * has 9 rows and the 6-packet list has 11.
     */
    private List<ThunderManySettingBean> pay5Settings = new ArrayList<>();
    private List<ThunderManySettingBean> pay6Settings = new ArrayList<>();
    private ChatPresenter presenter;
    private String groupId;
    private String roomId;
    private String amountRange;
    /**
     * Full id of the chosen payer. It is set by saveSetting from the server value or by a type 178
     * event, and it is left out of the rush-user candidates.
     */
    private String payerJid; //赔钱用户
    private SixItemRateAdapter adapterPay5;
    private SixItemRateAdapter adapterPay6;

    /**
     * Bounds of the packet counts offered by onClickSelectCount; only that dialog reads them.
     */
    private int minCount = 5;
    private int maxCount = 6;

    /**
     * 设置选项
     */
    private List<ThunderManyBean> settings = new ArrayList<>();
    /**
     * Members passed in by start. When this is null, the rush picker shows a toast instead of
     * opening, and the payer picker opens with an empty list.
     */
    private ArrayList<GroupMemberManageBean> groupMembers;
    /**
     * Full ids of the rush users. They are rebuilt from the server value in showGrabbed or
     * replaced by a type 179 event, and the payer picker leaves them out.
     */
    private ArrayList<String> rushJids = new ArrayList<>();

    public GameThunderSerialSettingActivity() {

    }

    /**
     * The bundle keys written here are the ones initData reads back.
     */
    public static void start(Context context, String groupId, String roomId, String amountRange, ArrayList<GroupMemberManageBean> membersRole) {
        Intent intent = new Intent(context, GameThunderSerialSettingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("gid", groupId);
        bundle.putString("roomId", roomId);
        bundle.putString("amount", amountRange);
        bundle.putSerializable("membersRole", membersRole);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_thunder_serial_setting);
        // Views must be bound before initData, since initData writes to them straight away.
        ButterKnife.bind(this);

        initData();
    }

    /**
     * Order matters here. initToolbar builds both odds grids before getGameThunderManySetting is called, so
     * fillOdds always finds the rows it writes into.
     */
    private void initData() {
        initToolbar();
        // Requires the extras written by start; getExtras() is dereferenced without a null check.
        groupId = getIntent().getExtras().getString("gid");
        roomId = getIntent().getExtras().getString("roomId");
        amountRange = getIntent().getExtras().getString("amount");
        groupMembers = (ArrayList<GroupMemberManageBean>) getIntent().getExtras().getSerializable("membersRole");

        // Registered before the settings are requested, so when showGrabbed checks the box the
        // range rows become visible too.
        mCbThunderRange.setOnCheckedChangeListener(this);

        try {
            Logger.logDebug("GameThunderSettingActivity 发包金额区间：" + amountRange);
            // For example, "10-100" puts 10 in the start field and 100 in the end field.
            mTvStartNum.setText(amountRange.split("-")[0]);
            mTvEndNum.setText(amountRange.split("-")[1]);
        } catch (Exception e) {
            e.printStackTrace();
            mTvStartNum.setText("");
            mTvEndNum.setText("");
            Logger.logError("GameThunderSettingActivity 设置金额区间出错：" + e);
        }

        presenter = new ChatPresenter(this, this);
        // The room's stored settings are requested last, once the grids and the checkbox listener
        // are ready.
        presenter.getGameThunderManySetting(roomId, this);
    }

    private void initToolbar() {
        mToolbar.setTitle("扫雷游戏");
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.mipmap.ic_arrow_back_left_white);
        mToolbar.setNavigationOnClickListener(new ThunderSettingBackListener(this));
        mToolbar.setOnMenuItemClickListener(new ThunderSettingMenuListener(this));

        // Builds the rows that fillOdds and submit address by index.
        initPay5Grid();
        initPay6Grid();
    }

    private void initPay5Grid() {
        pay5Settings.clear();
        //5个赔率都包括：单赔和双赔
        try {
            // Trace for i = 0: this adds 中1雷 at index 0 and 2中2雷 at index 1. At i = 4 only 中5雷 is
            // added (index 8), because the condition stops the serial row.
            for (int i = 0; i < 5; i++) {
                pay5Settings.add(new ThunderManySettingBean("中" + (i + 1) + "雷"));
                if (i + 1 < 5) {
                    pay5Settings.add(new ThunderManySettingBean((i + 1 + 1) + "中" + (i + 1 + 1) + "雷"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logError("GameThunderSerialSettingActivity initGrid 获取红包个数出错：" + e);
        }

        // The adapter is created once; a later call only hands it the rebuilt list.
        if (adapterPay5 == null) {
            adapterPay5 = new SixItemRateAdapter(mContext, R.layout.item_game_thunder_setting, pay5Settings);
            mGridPay5.setAdapter(adapterPay5);
        } else {
            adapterPay5.updateData(pay5Settings);
        }
    }

    private void initPay6Grid() {
        pay6Settings.clear();
        //6个赔率都包括：单赔和双赔
        try {
            // Same layout for six packets: 11 rows, the last being 中6雷 at index 10 with no serial
            // row after it.
            for (int i = 0; i < 6; i++) {
                pay6Settings.add(new ThunderManySettingBean("中" + (i + 1) + "雷"));
                if (i + 1 < 6) {
                    pay6Settings.add(new ThunderManySettingBean((i + 1 + 1) + "中" + (i + 1 + 1) + "雷"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logError("GameThunderSerialSettingActivity initGrid 获取红包个数出错：" + e);
        }

        if (adapterPay6 == null) {
            adapterPay6 = new SixItemRateAdapter(mContext, R.layout.item_game_thunder_setting, pay6Settings);
            mGridPay6.setAdapter(adapterPay6);
        } else {
            adapterPay6.updateData(pay6Settings);
        }
    }

    @OnClick({R.id.ll_pay_for, R.id.ll_out_death, R.id.rl_amount_range, R.id.rl_thunder_range})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_pay_for: //选择赔钱用户: any member but the rush users
                ArrayList<String> payers = new ArrayList<>();
                // Candidates are all passed-in members except the current rush users, compared by
                // full id.
                if (groupMembers != null) for (GroupMemberManageBean bean : groupMembers) if (!rushJids.contains(bean.getJid())) payers.add(bean.getJid());
                GroupMemberListActivity.launch(this, groupId, "", payers, GroupMemberListActivity.TYPE_THUNDER_MANY_SET_PAY_FOR_MEMBER);
                break;
            case R.id.ll_out_death: //选择秒抢用户
                ArrayList<String> list = new ArrayList<>();
                if (groupMembers != null) {
                    for (GroupMemberManageBean bean : groupMembers) {
                        // Members whose role string is "20" or "10" are skipped, as is the
                        // logged-in user.
                        if (!"20".equals(bean.getRole()) && !"10".equals(bean.getRole())) { //不是群主和管理员
                            if (!getLoginJid().equals(bean.getJid())) { //不是自己
                                // The empty branch drops the current payer from the candidates;
                                // with no payer chosen, every remaining member is kept.
                                if (!TextUtils.isEmpty(payerJid) && payerJid.equals(bean.getJid())) { //不是赔钱用户
                                } else {
                                    list.add(bean.getJid());
                                }
                            }
                        }
                    }
                    // The current rush ids are passed along with the candidate list.
                    SelectAutoGrapPackActivity.start(mContext, groupId, rushJids, list);
                } else {
                    showToast("获取群成员失败");
                }
                break;
            case R.id.rl_amount_range: //设置金额区间
                // A picked amount range is applied by onMessageReceive when a type 176 event
                // arrives.
                GameAmountRangeActivity.startWithType(mContext, mTvStartNum.getText().toString(), mTvEndNum.getText().toString(), "type_send_pack");
                break;
            case R.id.rl_thunder_range: //设置禁雷区间
                GameAmountRangeActivity.startWithType(mContext, mTvStartNumThunder.getText().toString(), mTvEndNumThunder.getText().toString(), "type_forbid_thunder");
                break;
            default:
                Logger.logError("GameThunderSerialSettingActivity onClick 出错：" + view.getId());
                break;
        }
    }

    @Override
    public void onMessageReceive(EventCommon event) {
        // Ranges are stored as "start-end", e.g. 10 and 100 become "10-100", the same form that
        // initData and showGrabbed split.
        if (event.getType() == 176) {
            if (TextUtils.isEmpty(event.getMsg()) || TextUtils.isEmpty(event.getMsg2())) {
                showToast("数值不能为空!");
            } else {
                mTvStartNum.setText(event.getMsg());
                mTvEndNum.setText(event.getMsg2());
                updateSetting("redPackAmount", event.getMsg() + "-" + event.getMsg2());
            }
        } else if (event.getType() == 177) {
            if (TextUtils.isEmpty(event.getMsg()) || TextUtils.isEmpty(event.getMsg2())) {
                showToast("数值不能为空!");
            } else {
                mTvStartNumThunder.setText(event.getMsg());
                mTvEndNumThunder.setText(event.getMsg2());
                updateSetting("section", event.getMsg() + "-" + event.getMsg2());
            }
        } else if (event.getType() == 178) { //选择赔钱用户回调
            // The setting stores getJidName of the id, while payerJid keeps the full id. msg2 is
            // only the label shown in the row.
            updateSetting("settlementNumber", CommonUtils.getJidName(event.getMsg()));
            mTvPayFor.setText(event.getMsg2());
            payerJid = event.getMsg();
        } else if (event.getType() == 179) { //选择秒抢用户
            // Exactly six ids are required. Any other count, or a null list, leaves the previous
            // selection and setting untouched.
            if (event.getStrList() == null || event.getStrList().size() != 6) {
                showToast("秒抢用户必须选择6位");
            } else {
                mTvOutDeath.setText("6");
                rushJids.clear();
                JSONArray arr = new JSONArray();
                for (String jid : event.getStrList()) {
                    rushJids.add(jid);
                    arr.add(CommonUtils.getJidName(jid));
                }
                // Stored as a JSON array of getJidName values, the form that showGrabbed parses
                // back.
                updateSetting("rush", arr.toJSONString());
            }
        }
    }

    @Override
    public void showGrabbed(List<ThunderManyBean> beans) {
        // Keeps the passed list itself, so later updateSetting calls change that same list object.
        // The amount range from the intent then replaces any server value for redPackAmount.
        settings = beans;
        //显示金额区间
        updateSetting("redPackAmount", amountRange);
        //显示其他设置项
        for (ThunderManyBean bean : settings) {
            if ("settlementNumber".equals(bean.getKey())) {//自动赔付用户
                // The stored value gets '@' plus SERVER_HOST appended to form the id that
                // saveSetting keeps and looks up.
                saveSetting(bean.getValue() + "@" + AppConstants.SERVER_HOST);
            } else if ("rush".equals(bean.getKey())) {
                //秒抢用户
                try {
                    // A malformed value throws before rushJids is cleared, so the previous rush
                    // ids and count stay as they were.
                    JSONArray array = JSON.parseArray(bean.getValue());
                    if (array != null) {
                        // The shown count is the array size here, while a type 179 event always
                        // sets it to 6.
                        mTvOutDeath.setText("" + array.size());
                        rushJids.clear();
                        for (int i = 0; i < array.size(); i++) {
                            rushJids.add(array.get(i) + "@" + AppConstants.SERVER_HOST);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.logError("GameThunderSerialSettingActivity getSettingDone 获取秒抢用户列表出错：" + e);
                }
            } else if ("odds".equals(bean.getKey())) {
                // 显示中雷赔率
                fillOdds(bean.getValue());
            } else if ("section".equals(bean.getKey())) {
                //禁雷区间
                try {
                    // Checking the box first runs onCheckedChanged and shows the range rows. A
                    // value such as "3-7" fills 3 and 7, while a value without '-' throws on index
                    // 1 and unchecks the box again.
                    mCbThunderRange.setChecked(true);
                    mTvStartNumThunder.setText(bean.getValue().split("-")[0]);
                    mTvEndNumThunder.setText(bean.getValue().split("-")[1]);
                } catch (Exception e) {
                    e.printStackTrace();
                    mCbThunderRange.setChecked(false);
                    mTvStartNumThunder.setText("");
                    mTvEndNumThunder.setText("");
                    Logger.logError("GameThunderSerialSettingActivity 设置金额区间出错：" + e);
                }
            } else if ("mineban".equals(bean.getKey())) {
                mTvThunderForbidNum.setText(CommonUtils.toDisplayText(bean.getValue()));
            }
        }
    }


    /**
     * 记录赔钱用户并向服务器查询
     */
    private void saveSetting(final String payerJid) {
        // Stored before the lookup, so the rush picker already excludes this user while the query
        // is still running.
        this.payerJid = payerJid;
        // The lookup runs on an io thread, and its result is delivered on the main thread to
        // PayForMemberSubscriber, which is given this screen and the id.
        SmackImpl.getInstance().getGroupMembers(getLoginJid(), groupId, payerJid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PayForMemberSubscriber(this, payerJid));
    }

    /**
     * 设置中雷赔率
     */
    private void fillOdds(String value) {
        // An empty value leaves the grids as built. Any parse or index error is logged, and rows
        // written before the error keep their new values.
        if (!TextUtils.isEmpty(value)) {
            try {
                JSONObject jsonObject = JSON.parseObject(value);
                //5个赔率都包括：单赔和双赔
                if (jsonObject.containsKey("5")) {
                    JSONArray list5 = jsonObject.getJSONArray("5");
                    if (list5 != null) {
                        for (int i = 0; i < list5.size(); i++) {
                            // Array entry i fills row i*2 with its single odds and row i*2+1 with
                            // its serial odds; the last entry of the array writes no serial value.
                            // For example, entry 2 of "5" fills rows 4 and 5 (中3雷 and 4中4雷).
                            pay5Settings.get(i * 2).setValue(list5.getJSONObject(i).getString("singleValue"));
                            if (i + 1 < list5.size()) {
                                pay5Settings.get(i * 2 + 1).setValue(list5.getJSONObject(i).getString("serialValue"));
                            }
                        }
                    }
                    // Runs even when the array is null, so the grid is redrawn with whatever the
                    // rows hold.
                    adapterPay5.updateData(pay5Settings);
                }
                if (jsonObject.containsKey("6")) {
                    JSONArray list6 = jsonObject.getJSONArray("6");
                    if (list6 != null) {
                        for (int i = 0; i < list6.size(); i++) {
                            pay6Settings.get(i * 2).setValue(list6.getJSONObject(i).getString("singleValue"));
                            if (i + 1 < list6.size()) {
                                pay6Settings.get(i * 2 + 1).setValue(list6.getJSONObject(i).getString("serialValue"));
                            }
                        }
                    }
                    adapterPay6.updateData(pay6Settings);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.logError("GameThunderSerialSettingActivity 设置中雷赔率出错：" + e);
            }
        }
    }

    /**
     * Collects the odds from the grids into settings, then checks the required keys. updateThunderManySetting
     * is called only when all of them are present.
     */
    final void submit() {
        // This local shadows the field and is filled from settings below, not from the intent.
        String amountRange = "";
        String auditUser = "";
        String minePayRate = "";
        String thunderRange = "";
        String rushSetting = "";
        String forbidMineNum = mTvThunderForbidNum.getText().toString().trim(); //允许为空

        // mineban is written before any check, so the typed number stays in settings even when the
        // submit stops early.
        updateSetting("mineban", forbidMineNum);
        try {
            JSONObject jsonObject = new JSONObject();

            //5个赔率都包括：单赔和双赔
            JSONArray list5 = new JSONArray();
            for (int i = 0; i < 5; i++) {
                // Input texts follow the grid's row layout: single odds at i*2 and serial odds at
                // i*2+1. Any empty cell stops the submit with a toast before anything is sent.
                if (TextUtils.isEmpty(adapterPay5.getInputTexts().get(i * 2))) {
                    showToast("赔率不能为空");
                    return;
                }
                JSONObject holder = new JSONObject();
                holder.put("singleKey", "中" + (i + 1) + "雷");
                holder.put("singleValue", adapterPay5.getInputTexts().get(i * 2)); //索引为i*2
                if (i + 1 < 5) { //最后一个中5雷没有连中赔率
                    if (TextUtils.isEmpty(adapterPay5.getInputTexts().get(i * 2 + 1))) {
                        showToast("赔率不能为空");
                        return;
                    }
                    // For i = 0 this gives singleKey 中1雷 with serialKey 2中2; the last object of
                    // each array carries only single keys.
                    holder.put("serialKey", (i + 1 + 1) + "中" + (i + 1 + 1));
                    holder.put("serialValue", adapterPay5.getInputTexts().get(i * 2 + 1)); //索引为i*2+1
                }
                list5.add(holder);
            }

            JSONArray list6 = new JSONArray();
            for (int i = 0; i < 6; i++) {
                if (TextUtils.isEmpty(adapterPay6.getInputTexts().get(i * 2))) {
                    showToast("赔率不能为空");
                    return;
                }
                JSONObject holder = new JSONObject();
                holder.put("singleKey", "中" + (i + 1) + "雷");
                holder.put("singleValue", adapterPay6.getInputTexts().get(i * 2)); //索引为i*2
                if (i + 1 < 6) { //最后一个中6雷没有连中赔率
                    if (TextUtils.isEmpty(adapterPay6.getInputTexts().get(i * 2 + 1))) {
                        showToast("赔率不能为空");
                        return;
                    }
                    holder.put("serialKey", (i + 1 + 1) + "中" + (i + 1 + 1));
                    holder.put("serialValue", adapterPay6.getInputTexts().get(i * 2 + 1)); //索引为i*2+1
                }
                list6.add(holder);
            }

            // The result has keys "5" and "6", holding 5 and 6 objects respectively, which is the
            // shape fillOdds reads.
            jsonObject.put("5", list5);
            jsonObject.put("6", list6);
            updateSetting("odds", jsonObject.toJSONString());

            Logger.logDebug("GameThunderSerialSettingActivity 赔率：" + jsonObject.toJSONString());

        } catch (Exception e) {
            e.printStackTrace();
            Logger.logError("GameThunderSerialSettingActivity onClickDone 设置赔率出错：" + e);
            showToastLong("设置赔率出错：" + e);
            return;
        }

        //必须选择
        for (ThunderManyBean bean : settings) {
            // Takes the current value of each required key; a key absent from settings leaves its
            // local empty.
            if ("settlementNumber".equals(bean.getKey())) {//自动赔付用户
                auditUser = bean.getValue();
            } else if ("rush".equals(bean.getKey())) {//秒抢用户
                rushSetting = bean.getValue();
            } else if ("odds".equals(bean.getKey())) {//中雷赔率
                minePayRate = bean.getValue();
            } else if ("section".equals(bean.getKey())) {//禁雷区间
                thunderRange = bean.getValue();
            } else if ("redPackAmount".equals(bean.getKey())) {
                //金额区间
                amountRange = bean.getValue();
            }
        }

        // Checks run in this order, and only the first failure is shown.
        if (TextUtils.isEmpty(auditUser)) {
            showToast("赔钱用户不能为空");
        } else if (TextUtils.isEmpty(rushSetting)) {
            showToast("秒抢用户必须选择6位");
        } else if (TextUtils.isEmpty(minePayRate)) {
            showToast("中雷赔率不能为空");
        } else if (TextUtils.isEmpty(amountRange)) {
            showToast("发包金额区间不能为空");
        } else {
            // With the box unchecked, the forbidden range and number are sent as empty strings.
            // With it checked, both must be non-empty.
            if (!mCbThunderRange.isChecked()) {
                forbidMineNum = "";
                thunderRange = ""; //抹掉禁雷
                presenter.updateThunderManySetting(groupId, roomId, forbidMineNum, auditUser, rushSetting, minePayRate, thunderRange, amountRange);
            } else {
                if (TextUtils.isEmpty(thunderRange)) {
                    showToast("禁雷区间不能为空");
                } else if (TextUtils.isEmpty(forbidMineNum)) {
                    showToast("禁雷数字不能为空");
                } else {
                    presenter.updateThunderManySetting(groupId, roomId, forbidMineNum, auditUser, rushSetting, minePayRate, thunderRange, amountRange);
                }
            }
        }
    }

    /**
     * 更新本地选项
     */
    private void updateSetting(String key, String value) {
        // Updates only the first bean with a matching key. A missing key is appended with this
        // screen's roomId, so repeated calls with one key never add duplicates.
        boolean exist = false;
        for (ThunderManyBean bean : settings) {
            if (key.equals(bean.getKey())) { //key存在，修改
                bean.setValue(value);
                exist = true;
                break;
            }
        }
        if (!exist) { //不存在，添加
            ThunderManyBean newBean = new ThunderManyBean();
            newBean.setRoomId(roomId);
            newBean.setKey(key);
            newBean.setValue(value);
            settings.add(newBean);
        }
    }


    /**
     * Called by the presenter after updateThunderManySetting succeeds, and it closes the screen.
     */
    @Override
    public void onGrabStart() {
        showToast("保存成功");
        finish();
    }

    /**
     * 选择红包数
     */
    @OnClick(R.id.ll_red_count)
    void onClickSelectCount() {
        // With minCount 5 and maxCount 6 this gives two choices, "5" and "6".
        String[] countArrays = new String[(maxCount - minCount + 1)];
        for (int i = 0; i < countArrays.length; i++) {
            countArrays[i] = String.valueOf(minCount + i);
        }

        final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        // The chosen entry is handled by RedNumDialogListener, which gets this screen and the
        // choices.
        builder.setItems(countArrays, new RedNumDialogListener(this, countArrays));
        builder.create().show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.group_setting_thunder_many_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The same checked state decides in submit whether the forbidden range and number are required
     * and sent.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        //勾选时显示禁雷区间和禁雷数字
        mDivider1.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        mDivider2.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        mRlThunderRange.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        mLlThunderForbid.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }
}
