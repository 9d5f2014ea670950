/*
 * Drives the wallet screens under Robolectric against a real backend account and, for the
 * transfer, XMPP: buying coins from a product grid, setting, changing and resetting the pay
 * password, and a transfer from picking the friend to that friend collecting it. Screens are built
 * through open(), which drains the main looper after setup, and every password and amount is typed
 * through the keypad grid that keys() finds. Outcomes are checked on screen, through toasts, and
 * against backend state such as the balance, password validation and the transfer order.
 */
package com.fenvonix.im.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.fenvonix.im.R;
import com.fenvonix.im.model.db.ChatRecordDb;
import com.fenvonix.im.model.db.FriendDb;
import com.fenvonix.im.ui.main.MainTestSupport;
import com.fenvonix.im.utils.AccountManager2;
import com.fenvonix.im.utils.CommonUtils;

import org.jivesoftware.smack.filter.StanzaTypeFilter;
import org.jivesoftware.smack.packet.DefaultExtensionElement;
import org.jivesoftware.smack.packet.Message;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The wallet screens of ui/main against the backend stand-in (and Prosody for the transfer
 * message): coins, the pay password, and a transfer from choosing the friend to collecting it.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletScreensTest extends MainTestSupport {

    /**
     * The pay password used throughout: setPayPassword stores it encrypted, and the pads are typed
     * with it in plain digits, so "135790" taps positions 0, 2, 4, 6, 8 and 10.
     */
    private static final String PAY = "135790";

    /**
     * Sets the pay password straight on the backend, encrypted as the app sends it, so a test can
     * start at a screen that asks for it.
     */
    private void setPayPassword() throws Exception {
        backend("POST", "9999/account/api/user/v1/updatePayPassword.html", "username", me,
                "token", AccountManager2.getInstance(RuntimeEnvironment.getApplication()).getToken(),
                "payPassword", CommonUtils.encryptPassword(PAY));
    }

    /**
     * Builds and sets up the activity, then runs what setup posted to the main looper, so views
     * filled by posted work are ready for the next assertion.
     */
    private static <T extends android.app.Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * The digit grid under root, in the form type() expects.
     */
    private static GridView keys(View root) {
        return find(root, GridView.class);
    }

    @Test
    public void coinsAreBoughtWithThePayPasswordWhenTheBalanceCoversThem() throws Exception {
        logIn("db");
        setPayPassword();
        // With 5.00 funded, the 1.00 product bought last leaves the 4.0 checked at the end.
        fund("5.00");
        DBBuyActivity buy = open(DBBuyActivity.class, new Intent(RuntimeEnvironment.getApplication(), DBBuyActivity.class));
        // The products load from the backend, and the grid holds four of them.
        await("the products", () -> buy.mGridView.getCount() == 4);

        // 100.00 is more than the balance
        buy.mGridView.getAdapter().getView(2, null, buy.mGridView).findViewById(R.id.ll_item).performClick();
        // The sixth digit completes the password, the purchase is refused for the balance, and the
        // screen stays open.
        type(keys(buy.popupWindow.getContentView()), PAY);
        await("the refusal", () -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!buy.isFinishing());

        // any number of the last product: the largest the field takes is still a number
        pause();
        buy.mGridView.getAdapter().getView(3, null, buy.mGridView).findViewById(R.id.ll_item).performClick();
        // The fourth product first asks for a count in a dialog; ten nines still go through, and
        // the positive button brings up the pay popup again.
        android.widget.EditText number = find(buy.priceDialog.getWindow().getDecorView(), android.widget.EditText.class);
        number.setText("9999999999");
        buy.priceDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        type(keys(buy.popupWindow.getContentView()), PAY);
        // Even that count reaches the pay step and is refused for the balance.
        await("the refusal", () -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));

        pause();
        // Clears earlier toasts so the success check reads the purchase's own toast, not a refusal
        // left over from before.
        ShadowToast.reset();
        buy.mGridView.getAdapter().getView(0, null, buy.mGridView).findViewById(R.id.ll_item).performClick();
        type(keys(buy.popupWindow.getContentView()), PAY);
        // A completed purchase finishes the screen and takes the balance from 5.00 to 4.00.
        await("the purchase", () -> buy.isFinishing());
        assertEquals(buy.getString(R.string.db_buy_success), ShadowToast.getTextOfLatestToast());
        assertEquals(4.0, balance(), 0.001);
    }

    @Test
    public void thePayPasswordIsSetTwiceAlikeThenChangedWithTheOldOne() throws Exception {
        logIn("pp");
        AccountManager2.getInstance(RuntimeEnvironment.getApplication()).setPhone("13800000000");
        // The same empty type extra serves both opens: the screen is in set mode here and, once a
        // password exists, in change mode below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayPasswdActivity.class).putExtra("type", "");
        PayPasswdActivity set = open(PayPasswdActivity.class, intent);
        await("set mode", () -> set.getString(R.string.pay_passwd_set).equals(set.mTvTips.getText().toString()));
        GridView pad = keys(set.mVirtualKeyboardView);
        // Two six-digit entries that differ are refused with the not-same toast; the next two,
        // alike, set the password and finish the screen.
        type(pad, "111111");
        type(pad, "222222");
        assertEquals(set.getString(R.string.pay_passwd_input_not_same), ShadowToast.getTextOfLatestToast());
        type(pad, "111111");
        type(pad, "111111");
        await("the password set", () -> set.isFinishing());
        assertEquals(set.getString(R.string.pay_passwd_set_done), ShadowToast.getTextOfLatestToast());

        PayPasswdActivity change = open(PayPasswdActivity.class, intent);
        await("change mode", () -> change.getString(R.string.pay_passwd_reset).equals(change.mTvTips.getText().toString()));
        pad = keys(change.mVirtualKeyboardView);
        type(pad, "999999"); // a wrong old password is told, and the screen stays at that step
        awaitToast("支付密码错误");
        assertEquals(change.getString(R.string.pay_passwd_reset), change.mTvTips.getText().toString());
        // The right old password moves on to the new-password step, where two alike entries finish
        // the change.
        type(pad, "111111");
        await("the new-password step", () -> change.getString(R.string.pay_passwd_reset_new_passwd).equals(change.mTvTips.getText().toString()));
        type(pad, "333333");
        type(pad, "333333");
        await("the password changed", () -> change.isFinishing());
        // The backend answers code 0 when asked to validate the encrypted 333333 as the current
        // pay password.
        assertEquals(0, backend("POST", "9999/account/api/user/v1/validatePayPassword.html", "username", me,
                "token", AccountManager2.getInstance(RuntimeEnvironment.getApplication()).getToken(),
                "oldPayPassword", CommonUtils.encryptPassword("333333")).getIntValue("code"));
    }

    @Test
    public void aForgottenPayPasswordIsSetAgain() throws Exception {
        logIn("pf");
        AccountManager2.getInstance(RuntimeEnvironment.getApplication()).setPhone("13800000001");
        setPayPassword();
        // FORGET_PASSWD asks for no old password: two alike entries of the new one replace 135790.
        PayPasswdActivity forget = open(PayPasswdActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PayPasswdActivity.class).putExtra("type", PayPasswdActivity.FORGET_PASSWD));
        GridView pad = keys(forget.mVirtualKeyboardView);
        type(pad, "444444");
        type(pad, "444444");
        await("the password reset", () -> forget.isFinishing());
        assertEquals(forget.getString(R.string.pay_passwd_reset_done), ShadowToast.getTextOfLatestToast());
        // Validating 444444 gives code 0, so the reset took the place of the earlier password.
        assertEquals(0, backend("POST", "9999/account/api/user/v1/validatePayPassword.html", "username", me,
                "token", AccountManager2.getInstance(RuntimeEnvironment.getApplication()).getToken(),
                "oldPayPassword", CommonUtils.encryptPassword("444444")).getIntValue("code"));
    }

    @Test
    public void aTransferToAFriendIsSentAndOnlyTheFriendCanCollectIt() throws Exception {
        String bobName = newName("tb");
        // Bob's peer connection records each message he gets; the list is copy-on-write because
        // the listener runs on the connection's thread.
        List<Message> got = new CopyOnWriteArrayList<>();
        peer(bobName).addAsyncStanzaListener(s -> got.add((Message) s), new StanzaTypeFilter(Message.class));
        String bob = bobName + "@" + HOST;
        logIn("ta");
        setPayPassword();
        // 10.00 funded, so the 1.50 transfer below leaves 8.50.
        fund("10.00");
        FriendDb friend = new FriendDb();
        friend.setLoginJid(meJid);
        friend.setJid(bob);
        friend.setAccount(bobName);
        friend.setName("Bob");
        friend.setPinyinFirstLetter("B");
        friend.save();

        TransferSelectActivity select = open(TransferSelectActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TransferSelectActivity.class));
        ListView friends = select.mListView;
        // Tapping the only friend's row starts the transfer screen with bob's JID in the jid
        // extra, and that same intent then opens it.
        friends.getAdapter().getView(0, null, friends).findViewById(R.id.rl_item).performClick();
        Intent next = shadowOf(select).getNextStartedActivity();
        assertEquals(bob, next.getStringExtra("jid"));
        TransferActivity transfer = open(TransferActivity.class, next);

        transfer.mBtnTransfer.performClick(); // no amount yet
        assertEquals(transfer.getString(R.string.transfer_jine_tips), ShadowToast.getTextOfLatestToast());

        // "20000" taps positions 1, 10, 10, 10 and 10; the amount is over the limit, so a toast
        // says so and the input is cleared.
        type(transfer.mVirtualKeyboardView.getGridView(), "20000");
        assertEquals("转账金额不能大于一万元", ShadowToast.getTextOfLatestToast());
        assertEquals("", transfer.mEtInput.getText().toString()); // and the keypad starts again from empty
        // "1.5" taps positions 0, 9 and 4.
        type(transfer.mVirtualKeyboardView.getGridView(), "1.5");
        transfer.mBtnTransfer.performClick();
        await("the pay password pad", () -> transfer.payDialog != null && transfer.payDialog.isShowing());
        // A wrong password brings up an alert over the pay dialog; its positive button closes only
        // the alert and leaves the pay pad showing for another try.
        type(keys(transfer.payDialog.getContentView()), "000000");
        await("the wrong-password dialog", () -> showing(AlertDialog.class) != null);
        showing(AlertDialog.class).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(transfer.payDialog.isShowing());
        type(keys(transfer.payDialog.getContentView()), PAY);
        // The right password completes the transfer and finishes the screen: 10.00 minus 1.50
        // leaves 8.5.
        await("the transfer", () -> transfer.isFinishing());
        assertEquals(8.5, balance(), 0.001);

        // The sent transfer is stored as a chat record of type 8 toward bob, with the amount
        // written to two decimals.
        ChatRecordDb record = DataSupport.where("loginJid = ? and toJid = ? and chatType = 8", meJid, bob).find(ChatRecordDb.class).get(0);
        assertEquals("1.50", record.getTraMoney());
        await("bob's message", () -> !got.isEmpty());
        // Bob's message carries a msgtype extension in the com.dim namespace whose type value
        // joins "tra", the transfer number and the amount with slashes.
        DefaultExtensionElement kind = (DefaultExtensionElement) got.get(0).getExtension("msgtype", "com.dim");
        assertEquals("tra/" + record.getTraNum() + "/1.50", kind.getValue("type"));

        // the sender sees it pending, with nothing to collect
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), TransferDetailActivity.class).putExtra("traNum", record.getTraNum());
        TransferDetailActivity mine = open(TransferDetailActivity.class, detail);
        await("the detail", () -> mine.llNotGrap.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, mine.btnGrapMoney.getVisibility());
        // and the transfer records name bob, to whom it went (the screen has no manifest entry, so no theme of its own)
        ActivityController<TransferRecordActivity> list = Robolectric.buildActivity(TransferRecordActivity.class);
        list.get().setTheme(R.style.AppTheme_NoActionBar);
        TransferRecordActivity records = list.setup().get();
        await("the record", () -> records.mListView.getAdapter() != null && records.mListView.getAdapter().getCount() > 0);
        View row = records.mListView.getAdapter().getView(0, null, records.mListView);
        // The row title joins a fixed prefix with bob's account name.
        assertEquals("转账给" + bobName, ((TextView) row.findViewById(R.id.tv_title)).getText().toString());

        // bob, in the app, collects it
        service.logout();
        // The app logs out and bob's peer connection is closed before the app logs in as bob.
        peers.get(0).disconnect();
        // me switches to bob before the login, because balance() and the backend helpers read it;
        // sender keeps the first account for the final record check.
        String sender = me;
        me = bobName;
        logInAs(bobName);
        // Bob opens the same detail intent by transfer number, and as the receiver he is shown the
        // collect button.
        TransferDetailActivity bobs = open(TransferDetailActivity.class, detail);
        await("the collect button", () -> bobs.btnGrapMoney.getVisibility() == View.VISIBLE);
        bobs.btnGrapMoney.performClick();
        await("collected", () -> bobs.llHaveGrap.getVisibility() == View.VISIBLE);
        // Collecting leaves bob's balance at exactly the 1.5 transferred.
        assertEquals(1.5, balance(), 0.001);
        // After collection the backend reports the order's trade status as SUCCESS.
        JSONObject state = backend("GET", "red-restful/order/" + record.getTraNum() + "/transfer/v1");
        assertEquals("SUCCESS", state.getJSONObject("data").getString("tradeStatus"));
        // Collecting also stores exactly one chat record of type 8 on bob's side, toward the
        // sender.
        assertEquals(1, DataSupport.where("loginJid = ? and toJid = ? and chatType = 8", bob, sender + "@" + HOST).count(ChatRecordDb.class));
    }
}
