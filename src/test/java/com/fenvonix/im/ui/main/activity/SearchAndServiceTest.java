/*
 * Drives three main-area screens under Robolectric, each after a login made with the test's own
 * prefix: the friend search over locally saved FriendDb rows, the customer-service screens fed by
 * the backend's customer list, and the profile opened from a scanned JID, which sends a friend
 * request over XMPP. Each test seeds what its screen reads, whether local rows, stubbed user JSON
 * or a listening peer connection, before building the activity, since the screens read that data
 * while they set up.
 */
package com.fenvonix.im.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.fenvonix.im.R;
import com.fenvonix.im.model.db.CustomerDb;
import com.fenvonix.im.model.db.FriendDb;
import com.fenvonix.im.ui.main.MainActivity;
import com.fenvonix.im.ui.main.MainTestSupport;

import org.jivesoftware.smack.filter.StanzaTypeFilter;
import org.jivesoftware.smack.packet.Presence;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Friend search, the customer-service screens and a scanned user's profile. */
@RunWith(RobolectricTestRunner.class)
public class SearchAndServiceTest extends MainTestSupport {

    /**
     * Saves a FriendDb row owned by the logged-in JID, using the account as both the JID's local
     * part and the account field, and the name as both name and nickname, so a query can hit
     * either field.
     */
    private void friend(String account, String name) {
        FriendDb friend = new FriendDb();
        friend.setLoginJid(meJid);
        friend.setJid(account + "@" + HOST);
        friend.setAccount(account);
        friend.setName(name);
        friend.setNickName(name);
        friend.save();
    }

    @Test
    public void searchFindsFriendsByNameOrAccountAndOpensOne() throws Exception {
        logIn("se");
        friend("alice1", "Alice");
        friend("bob1", "Bob");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();

        // "Ali" occurs only in Alice's name, so exactly one row shows, and the delete icon appears
        // once the field holds text.
        search.mEtSearch.setText("Ali");
        assertEquals(1, search.mListView.getCount());
        assertEquals(View.VISIBLE, search.mIvDelete.getVisibility());
        // "1" is in neither name but in both accounts, alice1 and bob1, so both rows show: the
        // search matches accounts as well as names.
        search.mEtSearch.setText("1");
        assertEquals(2, search.mListView.getCount());

        // Builds the first row's view through the adapter and taps its item layout, which makes
        // the search screen start the friend detail screen.
        search.mListView.getAdapter().getView(0, null, search.mListView).findViewById(R.id.rl_item).performClick();
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals("com.fenvonix.im.ui.friend.FriendDetailActivity", next.getComponent().getClassName());

        // Lets the fast-click guard lapse so the delete tap is not dropped as coming too soon
        // after the row tap; clearing the field then empties the list.
        pause();
        search.findViewById(R.id.iv_delete).performClick();
        assertEquals(0, search.mListView.getCount());
    }

    @Test
    public void customerServiceOpensTheServiceChatOfItsKind() throws Exception {
        String agent = newName("cs");
        peer(agent).disconnect();
        // The agent's user JSON is stubbed with customer type 3, the kind the service-detail tap
        // looks for further down.
        stub("_stub/user/" + agent, "{\"customerType\":\"3\",\"nickName\":\"Agent\"}");
        logIn("cu");
        // the main screen loads the token and, with it, the customer-service accounts
        Robolectric.buildActivity(MainActivity.class).setup();
        // The customer accounts arrive after the main screen has set up, so the test polls until
        // exactly one CustomerDb row carries the agent's JID.
        await("the customer list", () -> DataSupport.where("jid = ?", agent + "@" + HOST).count(CustomerDb.class) == 1);

        CustomerServiceActivity service = Robolectric.buildActivity(CustomerServiceActivity.class).setup().get();
        assertEquals(View.VISIBLE, service.mTvSystemAnnouncement.getVisibility());
        service.findViewById(R.id.tv_customer_service).performClick();
        assertEquals(CustomerServiceDetailActivity.class.getName(), nextScreen(service));

        CustomerServiceDetailActivity detail = Robolectric.buildActivity(CustomerServiceDetailActivity.class).setup().get();
        // Each tap on the detail screen is preceded by a pause so it passes the fast-click guard.
        pause();
        detail.findViewById(R.id.tv_financial).performClick(); // no finance account
        assertEquals("客服查找失败！", ShadowToast.getTextOfLatestToast());
        pause();
        detail.findViewById(R.id.tv_customer_service_detail).performClick();
        // The service tap opens a chat whose jid extra names a stored customer account of type 3
        // and whose isCustomer extra is "1".
        Intent chat = shadowOf(detail).getNextStartedActivity();
        assertEquals("com.fenvonix.im.ui.chat.ChatActivity", chat.getComponent().getClassName());
        // the service account of that kind (the stand-in keeps those of earlier runs too)
        assertEquals("3", DataSupport.where("jid = ?", chat.getStringExtra("jid")).find(CustomerDb.class).get(0).getType());
        assertEquals("1", chat.getStringExtra("isCustomer"));
    }

    @Test
    public void aScannedUsersProfileShowsThemAndSendsTheFriendRequest() throws Exception {
        String carol = newName("sc");
        // The presence listener runs on the connection's own thread while the test thread reads
        // the list, hence the copy-on-write list.
        List<Presence> requests = new CopyOnWriteArrayList<>();
        peer(carol).addAsyncStanzaListener(p -> requests.add((Presence) p), new StanzaTypeFilter(Presence.class));
        stub("_stub/user/" + carol, "{\"gender\":\"女\",\"region\":\"中国,广东,深圳\"}");
        logIn("sp");
        // The profile gets the scanned user's full JID through the jid extra; the account view
        // shows only its local part straight after setup, before any lookup returns.
        SwapPersonalInfoActivity profile = Robolectric.buildActivity(SwapPersonalInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SwapPersonalInfoActivity.class).putExtra("jid", carol + "@" + HOST))
                .setup().get();
        assertEquals(carol, profile.mTvDimAccount.getText().toString());
        await("the profile", () -> profile.mTvNameGirl.getVisibility() == View.VISIBLE);
        // The stubbed region's commas come out as spaces, so "a,b,c" reads "a b c".
        assertEquals("中国 广东 深圳", profile.mTvArea.getText().toString());
        // The name comes from the vCard rather than the stubbed profile and arrives later, so it
        // gets its own wait.
        await("the vCard name", () -> carol.equals(profile.mTvNameGirl.getText().toString()));

        // The send button shows the apply toast and sends a subscribe presence, which the peer's
        // listener records.
        profile.mBtnSendMsg.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(profile.getString(R.string.main_add_friend_send_apply), ShadowToast.getTextOfLatestToast());
        await("carol asked", () -> requests.stream().anyMatch(p -> p.getType() == Presence.Type.subscribe));
    }
}
