/*
 * Six tests, each for one game room type, follow the same path: log in, create a room the user
 * owns, start its settings activity from a host, enter values, see invalid saves refused with a
 * toast, save through the menu item, then check the values on the backend or in the room's
 * properties and reopen the screen to see them loaded again. Screens that edit through dialogs are
 * driven by dialogInput, dialogOk and pickItem. Each of these acts on the latest dialog shown, so
 * it must run right after the tap that opens that dialog. members builds the member list the
 * screens take and saves those members locally.
 */
package com.fenvonix.im.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fenvonix.im.AppConstants;
import com.fenvonix.im.R;
import com.fenvonix.im.model.bean.GroupMemberManageBean;
import com.fenvonix.im.model.db.GroupChatsDb;
import com.fenvonix.im.model.db.GroupMemberDb;
import com.fenvonix.im.model.event.EventCommon;
import com.fenvonix.im.ui.chat.game.GameAmountRangeActivity;
import com.fenvonix.im.ui.chat.game.GameCaiSettingActivity;
import com.fenvonix.im.ui.chat.game.GameCowSettingActivity;
import com.fenvonix.im.ui.chat.game.GameHuNanSettingActivity;
import com.fenvonix.im.ui.chat.game.GameLuckTurnSettingActivity;
import com.fenvonix.im.ui.chat.game.GameThunderSerialSettingActivity;
import com.fenvonix.im.ui.chat.game.GameThunderSettingActivity;
import com.fenvonix.im.ui.chat.game.SelectAutoGrapPackActivity;
import com.fenvonix.im.ui.group.GroupMemberListActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The owner's settings screens of the game rooms, saved to the backend stand-in and read back. */
@RunWith(RobolectricTestRunner.class)
public class GameRoomSettingsTest extends GameTestSupport {

    /**
     * These are nine values for the nine-row grids: the Hu Nan rewards and the five-mine odds.
     */
    private static final String[] NINE = {"1", "2", "3", "4", "5", "6", "7", "8", "9"};

    /** The members of a room as the group screens pass them: six members and the owner. */
    private ArrayList<GroupMemberManageBean> members(GroupChatsDb g) {
        ArrayList<GroupMemberManageBean> list = new ArrayList<>();
        // The owner comes first with "10"; the seven members after it get "0", so the list has
        // eight entries.
        list.add(new GroupMemberManageBean(meJid, "10"));
        // Each member is also saved to the local database under this login and the room, as m1 to
        // m7 with nickNames member1 to member7; every call to members saves them once more.
        for (int i = 1; i <= 7; i++) {
            GroupMemberDb m = new GroupMemberDb();
            m.setLoginJid(meJid);
            m.setGid(g.getJid());
            m.setJid("m" + i + "@" + HOST);
            m.setNickName("member" + i);
            m.save();
            list.add(new GroupMemberManageBean(m.getJid(), "0"));
        }
        return list;
    }

    private static void dialogInput(String text) {
        // Only the first EditText in the latest dialog is changed, and nothing is confirmed.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class).setText(text);
    }

    /**
     * Input dialogs are the support AlertDialog, so any other dialog class here throws
     * ClassCastException; layout lets the screen show the accepted value.
     */
    private static void dialogOk() {
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        layout();
    }

    private static void pickItem(int which) {
        // Choice lists use the platform AlertDialog, which ShadowAlertDialog tracks apart from the
        // support dialogs; which is a zero-based item index.
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(d).clickOnItem(which);
        layout();
    }

    @Test
    public void minesweeperRangeMultipleCountAndRefundAreSavedAndReadBack() throws Exception {
        logIn("gt");
        GroupChatsDb g = gameRoom(AppConstants.CODE_ONE, me, me);
        Activity host = host();
        GameThunderSettingActivity.start(host, g.getRedPackAmount(), g.getMultiple(), g.getRedPackTotle(), g.getJid(), members(g), "", "");
        GameThunderSettingActivity s = opened(host, GameThunderSettingActivity.class);
        // The refund text is filled in after the screen opens, so it is awaited before anything is
        // read.
        await("the refund rule", () -> "不返还".equals(text(s, R.id.tv_back_money)));
        assertEquals("10", text(s, R.id.tv_start_num));

        tap(s, R.id.rl_amount_range);
        GameAmountRangeActivity range = opened(s, GameAmountRangeActivity.class);
        // From 50 to 20 is a reversed range, so the save is refused and the range screen stays
        // open; with 80 the screen finishes and passes 50 back as the start number.
        type(range, R.id.et_from, "50");
        type(range, R.id.et_to, "20");
        menu(range, R.id.create_group_chat);
        assertEquals("输入有误", toast());
        type(range, R.id.et_to, "80");
        menu(range, R.id.create_group_chat);
        assertTrue(range.isFinishing());
        assertEquals("50", text(s, R.id.tv_start_num));

        tap(s, R.id.ll_game_multiple);
        // The multiple is checked as it is typed, before OK: 5 lies outside the allowed range and
        // toasts at once, while 2.5 is kept.
        dialogInput("5");
        assertEquals("倍数区间为：1.0-3.0", toast());
        dialogInput("2.5");
        dialogOk();
        tap(s, R.id.ll_pack_count);
        dialogInput("8");
        dialogOk();
        tap(s, R.id.ll_back);
        // The refund list's second item, index 1, is what the backend stores as pardonBack 0.5 and
        // what the reopened screen shows.
        pickItem(1);
        menu(s, R.id.group_edit_announ);
        await("the save", s::isFinishing);
        assertEquals("保存成功", toast());

        JSONObject room = roomDetail(g);
        // The backend joins the range as from-to, so 50 and 80 read back as 50-80.
        assertEquals("50-80", room.getString("redPackAmount"));
        assertEquals("2.5", room.getString("multiple"));
        assertEquals("8", room.getString("redPackTotle"));
        assertEquals("0.5", room.getString("pardonBack"));
        // The local room row is updated as well, and its values feed the reopened screen below.
        GroupChatsDb stored = DataSupport.findAll(GroupChatsDb.class, g.getId()).get(0);
        assertEquals("50-80", stored.getRedPackAmount());

        GameThunderSettingActivity.start(host, stored.getRedPackAmount(), stored.getMultiple(), stored.getRedPackTotle(), g.getJid(), members(g), "", "");
        GameThunderSettingActivity again = opened(host, GameThunderSettingActivity.class);
        await("the refund rule", () -> "返还一半".equals(text(again, R.id.tv_back_money)));
        assertEquals("2.5", text(again, R.id.tv_multiple_num));
    }

    @Test
    public void huNanRewardsAreCheckedSavedAndReadBack() throws Exception {
        logIn("gh");
        GroupChatsDb g = gameRoom(AppConstants.CODE_SIX, me, me);
        Activity host = host();
        GameHuNanSettingActivity.start(host, g.getJid(), g.getRoomId(), members(g), "", "");
        GameHuNanSettingActivity s = opened(host, GameHuNanSettingActivity.class);
        // The default grid has nine rows; filling only the five multiple rows leaves it empty, so
        // the first save is refused.
        await("the default rows", () -> ((GridView) s.findViewById(R.id.grid_view)).getChildCount() == 9);
        fill(s, R.id.grid_view_multi, R.id.et_right, "3", "4", "5", "6", "7");
        menu(s, R.id.group_edit_announ);
        assertEquals("奖励不能为空!", toast());
        fill(s, R.id.grid_view, R.id.et_right, NINE);
        menu(s, R.id.group_edit_announ);
        await("both saves", s::isFinishing);

        // odds is a JSON array in row order: the first entry's singleKey reads as 3 and the fifth
        // entry's singleValue is "7".
        JSONArray odds = JSON.parseArray(props(g).get("odds"));
        assertEquals(3, odds.getJSONObject(0).getIntValue("singleKey"));
        assertEquals("7", odds.getJSONObject(4).getString("singleValue"));
        // The room's range is not edited on this screen and reads 10-100 after the save.
        assertEquals("10-100", roomDetail(g).getString("redPackAmount"));

        GameHuNanSettingActivity.start(host, g.getJid(), g.getRoomId(), members(g), "", "");
        GameHuNanSettingActivity again = opened(host, GameHuNanSettingActivity.class);
        await("the stored rewards", () -> ((GridView) again.findViewById(R.id.grid_view)).getChildCount() == 9);
        // column reads the given view of each row in order, so this checks every reward in its
        // place.
        assertEquals(Arrays.asList("3", "4", "5", "6", "7"), column(again, R.id.grid_view_multi, R.id.et_right));
        assertEquals(Arrays.asList(NINE), column(again, R.id.grid_view, R.id.et_right));
    }

    @Test
    public void caiRoomPicksSixInstantGrabUsersAndSavesItsOdds() throws Exception {
        logIn("gc");
        GroupChatsDb g = gameRoom(AppConstants.CODE_FIVE, me, me);
        Activity host = host();
        GameCaiSettingActivity.start(host, g.getJid(), g.getRoomId(), members(g));
        GameCaiSettingActivity s = opened(host, GameCaiSettingActivity.class);
        // The seven default reward rows must be drawn before they can be filled.
        await("the default rows", () -> ((GridView) s.findViewById(R.id.grid_view)).getChildCount() == 7);

        tap(s, R.id.ll_grap);
        SelectAutoGrapPackActivity pick = opened(s, SelectAutoGrapPackActivity.class);
        ListView list = (ListView) pick.findViewById(R.id.list_view);
        await("the seven candidates", () -> list.getAdapter() != null && list.getAdapter().getCount() == 7);
        // All seven users are clicked; the seventh is refused with a toast and the counter stays
        // at 6/6.
        for (int i = 0; i < 7; i++) list.getAdapter().getView(i, null, list).findViewById(R.id.rl_item).performClick();
        assertEquals("只能选择6名秒抢用户！", toast());
        assertEquals("确定(6/6)", text(pick, R.id.tv_ensure));
        tap(pick, R.id.tv_ensure);
        assertTrue(pick.isFinishing());
        assertEquals("6", text(s, R.id.tv_grap));

        fill(s, R.id.grid_view_multi, R.id.et_left, "99", "199", "299");
        fill(s, R.id.grid_view_multi, R.id.et_right, "1", "2", "3");
        GridView self = (GridView) s.findViewById(R.id.grid_view_self);
        for (int i = 0; i < 2; i++) {
            // Each tap on the add view of the last row appends a row, so the new last row is the
            // one tapped next time.
            self.getChildAt(self.getChildCount() - 1).findViewById(R.id.tv_add).performClick();
            layout();
        }
        fill(s, R.id.grid_view_self, R.id.et_left, "11", "22");
        fill(s, R.id.grid_view_self, R.id.et_right, "1", "2");
        self.getChildAt(0).findViewById(R.id.iv_delete).performClick(); // the winning number left is saved
        layout();
        fill(s, R.id.grid_view, R.id.et_right, "1", "2", "3", "4", "5", "6", "7");
        menu(s, R.id.group_edit_announ);
        await("the save", s::isFinishing);
        Map<String, String> props = props(g);
        // rush keeps the six users clicked first, stored without the host part.
        assertEquals(Arrays.asList("m1", "m2", "m3", "m4", "m5", "m6"), JSON.parseArray(props.get("rush"), String.class));
        // The third odds entry's key is the 299 typed in the left column.
        assertEquals("299", JSON.parseArray(props.get("odds")).getJSONObject(2).getString("singleKey"));
        JSONArray reward = JSON.parseArray(props.get("reward"));
        // With the first custom row (11) removed, the last reward entry is the custom 22 and the
        // entry before it is a fixed row, so only 22 is saved as custom at the end.
        assertEquals("22", reward.getJSONObject(reward.size() - 1).getString("singleKey"));
        assertTrue(reward.getJSONObject(reward.size() - 1).getBooleanValue("custom") && !reward.getJSONObject(reward.size() - 2).getBooleanValue("custom"));

        GameCaiSettingActivity.start(host, g.getJid(), g.getRoomId(), members(g));
        GameCaiSettingActivity again = opened(host, GameCaiSettingActivity.class);
        // The reopened screen is read only once its three stored odds rows are drawn.
        await("the stored odds", () -> ((GridView) again.findViewById(R.id.grid_view_multi)).getChildCount() == 3);
        assertEquals("6", text(again, R.id.tv_grap));
        assertEquals(Arrays.asList("99", "199", "299"), column(again, R.id.grid_view_multi, R.id.et_left));
    }

    @Test
    public void bullBullPumpAndOddsAreSavedAndReadBack() throws Exception {
        logIn("gb");
        GroupChatsDb g = gameRoom(AppConstants.CODE_TWO, me, me);
        Activity host = host();
        GameCowSettingActivity.start(host, g.getJid(), g.getRoomId());
        GameCowSettingActivity s = opened(host, GameCowSettingActivity.class);
        await("the eleven default rows", () -> ((GridView) s.findViewById(R.id.grid_view)).getChildCount() == 11);
        // The pump is typed as 29 and saved as 0.29, so it is divided by 100 on save; the reopened
        // field shows 29 again.
        type(s, R.id.et_pump, "29");
        menu(s, R.id.group_edit_announ);
        assertEquals("倍率不能为空", toast());
        // All eleven odds must be filled before the save goes through.
        fill(s, R.id.grid_view, R.id.et_right, "1", "1", "1", "1", "1", "1", "2", "2", "2", "3", "4");
        menu(s, R.id.group_edit_announ);
        await("the save", s::isFinishing);
        assertEquals("0.29", props(g).get("mineban"));

        GameCowSettingActivity.start(host, g.getJid(), g.getRoomId());
        GameCowSettingActivity again = opened(host, GameCowSettingActivity.class);
        await("the stored odds", () -> ((GridView) again.findViewById(R.id.grid_view)).getChildCount() == 11);
        assertEquals("29", text(again, R.id.et_pump));
        // Index 9 is the tenth row, and both its label and its odds of 3 come back in that place.
        assertEquals("牛牛", column(again, R.id.grid_view, R.id.tv_left).get(9));
        assertEquals("3", column(again, R.id.grid_view, R.id.et_right).get(9));
    }

    @Test
    public void serialMinePayerRushUsersAndOddsAreSavedAndReadBack() throws Exception {
        logIn("gs");
        GroupChatsDb g = gameRoom(AppConstants.CODE_THREE, me, me);
        Activity host = host();
        GameThunderSerialSettingActivity.start(host, g.getJid(), g.getRoomId(), "20-50", members(g));
        GameThunderSerialSettingActivity s = opened(host, GameThunderSerialSettingActivity.class);
        // An untouched screen is refused first for empty odds, and then, once both grids are
        // filled, for a missing payer.
        menu(s, R.id.group_edit_announ);
        assertEquals("赔率不能为空", toast());
        // grid_pay_5 has nine rows and grid_pay_6 has eleven.
        fill(s, R.id.grid_pay_5, R.id.et_right, NINE);
        fill(s, R.id.grid_pay_6, R.id.et_right, "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11");
        menu(s, R.id.group_edit_announ);
        assertEquals("赔钱用户不能为空", toast());

        tap(s, R.id.ll_pay_for);
        // The tap only starts the member list with the payer type; the test checks that intent and
        // never runs that screen.
        Intent picker = shadowOf(s).getNextStartedActivity();
        assertEquals(GroupMemberListActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals(GroupMemberListActivity.TYPE_THUNDER_MANY_SET_PAY_FOR_MEMBER, picker.getStringExtra("type"));
        EventBus.getDefault().post(new EventCommon(178, "m7@" + HOST, "member7")); // as the picker posts it
        List<String> six = new ArrayList<>();
        for (int i = 1; i <= 6; i++) six.add("m" + i + "@" + HOST);
        // The second event carries the six jids that the reopened screen counts as 6.
        EventBus.getDefault().post(new EventCommon(179, six));
        menu(s, R.id.group_edit_announ);
        await("the save", s::isFinishing);
        Map<String, String> props = props(g);
        // settlementNumber keeps only the payer's user part, m7, and redPackAmount is the range
        // passed to start.
        assertEquals("m7", props.get("settlementNumber"));
        assertEquals("20-50", props.get("redPackAmount"));
        // odds is a JSON object keyed by grid size, and its "5" array begins with the first row's
        // serial key.
        assertEquals("2中2", JSON.parseObject(props.get("odds")).getJSONArray("5").getJSONObject(0).getString("serialKey"));

        GameThunderSerialSettingActivity.start(host, g.getJid(), g.getRoomId(), "20-50", members(g));
        GameThunderSerialSettingActivity again = opened(host, GameThunderSerialSettingActivity.class);
        // The payer's name appears once the stored settings load, so it is awaited before the
        // other fields are read.
        await("the payer", () -> "member7".equals(text(again, R.id.tv_pay_for)));
        assertEquals("6", text(again, R.id.tv_out_death));
        assertEquals(Arrays.asList(NINE), column(again, R.id.grid_pay_5, R.id.et_right));
    }

    @Test
    public void luckyWheelTypePlayAndPrizesAreSavedAndReadBack() throws Exception {
        logIn("gl");
        GroupChatsDb g = gameRoom(AppConstants.CODE_ONE, me, me);
        Activity host = host();
        GameLuckTurnSettingActivity.start(host, g.getJid(), g.getRoomId(), g.getGroupId());
        GameLuckTurnSettingActivity s = opened(host, GameLuckTurnSettingActivity.class);
        await("the ten prize rows", () -> ((GridView) s.findViewById(R.id.grid_view_multi)).getChildCount() == 10);
        // After this toggle the saved game reports state 0.
        tap(s, R.id.cb_is_open);
        menu(s, R.id.group_edit_announ);
        // A save without a game type is refused; the type and the play are then picked as the
        // first and second items of their lists.
        assertEquals("游戏分类不能为空", toast());
        tap(s, R.id.ll_game_type);
        pickItem(0);
        tap(s, R.id.ll_game_play);
        pickItem(1);
        String[] prizes = new String[10];
        for (int i = 0; i < 10; i++) prizes[i] = "prize" + i;
        fill(s, R.id.grid_view_multi, R.id.et_left, prizes);
        // All ten prizes get a name and a weight of 10.
        fill(s, R.id.grid_view_multi, R.id.et_right, "10", "10", "10", "10", "10", "10", "10", "10", "10", "10");
        menu(s, R.id.group_edit_announ);
        await("the save", s::isFinishing);
        JSONObject game = backend("GET", "red-restful/find/game/" + g.getGroupId() + "/v1").getJSONObject("data");
        assertEquals("0", game.getString("state"));
        // way 2 is what the second play item is saved as.
        assertEquals("2", game.getString("way"));

        GameLuckTurnSettingActivity.start(host, g.getJid(), g.getRoomId(), g.getGroupId());
        GameLuckTurnSettingActivity again = opened(host, GameLuckTurnSettingActivity.class);
        // The play text and the ten prize rows load separately, so both are awaited.
        await("the stored play and prizes", () -> "发包金额满100增加抽奖次数".equals(text(again, R.id.tv_game_play))
                && ((GridView) again.findViewById(R.id.grid_view_multi)).getChildCount() == 10);
        assertEquals("扫雷", text(again, R.id.tv_game_type));
        assertEquals("prize9", column(again, R.id.grid_view_multi, R.id.et_left).get(9));
        menu(again, R.id.group_edit_announ); // saved again without picking the play anew
        await("the second save", again::isFinishing);
        // The second save keeps way 2 even though no play was picked this time.
        assertEquals("2", backend("GET", "red-restful/find/game/" + g.getGroupId() + "/v1").getJSONObject("data").getString("way"));

        ChatActivity chat = openChat(g.getJid(), g.getName(), "groupchat").get(); // the open wheel in the group's more panel
        tap(chat.mIvMore);
        String wheel = chat.getString(R.string.chat_more_keyboard_turn_luck_game);
        // moreGrid stays null until the panel fragment has a view, so the loop checks for null and
        // the wait retries.
        await("the wheel item", () -> {
            GridView more = moreGrid(chat);
            for (int i = 0; more != null && i < more.getAdapter().getCount(); i++) {
                if (wheel.equals(((TextView) more.getAdapter().getView(i, null, more).findViewById(R.id.tv_title)).getText().toString())) return true;
            }
            return false;
        });
    }
}
