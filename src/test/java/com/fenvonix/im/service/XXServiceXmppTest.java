/*
 * Drives a Robolectric-built XXService and its SmackImpl against a live XMPP server on HOST port
 * 5222 and the backend. It covers registration, login, one-to-one and group messages, friend
 * requests in both directions, kicking, password change, offline delivery and the pong-timeout
 * re-login. The other user in each exchange is a plain XMPPTCPConnection made by peer and kept in
 * peers. logOut closes those connections after the service logs out. Every status the service
 * reports is appended to states as "state reason". Tests wait on that list, on listener-filled
 * lists or on LitePal rows, idling the main looper between checks.
 */
package com.fenvonix.im.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Looper;

import com.fenvonix.im.AppConstants;
import com.fenvonix.im.model.db.ChatRecordDb;
import com.fenvonix.im.model.db.FriendDb;
import com.fenvonix.im.model.db.NewFriendDb;
import com.fenvonix.im.net.MsgTypeExtension;
import com.fenvonix.im.net.SmackImpl;
import com.fenvonix.im.ui.login.TaskCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.StanzaListener;
import org.jivesoftware.smack.filter.StanzaTypeFilter;
import org.jivesoftware.smack.packet.DefaultExtensionElement;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.disco.ServiceDiscoveryManager;
import org.jivesoftware.smackx.disco.packet.DiscoverInfo;
import org.jivesoftware.smackx.iqregister.AccountManager;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.MultiUserChatManager;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * The XMPP jobs through XXService and SmackImpl as the screens call them, against the project's
 * Prosody (stubs/prosody/start.sh, started here when it does not run yet) and the backend
 * stand-in (stubs/backend, for the profile look-ups). The other user is a plain Smack client.
 */
@RunWith(RobolectricTestRunner.class)
public class XXServiceXmppTest {

    private static final String HOST = AppConstants.SERVER_HOST;
    /**
     * Holds the names whose start script did not answer "already". stopServers stops only these.
     * It is static because both class-level hooks use it.
     */
    private static final List<String> startedHere = new ArrayList<>();

    private XXService service;
    /**
     * Copy-on-write because entries may arrive off the test thread. A success with an empty reason
     * is stored as the state followed by a single space.
     */
    private final List<String> states = new CopyOnWriteArrayList<>();
    private final List<XMPPTCPConnection> peers = new ArrayList<>();

    @BeforeClass
    public static void startServers() throws Exception {
        // Both servers are started before any test, in this order, and each one is recorded on its
        // own.
        for (String name : new String[]{"prosody", "backend"}) {
            if (!run("stubs/" + name + "/start.sh").contains("already")) startedHere.add(name);
        }
    }

    @AfterClass
    public static void stopServers() throws Exception {
        for (String name : startedHere) run("stubs/" + name + "/stop.sh");
    }

    @Before
    public void createService() {
        // a device names its networks; Robolectric's have no type name, which NetworkUtils reads
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        for (Network network : cm.getAllNetworks()) {
            NetworkInfo info = cm.getNetworkInfo(network);
            ReflectionHelpers.setField(info, "mTypeName", info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
        }
        // create() runs only onCreate. The status callback is registered right after, so states
        // holds only what follows from the test's own calls.
        service = Robolectric.buildService(XXService.class).create().get();
        service.registerConnectionStatusCallback((state, reason) -> states.add(state + " " + reason));
    }

    @After
    public void logOut() {
        // @After runs even after a failed assertion. This closes one test's server session and
        // peer connections before the next test builds a new service.
        service.logout();
        for (XMPPTCPConnection peer : peers) peer.disconnect();
    }

    @Test
    public void registerThenLogIn() throws Exception {
        String account = newName("reg");
        List<String> results = new CopyOnWriteArrayList<>();
        // Each hook adds a different string, so the single assertEquals shows which one fired. The
        // test treats onStart as success, onError as failure and onComplete as no connection.
        service.register(account, "pw1", new TaskCallback() {
            @Override public void onStart() { results.add("registered"); }
            @Override public void onError(Exception e) { results.add("error " + e); }
            @Override public void onComplete() { results.add("no connection"); }
        });
        await("registration", () -> !results.isEmpty());
        assertEquals("[registered]", results.toString());

        service.Login(account, "pw1", true);
        // Success is the CONNECTED state with an empty reason, hence the trailing space.
        await("connected", () -> states.contains(XXService.CONNECTED + " "));
        assertTrue(service.isAuthenticated());
        // getUser() returns the full JID with its resource. The part before "/" must be
        // account@HOST.
        assertEquals(account + "@" + HOST, service.getSmackable().getConnection().getUser().split("/")[0]);
    }

    @Test
    public void aWrongPasswordEndsDisconnected() throws Exception {
        String account = newName("bad");
        createAccount(account, "right");

        service.Login(account, "wrong", true);
        // Waits for any DISCONNECTED entry, whatever its reason.
        await("failure", () -> states.stream().anyMatch(s -> s.startsWith(XXService.DISCONNECTED + " ")));

        // The expected order is CONNECTING with no reason, then an entry whose reason holds the
        // server's not-authorized condition.
        assertEquals(XXService.CONNECTING + " ", states.get(0));
        assertTrue(states.get(1), states.get(1).contains("not-authorized"));
        assertFalse(service.isAuthenticated());
    }

    @Test
    public void oneToOneMessagesBothWays() throws Exception {
        String a = logIn("ma");
        String bName = newName("mb");
        XMPPTCPConnection b = peer(bName, "pw");
        List<Message> got = collect(b);

        // The third argument is the type the peer must find as the "type" value of the msgtype
        // element in the com.dim namespace. On the peer's side that element comes back as a
        // generic DefaultExtensionElement.
        service.getSmackable().sendCustomMessage(bName + "@" + HOST, "hello b", "txt", "id-" + bName);
        await("b receives", () -> !got.isEmpty());
        DefaultExtensionElement type = (DefaultExtensionElement) got.get(0).getExtension("msgtype", "com.dim");
        assertEquals("hello b", got.get(0).getBody());
        assertEquals("txt", type.getValue("type"));

        b.sendStanza(typed(new Message(a, Message.Type.chat), "hello a", "txt"));
        // b's text is stored for a under toJid set to b's bare JID, which is why the lookup pairs
        // loginJid a with b's JID.
        await("a stores it", () -> DataSupport.where("loginJid = ? and toJid = ?", a, bName + "@" + HOST)
                .find(ChatRecordDb.class).stream().anyMatch(r -> "hello a".equals(r.getMsg())));
        ChatRecordDb record = DataSupport.where("loginJid = ? and msg = ?", a, "hello a").find(ChatRecordDb.class).get(0);
        // type 1 and chatType 2 are the values stored for a received text message.
        assertEquals(1, record.getType());
        assertEquals(2, record.getChatType());
    }

    @Test
    public void aFriendRequestAcceptedByTheOtherSide() throws Exception {
        String a = logIn("fa");
        String b = newName("fb") + "@" + HOST;
        peer(b.split("@")[0], "pw"); // a plain client accepts every request

        // The FriendDb row for b appears only after the request has gone round trip through b. The
        // count then also catches a duplicate insert.
        service.addRosterItem(b, "", "");

        await("friend stored", () -> !DataSupport.where("loginJid = ? and jid = ?", a, b).find(FriendDb.class).isEmpty());
        assertEquals(1, DataSupport.where("loginJid = ? and jid = ?", a, b).count(FriendDb.class));
    }

    @Test
    public void aFriendRequestAcceptedHere() throws Exception {
        String a = logIn("ra");
        String bName = newName("rb");
        XMPPTCPConnection b = peer(bName, "pw");
        List<Presence> presences = new CopyOnWriteArrayList<>();
        // Collects every presence b gets, so the subscribed reply sent on acceptance can be seen.
        b.addAsyncStanzaListener(p -> presences.add((Presence) p), new StanzaTypeFilter(Presence.class));
        Presence subscribe = new Presence(Presence.Type.subscribe);
        subscribe.setTo(a);
        b.sendStanza(subscribe);

        await("request stored", () -> !DataSupport.where("loginJid = ?", a).find(NewFriendDb.class).isEmpty());
        // The request row must name b's bare JID as its sender.
        NewFriendDb request = DataSupport.where("loginJid = ?", a).find(NewFriendDb.class).get(0);
        assertEquals(bName + "@" + HOST, request.getFromJid());
        // Accepting goes through the stored request. The result must show on both sides: a
        // subscribed presence at b and one FriendDb row at a.
        service.getSmackable().handleNewFriendRequest(request);

        await("b told", () -> presences.stream().anyMatch(p -> p.getType() == Presence.Type.subscribed));
        assertEquals(1, DataSupport.where("loginJid = ? and jid = ?", a, bName + "@" + HOST).count(FriendDb.class));
    }

    @Test
    public void aGroupCreatedJoinedMessagedAndRenamed() throws Exception {
        String a = logIn("ga");
        String bName = newName("gb");
        XMPPTCPConnection b = peer(bName, "pw");
        List<String> invites = new CopyOnWriteArrayList<>();
        // Stores each invitation as "room reason password", so one comparison checks all three.
        MultiUserChatManager.getInstanceFor(b).addInvitationListener(
                (conn, room, inviter, reason, password, message) -> invites.add(room.getRoom() + " " + reason + " " + password));

        // The room name "Friends" and password "pw9" passed here must come back in the invitation
        // as reason and password.
        String room = service.getSmackable().createGroupChat(Collections.singletonList(bName + "@" + HOST), "Friends", "pw9");
        assertTrue(room, room.endsWith(AppConstants.MUC_DOMAIN_SUFFIX));
        await("invitation", () -> !invites.isEmpty());
        assertEquals(room + " Friends pw9", invites.get(0));

        MultiUserChat bRoom = MultiUserChatManager.getInstanceFor(b).getMultiUserChat(room);
        bRoom.join(bName, "pw9");
        List<Message> got = new CopyOnWriteArrayList<>();
        // Only messages with a body are collected, so body-less stanzas from the room are ignored.
        bRoom.addMessageListener(m -> {
            if (m.getBody() != null) got.add(m);
        });
        service.getSmackable().sendGroupMessage(room, "hello all", "Nick A", "txt", "g-" + bName);
        await("b receives", () -> !got.isEmpty());
        assertEquals("hello all", got.get(0).getBody());
        // The sender's nickname travels in the subject. b's message below sets "Nick B" the same
        // way, and a stores it as groupChatNickName.
        assertEquals("Nick A", got.get(0).getSubject());

        Message fromB = typed(new Message(room, Message.Type.groupchat), "hi from b", "txt");
        fromB.setSubject("Nick B");
        bRoom.sendMessage(fromB);
        await("a stores it", () -> DataSupport.where("loginJid = ? and toJid = ? and msg = ?", a, room, "hi from b")
                .count(ChatRecordDb.class) == 1);
        assertEquals("Nick B", DataSupport.where("msg = ?", "hi from b").find(ChatRecordDb.class).get(0).getGroupChatNickName());
        // a's own message comes back from the room: not stored as a received one
        assertEquals(0, DataSupport.where("loginJid = ? and msg = ?", a, "hello all").count(ChatRecordDb.class));

        // The rename goes through a room configuration field. b sees it through disco#info, which
        // is polled because the new name may not show at once.
        service.getSmackable().setRoomConfig(room, "muc#roomconfig_roomname", "Friends 2");
        ServiceDiscoveryManager disco = ServiceDiscoveryManager.getInstanceFor(b);
        await("renamed", () -> "Friends 2".equals(disco.discoverInfo(room).getIdentities().get(0).getName()));
        DiscoverInfo info = disco.discoverInfo(room);
        // The same disco answer must also list the room as persistent and password-protected.
        assertTrue(info.containsFeature("muc_persistent"));
        assertTrue(info.containsFeature("muc_passwordprotected"));
    }

    @Test
    public void anOfflineMessageArrivesAtLoginWithItsSendingTime() throws Exception {
        String a = newName("oa");
        createAccount(a, "pw");
        XMPPTCPConnection b = peer(newName("ob"), "pw");
        // typed stamps the extension with the clock at build time, before a is online. The stored
        // record must keep that time and not the later moment of delivery at login.
        Message message = typed(new Message(a + "@" + HOST, Message.Type.chat), "while you were away", "txt");
        // The cast holds because typed added a MsgTypeExtension to this locally built message.
        String sent = ((MsgTypeExtension) message.getExtension("msgtype", "com.dim")).getTime();
        b.sendStanza(message);

        service.Login(a, "pw", true);
        await("a stores it", () -> DataSupport.where("msg = ?", "while you were away").count(ChatRecordDb.class) == 1);
        assertEquals(Long.parseLong(sent), DataSupport.where("msg = ?", "while you were away").find(ChatRecordDb.class).get(0).getTime());
    }

    @Test
    public void theOwnerKicksAMember() throws Exception {
        logIn("ka");
        String bName = newName("kb");
        XMPPTCPConnection b = peer(bName, "pw");
        // An empty password here, and b joins with no password.
        String room = service.getSmackable().createGroupChat(Collections.singletonList(bName + "@" + HOST), "Kick", "");
        MultiUserChat bRoom = MultiUserChatManager.getInstanceFor(b).getMultiUserChat(room);
        bRoom.join(bName);

        service.getSmackable().kickMember(room, bName + "@" + HOST);
        // Success shows at b: its MultiUserChat leaves the joined state once the server removes
        // it.
        await("b out of the room", () -> !bRoom.isJoined());
    }

    @Test
    public void changePassword() throws Exception {
        String a = logIn("cp");
        List<String> result = new CopyOnWriteArrayList<>();
        // The test expects one emitted value equal to the new password. An error is recorded as
        // text, so it shows in the assertion instead of as a timeout.
        service.getSmackable().changePassword("newpw").subscribe(result::add, e -> result.add("error " + e));
        await("answer", () -> !result.isEmpty());
        assertEquals("[newpw]", result.toString());

        XMPPTCPConnection c = connection();
        // Checks the change on the server with a fresh login on a separate connection, under
        // another resource than the service's session.
        c.login(a.split("@")[0], "newpw", "Other");
        assertTrue(c.isAuthenticated());
        c.disconnect();
    }

    @Test
    public void aPongTimeoutThenTheForegroundLogInStaysConnected() throws Exception {
        logIn("pt");
        // Broadcasts the pong-timeout alarm action. The session must end, and DISCONNECTED must be
        // reported with reason PONG_TIMEOUT.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.way.xx.PONG_TIMEOUT_ALARM"));
        await("session ended", () -> !service.isAuthenticated());
        assertTrue(states.contains(XXService.DISCONNECTED + " " + XXService.PONG_TIMEOUT));

        service.backForentLogin();
        await("logged in again", () -> service.isAuthenticated());
        // The pause and the extra idle let late work from the re-login run, so the last check
        // catches a session that drops again right after it comes back.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(service.isAuthenticated());
    }

    // ---------------------------------------------------------------- helpers

    private String logIn(String prefix) throws Exception {
        // The account is created on a separate connection first. The service then logs in, and the
        // bare JID is returned after CONNECTED.
        String account = newName(prefix);
        createAccount(account, "pw");
        service.Login(account, "pw", true);
        await("connected", () -> states.contains(XXService.CONNECTED + " "));
        return account + "@" + HOST;
    }

    /** A plain client of a new account, resource Spark like the app's. */
    private XMPPTCPConnection peer(String account, String password) throws Exception {
        XMPPTCPConnection c = connection();
        // Registers the account over the not-yet-authenticated connection, then logs in on that
        // same connection. peers keeps the connection so logOut can close it.
        AccountManager.getInstance(c).createAccount(account, password);
        c.login(account, password, "Spark");
        peers.add(c);
        return c;
    }

    /**
     * Registers and disconnects at once, leaving nothing open for logOut.
     */
    private static void createAccount(String account, String password) throws Exception {
        XMPPTCPConnection c = connection();
        AccountManager.getInstance(c).createAccount(account, password);
        c.disconnect();
    }

    private static XMPPTCPConnection connection() throws Exception {
        // SecurityMode.required makes the connection refuse a server that does not offer TLS.
        XMPPTCPConnection c = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
                .setServiceName(HOST).setHost(HOST).setPort(5222).setResource("Spark")
                .setSecurityMode(ConnectionConfiguration.SecurityMode.required).build());
        c.connect();
        return c;
    }

    private static List<Message> collect(XMPPTCPConnection c) {
        List<Message> got = new CopyOnWriteArrayList<>();
        // Async listeners run on Smack's own threads, hence the copy-on-write list. Messages
        // without a body are skipped.
        StanzaListener listener = s -> {
            if (((Message) s).getBody() != null) got.add((Message) s);
        };
        c.addAsyncStanzaListener(listener, new StanzaTypeFilter(Message.class));
        return got;
    }

    private static Message typed(Message message, String body, String type) {
        MsgTypeExtension extension = new MsgTypeExtension();
        extension.setType(type);
        // The time is milliseconds written as a decimal string. The offline test reads it back
        // with Long.parseLong.
        extension.setTime("" + System.currentTimeMillis());
        message.setBody(body);
        message.addExtension(extension);
        return message;
    }

    private static String newName(String prefix) {
        // Appends nanoTime in base 36, so each call gives a fresh account name. For example,
        // prefix "reg" at nanoTime 12345678 gives "reg7clzi".
        return prefix + Long.toString(System.nanoTime(), 36);
    }

    private static void await(String what, Callable<Boolean> done) throws Exception {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(20);
        while (!done.call()) {
            // Unlike the backend test's await, this one fails with a named message after 20 s.
            if (System.nanoTime() > end) fail("no " + what + " within 20 s");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // A last idle runs main-looper work posted after the condition became true, so the
        // caller's assertions see its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String run(String script) throws Exception {
        Process p = new ProcessBuilder("bash", new File(script).getPath()).redirectErrorStream(true).start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream in = p.getInputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        // The output is drained before waitFor, so the script cannot block on a full pipe. A wait
        // past 60 s or a non-zero exit throws with the output.
        if (!p.waitFor(60, TimeUnit.SECONDS) || p.exitValue() != 0) throw new IllegalStateException(script + ": " + out);
        return out.toString("UTF-8");
    }
}
