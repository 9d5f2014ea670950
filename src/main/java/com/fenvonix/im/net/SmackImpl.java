/*
 * Runs the app's XMPP session over one Smack TCP connection held by a lazily created singleton,
 * and mirrors roster, conversation and group state into LitePal tables. login or resetLogin
 * connects and authenticates, swaps in fresh connection, invitation, presence, message, ping and
 * IQ listeners, sends the online presence, and setupSession then starts a 15-minute ping alarm;
 * logout removes listeners, cancels the alarms and starts a ShutdownThread. Many helper classes
 * are built with this instance and share its package-visible state, such as roster, pingId and the
 * notification and group helpers. Longer server work runs in RxJava observables on the io
 * scheduler with results on the main thread, and many changes are posted as EventBus events. The
 * static xxService field changes what getInstance, setupSession, logout and the pong timeout do,
 * depending on whether it is set.
 */
package com.fenvonix.im.net;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.fenvonix.im.AppConstants;
import com.fenvonix.im.R;
import com.fenvonix.im.exception.ImChainedException;
import com.fenvonix.im.http.ServiceGeneratorFile;
import com.fenvonix.im.http.apiMethods.MainApiMethods;
import com.fenvonix.im.http.apiService.UploadFileService;
import com.fenvonix.im.model.ModelImpl;
import com.fenvonix.im.model.db.ChatItemDb;
import com.fenvonix.im.model.db.ChatRecordDb;
import com.fenvonix.im.model.db.CustomerDb;
import com.fenvonix.im.model.db.FriendDb;
import com.fenvonix.im.model.db.FriendSettingDb;
import com.fenvonix.im.model.db.GroupChatsDb;
import com.fenvonix.im.model.db.GroupMemberDb;
import com.fenvonix.im.model.db.NewFriendDb;
import com.fenvonix.im.model.event.EventCommon;
import com.fenvonix.im.model.event.EventRoster;
import com.fenvonix.im.service.XXService;
import com.fenvonix.im.ui.chat.ChatActivity;
import com.fenvonix.im.ui.friend.NewFriendActivity;
import com.fenvonix.im.ui.login.TaskCallback;
import com.fenvonix.im.utils.AccountManager2;
import com.fenvonix.im.utils.CommonUtils;
import com.fenvonix.im.utils.Logger;
import com.fenvonix.im.utils.PreferenceUtils;
import com.fenvonix.im.utils.ToastUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.ReconnectionManager;
import org.jivesoftware.smack.SASLAuthentication;
import org.jivesoftware.smack.SmackConfiguration;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.packet.XMPPError;
import org.jivesoftware.smack.roster.Roster;
import org.jivesoftware.smack.roster.RosterEntry;
import org.jivesoftware.smack.roster.RosterGroup;
import org.jivesoftware.smack.roster.RosterListener;
import org.jivesoftware.smack.roster.RosterLoadedListener;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smack.util.StringUtils;
import org.jivesoftware.smackx.carbons.CarbonManager;
import org.jivesoftware.smackx.disco.ServiceDiscoveryManager;
import org.jivesoftware.smackx.filetransfer.FileTransferManager;
import org.jivesoftware.smackx.filetransfer.OutgoingFileTransfer;
import org.jivesoftware.smackx.iqregister.AccountManager;
import org.jivesoftware.smackx.muc.DiscussionHistory;
import org.jivesoftware.smackx.muc.InvitationListener;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.MultiUserChatManager;
import org.jivesoftware.smackx.muc.packet.MUCUser;
import org.jivesoftware.smackx.ping.PingManager;
import org.jivesoftware.smackx.ping.packet.Ping;
import org.jivesoftware.smackx.receipts.DeliveryReceiptManager;
import org.jivesoftware.smackx.vcardtemp.packet.VCard;
import org.jivesoftware.smackx.xdata.Form;
import org.jivesoftware.smackx.xdata.FormField;
import org.litepal.crud.DataSupport;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;
import rx.Observable;
import rx.functions.Actions;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class SmackImpl implements SmackService {

    /**
     * Custom broadcast actions for the ping and pong-timeout alarms. The same constant builds the
     * alarm Intent field below and the IntentFilter in registerPingAlarm, so each receiver hears
     * only its own alarm.
     */
    private static final String PING_ALARM_ACTION = "com.way.xx.PING_ALARM";
    private static final String PONG_TIMEOUT_ALARM_ACTION = "com.way.xx.PONG_TIMEOUT_ALARM";
    /**
     * How long, milliseconds, to wait for server reply, before deciding the connection attempt failed.
     */
    private static final int REPLY_TIMEOUT = 10 * 1000;

    public static final String PROTOCOL = "XMPP";

	public static final String PHONE_TYPE = "phone";
	
    /**
     * Singleton slot, volatile so the double-checked locking in getInstance publishes a fully
     * built object; the service constructor also writes it directly, replacing any earlier
     * instance.
     */
    private static volatile SmackImpl instance = null;

    static {
        initStatics();
    }
    
	static void initStatics() {}
	
    /**
     * Smack connection and login.
     */
    public XMPPTCPConnection connection;

    /**
     * Listens for roster changes.
     */
    private RosterListener rosterListener;

    /**
     * Listens for IQ packets answering our pings.
     */
    private PacketListener iqListener;

    /**
     * Listens for all messages and acts on them.
     */
    private PacketListener messageListener;

    /**
     * Swapped by registerSendingListener and removed in logout.
     */
    private PacketListener messageSendingListener;

    /**
     * Static and shared by all instances. Null means no service is attached, which changes what
     * getInstance, setupSession and logout do.
     */
    static XXService xxService;
    /**
     * Alarm intents and receivers belong to the instance: registerPingAlarm wraps the intents in
     * PendingIntents and registers the receivers, and logout cancels and unregisters them.
     */
    private Intent pingAlarmIntent = new Intent(PING_ALARM_ACTION);
    private PendingIntent pingIntent;
    private Intent pongTimeoutAlarmIntent = new Intent(PONG_TIMEOUT_ALARM_ACTION);
    /**
     * Package-visible, unlike pingIntent; sendPing sets a one-shot alarm with it and logout
     * cancels it.
     */
    PendingIntent pongTimeoutIntent;
    private BroadcastReceiver pingAlarmReceiver = new PingAlarmReceiver();

    private PongTimeoutReceiver pongTimeoutReceiver = new PongTimeoutReceiver();
    /**
     * Connection configuration.
     */
    private XMPPTCPConnectionConfiguration connectionConfig;

    /**
     * Used by getInstance when no singleton exists. It builds the connection and turns on Smack's
     * automatic reconnection for it, but sets neither xxService nor the SASL blacklist, and it
     * does not store itself in instance; getInstance does that.
     */
    public SmackImpl() {
        init();

        // 启用自动连接
        ReconnectionManager manager = ReconnectionManager.getInstanceFor(connection);
        manager.enableAutomaticReconnection();

        Logger.logError("host: "+ AppConstants.SERVER_HOST);
    }

    /**
     * Service-bound constructor. Besides building the connection it stores the service in the
     * static field shared by every instance and makes itself the singleton, so later getInstance
     * calls return this object.
     */
    public SmackImpl(XXService xxService) {
        init();
        // Smack keeps the SASL blacklist statically, so these three mechanisms are skipped for
        // every connection that authenticates after this point, not only for this one.
        SASLAuthentication.blacklistSASLMechanism("SCRAM-SHA-1");
        SASLAuthentication.blacklistSASLMechanism("CRAM-MD5");
        SASLAuthentication.blacklistSASLMechanism("DIGEST-MD5");
        SmackImpl.xxService = xxService;
        instance = this;
        Logger.logError("host 00: " + AppConstants.SERVER_HOST);
    }

    private void init() {
        // Port 5222 with SecurityMode.required, so connect fails if TLS cannot be negotiated. No
        // presence is sent on login; sendOnlinePresence() sends it. The resource "Spark" must stay in step
        // with the login calls and with the "/Spark" suffix used for messages and invites.
        connectionConfig = XMPPTCPConnectionConfiguration.builder().setServiceName(AppConstants.SERVER_HOST)
                .setHost(AppConstants.SERVER_HOST)
                .setPort(5222)
                .setSecurityMode(ConnectionConfiguration.SecurityMode.required)
                .setCompressionEnabled(false)
                .setDebuggerEnabled(AppConstants.DEBUG_MODE)
                .setSendPresence(false)
                .setResource("Spark")
                .build();

        // A fresh XMPPTCPConnection each time init runs; each constructor calls init once, and
        // every listener, manager and roster in this class is looked up for this object.
        connection = new XMPPTCPConnection(connectionConfig);
    }

    /**
     * Each call first asks an attached service to check its login, even when the singleton already
     * exists. The second null check inside the lock stops two threads that both saw null from
     * building two instances.
     */
    public static SmackImpl getInstance() {
        if (xxService != null) {
            xxService.checkLogin();
        }
        if (instance == null) {
            synchronized (SmackImpl.class) {
                if (instance == null) {
                    instance = new SmackImpl();
                }
            }
        }
        return instance;
    }

    /**
     * Connects to the Jabber server and logs in.
     *
     * @return whether the connection is authenticated
     * @throws com.fenvonix.im.exception.ImChainedException when connection or login failed.
     */
    public boolean resetLogin(String account, String passwd) throws ImChainedException {
        // Re-login path. Unlike login it connects before registering the roster listener, installs
        // a DebugConnectionListener and stores no account data in preferences. An XMPPException or
        // any other exception is rethrown as ImChainedException carrying the original's cause, not
        // the exception itself.
        try {
            // 先检查连接状态再断开  有可能连接已断开  但是conn依然是连接状态
            if (connection.isConnected()) {
                Logger.logDebug("重连测试 SmackImpl 依然连接着，，，，");
                try {
                    connection.disconnect();
                } catch (Exception e) {
                    Logger.logDebug("conn.disconnect() failed: " + e);
                }
            }

            // connect() throws on failure, so reaching the authentication check means the
            // connection came up; login then uses the same "Spark" resource as the configuration.
            connection.connect();

            if (!connection.isAuthenticated()) {
                Logger.logError("SmackImpl 重连测试 没有权限，则进行登陆。。。。");
                connection.login(account, passwd, "Spark");
            }
            Logger.logDebug("SmackImpl resetLogin isConnected：" + connection.isConnected() + "   isAuthenticated: " + connection.isAuthenticated());

            //设置登陆超时的时间
            SmackConfiguration.setDefaultPacketReplyTimeout(REPLY_TIMEOUT);
            // Registered on the now authenticated connection; login does this before connecting
            // instead.
            registerRosterListener();

            // Returns false before any other listener is installed or presence sent, and
            // setupSession is skipped on this path.
            if (!connection.isConnected()) {
                Logger.logDebug("重连测试 SmackImpl 连接失败，返回，，，，");
                return false;
            }
            // setConnectionListener removes the previous connection listener first, so alternating
            // login and resetLogin leaves only one registered.
            setConnectionListener(new DebugConnectionListener(this));

            // SMACK provides a service discovery mechanism to discover supported features
            // and extensions of the Jabber client.
            configureServices();

            /**
             * SMACK auto-accepts subscription requests by default. We use manual mode so
             * the user can confirm or deny the request.
             */
            roster = Roster.getInstanceFor(connection);
            roster.setSubscriptionMode(Roster.SubscriptionMode.manual);

            if (connection.isAuthenticated()) {
                Logger.logError("SmackImpl 重连测试 有权限。。。。");
            }

            // Invitation and presence listeners are swapped rather than added, so repeated logins
            // don't double-handle invitations or presences; sendOnlinePresence then enables
            // carbons and goes online.
            registerInvitationListener();
            registerPresenceListener();
            sendOnlinePresence();
        } catch (XMPPException ex) {
            throw new ImChainedException(ex.getLocalizedMessage(), ex.getCause());
        } catch (Exception ex) {
            Logger.logError("login(): " + Log.getStackTraceString(ex));
            throw new ImChainedException(ex.getLocalizedMessage(), ex.getCause());
        }

        // Runs outside the try, so a failure above never reaches it; it does nothing unless the
        // connection is authenticated.
        setupSession();

        // Returns the connection's own authenticated flag as it stands after setupSession.
        return connection.isAuthenticated();
    }
    //登录以后的联系人加载和对应的逻辑操作   监听
    class RosterLoadedHandler implements RosterLoadedListener {

        /**
         * Private constructor; loadFriendList is the only place in this class that creates one.
         */
        private RosterLoadedHandler() {
        }

        /**
         * Runs each time the roster finishes loading after loadFriendList. It fills in a missing
         * own vCard nickname and refreshes the own profile. Then it reconciles the FriendDb rows
         * of the current login jid with the roster entries and prunes single-chat sessions with
         * jids no longer on it. Finally it posts a LoginCompleteTask to the main thread 4000 ms
         * later.
         */
        @Override
        public void onRosterLoaded(Roster roster) {
        	Logger.logError("SmackImpl login onRosterLoaded: " + roster.getGroupCount() + "  " +
                    roster.getEntryCount() + "\ngroup: " + roster.getGroups().toString() + "\n" +
                    "friends: " + roster.getEntries().toString());
            Logger.logError("加载测试 SmackImpl rosterLoadedListener：" + CommonUtils.getDeviceInfo());

            // 自己的vCard没有昵称时，用账号作为昵称
            VCard vCard = new VCard();
            // login_jid is the key login() stores as account plus "@" plus SERVER_HOST; every
            // table query below is scoped to it.
            String loginJid = PreferenceUtils.getString(CommonUtils.getContext(), "login_jid");
            try {
                // A vCard failure is only printed, and the profile refresh and roster sync below
                // still run.
                vCard.load(connection, loginJid);
                if (vCard != null) {
                    Logger.logDebug("SmackImpl vCard: " + vCard.getNickName());
                    if (TextUtils.isEmpty(vCard.getNickName())) {
                        vCard.setNickName(CommonUtils.getJidName(loginJid));
                        vCard.save(connection);
                        Logger.logDebug("SmackImpl vCard: 0000000000000000000");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Refreshes the own avatar and nickname through the HTTP API; LoginProfileHandler gets
            // the result, independently of the database work below.
            MainApiMethods.getInstance9999().getUserAvatarAndNickname(
                    CommonUtils.getJidName(loginJid),
                    new LoginProfileHandler(this));

            /**
             * 清除服务器上已删除的好友：数据库中有  但是roster中没有
             */
            List<FriendDb> friendDbs = DataSupport.where("loginJid = ?", loginJid).find(FriendDb.class);
            // First pass: a row whose jid is on the roster gets its name refreshed from the entry,
            // and a row with no match is deleted. Example: rows {a, b} with roster {b, c} delete a
            // and rename b. updateAll writes the name to every row matching jid and login jid.
            for (FriendDb friendDb : friendDbs) {
                boolean isExit = false;
                for (RosterEntry entry : roster.getEntries()) {
                    if (friendDb.getJid().equals(entry.getUser())) {
                        // 存在
                        isExit = true;
                        FriendDb friendDb1 = new FriendDb();
                        friendDb1.setName(entry.getName());
                        friendDb1.updateAll("jid = ? and loginJid = ?", entry.getUser(), loginJid);
                        break;
                    }
                }
                if (!isExit) {
                    DataSupport.delete(FriendDb.class, friendDb.getId()); //删除好友
                }
            }

            /**
             * 进行新加联系人的插入
             */
            List<String> jids = new ArrayList<>();
            Collection<FriendDb> friendDbList = new ArrayList<>();
            for (RosterEntry entry : roster.getEntries()) {
                Logger.logDebug("SmackImpl login " +
                        "用户  user: " + entry.getUser() + "   name: " + entry.getName());
                jids.add(entry.getUser());

                boolean isExit = false;
                for (int i = 0; i < friendDbs.size(); i++) {
                    FriendDb db = friendDbs.get(i);
                    if (db.getJid().equals(entry.getUser())) {
                        // 存在
                        isExit = true;
                        Logger.logDebug("SmackImpl login " +
                                "用户 存在。。。：" + " " + db.getJid());
                        break;
                    }
                }

                if (!isExit) {
                    Logger.logDebug("SmackImpl login " +
                            "用户 插入： " + entry.getUser());
                    FriendDb friendDb1 = new FriendDb();
                    friendDb1.setJid(entry.getUser());
                    friendDb1.setName(entry.getName());
                    friendDb1.setLoginJid(loginJid);
                    friendDbList.add(friendDb1);
                }
            }
            DataSupport.saveAll(friendDbList);

            // 保证本地的数据库好友中不出现重复
            List<FriendDb> list = DataSupport.where("loginJid = ?", loginJid).find(FriendDb.class);
            // Dedup scan over a fresh read: when a later row has the same jid, the earlier row is
            // deleted and the scan moves to the next i. Rows with the same jid at positions 0, 1
            // and 2 lose 0 (matched by 1) and 1 (matched by 2), so only the last copy survives.
            // Rows with an empty jid are never compared.
            for (int i = 0; i < list.size(); i++) {
                FriendDb friendDb = list.get(i);
                for (int j = i + 1; j < list.size(); j++) {
                    FriendDb friendDb1 = list.get(j);
                    if (i != j && !TextUtils.isEmpty(friendDb.getJid())) {
                        // 判断重复的，删除一个
                        if (friendDb.getJid().equals(friendDb1.getJid())) {
                            // 删除
                            DataSupport.delete(FriendDb.class, friendDb.getId());
                            break;
                        }
                    }
                }
            }

            // 删除已不在好友列表中的单聊会话
            List<ChatItemDb> chatItemDbs = DataSupport.where("loginJid = ?", loginJid).find(ChatItemDb.class);
            // A session is pruned only if its type is "chat", its toJid is not among the roster
            // jids and it isn't marked as a customer chat with "1"; group chats are never touched
            // here. deleteChatHistory does the removal.
            if (chatItemDbs != null && chatItemDbs.size() > 0) {
                for (ChatItemDb chatItemDb : chatItemDbs) {
                    if (!jids.contains(chatItemDb.getToJid()) && "chat".equals(chatItemDb.getType())) { //非群聊  不包含  删除
                        if (!"1".equals(chatItemDb.getIsCustomer())) { // 不是客服
                            ModelImpl.getInstance(CommonUtils.getContext())
                                    .deleteChatHistory(chatItemDb.getToJid());
                        }
                    }
                }
            }
            // The handler is bound to the main looper, so LoginCompleteTask runs on the UI thread
            // 4000 ms after the sync, whatever thread delivered the roster.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new LoginCompleteTask(this), 4000);
            Logger.logError("SmackImpl login 重载完毕。。。。。。。。。。。。。。。。。。");
        }
    }
    /**
     * Reuses the shared roster if already set and swaps out the previous RosterLoadedHandler, so
     * one load is handled once, then asks the server for the roster again. A reload failure is
     * only printed and logged.
     */
    public void loadFriendList() {
        if (roster == null)
            roster = Roster.getInstanceFor(connection);
        if (rosterLoadedListener != null)
            roster.removeRosterLoadedListener(rosterLoadedListener);
        rosterLoadedListener = new RosterLoadedHandler();
        roster.addRosterLoadedListener(rosterLoadedListener);
        try {
            roster.reload();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logError("SmackImpl getFriendList 获取好友列表出错：" + e);
        }
    }

    private void saveVCard(VCard vCard, String jid) {
    }

    /**
     * Connects to the Jabber server and logs in.
     *
     * @return whether the connection is authenticated
     * @throws com.fenvonix.im.exception.ImChainedException when connection or login failed.
     */
    @Override
    public boolean login(String account, String password) throws ImChainedException {
        // Main login path. Unlike resetLogin, the roster listener is registered before connecting,
        // a ConnectionStateListener is installed, a connect that leaves no connection throws, and
        // after authentication the account, jid and password are stored. Failures are rethrown as
        // ImChainedException with the original's cause.
        try {
            // 先检查连接状态再断开  有可能连接已断开  但是conn依然是连接状态
            if (connection.isConnected()) {
                try {
                    connection.disconnect();
                } catch (Exception e) {
                    Logger.logDebug("conn.disconnect() failed: " + e);
                }
            }

            //设置登陆超时的时间
            SmackConfiguration.setDefaultPacketReplyTimeout(REPLY_TIMEOUT);
            // Registered before connect, so the roster listener is in place before the session
            // starts.
            registerRosterListener();

            connection.connect();
            if (!connection.isConnected()) {
                // Guards against a connect that returned without throwing yet left the connection
                // down; this ImChainedException is caught by the generic catch below and rethrown
                // as a new one with the same message.
                throw new ImChainedException("SMACK connect failed without exception!");
            }
            setConnectionListener(new ConnectionStateListener(this));

            // SMACK provides a service discovery mechanism to discover supported features
            // and extensions of the Jabber client.
            configureServices();

            /**
             * SMACK auto-accepts subscription requests by default. We use manual mode so
             * the user can confirm or deny the request.
             */
            roster = Roster.getInstanceFor(connection);
            roster.setSubscriptionMode(Roster.SubscriptionMode.manual);

            /**
             * SMACK needs to login after connecting to the server. The 'resource' string
             * distinguishes between multiple clients logged in under the same user 'name'.
             */
            if (!connection.isAuthenticated()) {
                connection.login(account, password, "Spark");
            }

            if(connection.isAuthenticated()){
                // 如果登陆的用户不是以前登陆过的  清除以前登陆存储的信息
                if (!account.equals(PreferenceUtils.getString(CommonUtils.getContext(), "login_account"))) {
                    // Switching accounts clears the previous user's cached profile keys and marks
                    // the next roster as a first load; logging in again as the same account keeps
                    // them.
                    PreferenceUtils.put(CommonUtils.getContext(), "find_error", "");
                    PreferenceUtils.put(CommonUtils.getContext(), "login_nick_name", "");
                    PreferenceUtils.put(CommonUtils.getContext(), "login_jid", "");
                    PreferenceUtils.put(CommonUtils.getContext(), "login_avatar_path", "");
                    PreferenceUtils.put(CommonUtils.getContext(), "is_first_login", true);
                }
                // 如果当前账号登陆成功  则将当前登陆信息  密码和账号存储到本地
                PreferenceUtils.put(CommonUtils.getContext(), "login_account", account);
                //存入当前最新的loginJid
                PreferenceUtils.put(CommonUtils.getContext(), "login_jid", account + "@" + AppConstants.SERVER_HOST);
                // The password is stored only after a successful authentication, through
                // AccountManager2, next to the login_account and the login_jid written just above;
                // account u1 gives u1@ followed by SERVER_HOST.
                AccountManager2.getInstance(CommonUtils.getContext()).savePassword(password);

                // On the first login after a switch the flag is only flipped to false; no roster
                // reload happens inside this block.
                if (PreferenceUtils.getBoolean(CommonUtils.getContext(), "is_first_login", true)) {
                    try {
                        PreferenceUtils.put(CommonUtils.getContext(), "is_first_login", false);
                        Logger.logDebug("SmackImpl login " +
                                "第一次登陆，重新载入联系人。。。。。。。。。。。。。。");
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger.logError("SmackImpl login 重新载入联系人出错：" + e);
                    }
                }
                // Posted on every authenticated login, whether or not the account changed.
                EventBus.getDefault().post(new EventRoster(3));
            }

            // As in resetLogin, the invitation and presence listeners and the online presence
            // follow outside the authentication check.
            registerInvitationListener();
            registerPresenceListener();
            sendOnlinePresence();
        } catch (XMPPException ex) {
            throw new ImChainedException(ex.getLocalizedMessage(), ex.getCause());
        } catch (Exception ex) {
            Logger.logError("login(): " + Log.getStackTraceString(ex));
            throw new ImChainedException(ex.getLocalizedMessage(), ex.getCause());
        }

        // setupSession checks authentication itself, then starts message handling, the ping alarm
        // and IQ logging.
        setupSession();

        return connection.isAuthenticated();
    }
    // MUC监听  登陆之后进行监听
    private void registerInvitationListener() {
        // Removes the previous GroupInvitationListener before adding a new one; the manager is per
        // connection, so both calls reach the same manager and repeated logins keep one listener.
        Logger.logDebug("注册群聊邀请。。。。。。。。");
        MultiUserChatManager.getInstanceFor(connection).removeInvitationListener(invitationListener);
        invitationListener = new GroupInvitationListener(this);
        MultiUserChatManager.getInstanceFor(
                connection).addInvitationListener(invitationListener);
    }
    // presence监听   判断已经被解散的群
    private void registerPresenceListener() {
        // register listener for all presence stanza types
        connection.removePacketListener(presenceListener);
        // Same swap for the PresenceListener; the PacketTypeFilter passes every Presence stanza,
        // whatever its type or sender.
        presenceListener = new PresenceListener(this);
        PacketTypeFilter presenceFilter = new PacketTypeFilter(Presence.class);
        connection.addPacketListener(presenceListener, presenceFilter);
    }

    /**
     * Runs only on an authenticated connection. Without an attached service the freshly set-up
     * session is disconnected right away; with one, the service is told the roster changed.
     */
    private void setupSession() {
        if (isAuthenticated()) {
            registerMessageListener(); // reset the message listener
            registerPingAlarm();
            onSessionReady();
            registerIqListener();
            if (xxService == null) {
                connection.disconnect();
            } else {
                xxService.rosterChanged();
            }

        }
    }

    /**
     * Each login path adds its listeners again to the same connection: the one of the previous
     * login is removed first, so every event is handled once.
     */
    private ConnectionListener connectionListener;
    private InvitationListener invitationListener;
    private PacketListener presenceListener;
    private RosterLoadedListener rosterLoadedListener;
    private PacketListener iqLogListener;

    /**
     * Keeps a single connection listener: the stored one is removed before the new one is added,
     * so login and resetLogin can alternate their listener types.
     */
    private void setConnectionListener(ConnectionListener listener) {
        if (connectionListener != null)
            connection.removeConnectionListener(connectionListener);
        connectionListener = listener;
        connection.addConnectionListener(listener);
    }

    /**
     * Logs IQ stanzas through a PacketLogListener, replacing the one of the previous session; the
     * ping listener in registerPingAlarm filters the same IQ type separately.
     */
    private void registerIqListener() {
        PacketTypeFilter filter = new PacketTypeFilter(IQ.class);
        if (iqLogListener != null)
            connection.removePacketListener(iqLogListener);
        iqLogListener = new PacketLogListener(this);
        connection.addPacketListener(iqLogListener, filter);
    }


    /**
     * Only registers the message listener if connected and authenticated. Should call
     * {@link #registerMessageListener()} during connect and login only.
     */
    private void registerMessageListener() {

        // do not register multiple packet listeners
        if (messageListener != null)
            connection.removeSyncStanzaListener(messageListener);

        PacketTypeFilter filter = new PacketTypeFilter(Message.class);

        // a synchronous listener: messages are handled one at a time, in the order they arrive
        messageListener = new IncomingMessageListener(this);
        connection.addSyncStanzaListener(messageListener, filter);
    }

    /**
     * Enqueues a download of url through the file service; VoiceDownloadCallback receives the
     * response along with the target path, the chat record and the message that referred to it.
     * Nothing is returned, so callers learn the outcome only through that callback.
     */
    void downloadFile(String url, final String filePath, final ChatRecordDb chatItemDb, final Message message) {
        Logger.logError("开始下载文件: " + url);
        UploadFileService service = ServiceGeneratorFile.createService(UploadFileService.class);
        service.downloadFileWithDynamicUrlSync(url)
                .enqueue(new VoiceDownloadCallback(this, url, filePath, chatItemDb, message));
    }

    /**
     * Seeds a conversation with one tip record when loginJid has no record yet with toJid; with an
     * empty jid on either side it does nothing. The record is stamped 60,050 ms before now (60000
     * + 50) with type 2, which refreshChatItem shows without a sender prefix. It is posted on
     * EventBus as it is, and a second call finds it and adds nothing.
     */
    public void ensureChatRecord(String loginJid, String toJid) {
        if (TextUtils.isEmpty(loginJid) || TextUtils.isEmpty(toJid)) {
            return;
        }
        List<ChatRecordDb> chatRecordDbs = DataSupport.where("loginJid = ? and toJid = ?", loginJid, toJid).find(ChatRecordDb.class);
        if (chatRecordDbs == null || chatRecordDbs.size() <= 0) {
            ChatRecordDb chatRecordDb = new ChatRecordDb();
            chatRecordDb.setLoginJid(loginJid);
            chatRecordDb.setToJid(toJid);
            chatRecordDb.setToFullJid(toJid);
            chatRecordDb.setType(2);
            chatRecordDb.setTime(System.currentTimeMillis() - 60000 - 50);
            chatRecordDb.setMsg(CommonUtils.getContext().getString(R.string.chat_first_tips));
            chatRecordDb.setChatType(0);
            chatRecordDb.save();
            EventBus.getDefault().post(chatRecordDb);
        }
    }

    /**
     * Builds the conversation-list row for jid from the newest record: name and avatar come from
     * the group, friend or customer table, depending on type, and the unread count goes up by one
     * unless jid is EMPTY_PLACEHOLDER, which marks it read. For any type other than "groupchat" or
     * "chat", name, avatar and last message stay empty strings. EventCommon codes 120 and 112 are
     * both posted afterwards.
     */
    public void updateChatItem(Context context, ChatRecordDb chatRecordDb, String jid, String type) {
        String toJid = jid;
        String name = "";
        String avatar = "";
        String lastMsg = "";
        String atMsg = "";
        String isCustomer = "";
        String customerType = "";
        if ("groupchat".equals(type)) {
            List<GroupChatsDb> groupDbs = DataSupport.where("loginJid = ? and jid = ?", chatRecordDb.getLoginJid(), toJid).find(GroupChatsDb.class);
            if (groupDbs != null && groupDbs.size() > 0) {
                name = groupDbs.get(0).getName();
                avatar = groupDbs.get(0).getIconPath();

                // Type 0 records show the plain text; any other type gets the sender's group
                // nickname in front, so nickname Bo and text hi give "Bo:hi".
                if (chatRecordDb.getType() == 0) {
                    lastMsg = chatRecordDb.getMsg();
                } else {
                    lastMsg = chatRecordDb.getGroupChatNickName() + ":" + chatRecordDb.getMsg();
                    // Only chat type 7 carries an at-list. A comma list containing "all" yields
                    // the all-members marker, otherwise a list containing the user's own nickname,
                    // not jid, yields the mention marker; "all" wins when both appear, as in
                    // "u1,all".
                    if (7 == chatRecordDb.getChatType()) {
                        List<String> accountList = Arrays.asList(chatRecordDb.getAtAccount().split(","));
                        if (accountList != null) {
                            if (accountList.contains("all")) {
                                atMsg = "[@全体成员]";
                            } else if (accountList.contains(AccountManager2.getInstance(context).getNickName())) {
                                atMsg = "[有人@你]";
                            }
                        }
                    }
                }
            }
        } else if ("chat".equals(type)) {
            List<FriendDb> friendDbs = DataSupport.where("loginJid = ? and jid = ?", chatRecordDb.getLoginJid(), toJid).find(FriendDb.class);
            if (friendDbs != null && friendDbs.size() > 0) {
                name = friendDbs.get(0).getName();
                avatar = friendDbs.get(0).getAvatarPath();
                lastMsg = chatRecordDb.getMsg();
            } else {
                // Not a friend: customers are looked up by jid alone, without the login jid, and
                // such chats are flagged isCustomer "1" with their customer type.
                List<CustomerDb> customerDbs = DataSupport.where("jid = ?", toJid).find(CustomerDb.class);
                if (customerDbs != null && customerDbs.size() > 0) { // 是客服
                    name = customerDbs.get(0).getNickname();
                    avatar = customerDbs.get(0).getImg();
                    lastMsg = chatRecordDb.getMsg();
                    isCustomer = "1";
                    customerType = customerDbs.get(0).getType();
                } else {
                    // Neither friend nor customer: a FriendDb placeholder with empty name fields
                    // is saved at once and filled later by FriendProfileUpdater from the profile
                    // API, so the row below starts with an empty name and avatar.
                    FriendDb friendDb1 = new FriendDb();
                    friendDb1.setLoginJid(chatRecordDb.getLoginJid());
                    friendDb1.setJid(toJid);
                    friendDb1.setNickName("");
                    friendDb1.setName("");
                    friendDb1.setAvatarPath("");
                    friendDb1.save();
                    lastMsg = chatRecordDb.getMsg();

                    MainApiMethods.getInstance9999()
                            .getUserAvatarAndNickname(CommonUtils.getJidName(toJid), new FriendProfileUpdater(this, friendDb1));
                }
            }
        }

        // 存储每个最新的消息到item表

        List<ChatItemDb> chatItemDbs = DataSupport.where("loginJid = ? and toJid = ?", chatRecordDb.getLoginJid(), toJid).find(ChatItemDb.class);
        // Existing row: fields left unset on this new object keep their stored values in the row
        // with that id. atMsg is set only when non-empty, so an older mention marker stays when
        // the new message has none.
        if (chatItemDbs != null && chatItemDbs.size() > 0) {
            ChatItemDb chatItemDb = new ChatItemDb();
            chatItemDb.setLastMsg(lastMsg);
            if (!TextUtils.isEmpty(atMsg)) {
                chatItemDb.setAtMsg(atMsg);
            }
            chatItemDb.setTime(chatRecordDb.getTime());
            chatItemDb.setNickName(name);
            chatItemDb.setAvatarPath(avatar);
            chatItemDb.setType(type);
            chatItemDb.setIsRead(toJid.equals(AppConstants.EMPTY_PLACEHOLDER) ? "1" : "0"); // 未读消息标志

            // The new count treats a negative stored value as 0 and adds one: 3 gives 4, -1 gives
            // 1; for EMPTY_PLACEHOLDER it is set to 0.
            int count = chatItemDbs.get(0).getNoReadCount() > 0 ? chatItemDbs.get(0).getNoReadCount() : 0;
            if (toJid.equals(AppConstants.EMPTY_PLACEHOLDER)) {
                count = 0;
            } else {
                count++;
            }
            chatItemDb.setNoReadCount(count); // 未读消息数标志
            chatItemDb.update(chatItemDbs.get(0).getId());
        } else {
            // New row: the login jid comes from preferences rather than the record, and the
            // customer fields are written only here, at creation.
            ChatItemDb chatItemDb = new ChatItemDb();
            chatItemDb.setLoginJid(PreferenceUtils.getString(context, "login_jid"));
            chatItemDb.setToJid(toJid);
            chatItemDb.setLastMsg(lastMsg);
            chatItemDb.setAtMsg(atMsg);
            chatItemDb.setTime(chatRecordDb.getTime());
            chatItemDb.setNickName(name);
            chatItemDb.setAvatarPath(avatar);
            chatItemDb.setType(type);
            chatItemDb.setIsCustomer(isCustomer);
            chatItemDb.setCustomerType(customerType);
            chatItemDb.setIsRead(toJid.equals(AppConstants.EMPTY_PLACEHOLDER) ? "1" : "0"); // 未读消息标志
            chatItemDb.setNoReadCount(toJid.equals(AppConstants.EMPTY_PLACEHOLDER) ? 0 : 1); // 未读消息数标志
            chatItemDb.save();
        }
        EventBus.getDefault().post(new EventCommon(120)); // 发送更新聊天列表的广播
        EventBus.getDefault().post(new EventCommon(112)); // 发送更新聊天列表的广播
    }

    /**
     * Rewrites only lastMsg of an existing conversation row, leaving unread count, time and names
     * alone, and creates nothing. It returns early when the login jid or jid is empty, or when a
     * group chat isn't in GroupChatsDb for that login. Group record types 0 and 2 show the plain
     * text, type 1 gets the "nickname:" prefix, and any other type leaves lastMsg an empty string.
     * Only event 120 is posted, unlike updateChatItem.
     */
    public void refreshChatItem(ChatRecordDb chatRecordDb, String jid, String type) {
        String toJid = jid;
        String lastMsg = "";
        Logger.logDebug("SmackImpl refreshChatItem loginJId: " + chatRecordDb.getLoginJid() + "  jid: " + jid);
        if (TextUtils.isEmpty(chatRecordDb.getLoginJid()) || TextUtils.isEmpty(jid)) {
            return;
        }
        if ("groupchat".equals(type)) {
            List<GroupChatsDb> groupDbs = DataSupport.where("loginJid = ? and jid = ?", chatRecordDb.getLoginJid(), jid).find(GroupChatsDb.class);
            if (groupDbs == null || groupDbs.size() <= 0) {
                return;
            }
            if (chatRecordDb.getType() == 0) {
                Logger.logDebug("111111111111111111");
                lastMsg = chatRecordDb.getMsg();
            } else if (chatRecordDb.getType() == 1) {
                Logger.logDebug("2222222222222222222");
                lastMsg = chatRecordDb.getGroupChatNickName() + ":" + chatRecordDb.getMsg();
            } else if (chatRecordDb.getType() == 2) {
                Logger.logDebug("3333333333333333333");
                lastMsg = chatRecordDb.getMsg();
            }
        } else if ("chat".equals(type)) {
            lastMsg = chatRecordDb.getMsg();
        }
        // 存储每个最新的消息到item表
        List<ChatItemDb> chatItemDbs = DataSupport.where("loginJid = ? and toJid = ?", chatRecordDb.getLoginJid(), toJid).find(ChatItemDb.class);
        if (chatItemDbs != null && chatItemDbs.size() > 0) {
            ChatItemDb chatItemDb = new ChatItemDb();
            chatItemDb.setLastMsg(lastMsg);
            chatItemDb.update(chatItemDbs.get(0).getId());
        }
        EventBus.getDefault().post(new EventCommon(120)); // 发送更新聊天列表的广播
    }

    private void onSubscriptionEvent(int eventType, String address,
                                     String displayName, int presence, long savedTimestamp, String lastMessage) {
    }


    /**
     * See {@link #registerMessageListener()}
     */
    private void registerSendingListener() {

        // do not register multiple packet listeners
        if (messageSendingListener != null)
            connection.removePacketSendingListener(messageSendingListener);

        PacketTypeFilter filter = new PacketTypeFilter(Message.class);

        // MessageSendFailureListener replaces the previous sending listener; logout removes the
        // one stored here.
        messageSendingListener = new MessageSendFailureListener(this);

        // add the listener at the lower 'sending' level, not 'packet' level
        connection.addPacketSendingListener(messageSendingListener, filter);
    }

    // TODO do something here?
    public void onUnsentPacket(final String packetID, final int packetType) {
    }

    /**
     * Id of the ping still awaiting its pong, or null when none is outstanding; sendPing refuses
     * to send while it is set, and registerPingAlarm clears it for each new session.
     */
    String pingId;
    /**
     * When the outstanding ping was sent, in epoch milliseconds; set together with pingId in
     * sendPing.
     */
    long pingSentTime;
    int pingCount = 0;
    int retryCount = 0;


    /**
     * Sets the alarm to begin pinging the server on a regular basis.
     */
    private void registerPingAlarm() {
        // Starting from null lets the first alarm of a session send a ping even if the previous
        // session ended with one outstanding.
        pingId = null;

        if (iqListener != null)
            connection.removePacketListener(iqListener);

        // PingResponseListener sees every IQ stanza through this filter; it is swapped like the
        // other listeners and removed in logout.
        iqListener = new PingResponseListener(this);
        PacketTypeFilter filter = new PacketTypeFilter(IQ.class);
        connection.addPacketListener(iqListener, filter);

        // Both PendingIntents use request code 0 and FLAG_UPDATE_CURRENT, so every login reuses
        // the same two intents. Cancelling them in logout also stops alarms set by earlier
        // sessions.
        pingIntent = PendingIntent.getBroadcast(CommonUtils.getContext().getApplicationContext(),
                0, pingAlarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        pongTimeoutIntent = PendingIntent.getBroadcast(CommonUtils.getContext().getApplicationContext(),
                0, pongTimeoutAlarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Both receivers are registered on each session set-up and unregistered in logout. The
        // repeating alarm then first fires 900,000 ms (15 minutes) from now and every 15 minutes
        // after; it is inexact, so the system may shift it, and RTC_WAKEUP wakes the device for
        // it.
        CommonUtils.getContext().registerReceiver(pingAlarmReceiver, new IntentFilter(PING_ALARM_ACTION));
        CommonUtils.getContext().registerReceiver(pongTimeoutReceiver, new IntentFilter(PONG_TIMEOUT_ALARM_ACTION));

        ((AlarmManager) (CommonUtils.getContext().getSystemService(CommonUtils.getContext().ALARM_SERVICE)))
                .setInexactRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()
                                + 900000L,
                        900000L, pingIntent);
    }

    /**
     * Each alarm sends a ping only on an authenticated connection; otherwise it only logs, and the
     * repeating alarm keeps firing until logout cancels it.
     */
    private class PingAlarmReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (connection.isAuthenticated()) {
                sendPing();
            } else {
                Logger.logDebug("Ping: alarm received, but not connected to server.");
            }
        }
    }

    /**
     * Runs when a pong timeout alarm fires. Reports the failure to the service and tears the
     * session down through logout, so it needs xxService to be set.
     */
    private class PongTimeoutReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.logDebug("Ping: timeout for " + pingId);
            // Read before logout, which clears the static field.
            XXService service = xxService;
            service.postConnectionFailed("pong timeout");
            logout();
            // the session ends, the service stays: its next login sets up a session again
            xxService = service;
        }
    }

    public void onSessionReady() {
    }

    public static void onContentChanged(ContentResolver resolver, String jid, String value) {
    }

    /**
     * Replaces the listener of the previous call, so only the one kept in rosterListener is
     * registered; logout removes it.
     */
    private void registerRosterListener() {
        // listens for all roster changes
        roster = Roster.getInstanceFor(connection);
        // Also refreshes the shared roster field, which later roster methods read.
        if (rosterListener != null)
            roster.removeRosterListener(rosterListener);
        rosterListener = new RosterChangeListener(this);
        roster.addRosterListener(rosterListener);
    }

    /**
     * Loads nickname and avatar of a user through the API.
     *
     * @param jid
     */
    private void fetchUserProfile(final String jid) {
        // Returns at once; FriendInfoUpdater gets the API result for jid.
        MainApiMethods.getInstance9999()
                .getUserAvatarAndNickname(CommonUtils.getJidName(jid),
                        new FriendInfoUpdater(this, jid));
    }

    /**
     * Drops the resource and lower-cases: "U1@Host/Spark" gives "u1@host". A jid without "/" is
     * only lower-cased, and an empty string gives an empty string.
     */
    final String normalizeJid(String jid) {
        return jid.split("/")[0].toLowerCase();
    }

    private void saveRosterEntry(RosterEntry entry) {
        buildContentValues(entry);
    }

    private void onRosterEntryChanged(RosterEntry entry) {
    }

    private void onGroupChanged(String group) {
    }

    private ContentValues buildContentValues(RosterEntry entry) {
        ContentValues values = new ContentValues();
        return values;
    }

    /**
     * Name of the first group the collection's iterator yields, or "" for an empty collection;
     * later groups are ignored.
     */
    private String firstGroupName(Collection<RosterGroup> groups) {
        String groupName = "";
        for (RosterGroup group : groups) {
            groupName = group.getName();
            break;
        }
        return groupName;
    }

    /**
     * Roster name if non-empty, otherwise the entry's user jid; with both empty the result is the
     * empty user string.
     */
    private String entryDisplayName(RosterEntry entry) {
        String name = entry.getName();
        if (name == null || name.length() <= 0) {
            name = (StringUtils.maybeToString(entry.getUser()));
            if (name.length() <= 0)
                name = entry.getUser();
        }
        return name;
    }

    /**
     * Available presences map their mode onto the PresenceStatus constant of the same name, so
     * mode away gives PresenceStatus.away, and a mode with no constant of that name makes valueOf
     * throw IllegalArgumentException. Any other presence type, unavailable or a subscription type,
     * counts as offline.
     */
    private PresenceStatus presenceStatus(Presence presence) {
        if (presence.getType() == Presence.Type.available) {
            //connected to server
            if (presence.getMode() != null)
                return PresenceStatus.valueOf(presence.getMode().name());
            else
                return PresenceStatus.available;
        } else {
            //disconnected from server
            return PresenceStatus.offline;
        }
    }

    /**
     * Position of that status in the PresenceStatus declaration order, so reordering the constants
     * changes the numbers.
     */
    private int presenceOrdinal(Presence presence) {
        return presenceStatus(presence).ordinal();
    }

    /**
     * Shared Roster reference: most roster methods reassign it from
     * Roster.getInstanceFor(connection) before use, while queryNickName and getOrCreateGroup read
     * it as it stands and so depend on an earlier assignment.
     */
    Roster roster;

    /**
     * Configure SERVICE DISCOVERY to reflect what this client CAN implement.
     */
    private void configureServices() {
        // Called on each login: advertises disco#info, sets Smack's own ping interval to 10000
        // apart from the alarm-driven sendPing, answers every delivery-receipt request
        // automatically, and adds a DeliveryReceiptListener for receipts that come in.
        ServiceDiscoveryManager sdm = ServiceDiscoveryManager.getInstanceFor(connection);
        if (sdm == null) {
            sdm = ServiceDiscoveryManager.getInstanceFor(connection);
        }

        sdm.addFeature("http://jabber.org/protocol/disco#info");

        // reference PingManager, set ping interval
        PingManager pingManager = PingManager.getInstanceFor(connection);
        pingManager.setPingInterval(10000);

        // reference Delivery Receipts Manager, add listener
        DeliveryReceiptManager dm = DeliveryReceiptManager.getInstanceFor(connection);
        dm.setAutoReceiptMode(DeliveryReceiptManager.AutoReceiptMode.always);
        dm.addReceiptReceivedListener(new DeliveryReceiptListener(this));

    }

    /**
     * Enables message carbons and announces the available presence.
     */
    @Override
    public void sendOnlinePresence() {
        // Carbons are requested first, so copies of messages sent from other clients of the
        // account also arrive here. Then an available presence with priority 0 and the localized
        // online status goes out. Either failure is only logged, so callers can't tell it failed.
        String status = CommonUtils.getContext().getString(R.string.status_online);
        try {
            CarbonManager carbonManager = CarbonManager.getInstanceFor(connection);
            carbonManager.sendCarbonsEnabled(true);
        } catch (SmackException.NotConnectedException e) {
            e.printStackTrace();
            Logger.logError("SmackException: " + e);
        }
        Presence presence = new Presence(Presence.Type.available);
        Presence.Mode mode = Presence.Mode.valueOf("available");
        presence.setMode(mode);
        presence.setStatus(status);
        presence.setPriority(0);
        try {
            connection.sendPacket(presence);
        } catch (SmackException.NotConnectedException e) {
            e.printStackTrace();
            Logger.logError("SmackException: " + e);
        }
    }

    @Override
    public boolean isAuthenticated() {
        // All three must hold: a connection that still says authenticated after its socket is gone
        // counts as not authenticated here.
        if (connection != null && connection.isConnected() && connection.isAuthenticated()) {
            return true;
        }
        return false;
    }

    @Override
    public void addRosterItem(String jid, String name, String group) throws ImChainedException {
        // Acts only with a non-empty jid and an attached service; the own jid is refused with a
        // toast, and any other jid goes through loadFriend.
        if (!TextUtils.isEmpty(jid) && xxService != null) {
            if (jid.equals(PreferenceUtils.getString(CommonUtils.getContext(), "login_jid"))) {
                ToastUtils.show(CommonUtils.getContext(), R.string.main_add_friend_cannt_add_self);
            } else {
                loadFriend(jid);
            }
        }
    }

    /**
     * Creates the entry in exactly one group; every Smack or XMPP failure is only logged.
     */
    private void createRosterEntry(String jid, String nickname, String group) throws ImChainedException {
        roster = Roster.getInstanceFor(connection);
        try {
            roster.createEntry(jid, nickname, new String[]{group});
        } catch (SmackException.NotLoggedInException e) {
            e.printStackTrace();
            Logger.logError("SmackException: " + e);
        } catch (SmackException.NoResponseException e) {
            e.printStackTrace();
            Logger.logError("SmackException: " + e);
        } catch (SmackException.NotConnectedException e) {
            e.printStackTrace();
            Logger.logError("SmackException: " + e);
        } catch (XMPPException e) {
            e.printStackTrace();
            Logger.logError("SmackException: " + e);
        }
    }

    /**
     * Removes the entry and its local data, then tells an attached service the roster changed; an
     * ImChainedException from the removal skips that notice.
     */
    @Override
    public void removeContact(String toJID) throws ImChainedException {
        removeRosterEntry(toJID);
        if (xxService != null)
            xxService.rosterChanged();

    }

    /**
     * Does nothing when jid isn't on the roster. Otherwise the entry is removed on the server
     * first, then every file referenced by this chat's records is deleted from disk, then the
     * friend, record and conversation rows keyed by the bare jid ("u1@host/Spark" becomes
     * "u1@host"). Any failure of the server removal skips all local deletion: an XMPPException is
     * rethrown, other Smack failures are only logged.
     */
    final void removeRosterEntry(String jid) throws ImChainedException {
        roster = Roster.getInstanceFor(connection);
        try {
            RosterEntry entry = roster.getEntry(jid);
            if (entry != null) {
                roster.removeEntry(entry);
                String loginJid = PreferenceUtils.getString(CommonUtils.getContext(), "login_jid", "");
                //删除文件缓存
                List<ChatRecordDb> chatItemDbs = DataSupport.where("loginJid = ? and toJid = ?", loginJid, jid.split("/")[0]).find(ChatRecordDb.class);
                if (chatItemDbs != null && chatItemDbs.size() > 0) {
                    for (ChatRecordDb recordDb : chatItemDbs) {
                        String filePath = recordDb.getFilePath();
                        // An error while deleting one file is logged and the loop goes on with the
                        // next record.
                        if (!TextUtils.isEmpty(filePath)) {
                            try {
                                File file = new File(filePath);
                                if (file != null && file.exists()) {
                                    file.delete();
                                }
                            } catch (Exception e) {
                                Logger.logError("删除文件出错：" + e);
                            }
                        }
                    }
                }
                // 从数据库中删除
                DataSupport.deleteAll(FriendDb.class, "loginJid = ? and jid = ?", loginJid, jid.split("/")[0]);
                DataSupport.deleteAll(ChatRecordDb.class, "loginJid = ? and toJid = ?", loginJid, jid.split("/")[0]);
                DataSupport.deleteAll(ChatItemDb.class, "loginJid = ? and toJid = ?", loginJid, jid.split("/")[0]);
                // EventRoster 1 and EventCommon 120 and 112 follow the deletion, the same two
                // common codes updateChatItem posts.
                EventBus.getDefault().post(new EventRoster(1));
                EventBus.getDefault().post(new EventCommon(120));
                EventBus.getDefault().post(new EventCommon(112));

            }

        } catch (XMPPException ex) {
            throw new ImChainedException(ex.getLocalizedMessage());
        } catch (SmackException.NotLoggedInException e) {
            e.printStackTrace();
            Logger.logError("SmackException: " + e);
        } catch (SmackException.NoResponseException e) {
            e.printStackTrace();
            Logger.logError("SmackException: " + e);
        } catch (SmackException.NotConnectedException e) {
            e.printStackTrace();
            Logger.logError("SmackException: " + e);
        }
    }

    /**
     * Sets the roster name of entry jid to name. Throws when name is empty or jid is not
     * on the roster; Smack failures are only logged.
     */
    @Override
    public void renameRosterItem(String jid, String name) throws ImChainedException {
        roster = Roster.getInstanceFor(connection);
        RosterEntry entry = roster.getEntry(jid);
        if (name.length() <= 0 || entry == null)
            throw new ImChainedException("JabberID to rename is invalid!");

        try {
            entry.setName(name);
        } catch (SmackException.NotConnectedException e) {
            e.printStackTrace();
            Logger.logError("SmackException: " + e);
        } catch (SmackException.NoResponseException e) {
            e.printStackTrace();
            Logger.logError("SmackException: " + e);
        } catch (XMPPException.XMPPErrorException e) {
            e.printStackTrace();
            Logger.logError("SmackException: " + e);
        }
    }

    @Override
    public void moveRosterItemToGroup(String jid, String group) throws ImChainedException {
        moveEntryToGroup(jid, group);
    }

    /**
     * The entry is first taken out of every group it is in, then added to group only if group is
     * non-empty, so an empty name leaves it in no group. Example: an entry in {Work, Home} moved
     * to "Family" ends up only in Family, which is created if missing.
     */
    private void moveEntryToGroup(String jid, String group) throws ImChainedException {
        roster = Roster.getInstanceFor(connection);
        RosterGroup toGroup = getOrCreateGroup(group);
        RosterEntry entry = roster.getEntry(jid);
        removeEntryFromGroups(entry);

        if (group.length() != 0) {
            try {
                toGroup.addEntry(entry);
            } catch (XMPPException ex) {
                throw new ImChainedException(ex.getLocalizedMessage());
            } catch (SmackException.NotConnectedException e) {
                e.printStackTrace();
                Logger.logError("SmackException: " + e);
            } catch (SmackException.NoResponseException e) {
                e.printStackTrace();
                Logger.logError("SmackException: " + e);
            }
        }
    }

    /**
     * Stops at the first XMPPException, rethrown as ImChainedException, leaving the later groups
     * untouched; connection failures are only logged and the loop continues.
     */
    private void removeEntryFromGroups(RosterEntry entry)
            throws ImChainedException {
        Collection<RosterGroup> fromGroups = entry.getGroups();

        for (RosterGroup group : fromGroups) {
            removeEntryFromGroup(group, entry);
        }
    }

    private void removeEntryFromGroup(RosterGroup group, RosterEntry entry) throws ImChainedException {
        try {
            group.removeEntry(entry);
        } catch (XMPPException ex) {
            throw new ImChainedException(ex.getLocalizedMessage());
        } catch (SmackException.NotConnectedException e) {
            e.printStackTrace();
            Logger.logError("SmackException: " + e);
        } catch (SmackException.NoResponseException e) {
            e.printStackTrace();
            Logger.logError("SmackException: " + e);
        }
    }

    /**
     * Creates a group only for a non-empty name it can't find; for "" it returns whatever
     * roster.getGroup gives, which moveEntryToGroup never uses.
     */
    private RosterGroup getOrCreateGroup(String name) {
        RosterGroup rosterGroup = roster.getGroup(name);
        if ((name.length() > 0) && (rosterGroup == null))
            rosterGroup = roster.createGroup(name);

        return rosterGroup;
    }

    /**
     * An unknown old group name does nothing; Smack failures are only logged.
     */
    @Override
    public void renameRosterGroup(String oldgroup, String newgroup) {
        Logger.logDebug("oldgroup=" + oldgroup + ", newgroup=" + newgroup);
        roster = Roster.getInstanceFor(connection);
        RosterGroup fromGroup = roster.getGroup(oldgroup);
        if (fromGroup != null) {
            try {
                fromGroup.setName(newgroup);
            } catch (SmackException.NotConnectedException e) {
                e.printStackTrace();
                Logger.logError("SmackException: " + e);
            } catch (SmackException.NoResponseException e) {
                e.printStackTrace();
                Logger.logError("SmackException: " + e);
            } catch (XMPPException.XMPPErrorException e) {
                e.printStackTrace();
                Logger.logError("SmackException: " + e);
            }
        }
    }

    /**
     * Sends a bare subscribe presence to to_jid without touching the roster; a disconnected
     * connection only logs.
     */
    @Override
    public void sendSubscribe(String to_jid) {
        Presence newPresence = new Presence(Presence.Type.subscribe);
        newPresence.setTo(to_jid);
        try {
            connection.sendPacket(newPresence);
        } catch (SmackException.NotConnectedException e) {
            e.printStackTrace();
            Logger.logError("SmackException: " + e);
        }
    }

    @Override
    public void addRosterGroup(String group) {
        // Refreshes the shared roster field before creating the group.
        roster = Roster.getInstanceFor(connection);
        roster.createGroup(group);
    }

	/**
	 * The fixed "/Spark" resource is appended to the recipient. The caller's id becomes the stanza
	 * id, so a failure event from notifySendFailure can be matched to it. Sent without an
	 * authentication check.
	 */
	@Override
	public void sendCustomMessage(String toJid, String body, String type,
			String id) {
	    // Example: toJid u1@host is addressed as u1@host/Spark.
	    Message message = new Message(toJid + "/Spark", Message.Type.chat);
	    message.setBody(body);
	    MsgTypeExtension msgTypeExtension = new MsgTypeExtension();
	    msgTypeExtension.setType(type);
	    // Send time as a decimal string of epoch milliseconds.
	    msgTypeExtension.setTime(""+System.currentTimeMillis());
        message.addExtension(msgTypeExtension);//增加扩展属性(附带消息)
        message.setStanzaId(id);
        try {
			connection.sendStanza(message);
		} catch (SmackException.NotConnectedException e) {
			e.printStackTrace();
	        notifySendFailure(message, e.toString());
	        Logger.logError("Smack Exception sendMessage 发送消息错误: " + e);
		}
	}

    /**
     * Unlike sendCustomMessage, the recipient is used as given without "/Spark", the extension
     * also carries the two red-pack parties, nothing is sent unless isAuthenticated() holds, and a
     * send failure is only logged, with no failure event.
     */
    public void sendChatMessageWithExtension(String toJid, String body, String type, String whoSentRedPack, String whoReceiveRedPack, String id) {
        Message message = new Message(toJid, Message.Type.chat);
        message.setBody(body);
        MsgTypeExtension msgTypeExtension = new MsgTypeExtension();
        msgTypeExtension.setType(type);
        msgTypeExtension.setTime(""+System.currentTimeMillis());
        msgTypeExtension.setRedPackSender(whoSentRedPack);
        msgTypeExtension.setRedPackReceiver(whoReceiveRedPack);
        message.addExtension(msgTypeExtension);//增加扩展属性(附带消息)
        message.setStanzaId(id);
        if (isAuthenticated()) {
            try {
                connection.sendPacket(message);
            } catch (SmackException.NotConnectedException e) {
                e.printStackTrace();
                Logger.logError("SmackException: " + e);
            }
        }
    }

    /**
     * At most one ping is outstanding: while pingId is set, a new request only logs. Otherwise an
     * IQ get ping goes to the server host, its id and send time are kept, and a one-shot pong
     * timeout alarm is set 13,000 ms ahead (10000 + 3000). Setting the alarm again with the same
     * PendingIntent replaces an earlier one, and it is set even when the send failed.
     */
    @Override
    public void sendPing() {
        if (pingId != null) {
            // there is a ping outstanding, there should be no more
            Logger.logDebug("Ping: requested, but still waiting for " + pingId);
            return;
        }
        Ping ping = new Ping();
        ping.setType(IQ.Type.get);
        ping.setTo(AppConstants.SERVER_HOST);
        pingId = ping.getPacketID();
        pingSentTime = System.currentTimeMillis();
        Logger.logDebug("Ping: sending ping " + pingId);
        try {
            connection.sendPacket(ping);
        } catch (SmackException.NotConnectedException e) {
            e.printStackTrace();
            Logger.logError("SmackException: " + e);
        }

        // register a timeout handler to catch a late pong
        ((AlarmManager) (CommonUtils.getContext().getSystemService(CommonUtils.getContext().ALARM_SERVICE)))
                .set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()
                        + 10000 + 3000, pongTimeoutIntent);
    }

	@Override
	public String queryNickName(String fromJid) {
	    // Roster name of fromJid if it has a non-empty one, else fromJid itself; uses the shared
	    // roster field without refreshing it.
	    if (roster.getEntry(fromJid) != null && roster.getEntry(fromJid).getName() != null 
	    		&& roster.getEntry(fromJid).getName().length() > 0){
	    	return roster.getEntry(fromJid).getName();
		}else{
			return fromJid;	
		}
		
	}

	@Override
	public boolean logout() {
		 // Removes the roster, message, sending and IQ ping listeners, cancels both alarms and
		 // unregisters both receivers. If any step throws, for example unregisterReceiver with a
		 // receiver that isn't registered, it returns false without disconnecting and with
		 // xxService still set. Otherwise it starts a ShutdownThread for a connected connection
		 // without waiting for it, clears xxService and returns true.
		 Logger.logDebug( "unRegisterCallback()");
	       boolean result = false;
	        try {
	            // remove callbacks then disconnect
	        	Roster.getInstanceFor(connection).removeRosterListener(rosterListener);
	            connection.removePacketListener(messageListener);
	            connection.removePacketSendingListener(messageSendingListener);
	            connection.removePacketListener(iqListener);
	            ((AlarmManager) (CommonUtils.getContext().getSystemService(CommonUtils.getContext().ALARM_SERVICE))).cancel(pingIntent);
	            ((AlarmManager) (CommonUtils.getContext().getSystemService(CommonUtils.getContext().ALARM_SERVICE))).cancel(pongTimeoutIntent);
	            CommonUtils.getContext().unregisterReceiver(pingAlarmReceiver);
	            CommonUtils.getContext().unregisterReceiver(pongTimeoutReceiver);
	        } catch (Exception e) {
	            return result;
	        }
	        // disconnect
	        if (connection.isConnected())
	            new ShutdownThread(this).start();

	        xxService = null;
	        return true;
	}

    public void clearSession() {
    }

	/**
	 * Fetches the roster from Smack each time; it neither reads nor assigns the shared roster
	 * field.
	 */
	public Roster getRoster() {
		return Roster.getInstanceFor(connection);
	}

    /**
     * Connects if needed and creates the account by in-band registration. The callback's onStart
     * runs after the account is created, onComplete when no connection could be made, and onError
     * with the exception on any Smack, XMPP or IO failure, whose XMPP error type is also logged.
     */
    public void register(String account, String password, TaskCallback callback) {
        try {
            if (!connection.isConnected()) {
                connection.connect();
            }
            if (connection.isConnected()) {
                AccountManager accountManager = AccountManager.getInstance(connection);
                accountManager.createAccount(account, password);
                callback.onStart();
                Logger.logDebug("注册。。。。。");
            } else {
                callback.onComplete();
                Logger.logError("mXMPPConnection连接失败。。。。。");
            }
        } catch (XMPPException | SmackException | IOException e) {
            e.printStackTrace();
            callback.onError(e);
            if (e instanceof XMPPException.XMPPErrorException) {
                XMPPError xmppError = ((XMPPException.XMPPErrorException) e).getXMPPError();
                Logger.logError("错误："+xmppError.getType() + "\n" + xmppError.toString());
            }
        }
    }

    /**
     * 将沉睡的好友缓存到数据库
     */
	public void saveFriends(Collection<String> jids) {
		// Inserts one FriendDb per jid with only the jid and current login jid set, without
		// checking for existing rows; a null collection does nothing and posts no event.
		if(jids != null){
			Collection<FriendDb> friendDbList = new ArrayList<>();
			for(String jid: jids){
				 FriendDb friendDb = new FriendDb();
				 friendDb.setJid(jid);
				 friendDb.setLoginJid(PreferenceUtils.getString(CommonUtils.getContext(), "login_jid"));
				 friendDbList.add(friendDb);
			}
			DataSupport.saveAll(friendDbList);

            EventBus.getDefault().post(new EventRoster(1));
		}
		
	}

    /**
     * AvatarUploader runs on the io scheduler; success is ignored and errors go to
     * ThrowablePrinter on the main thread.
     */
    public void changeAvatar(File file) {
        Observable
                .create(new AvatarUploader(this, file))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Actions.empty(), new ThrowablePrinter(this));
    }

    /**
     * Same threading; AvatarAndNameSubscriber receives every result and error.
     */
    public void updateUserInfo(String nickName, String img) {
        Observable
                .create(new AvatarAndNameUpdater(this, img, nickName))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AvatarAndNameSubscriber(this));
    }
    /**
     * Reads a whole file.
     */
    private byte[] readFully(File f) throws IOException {
        // Reads the file with one read call into a buffer of its exact length; if that call
        // returns fewer bytes, an IOException is thrown instead of reading again. An empty file
        // gives an empty array, and the stream is closed in every case.
        BufferedInputStream in = null;
        try {
            in = new BufferedInputStream(new FileInputStream(f));
            byte buffer[] = new byte[(int) f.length()];
            int pds = in.read(buffer);
            if (pds != buffer.length) {
                throw new IOException("Entire file not read");
            }
            return buffer;
        } finally {
            if (in != null) {
                in.close();
            }
        }
    }

    /**
     * Reads the whole file in chunks of up to 1000 bytes, typically 1000, 1000 and 500 for a
     * 2500-byte file; any failure is printed and null returned. The stream is closed in the try
     * and again in finally, and a second close of a FileInputStream has no effect.
     */
    public static byte[] readFileBytes(File file) {
        byte[] data = null;
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream(1000);
            byte[] b = new byte[1000];
            int n;
            while ((n = in.read(b)) != -1) {
                out.write(b, 0, n);
            }
            in.close();
            out.close();
            data = out.toByteArray();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return data;
    }

    public void setNickname(String jid) {
        // NickNameUpdater runs on io; success is ignored and errors are printed through
        // ThrowablePrinter.
        Observable
                .create(new NickNameUpdater(this, jid))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Actions.empty(), new ThrowablePrinter(this));

    }

    public void sendFileTransfer(String toJid, String path, String toFullJid) {
        // The transfer object is created on the calling thread for toJid, which the existing note
        // says must be a full jid; FileSendTask sends the file on a new thread and also gets
        // toFullJid.
        Logger.logDebug("full jid: " + toJid);
        FileTransferManager fileTransferManager = FileTransferManager.getInstanceFor(connection);
        OutgoingFileTransfer fileTransfer = fileTransferManager.createOutgoingFileTransfer(toJid);//给谁传文件  必须是完整jid
        new Thread(new FileSendTask(this, fileTransfer, path, toFullJid)).start();
    }

    private void registerFileTransferListener() {
        FileTransferManager fileTransferManager = FileTransferManager.getInstanceFor(connection);
        fileTransferManager.addFileTransferListener(new IncomingFileListener(this));
    }

    void handleGroupDismissed(Presence presence) {
        // Walks the presence's own XML for a destroy element or a status code 307, stopping at the
        // first one found. Destroy means the room was dismissed, 307 keeps the member-changed flag
        // at its initial true, and reaching the end with neither clears both. The room is handled
        // only if it is in GroupChatsDb for this login and the user's member row doesn't have role
        // "10": a notification is shown, the group exited via ModelImpl, event 121 posted and the
        // saved room password cleared.
        try {
            boolean isGroupMemberChanged = true;
            boolean isGroupDismissed;
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser parser = factory.newPullParser();
            parser.setInput(new StringReader(presence.toXML().toString()));
            int eventType = parser.getEventType();

            while (true) {
                if (eventType == XmlPullParser.END_DOCUMENT) {
                    isGroupMemberChanged = false;
                    isGroupDismissed = false;
                    break;
                }
                // Only element names are checked, so a destroy element anywhere in the stanza
                // counts.
                if ("destroy".equals(parser.getName())) {
                    isGroupDismissed = true;
                    isGroupMemberChanged = false;
                    break;
                }
                // 307  被踢
                if ("status".equals(parser.getName()) && parser.getAttributeCount() > 0
                        && "code".equals(parser.getAttributeName(0))
                        && "307".equals(parser.getAttributeValue(0))) {
                    // The code must be the first attribute of status. For status 110 followed by
                    // status 307, the first is passed over and the second stops the loop with the
                    // member-changed flag still true.
                    isGroupDismissed = false;
                    break;
                }
                eventType = parser.next();
            }
            // At most one of the two flags is true here, so exactly one toast text is chosen
            // below.
            if (isGroupDismissed || isGroupMemberChanged) {
                String loginJid = AccountManager2.getInstance(CommonUtils.getContext()).getLoginJid();
                // The room is the bare part of the sender: "room@muc/u1" gives "room@muc".
                String jid = presence.getFrom().split("/")[0];
                List<GroupChatsDb> groupChatsDbs = DataSupport.where("loginJid = ? and jid = ?", loginJid, jid).find(GroupChatsDb.class);
                if (groupChatsDbs != null && groupChatsDbs.size() > 0) {
                    // The member lookup uses the login jid both as the member jid and as its
                    // scope.
                    List<GroupMemberDb> groupMemberDbs = DataSupport.where("loginJid = ? and gid = ? and jid = ?",
                            loginJid, jid, loginJid).find(GroupMemberDb.class);
                    if(groupMemberDbs != null && groupMemberDbs.size() > 0 && "10".equals(groupMemberDbs.get(0).getRole())) { // 群主不进行删除
                        return;
                    } else {
                        String toastMsg = "";
                        String gName = groupChatsDbs.get(0).getName();
                        if (isGroupDismissed) {
                            toastMsg = String.format(CommonUtils.getContext().getResources().getString(R.string.group_chat_be_dismissed), gName);
                        }
                        if (isGroupMemberChanged) {
                            toastMsg = String.format(CommonUtils.getContext().getResources().getString(R.string.group_chat_be_removed), gName);
                        }
                        showFriendDeletedNotification(CommonUtils.getContext(), toastMsg);
                        ModelImpl.getInstance(CommonUtils.getContext()).exitGroup(jid);
                        EventBus.getDefault().post(new EventCommon(121, jid));
                        // 清除保存的群密码
                        PreferenceUtils.put(CommonUtils.getContext(), CommonUtils.getJidName(loginJid) + jid + "group_passwd", "");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logError("SmackImpl groupDismissed 解散群组出错：" + e);
        }
    }
    //增加好友 ,从服务器拉取  加入到自己的名单中
    public void loadFriend(final String jid) {
        // SubscribeAction runs on io for jid, and FriendRequestSubscriber gets its results on the
        // main thread; addRosterItem routes every non-self add here.
        Observable
                .create(new SubscribeAction(SmackImpl.this, jid))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FriendRequestSubscriber(this, jid));
    }

    /**
     * Handling when 收到添加好友请求
     *
     * @param mSubscriber
     */
    public void handleNewFriendRequest(final NewFriendDb mSubscriber) {
        // AcceptFriendOnSubscribe handles the request on io; FriendAcceptSubscriber gets the
        // outcome on the main thread.
        Observable
                .create(new AcceptFriendOnSubscribe(this, mSubscriber))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FriendAcceptSubscriber(this));
    }

    final void saveFriendRequest(final String fromJid, String gName) {
        // Looks up the requester's avatar and nickname first; SaveFriendRequestAction receives
        // them together with gName and the jid.
        MainApiMethods.getInstance9999()
                .getUserAvatarAndNickname(CommonUtils.getJidName(fromJid),
                        new SaveFriendRequestAction(this, gName, fromJid));
    }

    final void saveNewFriend(String jid, String owner) {
        // AddFriendOnSubscribe runs on io with the jid and owner; FriendSavedSubscriber gets the
        // outcome on the main thread.
        Observable
                .create(new AddFriendOnSubscribe(this, jid, owner))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FriendSavedSubscriber(this, jid, owner));

    }
    void showChatNotification(Context context, String loginJid, String toJid, String from, String type, boolean showNotification) {
        // showNotification true forces a notification past the global setting, the
        // EMPTY_PLACEHOLDER check and a chat's do-not-disturb flag, and also turns on details,
        // sound and vibration. A group or friend missing from the tables, or a chat jid that is
        // neither friend nor customer, shows nothing.
        if (!PreferenceUtils.getBoolean(CommonUtils.getContext(), "new_message_is_show_notification", true) && !showNotification) { //不显示通知
            return;
        }
        if (toJid.equals(AppConstants.EMPTY_PLACEHOLDER) && !showNotification) {
            return;
        }
        try {
            // Appends a fixed suffix when the text ends with the chat_msg_tips string; a failure
            // here is printed and the text kept.
            if (!TextUtils.isEmpty(from) && from.endsWith(CommonUtils.getContext().getString(R.string.chat_msg_tips))) {
                from += "红包";
            }
        } catch (Exception w) {
            w.printStackTrace();
        }
        String notificationTitle;
        String notificationContent = from;
        boolean ignoreMessage = false;

        // The matching table row id is both the PendingIntent request code and the notification
        // id, so each conversation has one notification that newer messages replace; an unknown
        // type keeps 0.
        int pendingId = 0;
        // 判断好友或群的免打扰
        List<FriendSettingDb> friendSettingDbList = DataSupport.where("loginJid = ? and jid = ?", loginJid, toJid).find(FriendSettingDb.class);
        if (friendSettingDbList != null && friendSettingDbList.size() > 0) {
            if ("1".equals(friendSettingDbList.get(0).getDisturb()) && !showNotification) { // 免打扰
                ignoreMessage = true;
            }
        }
        if (!ignoreMessage) {
            if ("groupchat".equals(type)) {
                List<GroupChatsDb> groupChatsDbs = DataSupport.where("loginJid = ? and jid = ?", loginJid, toJid).find(GroupChatsDb.class);
                if (groupChatsDbs != null && groupChatsDbs.size() > 0) {
                    notificationTitle = groupChatsDbs.get(0).getName();
                    pendingId = groupChatsDbs.get(0).getId();
                } else {
                    return;
                }
            } else if ("chat".equals(type)) {
                List<FriendDb> friendDbs = DataSupport.where("loginJid = ? and jid = ?", loginJid, toJid).find(FriendDb.class);
                if (friendDbs != null && friendDbs.size() > 0) {
                    notificationTitle = friendDbs.get(0).getName();
                    pendingId = friendDbs.get(0).getId();
                } else {
                    List<CustomerDb> customerDbs = DataSupport.where("jid = ?", toJid).find(CustomerDb.class);
                    if (customerDbs != null && customerDbs.size() > 0) {
                        notificationTitle = customerDbs.get(0).getNickname();
                        pendingId = customerDbs.get(0).getId();
                    } else {
                        return;
                    }
                }
            } else {
                // Unknown type: still notifies, with an empty title and id 0.
                Logger.logError("saveItemToDB 类型错误  " + type);
                notificationTitle = "";
            }
            boolean isShowDetail = PreferenceUtils.getBoolean(CommonUtils.getContext(), "new_message_is_show_detail", true);
            boolean newMessageIsVoice = PreferenceUtils.getBoolean(CommonUtils.getContext(), "new_message_is_voice", true);
            boolean newMessageIsShake = PreferenceUtils.getBoolean(CommonUtils.getContext(), "new_message_is_shock", true);
            if (showNotification) {
                isShowDetail = true;
                newMessageIsVoice = true;
                newMessageIsShake = true;
            }
            // With details hidden, title and text both become the generic new-message string from
            // the service's resources, so this path needs xxService set.
            if (!isShowDetail) {
                notificationTitle = xxService.getResources().getString(R.string.new_message_new);
                notificationContent = notificationTitle;
            }

            int defaults = NotificationCompat.DEFAULT_LIGHTS;

            // Sound and vibration are added only when more than 3000 ms passed since the last
            // alerting message notification, and the time is updated only then. With messages at
            // 0, 1 and 4 s after an alert, the one at 1 s only lights, the one at 4 s alerts
            // again.
            if (System.currentTimeMillis() - lastMessageNotifyTime > minIntervalMs) {
                if (newMessageIsVoice) {
                    defaults |= NotificationCompat.DEFAULT_SOUND;
                }
                if (newMessageIsShake) {
                    defaults |= NotificationCompat.DEFAULT_VIBRATE;
                }
                lastMessageNotifyTime = System.currentTimeMillis();
            }

            Intent notificationIntent = new Intent(context, ChatActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("jid",toJid);
            bundle.putString("name",notificationTitle);
            bundle.putString("type",type);
            notificationIntent.putExtras(bundle);
            // CLEAR_TOP with SINGLE_TOP reuses a ChatActivity already on top instead of stacking a
            // new one; jid, name and type travel in the extras.
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

            // FLAG_UPDATE_CURRENT with the per-conversation request code keeps the extras of the
            // latest message for that conversation.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, pendingId, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            builder.setContentTitle(notificationTitle)
                    .setContentText(notificationContent)
                    .setTicker(notificationContent)
                    .setTicker(notificationContent)
                    .setSmallIcon(getSmallIconResId())
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setDefaults(defaults);
            // Large icon and accent colour are set only from Lollipop on, where getSmallIconResId
            // picks the white small icon.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder.setLargeIcon(BitmapFactory.decodeResource(CommonUtils.getContext().getResources(), R.mipmap.app_logo));
                builder.setColor(Color.parseColor("#68dee0"));
            }
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            nm.notify(pendingId, builder.build());
        }

    }

    void showFriendRequestNotification(Context context, String name) {
        // Every friend-request notification shares id 0 and request code 0, so a new one replaces
        // the last. Full default sound, vibration and lights play only when more than 3000 ms
        // passed since the last full alert, and setOnlyAlertOnce keeps an update of a still-shown
        // notification silent.
        String notificationTitle = CommonUtils.getContext().getResources().getString(R.string.friend_new_request_title);
        String notificationContent = name + CommonUtils.getContext().getResources().getString(R.string.friend_new_request_msg_notification);

        Intent notificationIntent = new Intent(context, NewFriendActivity.class);
        notificationIntent.setFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        int defaults = NotificationCompat.DEFAULT_LIGHTS;

        if (System.currentTimeMillis() - lastRequestNotifyTime > minIntervalMs) {
            defaults = NotificationCompat.DEFAULT_ALL;
            lastRequestNotifyTime = System.currentTimeMillis();
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setContentTitle(notificationTitle)
                .setContentText(notificationContent)
                .setTicker(notificationContent)
                .setTicker(notificationContent)
                .setSmallIcon(getSmallIconResId())
                .setAutoCancel(true)
                .setOnlyAlertOnce(true)
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setDefaults(defaults);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setLargeIcon(BitmapFactory.decodeResource(CommonUtils.getContext().getResources(), R.mipmap.app_logo));
            builder.setColor(Color.parseColor("#68dee0"));
        }
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.notify(0, builder.build());
    }
    void showFriendDeletedNotification(Context context, String msg) {
        // Uses notification id -1 and sets no content intent; alert throttling works like the
        // friend-request one, with its own timestamp.
        String notificationTitle = CommonUtils.getContext().getResources().getString(R.string.friend_delete_deleted_title);
        String notificationContent = msg;

        int defaults = NotificationCompat.DEFAULT_LIGHTS;

        if (System.currentTimeMillis() - lastDeleteNotifyTime > minIntervalMs) {
            lastDeleteNotifyTime = System.currentTimeMillis();
            defaults = NotificationCompat.DEFAULT_ALL;
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setContentTitle(notificationTitle)
                .setContentText(notificationContent)
                .setTicker(notificationContent)
                .setTicker(notificationContent)
                .setSmallIcon(getSmallIconResId())
                .setAutoCancel(true)
                .setOnlyAlertOnce(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setDefaults(defaults);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setLargeIcon(BitmapFactory.decodeResource(CommonUtils.getContext().getResources(), R.mipmap.app_logo));
            builder.setColor(Color.parseColor("#68dee0"));
        }
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.notify(-1, builder.build());
    }
    /**
     * White logo from Lollipop on, the normal logo before.
     */
    private int getSmallIconResId() {
        int icon;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            icon = R.mipmap.app_logo_white;
        } else {
            icon = R.mipmap.app_logo;
        }
        return icon;
    }
    /**
     * Last alerting time per notification kind; starting at construction time means nothing alerts
     * in the first 3000 ms after the object is built.
     */
    private long lastMessageNotifyTime = System.currentTimeMillis();
    private long lastRequestNotifyTime = System.currentTimeMillis();
    private long lastDeleteNotifyTime = System.currentTimeMillis();
    /**
     * Minimum gap in milliseconds between two alerting notifications of the same kind.
     */
    private final long minIntervalMs = 3000;

    /**
     * Creates a persistent room named after the account and the current milliseconds: account u1
     * at time 123 gives u1_123 plus MUC_DOMAIN_SUFFIX. The GroupChatsDb row is saved last, only
     * after configuration, join and every invitation succeeded, and the room jid is returned. On
     * any failure the exception text is returned in place of the jid and no row is saved.
     */
    public String createGroupChat(List<String> jids, String name, String pwd) {
        String user = PreferenceUtils.getString(CommonUtils.getContext(), "login_account") + "_" + System.currentTimeMillis();
        String groupId = user + AppConstants.MUC_DOMAIN_SUFFIX;
        MultiUserChatManager instanceFor = MultiUserChatManager.getInstanceFor(connection);
        MultiUserChat multiUserChat = instanceFor.getMultiUserChat(groupId);
        try {
            // the room nickname is the account: the own-echo filter, rejoin and kick expect it
            String nickName = PreferenceUtils.getString(CommonUtils.getContext(), "login_account");
            multiUserChat.create(nickName);
            Form form = multiUserChat.getConfigurationForm();
            Form submitForm = form.createAnswerForm();
            // Every visible field with a variable first gets its default answer, so fields not set
            // below keep the server's defaults; the answers below then override specific ones.
            for (FormField formField : form.getFields()) {
                // 判断表中的一个字段不是隐藏的  且 不为空
                if (!FormField.Type.hidden.equals(formField.getType()) && formField.getVariable() != null) {
                    submitForm.setDefaultAnswer(formField.getVariable());
                }
            }
            //必须选一个群主
            List<String> ownerList = new ArrayList<String>();
            // The owner is the login jid from AccountManager2; options that take several values,
            // owners and max users, are passed as lists.
            ownerList.add(AccountManager2.getInstance(CommonUtils.getContext()).getLoginJid());
            submitForm.setAnswer("muc#roomconfig_roomowners", ownerList);
            //设置允许永久保存该房间的聊天记录
            submitForm.setAnswer("muc#roomconfig_persistentroom", true);
            //设置成员必须被邀请才能加入房间
            submitForm.setAnswer("muc#roomconfig_membersonly", false);
            //允许成员向房间中的其它成员发出邀请
            submitForm.setAnswer("muc#roomconfig_allowinvites", true);
            // A non-empty pwd turns on password protection with that secret; an empty one leaves
            // both fields at their defaults.
            if (!TextUtils.isEmpty(pwd)) {
                // 设置成员进入的时候必须输入密码  否则无法进入
                submitForm.setAnswer("muc#roomconfig_passwordprotectedroom", true);
                //设置加入房间的密码
                submitForm.setAnswer("muc#roomconfig_roomsecret", pwd);
            }
            // 开启室内的聊天记录
            submitForm.setAnswer("muc#roomconfig_enablelogging", true);
            // 是否仅允许使用注册的名字
            submitForm.setAnswer("x-muc#roomconfig_reservednick", false);
            // 是否允许改名字
            submitForm.setAnswer("x-muc#roomconfig_canchangenick", true);
            // 是否允许注册
            submitForm.setAnswer("x-muc#roomconfig_registration", false);
            submitForm.setAnswer("muc#roomconfig_roomname", name);  //房间名
            submitForm.setAnswer("muc#roomconfig_roomdesc", "");    //房间描写
            // 最大200
            List<String> maxUsers = new ArrayList<String>();
            maxUsers.add("200");
            submitForm.setAnswer("muc#roomconfig_maxusers", maxUsers);   //最大人数
            multiUserChat.sendConfigurationForm(submitForm);
            // join leaves and enters again: a password-protected room wants the password
            multiUserChat.join(nickName, pwd);
            //邀请
            for (String jid : jids) {
                // Each member is invited at the fixed /Spark resource, with the room name as the
                // reason.
                multiUserChat.invite(jid + "/Spark", name);
            }

            GroupChatsDb groupChatsDb = new GroupChatsDb();
            groupChatsDb.setJid(groupId);
            groupChatsDb.setLoginJid(PreferenceUtils.getString(CommonUtils.getContext(), "login_jid"));
            groupChatsDb.setPasswd(pwd);
            groupChatsDb.setName(name);
            groupChatsDb.setIconPath("");
            groupChatsDb.setGroupType(AppConstants.CODE_ZERO);
            groupChatsDb.setType("groupchat");
            groupChatsDb.save();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logError("createGroupChat 创建群聊出错："+e);
            groupId = e.toString();
        }
        return groupId;
    }

    public void refreshGroupList() {
        // RejoinGroupsOnSubscribe runs on io; GroupChatsLoadAction gets the results on the main
        // thread and errors are printed.
        Observable
                .create(new RejoinGroupsOnSubscribe(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GroupChatsLoadAction(this), new ThrowablePrinter(this));

    }

    /**
     * Joins with a history of zero stanzas, so no past messages are replayed. Returns null on
     * success or the exception text on a Smack or XMPP failure.
     */
    public String joinGroupChat(String jid, String nickName, String pwd) {
        MultiUserChatManager instanceFor = MultiUserChatManager.getInstanceFor(connection);
        MultiUserChat multiUserChat = instanceFor.getMultiUserChat(jid);
        String errorMsg = null;
        try {
            DiscussionHistory history = new DiscussionHistory();
            history.setMaxStanzas(0);
            multiUserChat.join(nickName, pwd, history, SmackConfiguration.getDefaultPacketReplyTimeout());
        } catch (SmackException e) {
            e.printStackTrace();
            Logger.logError("joinGroupChat 加入群聊出错："+e);
            errorMsg = e.toString();
        } catch (XMPPException e) {
            e.printStackTrace();
            Logger.logError("joinGroupChat 加入群聊出错："+e);
            errorMsg = e.toString();
        }
        return errorMsg;
    }

    /**
     * Picks how much room history to request, in this order: the stored time of this room's last
     * message, then AccountManager2's history seconds, then the later of last_time and the stored
     * last message time, else none. Each window is capped at 43200 seconds and padded by 10.
     * Returns null on success or the exception text on a Smack or XMPP failure.
     */
    public String joinGroupChatWithHistory(String jid, String nickName, long last_time, String groupName, String pwd) {
        MultiUserChatManager instanceFor = MultiUserChatManager.getInstanceFor(connection);
        MultiUserChat multiUserChat = instanceFor.getMultiUserChat(jid);
        String errorMsg = null;
        try {
            DiscussionHistory history = new DiscussionHistory();
            String loginJid = PreferenceUtils.getString(CommonUtils.getContext(), "login_jid", "");
            try {
                // 拿取该群最后一条消息的时间来获取离线消息
                long time_of_group_last_msg = PreferenceUtils.getLong(CommonUtils.getContext(), loginJid + jid + "time_of_group_last_msg", 0);
                Logger.logDebug("SmackImpl 群<" + groupName + ">最后一条消息时间：" + time_of_group_last_msg);
                // Example: a last message 1000 s ago asks for 1010 s; one two days ago (172800 s)
                // is capped to 43200 and asks for 43210. This path returns right after its own
                // join, and any exception in it, a failed join included, falls through to the
                // steps below.
                if (time_of_group_last_msg > 0) {
                    int timeLast = (int) ((System.currentTimeMillis() - time_of_group_last_msg) / 1000);
                    if (timeLast > 43200) {
                        timeLast = 43200;
                    }
                    history.setSeconds(timeLast + 10);
                    multiUserChat.join(nickName, pwd, history, SmackConfiguration.getDefaultPacketReplyTimeout());
                    return null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.logDebug("SmackImpl 获取群最后一条消息出错：" + e);
            }

            int history_time = AccountManager2.getInstance(CommonUtils.getContext()).getHistorySeconds();
            if (history_time > 0) {
                if (history_time > 43200) {
                    history_time = 43200;
                }
                history.setSeconds(history_time + 10);
                Logger.logError("获取历史消息相关log输出  获取历史消息：" + history_time);
            } else {
                // With last_time 5000 ms ago and a stored time 2000 ms ago, the later one wins: 2
                // s, asking for 12 s. A window of 0 seconds or less asks for no stanzas instead.
                if (last_time > 0) {
                    long databaseTime = AccountManager2.getInstance(CommonUtils.getContext()).getLastMsgTime();
                    long time = last_time;
                    if (last_time < databaseTime) {
                        time = databaseTime;
                    }
                    int timeLast = (int) ((System.currentTimeMillis() - time) / 1000);
                    if (timeLast > 43200) {
                        timeLast = 43200;
                    }
                    if (timeLast > 0) {
                        history.setSeconds(timeLast + 10);
                    } else {
                        history.setMaxStanzas(0);
                    }
                } else {
                    history.setMaxStanzas(0);
                    Logger.logError("获取历史消息相关log输出 ----------> 不获取历史消息");
                }
            }
            multiUserChat.join(nickName, pwd, history, SmackConfiguration.getDefaultPacketReplyTimeout());
        } catch (SmackException e) {
            e.printStackTrace();
            Logger.logError("joinGroupChat 加入群聊出错：" + e);
            errorMsg = e.toString();
        } catch (XMPPException e) {
            e.printStackTrace();
            Logger.logError("joinGroupChat 加入群聊出错：" + e);
            errorMsg = e.toString();
        }
        return errorMsg;
    }

    public void leaveGroup(String jid) {
        // LeaveGroupOnSubscribe runs on io; success is ignored and errors go to
        // LeaveGroupErrorAction on the main thread.
        Observable.create(new LeaveGroupOnSubscribe(this, jid))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Actions.empty(), new LeaveGroupErrorAction(this));
    }

    public void kickMember(String jid, String owner) {
        // KickMemberOnSubscribe runs on io with the member jid and owner; errors go to
        // KickMemberErrorAction on the main thread.
        Observable.create(new KickMemberOnSubscribe(this, jid, owner))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Actions.empty(), new KickMemberErrorAction(this));
    }

    public void dismissGroup(String groupJid) {
        // DismissGroupOnSubscribe runs on io; errors go to DismissGroupErrorAction on the main
        // thread.
        Observable.create(new DismissGroupOnSubscribe(this, groupJid))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Actions.empty(), new DismissGroupErrorAction(this));
    }

    /**
     * The room jid is set as from rather than to, and the sender text goes in the subject;
     * MultiUserChat.sendMessage addresses the stanza to the room. On a lost connection the failure
     * is posted as event 185 with the message, whose stanza id is the caller's id.
     */
    public void sendGroupMessage(String jid, String message, String from, String type, String id) {
        MsgTypeExtension msgTypeExtension = new MsgTypeExtension();
        msgTypeExtension.setType(type);
        msgTypeExtension.setTime(""+System.currentTimeMillis());
        // 普通文本消息
        Message newMessage = new Message();
        newMessage.setBody(message);
        newMessage.setType(Message.Type.groupchat);
        newMessage.setFrom(jid);
        newMessage.setSubject(from);
        newMessage.addExtension(msgTypeExtension);//增加扩展属性(附带消息)
        newMessage.setStanzaId(id);
        try {
            MultiUserChatManager instanceFor = MultiUserChatManager.getInstanceFor(connection);
            MultiUserChat multiUserChat = instanceFor.getMultiUserChat(jid);
            multiUserChat.sendMessage(newMessage);
        } catch (SmackException.NotConnectedException e) {
            e.printStackTrace();
            notifySendFailure(newMessage, e.toString());
            Logger.logError("发送消息错误: " + e);
        }
    }
    
    /**
     * Same as sendGroupMessage but with a MessageTypeExtension; the second setTimeValue replaces
     * the send time with the caller's time value.
     */
    public void sendGroupAudioMessage(String jid, String message, String from, String type, String id, String time) {
    	MessageTypeExtension messageTypeExtension = new MessageTypeExtension();
    	messageTypeExtension.setTypeValue(type);
    	messageTypeExtension.setTimeValue(""+System.currentTimeMillis());
    	messageTypeExtension.setTimeValue(time);
        Message newMessage = new Message();
        newMessage.setBody(message);
        newMessage.setType(Message.Type.groupchat);
        newMessage.setFrom(jid);
        newMessage.setSubject(from);
        newMessage.addExtension(messageTypeExtension);//增加扩展属性(附带消息)
        newMessage.setStanzaId(id);
        try {
            MultiUserChatManager instanceFor = MultiUserChatManager.getInstanceFor(connection);
            MultiUserChat multiUserChat = instanceFor.getMultiUserChat(jid);
            multiUserChat.sendMessage(newMessage);
        } catch (SmackException.NotConnectedException e) {
            e.printStackTrace();
            notifySendFailure(newMessage, e.toString());
            Logger.logError("发送消息错误: " + e);
        }	
    }
    
    /**
     * Same addressing and failure event as sendGroupMessage, with a RedPackElement carrying the
     * type, the send time and both red-pack parties.
     */
    public void sendGroupImageMessage(String jid, String message, String from, String type, String whoSentRedPack, String whoReceiveRedPack, String id) {
        RedPackElement redPackElement = new RedPackElement();
        redPackElement.setTypeValue(type);
        redPackElement.setTimeValue(""+System.currentTimeMillis());
        redPackElement.setSenderValue(whoSentRedPack);
        redPackElement.setReceiverValue(whoReceiveRedPack);
        Message newMessage = new Message();
        newMessage.setBody(message);
        newMessage.setType(Message.Type.groupchat);
        newMessage.setFrom(jid);
        newMessage.setSubject(from);
        newMessage.setStanzaId(id);
        newMessage.addExtension(redPackElement);//增加扩展属性(附带消息)
        try {
            MultiUserChatManager instanceFor = MultiUserChatManager.getInstanceFor(connection);
            MultiUserChat multiUserChat = instanceFor.getMultiUserChat(jid);
            multiUserChat.sendMessage(newMessage);
        } catch (SmackException.NotConnectedException e) {
            e.printStackTrace();
            notifySendFailure(newMessage, e.toString());
            Logger.logError("发送消息错误: " + e);
        }
    }

    /**
     * As above, with a RedPackRemarkElement that also carries the receiver's remark.
     */
    public void sendGroupCardMessage(String jid, String message, String from, String type, String whoSentRedPack, String whoReceiveRedPack, String whoReceiveRemark, String id) {
        RedPackRemarkElement redPackRemarkElement = new RedPackRemarkElement();
        redPackRemarkElement.setTypeValue(type);
        redPackRemarkElement.setTimeValue(""+System.currentTimeMillis());
        redPackRemarkElement.setSenderValue(whoSentRedPack);
        redPackRemarkElement.setReceiverValue(whoReceiveRedPack);
        redPackRemarkElement.setRemarkValue(whoReceiveRemark);
        Message newMessage = new Message();
        newMessage.setBody(message);
        newMessage.setType(Message.Type.groupchat);
        newMessage.setFrom(jid);
        newMessage.setSubject(from);
        newMessage.setStanzaId(id);
        newMessage.addExtension(redPackRemarkElement);//增加扩展属性(附带消息)
        try {
            MultiUserChatManager instanceFor = MultiUserChatManager.getInstanceFor(connection);
            MultiUserChat multiUserChat = instanceFor.getMultiUserChat(jid);
            multiUserChat.sendMessage(newMessage);
        } catch (SmackException.NotConnectedException e) {
            e.printStackTrace();
            notifySendFailure(newMessage, e.toString());
            Logger.logError("发送消息错误: " + e);
        }
    }
    /**
     * 发送消息给发送失败监听器，处理消息失败事件
     */
    private void notifySendFailure(Message message, String exception) {
        // Event code 185 carries the unsent message and the exception text; sendCustomMessage and
        // the group senders use it, sendChatMessageWithExtension does not.
        EventBus.getDefault().post(new EventCommon(185, message, exception));
    }

    public XMPPConnection getConnection() {
        return connection;
    }

    public void inviteMembers(String groupJid, String names, List<String> members){
		 // InviteMembersOnSubscribe runs on io with the room, members and names;
		 // InviteGroupSubscriber gets results on the main thread.
		 Observable.create(new InviteMembersOnSubscribe(this, groupJid, members, names))
		 .subscribeOn(Schedulers.io())
         .observeOn(AndroidSchedulers.mainThread())
         .subscribe(new InviteGroupSubscriber(this));
		 
	}

    public void setFriendRemark(final String group_jid, final String group_nickname) {
        // RenameRosterEntryAction runs on io with the two values; ChangeRemarkSubscriber gets the
        // result on the main thread.
        Observable.create(new RenameRosterEntryAction(this, group_jid, group_nickname))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ChangeRemarkSubscriber(this));

    }
    public void setRoomConfig(String jid, String owner, String name) {
        // Returns without doing anything for an empty jid; otherwise ConfigureRoomAction runs on
        // io and ChangeGroupInfoSubscriber gets the result.
        if (TextUtils.isEmpty(jid)) {
            return;
        }
        Observable.create(new ConfigureRoomAction(this, jid, owner, name))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ChangeGroupInfoSubscriber(this));
    }

    /**
     * This and the observables below are cold and carry no schedulers: nothing runs until
     * something subscribes, and the subscriber picks the threads.
     */
    public Observable queryRoomInfo(String jid) {
        return Observable.create(new QueryRoomInfoAction(this, jid));
    }
    /**
     * Shortcut to queryGroupMembers with type, subject, room name and room jid all empty.
     */
    public Observable<GroupMemberDb> getGroupMembers(final String query, final String userName, final String memberName) {
        return queryGroupMembers(query, "", "", userName, memberName, "", "");
    }

    public Observable<GroupMemberDb> queryGroupMembers(final String query, final String type, final String subject, final String userName, final String memberName, final String roomName, final String roomJid) {
        return Observable.create(new GroupMemberSaver(this, roomJid, query, memberName, userName, roomName, type, subject));
    }

    public Observable<String> downloadMemberAvatar(final String jid, final String from, final String type) {
        return Observable.create(new AvatarDownloader(this, type, jid, from));
    }

    public Observable<Bitmap> loadVCardBitmap(final String jid, final String name) {
        return Observable.create(new VCardBitmapLoader(this, name));
    }

    public Observable<String> fetchUserProfile(String jid, String rooDbname) {
        return Observable.create(new NicknameLoader(this, jid, rooDbname));
    }

    /**
     * Unlike the query observables, this one already subscribes on io and observes on the main
     * thread.
     */
    public Observable<String> changePassword(final String password) {
        return Observable.create(new PasswordChanger(this, password))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sets password protection and the secret on the room's configuration; an empty password sends
     * nothing. Returns "" on success, unlike joinGroupChat's null, or the exception text on
     * failure.
     */
    public String setRoomPassword(final String roomJid, final String password) {
        MultiUserChatManager instanceFor = MultiUserChatManager.getInstanceFor(connection);
        MultiUserChat multiUserChat = instanceFor.getMultiUserChat(roomJid);
        String errorMsg = "";
        try {
            Form form = multiUserChat.getConfigurationForm();
            Form submitForm = form.createAnswerForm();
            if (!TextUtils.isEmpty(password)) {
                // 设置成员进入的时候必须输入密码  否则无法进入
                submitForm.setAnswer("muc#roomconfig_passwordprotectedroom", true);
                //设置加入房间的密码
                submitForm.setAnswer("muc#roomconfig_roomsecret", password);
                multiUserChat.sendConfigurationForm(submitForm);
            }
        } catch (Exception e) {
            e.printStackTrace();
            errorMsg = e.toString();
        }
        return errorMsg;
    }

    /**
     * Removes a friend; failures are only logged.
     */
    @Override
    public void deleteFriend(String jid) {
        try {
            removeContact(jid);
        } catch (ImChainedException e) {
            Logger.logError("deleteFriend: " + e);
        }
    }

    /**
     * An unavailable presence. When it is this user's own presence in a room (status 110), it
     * tells whether the room was destroyed or this user was kicked; other occupants' presences
     * (a 307 of someone else's kick) leave the room alone.
     */
    void resetGroupMemberOffLine(Presence presence) {
        MUCUser mucUser = MUCUser.from(presence);
        if (mucUser != null && mucUser.getStatus().contains(MUCUser.Status.create(110))) {
            handleGroupDismissed(presence);
        }
    }
}
