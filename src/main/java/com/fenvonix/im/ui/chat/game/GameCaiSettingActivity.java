/*
 * Edits and saves a group's game settings: the automatic-grab user list, three multiplier rows,
 * reward rows and custom prize rows. initToolbar reads gid, roomId and the member list from the
 * extras, creates the ChatPresenter and asks it for the room's settings. showThunders handles the
 * loaded key/value records: they fill three grid adapters and the grab list, and a
 * settlement-number record triggers a member lookup through SmackImpl. Grab users are picked in
 * SelectAutoGrapPackActivity, and onMessageReceive accepts the selection. submitSettings validates
 * the grids, serializes them into JSON arrays and passes them to the presenter; onThunderStart
 * reports success and closes the screen.
 */
package com.fenvonix.im.ui.chat.game;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.widget.ScrollView;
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
import com.fenvonix.im.ui.chat.adapter.ThunderManyAdapter;
import com.fenvonix.im.ui.chat.adapter.ThunderManyAdapter2;
import com.fenvonix.im.ui.chat.adapter.ThunderSimpleAdapter;
import com.fenvonix.im.ui.chat.presenter.ChatPresenter;
import com.fenvonix.im.ui.chat.presenter.ThunderManyContract;
import com.fenvonix.im.utils.CommonUtils;
import com.fenvonix.im.utils.Logger;
import com.fenvonix.im.utils.widget.NoScrollGridView;
import com.fenvonix.im.net.SmackImpl;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GameCaiSettingActivity extends BaseActivity implements ThunderManyContract.ThunderListView {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_grap)
    TextView mTvGrap;
    @BindView(R.id.tv_pay_for)
    TextView mTvPayFor;
    @BindView(R.id.grid_view)
    NoScrollGridView mGridView;
    @BindView(R.id.grid_view_multi)
    NoScrollGridView mGridViewMulti;
    @BindView(R.id.grid_view_self)
    NoScrollGridView mGridViewSelf;
    @BindView(R.id.scrollView)
    ScrollView mScrollView;

    private String gid;
    private String roomId;
    /**
     * Holds the group members passed in by start. When it is null, onCliclAutoGrap shows an error
     * instead of opening the picker.
     */
    private ArrayList<GroupMemberManageBean> members;
    private ThunderManyAdapter multiAdapter;
    private ThunderSimpleAdapter grabAdapter;
    /**
     * These are the rows behind the multiplier grid. submitSettings reads exactly three of them
     * from its adapter.
     */
    private List<ThunderManySettingBean> multiSettings = new ArrayList<>();
    /**
     * These are the non-custom reward rows. Their left labels are saved back unchanged as keys.
     */
    private List<ThunderManySettingBean> grabSettings = new ArrayList<>();
    private String amount;// 结算号

    public static void start(Context context, String gid, String roomId, ArrayList<GroupMemberManageBean> members) {
        Intent starter = new Intent(context, GameCaiSettingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("gid", gid);
        bundle.putString("roomId", roomId);
        bundle.putSerializable("membersRole", members);
        starter.putExtras(bundle);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_cai_setting);
        ButterKnife.bind(this);

        initToolbar();
    }

    private void initToolbar() {
        mToolbar.setTitle("彩雷游戏");
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.mipmap.ic_arrow_back_left_white);
        mToolbar.setNavigationOnClickListener(new GameCaiSettingBackListener(this));
        mToolbar.setOnMenuItemClickListener(new GameCaiSettingMenuListener(this));

        // 获取到群号
        gid = getIntent().getExtras().getString("gid");
        roomId = getIntent().getExtras().getString("roomId");
        members = (ArrayList<GroupMemberManageBean>) getIntent().getExtras().getSerializable("membersRole");
        // 加载彩雷设置
        presenter = new ChatPresenter(this, this);
        // This activity, which implements ThunderListView with showThunders and onThunderStart, is
        // passed as the view for the request.
        presenter.getGameThunderManySetting(roomId, this);

        multiSettings.clear();
        grabSettings.clear();
        selfSettings.clear();
    }

    /**
     * Assigned in initToolbar and used again by submitSettings to save.
     */
    private ChatPresenter presenter = null;

    @Override
    public void showThunders(List<ThunderManyBean> listUsers) {
        // A null list leaves every grid without an adapter.
        if (listUsers != null) {
            for (ThunderManyBean bean : listUsers) {
                if ("settlementNumber".equals(bean.getKey())) {// 结算号
                    // The settlement number is stored as a full jid: for example, the value "u1"
                    // becomes "u1@" + SERVER_HOST. This is the form that onCliclAutoGrap compares
                    // member jids against.
                    String amount = bean.getValue();
                    String s = amount + "@" + AppConstants.SERVER_HOST;
                    submitAmount(s);
                } else if ("rush".equals(bean.getKey())) {// 秒抢用户列表
                    try {
                        JSONArray array = JSON.parseArray(bean.getValue());
                        if (array != null) {
                            // 显示用户个数
                            int len = array.size();
                            // The count shown is the array size. Each entry is then turned into a
                            // jid the same way as the settlement number.
                            mTvGrap.setText("" + len);
                            grabUserList.clear();
                            for (int i = 0; i < array.size(); i++) {
                                String s = array.get(i) + "@" + AppConstants.SERVER_HOST;
                                grabUserList.add(s);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Emptying the list on a parse error avoids keeping a partial selection.
                        grabUserList.clear();
                        Logger.logError("GameCaiSettingActivity getDone 获取秒抢用户列表出错：" + e);
                    }
                } else if ("odds".equals(bean.getKey())) {// 倍率
                    parseMultiSettings(bean.getValue());
                } else if ("reward".equals(bean.getKey())) {// 奖励设置
                    parseRewardSettings(bean.getValue());
                }
            }
            // Both parsers assign their adapter in the success branch and in the failure branch.
            // An adapter is therefore still null here only when the list had no "odds" or "reward"
            // record.
            if (multiAdapter == null) parseMultiSettings(null); // no record: the default rows
            if (grabAdapter == null) parseRewardSettings(null);
        }
    }

    private ArrayList<String> grabUserList = new ArrayList<>();

    /**
     * 记录结算号
     */
    private void submitAmount(String amount) {
        // The settlement account is saved before the asynchronous member request, so
        // onCliclAutoGrap can exclude it straight away.
        this.amount = amount;
        // The lookup runs on the IO scheduler, and its result is delivered to
        // GameCaiSettingMemberSubscriber on the main thread.
        SmackImpl.getInstance().getGroupMembers(getLoginJid(), gid, amount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GameCaiSettingMemberSubscriber(this, amount));
    }

    // 解析倍率设置
    private void parseMultiSettings(String strObj) {
        try {
            // Expects an array of objects: "singleKey" fills each row's left label and
            // "singleValue" fills its value.
            JSONArray array = JSON.parseArray(strObj);
            int count = array.size();
            for (int i = 0; i < count; i++) {
                ThunderManySettingBean bean = new ThunderManySettingBean();
                bean.setLeft(array.getJSONObject(i).getString("singleKey"));
                bean.setValue(array.getJSONObject(i).getString("singleValue"));
                multiSettings.add(bean);
            }
            multiAdapter = new ThunderManyAdapter(mContext, R.layout.item_game_cai_multi_setting_new, multiSettings);
            mGridViewMulti.setAdapter(multiAdapter);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logError("GameCaiSettingActivity 设置倍率出差：" + e.toString());
            // Rows added before the failure are dropped. Three blank rows are then shown, which
            // matches the three rows that submitSettings reads.
            multiSettings.clear();
            String[] strings = {"", "", ""};
            for (int i = 0; i < strings.length; i++) {
                ThunderManySettingBean bean = new ThunderManySettingBean();
                bean.setLeft(strings[i]);
                multiSettings.add(bean);
            }
            multiAdapter = new ThunderManyAdapter(mContext, R.layout.item_game_cai_multi_setting_new, multiSettings);
            mGridViewMulti.setAdapter(multiAdapter);
        }
    }

    // 解析奖励设置和中奖设置
    private void parseRewardSettings(String strObj) {
        try {
            JSONArray array = JSON.parseArray(strObj);
            int count = array.size();
            for (int i = 0; i < count; i++) {
                ThunderManySettingBean bean = new ThunderManySettingBean();
                bean.setLeft(array.getJSONObject(i).getString("singleKey"));
                bean.setValue(array.getJSONObject(i).getString("singleValue"));
                // Objects flagged "custom" go to the prize grid and all others go to the reward
                // grid. submitSettings writes both back into one array and marks only the prize
                // rows with custom true.
                if (array.getJSONObject(i).getBooleanValue("custom")) {//中奖设置
                    selfSettings.add(bean);
                } else {//奖励设置
                    grabSettings.add(bean);
                }
            }
            grabAdapter = new ThunderSimpleAdapter(mContext, R.layout.item_game_cai_setting, grabSettings);
            mGridView.setAdapter(grabAdapter);
            refreshSelfSettings();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logError("GameCaiSettingActivity 奖励设置出差：" + e.toString());
            grabSettings.clear();
            // Both lists are cleared so that no partly parsed rows remain before the defaults are
            // filled in.
            selfSettings.clear();
            fillDefaultRewards();
            refreshSelfSettings();
        }
    }

    private void fillDefaultRewards() {
        // These are seven preset labels whose values are left unset for the user to fill in.
        String[] strings = {"1.11-9.99", "1.23-7.89", "9.87-3.21",
                "0.01-0.09", "98.76-43.21", "12.34-67.89", "AABB/ABAB"};
        for (int i = 0; i < strings.length; i++) {
            ThunderManySettingBean bean = new ThunderManySettingBean();
            bean.setLeft(strings[i]);
            grabSettings.add(bean);
        }
        grabAdapter = new ThunderSimpleAdapter(mContext, R.layout.item_game_cai_setting, grabSettings);
        mGridView.setAdapter(grabAdapter);
    }

    private void refreshSelfSettings() {
        // The blank row is appended only when the adapter is first created. Later calls pass the
        // list to updateData without adding another.
        if (selfAdapter == null) {
            // 追加一条空白
            selfSettings.add(new ThunderManySettingBean());
            selfAdapter = new ThunderManyAdapter2(mContext, R.layout.item_game_cai_self_setting, selfSettings);
            mGridViewSelf.setAdapter(selfAdapter);
            selfAdapter.setListener(new GameCaiSettingItemListener(this));
        } else {
            selfAdapter.updateData(selfSettings);
        }
    }

    /**
     * Holds the custom prize rows plus the blank row appended by refreshSelfSettings.
     */
    List<ThunderManySettingBean> selfSettings = new ArrayList<>();

    /**
     * 选择秒抢用户
     */
    @OnClick(R.id.ll_grap)
    void onCliclAutoGrap() {
        ArrayList<String> listString = new ArrayList<>();
        if (null != members) {
            for (GroupMemberManageBean member : members) {
                // Candidates exclude members with role "20" or "10", the logged-in user and the
                // settlement account, all compared as full jids. The settlement check is skipped
                // while amount is still empty, before any settlement record has loaded.
                if (!"20".equals(member.getRole()) && !"10".equals(member.getRole())
                        && !getLoginJid().equals(member.getJid())// 排除自己
                        && (TextUtils.isEmpty(amount) || !amount.equals(member.getJid()))) {// 排除结算号
                    listString.add(member.getJid());
                }
            }

            // 把已经不在群成员中用户移除
            List<String> copy = new ArrayList<>();
            copy.addAll(grabUserList);
            if (copy != null && copy.size() > 0) {
                for (String jid : copy) {
                    boolean isExist = false;
                    for (GroupMemberManageBean bean : members) {
                        if (!TextUtils.isEmpty(jid) && jid.equals(bean.getJid())) {
                            isExist = true;
                            break;
                        }
                    }
                    if (!isExist) {
                        grabUserList.remove(jid);
                    }
                }
            }
            // The picker receives the current selection, now limited to current members, together
            // with the candidate list.
            SelectAutoGrapPackActivity.start(mContext, gid, grabUserList, listString);
        } else {
            showToast("获取群成员失败");
        }
    }

    @Override
    public void onMessageReceive(EventCommon eventCommon) {
        if (eventCommon.getType() == 179) {//选择的秒抢用户
            // A selection arriving with type 179 is accepted only with exactly six entries. Any
            // other count shows a toast and keeps the previous selection.
            if (eventCommon.getStrList() != null && eventCommon.getStrList().size() == 6) {
                mTvGrap.setText("6");
                grabUserList.clear();
                for (String str : eventCommon.getStrList()) {
                    grabUserList.add(str);
                }
            } else {
                showToast("秒抢用户必须选择6位");
            }
        }
    }

    ThunderManyAdapter2 selfAdapter;

    final void submitSettings() {
        try {
            //秒抢用户
            JSONArray array = new JSONArray();
            // Stored jids are passed back through CommonUtils.getJidName before saving.
            for (String jid : grabUserList) {
                array.add(CommonUtils.getJidName(jid));
            }

            // 倍率
            int count = 3;
            JSONArray multiArray = new JSONArray();
            for (int i = 0; i < count; i++) {
                String key = multiAdapter.getLeftValues().get(i);
                String value = multiAdapter.getRightValues().get(i);
                if (TextUtils.isEmpty(key)) {
                    showToast("倍率不能为空!");
                    return;
                }
                JSONObject object = new JSONObject();
                object.put("singleKey", key);
                object.put("singleValue", value);
                multiArray.add(object);
            }

            // 奖励设置
            JSONArray grapRangeArray = new JSONArray();
            // grabSettings and the adapter's values are indexed in step, so both must hold the
            // same rows. The label comes from the bean and the value from the adapter.
            for (int i = 0; i < grabSettings.size(); i++) {
                String valueNew = grabAdapter.getValues().get(i);
                if (TextUtils.isEmpty(valueNew)) {
                    showToast("奖励不能为空!");
                    return;
                }

                JSONObject object = new JSONObject();
                object.put("singleKey", grabSettings.get(i).getLeft());
                object.put("singleValue", valueNew);
                grapRangeArray.add(object);
            }

            // 中奖设置
            if (selfSettings.size() > 1) {
                for (int i = 0; i < selfAdapter.getLeftValues().size(); i++) {
                    String left = selfAdapter.getLeftValues().get(i);
                    String right = selfAdapter.getRightValues().get(i);
                    if (TextUtils.isEmpty(left)) {
                        showToast("中奖数字不能为空!");
                        return;
                    }
                    if (TextUtils.isEmpty(right)) {
                        showToast("奖励金额不能为空!");
                        return;
                    }
                    JSONObject object = new JSONObject();
                    object.put("singleKey", left);
                    object.put("singleValue", right);
                    object.put("custom", true);
                    grapRangeArray.add(object);
                }
            }

            // The grab list, the multipliers and the combined reward array are sent for roomId as
            // three JSON strings.
            presenter.updateGameCaiSetting(roomId, array.toJSONString(), multiArray.toJSONString(), grapRangeArray.toJSONString());
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while building the arrays is shown in a long toast, and nothing is
            // sent.
            showToastLong("出错：" + e.toString());
        }
    }

    Handler handler = new Handler();

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.group_setting_thunder_many_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onThunderStart() {
        showToast("保存成功");
        finish();
    }
}
