/*
 * Settings screen for a group's lucky-wheel game, showing whether the game is open, its type and
 * play rule, and a grid of ten prize rows. On start it reads the gid, roomId and groupId extras
 * and asks ChatPresenter, with this activity as its view, for the group's existing game, the
 * available game types and the room's turntable rules. The LuckGameView callbacks fill the fields
 * and widgets from those results. Saving happens in two steps: submitSetting sends the open state,
 * type and play rule. onLuckGameStart then, if the game is open, sends the prize rows as a JSON
 * array, and the screen finishes after a success toast.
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
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fenvonix.im.R;
import com.fenvonix.im.base.BaseActivity;
import com.fenvonix.im.base.BaseResponse;
import com.fenvonix.im.model.bean.BeanGameLuckRuleSetting;
import com.fenvonix.im.model.bean.BeanGameLuckType;
import com.fenvonix.im.model.bean.BeanIsCreateLuckGame;
import com.fenvonix.im.model.event.EventCommon;
import com.fenvonix.im.ui.chat.adapter.GameLuckRuleAdapter;
import com.fenvonix.im.ui.chat.presenter.ChatContract.LuckGameView;
import com.fenvonix.im.ui.chat.presenter.ChatPresenter;
import com.fenvonix.im.utils.widget.NoScrollGridView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class GameLuckTurnSettingActivity extends BaseActivity
    implements CompoundButton.OnCheckedChangeListener, LuckGameView {

  @BindView(R.id.toolbar) Toolbar mToolbar;
  @BindView(R.id.cb_is_open) CheckBox mCbIsOpen;
  @BindView(R.id.divider_1) View mDivider1;
  @BindView(R.id.tv_game_type) TextView mTvGameType;
  @BindView(R.id.ll_game_type) LinearLayout mLlGameType;
  @BindView(R.id.divider_2) View mDivider2;
  @BindView(R.id.divider_3) View mDivider3;
  @BindView(R.id.tv_game_play) TextView mTvGamePlay;
  @BindView(R.id.ll_game_play) LinearLayout mLlGamePlay;
  @BindView(R.id.divider_4) View mDivider4;
  @BindView(R.id.tv_setting) TextView mTvSetting;
  @BindView(R.id.grid_view_multi) NoScrollGridView mGridViewMulti;
  @BindView(R.id.scrollView) ScrollView mScrollView;
  /**
   * Copied from the launch intent extras in setupViews; roomId keys the turntable requests and
   * groupId keys the game check and setting update.
   */
  private String gameId, roomId, groupId;
  private GameLuckRuleAdapter ruleAdapter;
  private ChatPresenter presenter = null;
  @BindView(R.id.divider_5) View mDivider5;
  /**
   * Filled from the existing game in showLuckGameCreated and sent unchanged by submitSetting.
   */
  String gameTypeCode;
  String gameTypeName;
  private String luckGameId;

  /**
   * The extra keys "gid", "roomId" and "groupId" must match the getStringExtra calls in
   * setupViews.
   */
  public static void start(Context context, String gid, String roomId, String groupId) {
    Intent intent = new Intent(context, GameLuckTurnSettingActivity.class);
    intent.putExtra("gid", gid);
    intent.putExtra("roomId", roomId);
    intent.putExtra("groupId", groupId);
    context.startActivity(intent);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_game_luck_wheel_setting);
    ButterKnife.bind(this);
    setupViews();
  }

  private void setupViews() {
    mToolbar.setTitle("幸运大轮盘");
    setSupportActionBar(mToolbar);
    mToolbar.setNavigationIcon(R.mipmap.ic_arrow_back_left_white);
    mToolbar.setNavigationOnClickListener(new LuckTurnBackListener(this));
    //设置右上角的填充菜单
    mToolbar.setOnMenuItemClickListener(new LuckTurnMenuListener(this));

    // The listener is registered before setChecked(false). If the box starts checked, switching it
    // off fires onCheckedChanged and hides the dependent rows; if it is already unchecked, no
    // callback fires.
    mCbIsOpen.setOnCheckedChangeListener(this);
    mCbIsOpen.setChecked(false);

    gameId = getIntent().getStringExtra("gid");
    roomId = getIntent().getStringExtra("roomId");
    groupId = getIntent().getStringExtra("groupId");

    // Three independent requests are issued; the order in which their results arrive is not fixed
    // by this code.
    presenter = new ChatPresenter(this, this);
    presenter.checkIsCreateLuckGame(groupId, this);
    presenter.getGameLuckType();
    presenter.getLuckyTurntable(roomId);
  }

  /**
   * Every dependent row, divider and the prize grid follow the checkbox, so a closed game shows
   * only the switch.
   */
  @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    mDivider1.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    mTvGameType.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    mLlGameType.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    mDivider2.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    mDivider3.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    mDivider4.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    mDivider5.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    mTvGamePlay.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    mLlGamePlay.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    mTvSetting.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    mGridViewMulti.setVisibility(isChecked ? View.VISIBLE : View.GONE);
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.group_setting_thunder_many_menu, menu);
    return super.onCreateOptionsMenu(menu);
  }

  List<BeanGameLuckType> gameTypes = new ArrayList<>();

  /**
   * A null result keeps the previous list, so onClickGameType always has a non-null list, possibly
   * empty.
   */
  @Override public void showLuckTypes(List<BeanGameLuckType> gameTypes) {
    if (gameTypes != null) {
      this.gameTypes = gameTypes;
    }
  }

  @Override public void showLuckGameCreated(BeanIsCreateLuckGame game) {
    if (game != null) {
      luckGameId = game.getId();
      gameTypeCode = game.getType();
      gameTypeName = game.getName();
      // State "0" means open, matching submitSetting, which sends "0" when the box is checked.
      mCbIsOpen.setChecked("0".equals(game.getState()));
      try {
        mTvGameType.setText(game.getName());
        // The play rule is a 1-based index into playOptions: way "3" shows playOptions[2]. A
        // non-numeric way or a value outside 1–4 throws and is caught. The game type name is
        // already shown by then, but extra keeps its previous value.
        mTvGamePlay.setText(playOptions[Integer.parseInt(game.getWay()) - 1]);
        extra = game.getWay();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  String extra = "";
  /**
   * Four play rules; the position plus one is the way value read from an existing game.
   */
  String[] playOptions = {
      "发包即增加抽奖次数", "发包金额满100增加抽奖次数", "发包金额满500增加抽奖次数", "发包金额满1000增加抽奖次数",
  };
  /**
   * Ten angles, one per prize row in order. All are multiples of 36 degrees, i.e. 360/10, so row 0
   * sits at 7×36 = 252 and row 7 at 360.
   */
  private String[] prizeAngles =
      { "252", "216", "180", "144", "108", "72", "36", "360", "324", "288" };

  private List<BeanGameLuckRuleSetting> ruleSettings = new ArrayList<>();

  /**
   * Pads the rules to ten rows so every prizeAngles entry has a row. For example, 3 rules from the
   * server gain 7 blank rules appended to that same list; more than ten are kept as they are.
   */
  @Override public void showLuckRules(BaseResponse<List<BeanGameLuckRuleSetting>> settingRules) {
    if (settingRules != null && settingRules.getData() != null) {
      ruleSettings = settingRules.getData();
    }
    if (ruleSettings == null || ruleSettings.size() == 0) {
      for (int i = 0; i < 10; i++) {
        ruleSettings.add(new BeanGameLuckRuleSetting());
      }
    }
    if (ruleSettings.size() < 10) {
      int start = ruleSettings.size();
      for (int i = start; i < 10; i++) {
        ruleSettings.add(new BeanGameLuckRuleSetting());
      }
    }
    refreshRuleAdapter();
  }

  /**
   * Creates the adapter once over ruleSettings and later only pushes new data. This avoids
   * resetting the grid on repeated results.
   */
  private void refreshRuleAdapter() {
    if (ruleAdapter == null) {
      ruleAdapter = new GameLuckRuleAdapter(mContext, R.layout.item_game_luck_trun_setting, ruleSettings);
      mGridViewMulti.setAdapter(ruleAdapter);
    } else {
      ruleAdapter.updateData(ruleSettings);
    }
  }

  @OnClick(R.id.ll_game_type) void onClickGameType() {
    // Names are kept in gameTypes order, so dialog item i corresponds to gameTypes.get(i); an
    // empty list gives a dialog with no items.
    String[] gameTypeStrs = new String[gameTypes.size()];
    for (int i = 0; i < gameTypes.size(); i++) {
      gameTypeStrs[i] = gameTypes.get(i).getName();
    }
    new AlertDialog.Builder(mContext).setItems(gameTypeStrs, new GameTypeDialogListener(this, gameTypeStrs))
        .create()
        .show();
  }

  @OnClick(R.id.ll_game_play) void onClickGamePlay() {
    new AlertDialog.Builder(mContext).setItems(playOptions, new GamePlayDialogListener(this))
        .create()
        .show();
  }

  final void submitSetting() {
    if (mCbIsOpen.isChecked()) {
      // The type and play fields are required only when the game is open; closing it skips both
      // checks.
      if (TextUtils.isEmpty(mTvGameType.getText().toString().trim())) {
        showToast("游戏分类不能为空");
        return;
      }
      if (TextUtils.isEmpty(mTvGamePlay.getText().toString().trim())) {
        showToast("游戏玩法不能为空");
        return;
      }
    }
    // luckGameId stays null if no existing game was reported, and extra is "" until a play rule is
    // known.
    presenter.updateGameLuckSetting(getLoginAccount(), groupId, mCbIsOpen.isChecked() ? "0" : "1", gameTypeCode, gameTypeName, extra, luckGameId);
  }

  @Override public void onLuckGameStart() {
    // The event is posted before the prize rows are validated, so it goes out even when validation
    // below stops the save.
    EventBus.getDefault().post(new EventCommon(184));
    if (mCbIsOpen.isChecked()) {
      com.alibaba.fastjson.JSONArray jsonArray = new JSONArray();
      // Rows are read from the adapter's two text lists by the same index. Row i is paired with
      // prizeAngles[i], which assumes at most ten rows.
      for (int i = 0; i < ruleAdapter.getLeftTexts().size(); i++) {
        String prizeName = ruleAdapter.getLeftTexts().get(i);
        String prizeProbability = ruleAdapter.getRightTexts().get(i);
        // The first empty prize name or probability shows a toast and returns without sending any
        // rows, although the open-state setting was already submitted.
        if (TextUtils.isEmpty(prizeName)) {
          showToast("奖项不能为空!");
          return;
        }
        if (TextUtils.isEmpty(prizeProbability)) {
          showToast("中奖概率不能为空!");
          return;
        }

        JSONObject settingRule = new JSONObject();
        settingRule.put("prize", prizeName);
        settingRule.put("prizeProbability", prizeProbability);
        settingRule.put("angle", prizeAngles[i]);
        jsonArray.add(settingRule);
      }
      // The rows go out as one JSON string of objects with prize, prizeProbability and angle, e.g.
      // [{"prize":"A","prizeProbability":"10","angle":"252"}, …].
      presenter.updateLuckyTurntable(roomId, jsonArray.toJSONString());
    } else {
      showToast("保存成功");
      finish();
    }
  }

  /**
   * Closes the screen with the same success toast used when a closed game is saved.
   */
  @Override public void onLuckGameEnd() {
    showToast("保存成功");
    finish();
  }
}
