/*
 * Lets a user view and edit a room's cow-game settings: a pump percentage, a settlement-count
 * display and a grid of odds rows. On creation it reads the room id from the launch extras and
 * asks ChatPresenter for the stored records. showThunderHistory maps those records into the pump
 * field, the pay-for text and the settings list that backs the grid adapter. saveSettings reads
 * the adapter's inputs back against that same list and sends the pump and odds to the presenter,
 * and onThunderLoaded closes the screen.
 */
package com.fenvonix.im.ui.chat.game;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fenvonix.im.R;
import com.fenvonix.im.base.BaseActivity;
import com.fenvonix.im.model.bean.ThunderManyBean;
import com.fenvonix.im.model.bean.ThunderManySettingBean;
import com.fenvonix.im.ui.chat.adapter.ElevenItemRateAdapter;
import com.fenvonix.im.ui.chat.presenter.ChatContract;
import com.fenvonix.im.ui.chat.presenter.ChatPresenter;
import com.fenvonix.im.utils.CommonUtils;
import com.fenvonix.im.utils.Logger;
import com.fenvonix.im.utils.widget.NoScrollGridView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class GameCowSettingActivity extends BaseActivity implements ChatContract.ThunderHistoryView {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_pay_for)
    TextView mTvPayFor;
    @BindView(R.id.ll_pay_for)
    LinearLayout mLlPayFor;
    @BindView(R.id.et_pump)
    EditText mEtPump;
    @BindView(R.id.grid_view)
    NoScrollGridView mGridView;

    private String gameId;
    private String roomId;
    private ChatPresenter presenter;

    private ElevenItemRateAdapter adapter;
    /**
     * Row model shared with the grid adapter; saveSettings pairs row i here with the adapter's
     * input i, so both must keep the same order and size.
     */
    private List<ThunderManySettingBean> settings = new ArrayList<>();
    /**
     * Default row labels used when no odds are stored; the default loop reads indices 0 to 10, so
     * this array must hold at least 11 entries.
     */
    private String[] cowNames = new String[]{"牛1", "牛2", "牛3", "牛4", "牛5", "牛6", "牛7", "牛8", "牛9", "牛牛", "对子"};

    /**
     * Launch entry point; the extras keys gid and roomId must match the keys initView reads back,
     * and initView dereferences getExtras without a null check, so start this screen through here.
     */
    public static void start(Context context, String gid, String roomId) {
        Intent mIntent = new Intent(context, GameCowSettingActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putString("gid", gid);
        mBundle.putString("roomId", roomId);
        mIntent.putExtras(mBundle);
        context.startActivity(mIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_cow_setting);
        // Binding must run after setContentView so the ids resolve, and before initView, which
        // uses the bound views.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mToolbar.setTitle("牛牛游戏");
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.mipmap.ic_arrow_back_left_white);
        mToolbar.setNavigationOnClickListener(new GameCowSettingBackListener(this));
        mToolbar.setOnMenuItemClickListener(new GameCowSettingMenuListener(this));
        gameId = getIntent().getExtras().getString("gid");
        roomId = getIntent().getExtras().getString("roomId");
        presenter = new ChatPresenter(this, this);
        // Requests the room's stored settings, passing this activity as the view; the grid stays
        // empty until showThunderHistory builds the adapter.
        presenter.getGameThunderManySetting(roomId, this);
        mEtPump.addTextChangedListener(pumpWatcher);
        mEtPump.setOnFocusChangeListener(new GameCowSettingFocusListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Clicks on this menu's items are routed through the listener that initView sets on the
        // toolbar.
        getMenuInflater().inflate(R.menu.group_setting_thunder_many_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void showThunderHistory(List<ThunderManyBean> beanList) {
        // A null list leaves every field as it is, including the empty grid.
        if (beanList != null) {
            for (ThunderManyBean hisBean : beanList) {
                if ("mineban".equals(hisBean.getKey())) {
                    try {
                        Double value = Double.parseDouble(hisBean.getValue());
                        // Converts the fraction to a whole percent, rounded: 0.05 gives 5, 0.29
                        // gives 29.
                        value = value * 100;
                        mEtPump.setText(String.valueOf(Math.round(value)));
                    } catch (Exception e) {
                        Logger.logError("GameCowSettingActivity 设置抽水出错：" + e);
                        e.printStackTrace();
                    }
                } else if ("settlementNumber".equals(hisBean.getKey())) {
                    mTvPayFor.setText(CommonUtils.toDisplayText(hisBean.getValue()));
                } else if ("odds".equals(hisBean.getKey())) {
                    try {
                        // Clearing first makes a later odds record replace the rows rather than
                        // append to them; the adapter is then recreated over the same list.
                        settings.clear();
                        JSONArray rates = JSON.parseArray(hisBean.getValue());
                        if (rates != null && rates.size() > 0) {
                            for (int i = 0; i < rates.size(); i++) {
                                ThunderManySettingBean bean = new ThunderManySettingBean();
                                // Each JSON element supplies singleKey as the row label and
                                // singleValue as the rate, the same names saveSettings writes
                                // back.
                                bean.setLeft(rates.getJSONObject(i).getString("singleKey"));
                                bean.setValue(rates.getJSONObject(i).getString("singleValue"));
                                settings.add(bean);
                            }
                        } else {
                            // 没有配置赔率时，使用默认的 11 项
                            for (int i = 0; i < 11; i++) {
                                ThunderManySettingBean bean = new ThunderManySettingBean();
                                // Default rows carry only a label, so their rate inputs start
                                // empty and must be filled in before a save is accepted.
                                bean.setLeft(cowNames[i]);
                                settings.add(bean);
                            }
                        }
                        adapter = new ElevenItemRateAdapter(mContext, R.layout.item_game_cow_setting, settings);
                        mGridView.setAdapter(adapter);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger.logError("GameThunderSerialSettingActivity 设置中雷赔率出错：" + e);
                    }
                }
            }
            if (adapter == null) { // no odds record: the default rows, as for an empty one
                ThunderManyBean noOdds = new ThunderManyBean();
                noOdds.setKey("odds");
                showThunderHistory(java.util.Collections.singletonList(noOdds));
            }
        }
    }

    /**
     * Field initializers run during construction, before onCreate, so this watcher already exists
     * when initView registers it.
     */
    TextWatcher pumpWatcher = new GameCowSettingPumpWatcher(this);

    final void saveSettings() {
        // Nothing can be saved until the odds rows have been built, and no message is shown in
        // that case.
        if (adapter == null) {
            return;
        }
        String pump = mEtPump.getText().toString();
        if (!TextUtils.isEmpty(pump)) {
            JSONArray results = new JSONArray();
            for (int i = 0; i < adapter.getInputTexts().size(); i++) {
                // A single empty rate aborts the whole save with a toast, so no partial update is
                // sent.
                if (TextUtils.isEmpty(adapter.getInputTexts().get(i))) {
                    showToast("倍率不能为空");
                    return;
                }
                JSONObject obj = new JSONObject();
                obj.put("singleKey", settings.get(i).getLeft());
                obj.put("singleValue", adapter.getInputTexts().get(i));
                results.add(obj);
            }
            String rate;
            try {
                // Turns the whole percent back into a fraction with two decimals, the inverse of
                // the load step: 5 becomes 0.05 and 29 becomes 0.29.
                rate = new DecimalFormat("0.00").format(Double.parseDouble(pump) / 100);
            } catch (Exception e) {
                e.printStackTrace();
                rate = "0.0" + pump;
            }
            presenter.updateGameCowSetting(roomId, rate, results.toJSONString());
        } else {
            showToast("请设置抽水比例");
        }
    }

    @Override
    public void onThunderLoaded() {
        showToast("保存成功");
        finish();
    }
}
