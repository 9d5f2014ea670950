/*
 * Edits a group's mine-style red-packet game settings: the amount range, multiplier, packet count,
 * exempt member and refund rule, plus tables of multi-mine odds and rewards. onCreate reads the
 * launch extras and asks the presenter for the game's odds and reward records and for the group
 * detail. Those results come back through showThunderRecords and showGroupDetail, which fill the
 * grids and text views. User edits return through dialogs, helper listener classes and bus events
 * of types 155 and 160, all of which update the shared fields. submitSettings validates the grids
 * and sends two save requests, and the screen closes on the second hideGroupDetail call.
 */
package com.fenvonix.im.ui.chat.game;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fenvonix.im.R;
import com.fenvonix.im.base.BaseActivity;
import com.fenvonix.im.model.bean.GroupDetailBean;
import com.fenvonix.im.model.bean.GroupMemberManageBean;
import com.fenvonix.im.model.bean.ThunderManyBean;
import com.fenvonix.im.model.bean.ThunderManySettingBean;
import com.fenvonix.im.model.event.EventCommon;
import com.fenvonix.im.ui.chat.adapter.SixItemThunderAdapter;
import com.fenvonix.im.ui.chat.adapter.ThunderManyLegacyAdapter;
import com.fenvonix.im.ui.chat.adapter.ThunderPairAdapter;
import com.fenvonix.im.ui.chat.presenter.ChatContract;
import com.fenvonix.im.ui.chat.presenter.ChatPresenter;
import com.fenvonix.im.ui.group.GroupMemberListActivity;
import com.fenvonix.im.utils.CommonUtils;
import com.fenvonix.im.utils.Logger;
import com.fenvonix.im.utils.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings(value = {"unchecked", "deprecation"})
public class GameHuNanSettingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, ChatContract.GroupDetailView {
    // Labels for the five multi-mine rows. Row i is sent by submitSettings with singleKey i + 3,
    // so the first label is key 3 and the last is key 7.
    private static final String[] multipleLeft = {"三雷奖励", "四雷奖励", "五雷奖励", "六雷奖励", "七雷奖励"};
    // Default labels for the nine fixed reward rows. Any row at index i that the server did not
    // supply is labelled rewardText[i].
    private static final String[] rewardText = {"1.11-9.99", "11.11-55.55", "66.66-88.88",
            "1.23-7.89", "12.34-45.67", "56.78-67.89",
            "9.87-3.21", "76.54-43.21", "98.76-87.65"};
    // multiple, redPackTotal and pardonBack are filled from the group detail and sent unchanged to
    // saveGameSetting. refreshAmountTexts copies the first two into their text views.
    String multiple;
    String redPackTotal;
    String pardonBack;
    // Held as "start-end", for example "5-20". showGroupDetail splits it on "-" and
    // refreshAmountTexts rebuilds it from the two text views.
    private String redPackAmount;
    private SixItemThunderAdapter rewardAdapter;
    private ThunderPairAdapter multiAdapter;
    private List<ThunderManySettingBean> multiSettings = new ArrayList<>();
    private List<ThunderManySettingBean> rewardSettings = new ArrayList<>();
    // Custom reward rows. initSelfGrid appends one blank bean on first setup, so submitSettings
    // reads custom rows only when the list holds more than that single entry.
    List<ThunderManySettingBean> selfSettings = new ArrayList<>();
    ThunderManyLegacyAdapter selfAdapter;
    Handler handler = new Handler();
    private ChatPresenter presenter = null;
    private String gid;
    private String roomId;
    // Counts hideGroupDetail calls. initData resets it, and the screen finishes once it reaches 2.
    private int finishCount;
    private ArrayList<GroupMemberManageBean> membersRole;
    private String outDeathAccount;
    // submitSettings turns each jid here into a display name in the "from" array it sends.
    private ArrayList<String> selectedJids = new ArrayList<>();
    private String outDeathName;
    private String cachedText;
    @BindView(R.id.ll_back)
    LinearLayout mLlBack;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.cb_amount_range)
    CheckBox mCbAmountRange;
    @BindView(R.id.tv_start_num)
    TextView mTvStartNum;
    @BindView(R.id.tv_end_num)
    TextView mTvEndNum;
    @BindView(R.id.divider_amount_range)
    View mDividerAmountRange;
    @BindView(R.id.rl_amount_range)
    RelativeLayout mRlAmountRange;
    @BindView(R.id.tv_multiple_num)
    TextView mTvMultipleNum;
    @BindView(R.id.ll_game_multiple)
    LinearLayout mLlGameMultiple;
    @BindView(R.id.tv_pack_count)
    TextView mTvPackCount;
    @BindView(R.id.ll_pack_count)
    LinearLayout mLlPackCount;
    @BindView(R.id.grid_view)
    NoScrollGridView mGridView;
    @BindView(R.id.grid_view_multi)
    NoScrollGridView mGridViewMulti;

    // Packs the five arguments into extras. membersRole must be an ArrayList because initData and
    // openOutDeathPicker cast the Serializable back to ArrayList<GroupMemberManageBean>.
    public static void start(Context context, String gid, String roomId, ArrayList<GroupMemberManageBean> membersRole, String outDeathName, String outDeathAccount) {
        Intent intent = new Intent(context, GameHuNanSettingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("gid", gid);
        bundle.putString("roomId", roomId);
        bundle.putSerializable("membersRole", membersRole);
        bundle.putString("outDeathName", outDeathName);
        bundle.putString("outDeathAccount", outDeathAccount);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_hunan_setting);
        ButterKnife.bind(this);
        initData();
    }


    // Relies on ButterKnife.bind having run first, since it writes to bound views. It reads extras
    // that start always supplies, issues the two presenter requests, then empties the three
    // setting lists and the save counter.
    private void initData() {
        mToolbar.setTitle("扫雷游戏");
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.mipmap.ic_arrow_back_left_white);
        mToolbar.setNavigationOnClickListener(new GameHuNanSettingBackListener(this));
        mToolbar.setOnMenuItemClickListener(new GameHuNanSettingMenuListener(this));
        gid = getIntent().getExtras().getString("gid");
        roomId = getIntent().getExtras().getString("roomId");
        membersRole = (ArrayList<GroupMemberManageBean>) getIntent().getExtras().getSerializable("membersRole");
        outDeathName = getIntent().getExtras().getString("outDeathName");
        outDeathAccount = getIntent().getExtras().getString("outDeathAccount");
        mTvOutDeath.setText(CommonUtils.toDisplayText(outDeathName));
        presenter = new ChatPresenter(this, this);
        presenter.getGameThunderManySetting(roomId, this);
        presenter.getGroupDetail(gid, getLoginJid());
        multiSettings.clear();
        rewardSettings.clear();
        selfSettings.clear();
        finishCount = 0;
    }

    // A null bean leaves every field unchanged. pardonBack "1" shows full refund and "0.5" shows
    // half; any other value, including null, shows no refund.
    @Override
    public void showGroupDetail(GroupDetailBean bean) {
        if (bean != null) {
            pardonBack = bean.getRoom().getPardonBack();
            if ("1".equals(pardonBack)) {
                mTvBackMoney.setText("全部返还");
            } else if ("0.5".equals(pardonBack)) {
                mTvBackMoney.setText("返还一半");
            } else {
                mTvBackMoney.setText("不返还");
            }
            redPackAmount = bean.getRoom().getRedPackAmount();
            multiple = bean.getRoom().getMultiple();
            redPackTotal = bean.getRoom().getRedPackTotle();
            // The listener is registered before setChecked(true) so the check change reveals the
            // range rows. If redPackAmount is null or has no "-", the split fails, for example
            // "10" yields one element and [1] throws. The catch then unchecks the box, which hides
            // the rows again.
            try {
                mCbAmountRange.setOnCheckedChangeListener(this);
                mCbAmountRange.setChecked(true);
                mTvStartNum.setText(redPackAmount.split("-")[0]);
                mTvEndNum.setText(redPackAmount.split("-")[1]);
            } catch (Exception e) {
                e.printStackTrace();
                mCbAmountRange.setChecked(false);
                Logger.logError("GameThunderSettingActivity 设置金额区间出错：" + e);
            }
            mTvMultipleNum.setText(CommonUtils.toDisplayText(multiple));
            mTvPackCount.setText(CommonUtils.toDisplayText(redPackTotal));
        }
    }

    // Routes the "odds" record to the multiplier grid and the "reward" record to the reward grid.
    // A missing key or an empty list passes "", which ends in the default-row path of each setter.
    // A repeated key runs its setter again, and on success that appends to the existing list.
    @Override
    public void showThunderRecords(List<ThunderManyBean> manies) {
        if (manies != null && manies.size() > 0) {
            boolean set1 = false;
            boolean set2 = false;
            for (ThunderManyBean r : manies) {
                if ("odds".equals(r.getKey())) {
                    setMultipleSettings(r.getValue());
                    set1 = true;
                } else if ("reward".equals(r.getKey())) {
                    setRewardSettings(r.getValue());
                    set2 = true;
                }
            }
            if (!set1) {
                setMultipleSettings("");
            }
            if (!set2) {
                setRewardSettings("");
            }
        } else {
            setMultipleSettings("");
            setRewardSettings("");
        }
    }

    // Dispatches clicks on the five bound rows. The amount-range row passes the currently shown
    // start and end texts to GameAmountRangeActivity.
    @OnClick({R.id.ll_out_death, R.id.ll_back, R.id.rl_amount_range, R.id.ll_game_multiple, R.id.ll_pack_count})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_out_death:
                openOutDeathPicker();
                break;
            case R.id.ll_back:
                showPardonDialog();
                break;
            case R.id.rl_amount_range:
                GameAmountRangeActivity.start(mContext, mTvStartNum.getText().toString(), mTvEndNum.getText().toString());
                break;
            case R.id.ll_game_multiple:
                showMultipleDialog();
                break;
            case R.id.ll_pack_count:
                showPackCountDialog();
                break;
            default:
                Logger.logError("GameThunderSettingActivity onClick 出错：" + v.getId());
        }
    }

    // Collects the jid of each member whose role is neither "20" nor "10" and who is not the
    // logged-in user, then passes that list to the member picker as its exclusion list. The member
    // list is read again from the intent extras rather than from the field.
    private void openOutDeathPicker() {
        ArrayList<String> exclude = new ArrayList<>();
        ArrayList<GroupMemberManageBean> data = (ArrayList<GroupMemberManageBean>) getIntent().getExtras().getSerializable("membersRole");
        if (data != null) {
            for (GroupMemberManageBean m : data) {
                if ("20".equals(m.getRole()) || "10".equals(m.getRole()) || getLoginJid().equals(m.getJid())) {
                    continue;
                }
                exclude.add(m.getJid());
            }
            GroupMemberListActivity.launch(GameHuNanSettingActivity.this, gid, "", exclude, "type_group_thunder_set_out_death");
        } else {
            showToast("获取群成员失败");
        }
    }

    // The chosen item is handled by GameHuNanSettingBackMoneyListener, which receives the same
    // item array.
    private void showPardonDialog() {
        final String[] my_items = new String[]{"全部返还", "返还一半", "不返还"};
        AlertDialog dialog = new AlertDialog.Builder(mContext, R.style.CustomDialog_show_divider)
                .setTitle("免死用户踩雷返还设置")
                .setItems(my_items, new GameHuNanSettingBackMoneyListener(this, my_items)).create();
        dialog.show();
        // The title divider is looked up only after show(), because the dialog's views exist from
        // then on. If the platform has no such divider id, the lookup yields no view, and the
        // resulting exception is caught and logged.
        try {
            View titleDividerId = dialog.findViewById(
                    dialog.getContext().getResources()
                            .getIdentifier("android:id/titleDivider", null, null));
            titleDividerId.setBackgroundColor(Color.parseColor("#999999"));
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logError("GameThunderSettingActivity showBackTips 设置标题横线颜色出错：" + e);
        }
    }

    // Type 155 carries a new range as msg and msg2, and it is applied only when both are
    // non-empty. Type 160 carries the exempt member's account in msg and display name in msg2.
    // Both cases re-sync the summary texts and redPackAmount.
    @Override
    public void onMessageReceive(EventCommon event) {
        super.onMessageReceive(event);
        if (event.getType() == 155) {
            if (!TextUtils.isEmpty(event.getMsg()) && !TextUtils.isEmpty(event.getMsg2())) {
                mTvStartNum.setText(event.getMsg());
                mTvEndNum.setText(event.getMsg2());
                refreshAmountTexts();
            } else {
                showToast("数值不能为空!");
            }
        } else if (event.getType() == 160) {
            outDeathAccount = event.getMsg();
            mTvOutDeath.setText(event.getMsg2());
            refreshAmountTexts();
        }
    }

    // Prefilled with the current multiple. Input checking and saving happen in
    // MultiplierInputWatcher and MultiplierConfirmListener, which both get the EditText. The
    // negative button is recoloured after show() because getButton returns the button only once
    // the dialog has been shown.
    final void showMultipleDialog() {
        EditText editText = new EditText(this);
        editText.setText(multiple);
        editText.setMaxLines(1);
        editText.addTextChangedListener(new MultiplierInputWatcher(this, editText));
        android.support.v7.app.AlertDialog dialog = new android.support.v7.app.AlertDialog.Builder(this).setView(editText, 50, 30, 10, 50)
                .setTitle("输入游戏倍数（1.0-3.0）")
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, new MultiplierConfirmListener(this, editText)).create();
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#666666"));
        showSoftKeyboard(editText);
    }

    // Same flow as showMultipleDialog but numeric-only, prefilled with redPackTotal, and handled
    // by the red-packet count watcher and confirm listener.
    final void showPackCountDialog() {
        EditText editText = new EditText(this);
        editText.setText(redPackTotal);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setMaxLines(1);
        editText.addTextChangedListener(new RedPacketCountWatcher(this, editText));
        android.support.v7.app.AlertDialog dialog = new android.support.v7.app.AlertDialog.Builder(this).setView(editText, 50, 30, 10, 50)
                .setTitle("输入红包个数（5-10）")
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, new RedPacketCountConfirmListener(this, editText)).create();
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#666666"));
        showSoftKeyboard(editText);
    }

    // Rebuilds redPackAmount from the trimmed range texts, so " 2 " and "30" become "2-30".
    final void refreshAmountTexts() {
        mTvMultipleNum.setText(multiple);
        mTvPackCount.setText(redPackTotal);
        redPackAmount = mTvStartNum.getText().toString().trim() + "-" + mTvEndNum.getText().toString().trim();
    }

    // Needs a JSON array of at least five objects, where object i gives singleValue for row i and
    // extra objects are ignored. Fewer objects, a null result or invalid text throws. The catch
    // then discards any rows already appended and builds five label-only rows. The success path
    // appends without clearing first.
    private void setMultipleSettings(String responseData) {
        try {
            JSONArray array = JSON.parseArray(responseData);
            for (int i = 0; i < multipleLeft.length; i++) {
                ThunderManySettingBean bean = new ThunderManySettingBean();
                bean.setLeft(multipleLeft[i]);
                bean.setValue(array.getJSONObject(i).getString("singleValue"));
                multiSettings.add(bean);
            }
            multiAdapter = new ThunderPairAdapter(mContext, R.layout.item_game_hunan_multi_setting_new, multiSettings);
            mGridViewMulti.setAdapter(multiAdapter);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logError("GameHuNanSettingActivity 设置倍率出错：" + e.toString());
            multiSettings.clear();
            for (String s : multipleLeft) {
                ThunderManySettingBean item = new ThunderManySettingBean();
                item.setLeft(s);
                multiSettings.add(item);
            }
            multiAdapter = new ThunderPairAdapter(mContext, R.layout.item_game_hunan_multi_setting_new, multiSettings);
            mGridViewMulti.setAdapter(multiAdapter);
        }
    }

    // Each object lands in selfSettings when its "custom" flag is true and in rewardSettings
    // otherwise. If four fixed rows arrive, indexes 4 to 8 are padded with the matching rewardText
    // labels and no value. Any exception clears both lists and rebuilds the defaults.
    private void setRewardSettings(String responseData) {
        try {
            JSONArray array = JSON.parseArray(responseData);
            for (int i = 0; i < array.size(); i++) {
                ThunderManySettingBean data = new ThunderManySettingBean();
                data.setLeft(array.getJSONObject(i).getString("singleKey"));
                data.setValue(array.getJSONObject(i).getString("singleValue"));
                if (array.getJSONObject(i).getBooleanValue("custom")) {
                    selfSettings.add(data);
                } else {
                    rewardSettings.add(data);
                }
            }
            // Fill up the fixed reward slots that the server did not return
            if (rewardSettings.size() < rewardText.length) {
                for (int i = rewardSettings.size(); i < rewardText.length; i++) {
                    ThunderManySettingBean bean = new ThunderManySettingBean();
                    bean.setLeft(rewardText[i]);
                    rewardSettings.add(bean);
                }
            }
            rewardAdapter = new SixItemThunderAdapter(mContext, R.layout.item_game_hunan_setting, rewardSettings);
            mGridView.setAdapter(rewardAdapter);
            initSelfGrid();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logError("GameHuNanSettingActivity 奖励设置出错：" + e.toString());
            rewardSettings.clear();
            selfSettings.clear();
            initRewardGrid();
            initSelfGrid();
        }
    }

    // Appends nine label-only rows without clearing first, so the caller clears rewardSettings
    // beforehand.
    private void initRewardGrid() {
        for (String s : rewardText) {
            ThunderManySettingBean item = new ThunderManySettingBean();
            item.setLeft(s);
            rewardSettings.add(item);
        }
        rewardAdapter = new SixItemThunderAdapter(mContext, R.layout.item_game_hunan_setting, rewardSettings);
        mGridView.setAdapter(rewardAdapter);
    }

    // On first use it adds one blank bean as an editable extra row, creates the adapter and
    // attaches ThunderSettingListener. Later calls only push the current list to the existing
    // adapter.
    private void initSelfGrid() {
        if (selfAdapter == null) {
            selfSettings.add(new ThunderManySettingBean());
            selfAdapter = new ThunderManyLegacyAdapter(mContext, R.layout.item_game_hunan_self_setting, selfSettings);
            mGridViewSelf.setAdapter(selfAdapter);
            selfAdapter.setListener(new ThunderSettingListener(this));
        } else {
            selfAdapter.updateData(selfSettings);
        }
    }

    // Keeps the range divider and the range row visible together, and only while the box is
    // checked.
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        mDividerAmountRange.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        mRlAmountRange.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }

    @BindView(R.id.tv_from)
    TextView mTvFrom;
    @BindView(R.id.ll_out_death)
    LinearLayout mLlOutDeath;
    @BindView(R.id.tv_out_death)
    TextView mTvOutDeath;
    @BindView(R.id.tv_back_money)
    TextView mTvBackMoney;
    @BindView(R.id.grid_view_self)
    NoScrollGridView mGridViewSelf;
    @BindView(R.id.scrollView)
    ScrollView mScrollView;

    // Builds the sender, multi-mine and reward arrays. The first empty field shows a toast and
    // returns before any request is sent. Custom rows are appended to the reward array with custom
    // set to true, the same flag setRewardSettings uses to split them on load. Any exception, such
    // as a grid adapter not yet created, is caught and shown in a long toast.
    final void submitSettings() {
        try {
            JSONArray fromArray = new JSONArray();
            for (String jid : selectedJids) {
                fromArray.add(CommonUtils.getJidName(jid));
            }
            JSONArray amountArray = new JSONArray();
            for (int i = 0; i < multipleLeft.length; i++) {
                String left = multiAdapter.getLeftValues().get(i);
                String right = multiAdapter.getRightValues().get(i);
                if (TextUtils.isEmpty(right)) {
                    showToast("多雷奖励不能为空!");
                    return;
                } else {
                    JSONObject fortuneBean = new JSONObject();
                    fortuneBean.put("singleKey", i + 3);
                    fortuneBean.put("singleValue", right);
                    amountArray.add(fortuneBean);
                }
            }
            JSONArray rewardArray = new JSONArray();
            for (int i = 0; i < rewardSettings.size(); i++) {
                // Pairs row i of rewardSettings with input i from the adapter, so the adapter must
                // hold at least as many inputs as there are rows.
                String right = rewardAdapter.getInputTexts().get(i);
                if (TextUtils.isEmpty(right)) {
                    showToast("奖励不能为空!");
                    return;
                } else {
                    JSONObject fortuneBean = new JSONObject();
                    fortuneBean.put("singleKey", rewardSettings.get(i).getLeft());
                    fortuneBean.put("singleValue", right);
                    rewardArray.add(fortuneBean);
                }
            }
            if (selfSettings.size() > 1) {
                for (int i = 0; i < selfAdapter.getLeftValues().size(); i++) {
                    String left = selfAdapter.getLeftValues().get(i);
                    String right = selfAdapter.getRightValues().get(i);
                    if (TextUtils.isEmpty(left)) {
                        showToast("中奖数字不能为空!");
                        return;
                    } else if (TextUtils.isEmpty(right)) {
                        showToast("奖励金额不能为空!");
                        return;
                    } else {
                        JSONObject fortuneBean = new JSONObject();
                        fortuneBean.put("singleKey", left);
                        fortuneBean.put("singleValue", right);
                        fortuneBean.put("custom", true);
                        rewardArray.add(fortuneBean);
                    }
                }
            }
            // Two independent requests. hideGroupDetail counts their completions before closing.
            presenter.saveGameSetting(gid, redPackAmount, multiple, redPackTotal, outDeathAccount, pardonBack, this);
            presenter.updateGameHuNanSetting(roomId, fromArray.toJSONString(), amountArray.toJSONString(), rewardArray.toJSONString());
        } catch (Exception e) {
            e.printStackTrace();
            showToastLong("出错：" + e.toString());
        }
    }

    // Item clicks are handled by GameHuNanSettingMenuListener, which initData attaches to the
    // toolbar.
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.group_setting_thunder_many_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    // The first call only raises finishCount to 1. The second raises it to 2, shows the success
    // toast and finishes the activity.
    @Override
    public void hideGroupDetail() {
        finishCount++;
        if (finishCount >= 2) {
            showToast("保存成功");
            finish();
        }
    }
}
