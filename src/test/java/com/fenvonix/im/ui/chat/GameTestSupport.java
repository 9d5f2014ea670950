package com.fenvonix.im.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fenvonix.im.R;
import com.fenvonix.im.model.db.GroupChatsDb;
import com.fenvonix.im.ui.chat.widget.VirtualKeyboardView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** What the game-room tests share: game rooms of the backend stand-in and the game screens. */
public abstract class GameTestSupport extends ChatTestSupport {

    private final List<ActivityController<?>> screens = new ArrayList<>();

    @After
    public void closeScreens() {
        for (ActivityController<?> c : screens) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException finishedAlready) {
                // a screen that finished itself
            }
        }
    }

    /** A game room of the backend of that owner and members, stored for the app's user as the group sync stores it. */
    GroupChatsDb gameRoom(String type, String owner, String... members) throws Exception {
        Map<String, Object> body = new HashMap<>();
        body.put("owner", owner);
        body.put("type", type);
        body.put("members", Arrays.asList(members));
        JSONObject room = stub("_stub/room/" + newName("g"), body).getJSONObject("data");
        GroupChatsDb g = new GroupChatsDb();
        g.setLoginJid(meJid);
        g.setJid(room.getString("jid"));
        g.setName(room.getString("roomName"));
        g.setGroupType(type);
        g.setRoomId(room.getString("roomId"));
        g.setGroupId(room.getString("roomMark"));
        g.setRedPackAmount(room.getString("redPackAmount"));
        g.setMultiple(room.getString("multiple"));
        g.setRedPackTotle(room.getString("redPackTotle"));
        g.save();
        return g;
    }

    /** The room as the backend stand-in answers findRoomDetail. */
    static JSONObject roomDetail(GroupChatsDb g) throws Exception {
        return backend("GET", ROOMS + "findRoomDetail/" + g.getName() + "/x").getJSONObject("data").getJSONObject("room");
    }

    /** The game properties of the room as the backend stand-in keeps them. */
    static Map<String, String> props(GroupChatsDb g) throws Exception {
        Map<String, String> props = new HashMap<>();
        JSONArray rows = backend("GET", ROOMS + "findGameProperty", "roomId", g.getRoomId()).getJSONArray("data");
        for (int i = 0; i < rows.size(); i++) props.put(rows.getJSONObject(i).getString("key"), rows.getJSONObject(i).getString("value"));
        return props;
    }

    /** A host screen to call the screens' start methods on. */
    Activity host() {
        return track(Robolectric.buildActivity(Activity.class).create()).get();
    }

    /** The screen that from started, built as the system would. */
    <T extends Activity> T opened(Activity from, Class<T> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        T screen = track(Robolectric.buildActivity(cls, next).setup()).get();
        layout();
        return screen;
    }

    private <T extends Activity> ActivityController<T> track(ActivityController<T> c) {
        screens.add(c);
        return c;
    }

    /** Runs the main looper long enough for posted work and a layout pass. */
    static void layout() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
        layout();
    }

    /** A tap, a while after the last one (the screens drop taps within 500 ms of the last, by the wall clock). */
    protected static void tap(Activity a, int id) throws InterruptedException {
        tap(a.findViewById(id));
        layout();
    }

    /** Taps the toolbar's menu item. */
    static void menu(Activity a, int id) throws Exception {
        menu((Toolbar) a.findViewById(R.id.toolbar), id);
        layout();
    }

    /** Types the values into a grid's rows (input id of each row), from the first row on. */
    static void fill(Activity a, int grid, int input, String... values) {
        GridView g = (GridView) a.findViewById(grid);
        for (int i = 0; i < values.length; i++) ((EditText) g.getChildAt(i).findViewById(input)).setText(values[i]);
        layout();
    }

    /** The texts of a grid's rows (text id of each row). */
    static List<String> column(Activity a, int grid, int id) {
        GridView g = (GridView) a.findViewById(grid);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < g.getChildCount(); i++) texts.add(((TextView) g.getChildAt(i).findViewById(id)).getText().toString());
        return texts;
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Enters a six-digit pay password on the open password pad (digits 1-9 only). */
    static void pay(String password) {
        PopupWindow pad = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView keys = ((VirtualKeyboardView) pad.getContentView().findViewById(R.id.virtualKeyboardView)).getGridView();
        for (char c : password.toCharArray()) keys.performItemClick(null, c - '1', c - '1');
        layout();
    }

    static void payPassword(String account) throws Exception {
        backend("POST", "9999/account/api/user/v1/updatePayPassword.html", "username", account, "token", token(account),
                "payPassword", "123456");
    }
}
