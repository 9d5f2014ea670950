/*
 * Exercises the wallet screens: balance display, recharge through the payment-method list,
 * withdrawal with the pay-password keypad, bank card binding and unbinding, and the record lists
 * with their paging. Tests seed the account through fund, setPayPassword and direct backend calls,
 * build each activity under Robolectric, and reach list rows by binding them with the adapter's
 * getView, then reading or tapping their child views. Keypad input goes through type, which maps
 * digits to grid positions of VirtualKeyboardView. Results are checked against toasts, dialog
 * messages and balances fetched from the backend with the account's current token.
 */
package com.fenvonix.im.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvonix.im.R;
import com.fenvonix.im.model.event.EventCommon;
import com.fenvonix.im.model.bean.TixianTypeBean;
import com.fenvonix.im.ui.chat.widget.VirtualKeyboardView;
import com.fenvonix.im.ui.mine.activity.AddBankActivity;
import com.fenvonix.im.ui.mine.activity.DeleteBankCardActivity;
import com.fenvonix.im.ui.mine.activity.MyBankActivity;
import com.fenvonix.im.ui.mine.activity.MyWalletActivity;
import com.fenvonix.im.ui.mine.activity.RechargeActivityNew;
import com.fenvonix.im.ui.mine.activity.RechargeOrderActivity;
import com.fenvonix.im.ui.mine.activity.RechargeRecordActivity;
import com.fenvonix.im.ui.mine.activity.TixianActivity;
import com.fenvonix.im.ui.mine.activity.TiXianRecordActivity;
import com.fenvonix.im.ui.mine.activity.TransferRecordActivity;
import com.fenvonix.im.ui.mine.activity.YueRecordActivity;
import com.fenvonix.im.ui.mine.activity.PackRecordActivity;
import com.fenvonix.im.ui.mine.activity.PackTypeActivity;
import com.fenvonix.im.utils.CommonUtils;
import com.fenvonix.im.utils.DesUtils;
import com.fenvonix.im.utils.AccountManager2;
import com.fenvonix.im.utils.PreferenceUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The wallet against the backend stand-in: recharge orders (which no stand-in pays), withdrawal
 * checks, bank cards and the record lists.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletTest extends MineTestSupport {

    @Test
    public void theWalletShowsTheBalanceAndOpensTheRecords() throws Exception {
        logIn("wl", false);
        fund("100");
        MyWalletActivity screen = Robolectric.buildActivity(MyWalletActivity.class).setup().get();

        TextView balance = view(screen, R.id.tv_yue);
        // After fund("100") the balance label must read ¥100.00, with the currency sign and two
        // decimals.
        await("the balance", () -> "¥100.00".equals(balance.getText().toString()));
        click(view(screen, R.id.tv_pay_record));
        assertEquals(RechargeRecordActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anAlipayRechargeStaysUnpaid() throws Exception {
        logIn("ra", false);
        RechargeActivityNew screen = Robolectric.buildActivity(RechargeActivityNew.class).setup().get();
        ListView methods = view(screen, R.id.list_view);
        // The methods load asynchronously; four rows must be present before any row is used.
        await("the payment methods", () -> rows(methods) == 4);

        // Rows are bound through show but none is tapped before the ensure button.
        show(methods);
        ((EditText) view(screen, R.id.et_money)).setText("100");
        click(view(screen, R.id.btn_ensure)); // the first method, Alipay

        // The attempt ends in the 支付失败 toast, the screen stays open and the backend balance is
        // still 0.
        await("Alipay's answer", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        assertEquals(0, backend("GET", "9999/account/api/recharge/v1/selectAccountBalance.html", "username", me,
                "token", token()).getJSONObject("data").getIntValue("balance"));
    }

    @Test
    public void aWeChatRechargeStaysUnpaidAndItsOrderIsHeld() throws Exception {
        logIn("rw", false);
        RechargeActivityNew screen = Robolectric.buildActivity(RechargeActivityNew.class).setup().get();
        ListView methods = view(screen, R.id.list_view);
        await("the payment methods", () -> rows(methods) == 4);
        // A method is selected by tapping its bound row's ll_item, here the row at index 1.
        click(show(methods).get(1).findViewById(R.id.ll_item)); // 微信
        ((EditText) view(screen, R.id.et_money)).setText("100");
        click(view(screen, R.id.btn_ensure));

        TextView state = view(screen, R.id.tv_state); // the order re-read as the screen's latest
        // The order stays 未处理 with the amount line 充值金额：100.00, and a second ensure tap is refused
        // with a dialog while it is pending; the balance stays 0.
        await("the unpaid order held", () -> "未处理".equals(state.getText().toString()));
        assertEquals("充值金额：100.00", ((TextView) view(screen, R.id.tv_recharge_money)).getText().toString());
        pause();
        click(view(screen, R.id.btn_ensure));
        assertEquals("有未处理订单，请等待订单处理完毕后再充值！", dialogMessage());
        assertEquals(0, backend("GET", "9999/account/api/recharge/v1/selectAccountBalance.html", "username", me,
                "token", token()).getJSONObject("data").getIntValue("balance"));
    }

    @Test
    public void aBankTransferOrderIsShownClaimedAndDeleted() throws Exception {
        logIn("ro", false);
        RechargeActivityNew recharge = Robolectric.buildActivity(RechargeActivityNew.class).setup().get();
        ListView methods = view(recharge, R.id.list_view);
        await("the payment methods", () -> rows(methods) == 4);
        click(show(methods).get(2).findViewById(R.id.ll_item)); // 银行卡转账
        ((EditText) view(recharge, R.id.et_money)).setText("1");
        click(view(recharge, R.id.btn_ensure));
        // An amount of 1 is rejected with the 充值金额必须大于2元 toast and no order screen is started; 200
        // then passes.
        assertEquals("充值金额必须大于2元", ShadowToast.getTextOfLatestToast());

        pause();
        ((EditText) view(recharge, R.id.et_money)).setText("200");
        click(view(recharge, R.id.btn_ensure));
        // peekNextStartedActivity waits without taking the Intent, so the following
        // getNextStartedActivity still returns it.
        await("the order screen", () -> shadowOf(recharge).peekNextStartedActivity() != null);
        Intent next = shadowOf(recharge).getNextStartedActivity();
        assertEquals(RechargeOrderActivity.class.getName(), next.getComponent().getClassName());
        // orderId is kept to query the order on the backend's red-restful endpoint after the claim
        // and after the deletion.
        String orderId = next.getStringExtra("orderId");

        RechargeOrderActivity order = Robolectric.buildActivity(RechargeOrderActivity.class, next).setup().get();
        TextView state = view(order, R.id.tv_state);
        await("the order", () -> "未处理".equals(state.getText().toString()));
        assertEquals("200.00", ((TextView) view(order, R.id.tv_money)).getText().toString());
        click(view(order, R.id.btn_done));
        await("the claim", () -> "支付完成".equals(ShadowToast.getTextOfLatestToast()));
        // After btn_done and the 支付完成 toast, the backend's order must carry state "0".
        assertEquals("0", backend("GET", "red-restful/order/" + orderId + "/v1", "username", me)
                .getJSONObject("data").getString("state"));

        pause();
        click(view(order, R.id.btn_del));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        await("the deletion", order::isFinishing);
        assertEquals("删除订单成功", ShadowToast.getTextOfLatestToast());
        // Once deleted, querying the same order returns code 10040.
        assertEquals(10040, backend("GET", "red-restful/order/" + orderId + "/v1", "username", me).getIntValue("code"));
    }

    @Test
    public void aWithdrawalNeedsTensAndTheRightPayPassword() throws Exception {
        logIn("wd", false);
        setPayPassword("123456");
        fund("100");
        // The available amount reaches the screen as the money extra, 100.00, matching the funded
        // balance.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TixianActivity.class).putExtra("money", "100.00");
        TixianActivity screen = Robolectric.buildActivity(TixianActivity.class, intent).setup().get();
        EditText amount = view(screen, R.id.et_amount);
        Button withdraw = view(screen, R.id.btn_tixian);

        // Amounts must be multiples of 10: 15 disables the button and shows a toast, 50 enables
        // it.
        amount.setText("15");
        assertFalse(withdraw.isEnabled());
        assertEquals("提现金额只能是10元整数倍!", ShadowToast.getTextOfLatestToast());
        amount.setText("50");
        assertTrue(withdraw.isEnabled());

        // A withdrawal target of type 2 titled 支付宝 is posted on the default EventBus as
        // EventCommon 164, so the screen has a method before withdraw is tapped; its msg is the
        // account the screen starts with.
        TixianTypeBean alipay = new TixianTypeBean();
        alipay.setType("2");
        alipay.setTitle("支付宝");
        alipay.setMsg("me@alipay.example");
        EventBus.getDefault().post(new EventCommon(164, alipay));
        click(withdraw);
        // Tapping withdraw opens the password pad instead of submitting directly.
        assertEquals(View.VISIBLE, view(screen, R.id.ll_input_passwd).getVisibility());
        // A wrong pin brings up the paypasswd_error_title dialog and the screen stays open.
        type(view(screen, R.id.virtualKeyboardView), "111111");

        String wrong = screen.getString(R.string.paypasswd_error_title);
        await("the wrong-password dialog", () -> wrong.equals(dialogMessage()));
        pause();
        // tv_all fills in the whole balance, shown without decimals as 100.
        click(view(screen, R.id.tv_all));
        assertEquals("100", amount.getText().toString());

        pause();
        // The amount goes back to 50 and the account field is overwritten before the right pin
        // submits the withdrawal.
        amount.setText("50");
        ((EditText) view(screen, R.id.et_num)).setText("you@alipay.example"); // the account corrected
        type(view(screen, R.id.virtualKeyboardView), "123456");
        await("the withdrawal", screen::isFinishing);
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
        // The chosen type 2 is remembered in preferences under the key me + "tixian_type".
        assertEquals("2", PreferenceUtils.getString(screen, me + "tixian_type", ""));
        // 50 withdrawn from 100 with a 0.50 fee leaves 100 - 50 - 0.5 = 49.5, which the backend
        // returns as the string "49.5".
        assertEquals("49.5", backend("GET", "9999/account/api/recharge/v1/selectAccountBalance.html", "username", me,
                "token", token()).getJSONObject("data").getString("balance"));

        TiXianRecordActivity records = Robolectric.buildActivity(TiXianRecordActivity.class).setup().get();
        ListView list = view(records, R.id.list_view);
        await("the withdrawal record", () -> rows(list) == 1);
        // The single record's title names the corrected account and the 0.50 fee.
        assertEquals("提现到you@alipay.example(手续费0.50)",
                ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void aBankCardIsBoundAfterThePayPasswordAndUnboundAgain() throws Exception {
        logIn("bc", false);
        setPayPassword("123456");
        // The real name is set both on the backend and in AccountManager2; the bank screen's
        // et_people must then show 李四.
        backend("POST", "9090/plugins/restapi/v1/users/" + me + "/updateUserInfo", "realName", "李四");
        AccountManager2.getInstance(RuntimeEnvironment.getApplication()).setRealName("李四");
        AddBankActivity add = Robolectric.buildActivity(AddBankActivity.class).setup().get();

        // The screen opens on the pay-password pad: a wrong pin toasts 支付密码错误 and keeps the pad
        // visible, and the right pin hides it.
        type(view(add, R.id.virtualKeyboardView), "111111");
        awaitToast("支付密码错误"); // a wrong pay password is told, and asked again
        assertEquals(View.VISIBLE, view(add, R.id.ll_input_passwd).getVisibility());
        type(view(add, R.id.virtualKeyboardView), "123456");
        await("the pay password checked", () -> view(add, R.id.ll_input_passwd).getVisibility() == View.GONE);
        assertEquals("李四", ((EditText) view(add, R.id.et_people)).getText().toString());
        ((EditText) view(add, R.id.et_bank_num)).setText("6222020200112233445");
        ((EditText) view(add, R.id.et_bank_name)).setText("工商银行");
        click(view(add, R.id.btn_next));
        await("the card bound", add::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());

        MyBankActivity banks = Robolectric.buildActivity(MyBankActivity.class).setup().get();
        ListView cards = view(banks, R.id.list_view);
        await("the card listed", () -> rows(cards) == 1);
        View card = cards.getAdapter().getView(0, null, cards);
        // Only the last four digits of 6222020200112233445, 3445, are shown on the card row.
        assertEquals("3445", ((TextView) card.findViewById(R.id.tv_card_num)).getText().toString());
        // A long press on the row's view_bg asks for confirmation, and its positive button starts
        // DeleteBankCardActivity for that card.
        card.findViewById(R.id.view_bg).performLongClick();
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Intent next = shadowOf(banks).getNextStartedActivity();
        assertEquals(DeleteBankCardActivity.class.getName(), next.getComponent().getClassName());

        DeleteBankCardActivity unbind = Robolectric.buildActivity(DeleteBankCardActivity.class, next).setup().get();
        pause();
        // Unbinding also needs the pay password: the wrong pin keeps the screen open, the right
        // one finishes it with 解绑成功.
        type(view(unbind, R.id.virtualKeyboardView), "111111");
        awaitToast("支付密码错误");
        assertFalse(unbind.isFinishing());
        type(view(unbind, R.id.virtualKeyboardView), "123456");
        await("the card unbound", unbind::isFinishing);
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theRechargeRecordsComeInPagesOfTwenty() throws Exception {
        logIn("rr", false);
        // 21 recharges of 10 give one record more than a page of 20.
        for (int i = 0; i < 21; i++) fund("10");
        RechargeRecordActivity screen = Robolectric.buildActivity(RechargeRecordActivity.class).setup().get();
        ListView list = view(screen, R.id.list_view);

        await("the first page", () -> rows(list) == 20);
        // onLoadNext is called directly to fetch the next page; the 21st row, index 20, must show
        // +10.00.
        screen.onLoadNext();
        await("the second page", () -> rows(list) == 21);
        TextView money = list.getAdapter().getView(20, null, list).findViewById(R.id.tv_money);
        assertEquals("+10.00", money.getText().toString());
    }

    @Test
    public void theBalanceTransferAndRedPacketRecordsListWhatWasDone() throws Exception {
        String peer = newName("rp");
        register(peer, PASSWORD);
        logIn("rl", false);
        setPayPassword("123456");
        // 20 recharges plus the transfer and the red packet give 22 balance records, 20 on the
        // first page and 2 on the second.
        for (int i = 0; i < 20; i++) fund("10");
        // The transfer sends paypassword as DesUtils.encrypt of the MD5 of the pin.
        backend("POST", "9999/account/api/transfer/v1/transfered.html", "username", me, "token", token(),
                "paypassword", DesUtils.encrypt(CommonUtils.md5("123456")), "tousername", peer, "money", "5");
        // The red packet's sign is the MD5 of me followed by money 3, packType 0, type 0, totle 1,
        // payType 0 and the MD5 of the pin, in the same order and values as the request fields.
        backend("POST", "9999/account/api/redPack/v1/sendRedPack.html", "username", me, "token", token(),
                "money", "3", "packType", "0", "type", "0", "totle", "1", "payType", "0", "tousername", peer,
                "sign", CommonUtils.md5(me + "3" + "0" + "0" + "1" + "0" + CommonUtils.md5("123456")));

        YueRecordActivity balance = Robolectric.buildActivity(YueRecordActivity.class).setup().get();
        ListView all = view(balance, R.id.list_view);
        await("the first page", () -> rows(all) == 20);
        balance.onLoadNext();
        await("the second page", () -> rows(all) == 22);

        TransferRecordActivity transfers = Robolectric.buildActivity(TransferRecordActivity.class).setup().get();
        ListView sent = view(transfers, R.id.list_view);
        await("the transfer", () -> rows(sent) == 1);
        // The one transfer record shows the 5 sent as -5.00.
        assertEquals("-5.00", ((TextView) sent.getAdapter().getView(0, null, sent).findViewById(R.id.tv_money))
                .getText().toString());

        PackTypeActivity types = Robolectric.buildActivity(PackTypeActivity.class).setup().get();
        GridView grid = view(types, R.id.gridview);
        click(grid.getAdapter().getView(0, null, grid).findViewById(R.id.rl_item)); // 发红包
        // Tile 0's rl_item starts PackRecordActivity, which is built from the recorded Intent; its
        // one record shows the 3 sent as -3.00.
        PackRecordActivity packs = Robolectric.buildActivity(PackRecordActivity.class,
                shadowOf(types).getNextStartedActivity()).setup().get();
        ListView packList = view(packs, R.id.listView);
        await("the red packet sent", () -> rows(packList) == 1);
        assertEquals("-3.00", ((TextView) packList.getAdapter().getView(0, null, packList).findViewById(R.id.tv_amount))
                .getText().toString());
    }

    /** The list's rows as the screen shows them (each bound by its adapter). */
    static List<View> show(ListView list) {
        // getView is called with no convertView, so each entry is a newly bound row view whose
        // children carry the adapter's listeners and texts.
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) rows.add(list.getAdapter().getView(i, null, list));
        return rows;
    }

    /** Types the digits on the 6-digit pay-password keypad (key i-1 is digit i, key 10 is 0). */
    static void type(VirtualKeyboardView keypad, String digits) {
        GridView keys = keypad.getGridView();
        for (char d : digits.toCharArray()) {
            // Digits 1 to 9 map to positions 0 to 8 and 0 maps to 10, e.g. "123456" taps positions
            // 0, 1, 2, 3, 4, 5; this method never taps position 9.
            int position = d == '0' ? 10 : d - '1';
            // The grid's item click is fired with a null view and the position used as both
            // position and id.
            keys.performItemClick(null, position, position);
        }
    }

    private String token() {
        // The token is read from AccountManager2 on each call, so backend queries use the one
        // stored for the current login.
        return AccountManager2.getInstance(RuntimeEnvironment.getApplication()).getToken();
    }
}
