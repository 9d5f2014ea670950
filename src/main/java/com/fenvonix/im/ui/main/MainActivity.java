/*
 * Sets up the session after login. onCreate binds views, builds the tab pager, binds the chat
 * service, registers the screen and connectivity receivers and starts token login through
 * WalletPresenterImpl. It also posts the reload and refresh runnables and may start a contact sync
 * thread. onMessageReceive sends event types to refreshes, reloads, presenter calls and dialogs.
 * onDestroy undoes the registrations made in onCreate.
 */
package com.fenvonix.im.ui.main;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvonix.im.AppConstants;
import com.fenvonix.im.R;
import com.fenvonix.im.base.BaseActivity;
import com.fenvonix.im.http.apiMethods.GroupApiMethods;
import com.fenvonix.im.model.ModelImpl;
import com.fenvonix.im.model.bean.GroupDetailBean;
import com.fenvonix.im.model.db.ChatItemDb;
import com.fenvonix.im.model.db.FriendSettingDb;
import com.fenvonix.im.model.db.NewFriendDb;
import com.fenvonix.im.model.event.EventCommon;
import com.fenvonix.im.model.event.EventRoster;
import com.fenvonix.im.service.NetWorkStateReceiver;
import com.fenvonix.im.service.ScreenStatusReceiver;
import com.fenvonix.im.service.XXService;
import com.fenvonix.im.ui.main.activity.SwapPersonalInfoActivity;
import com.fenvonix.im.ui.main.adapter.MainTabAdapter;
import com.fenvonix.im.ui.main.presenter.WalletContract;
import com.fenvonix.im.ui.main.presenter.WalletPresenterImpl;
import com.fenvonix.im.utils.AccountManager2;
import com.fenvonix.im.utils.CommonUtils;
import com.fenvonix.im.utils.PreferenceUtils;
import com.fenvonix.im.utils.widget.alphaview.AlphaIndicator;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.crud.DataSupport;

import java.net.CookieManager;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The main screen: the tabs Chat | Contacts | Find | Me with their badges, the toolbar menu, the
 * bound XXService (kept in the static xxService that the other screens use) and the events that
 * only this screen handles.
 */
public class MainActivity extends BaseActivity implements WalletContract.GroupView {

    /**
     * Static, so other screens reach the service without binding. It may be null, which
     * onRosterEvent checks before use.
     */
    public static XXService xxService;
    /** True once the joined groups are loaded; cleared after this screen is destroyed. */
    public static boolean isCreated;
    /** True while SyncContactsRunnable rewrites the LocalContacts rows. */
    public static boolean isLocked;
    /** Screen on (ScreenStatusReceiver). */
    public static boolean enabled = true;
    public static CookieManager cookieManager;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.pager)
    ViewPager mPager;
    @BindView(R.id.alphaIndicator)
    AlphaIndicator mAlphaIndicator;
    @BindView(R.id.iv_remind_chat)
    TextView mTvRemindChat;
    @BindView(R.id.iv_remind_friend)
    TextView mTvRemindFriend;
    @BindView(R.id.iv_remind_find)
    TextView mTvRemindFind;
    @BindView(R.id.iv_remind_mine)
    TextView mTvRemindMine;
    @BindView(R.id.iv_remind_friend_count)
    TextView mIvRemindFriendCount;

    /**
     * Set by onRestart. Nothing in this class clears it.
     */
    boolean isRestarting;
    /**
     * Guards event 174 so a second recommend-code dialog is not stacked on the first. It is set
     * when the dialog opens and is not reset in this class.
     */
    boolean isRecommendDialogShown;
    WalletPresenterImpl presenter;
    String userId;

    /**
     * Created while the activity is built on the main thread, so it posts to the main looper.
     * Posted runnables run after onCreate returns, when the views are bound.
     */
    private final Handler handler = new Handler();
    /**
     * The same instance must reach unbindService in onDestroy, so it is a final field rather than
     * a local.
     */
    private final BindServiceConnection connection = new BindServiceConnection(this);
    private final ScreenStatusReceiver screenReceiver = new ScreenStatusReceiver();
    private final NetWorkStateReceiver netReceiver = new NetWorkStateReceiver();

    public static void launch(Context context, String info) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("info", info);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // The account used below for the token login.
        userId = getLoginAccount();

        mToolbar.setTitle(R.string.app_name);
        mToolbar.inflateMenu(R.menu.menu_main);
        mToolbar.setOnMenuItemClickListener(new MainMenuItemClickListener(this));
        mPager.setAdapter(new MainTabAdapter(this, getSupportFragmentManager()));
        // A limit of three keeps up to three pages on each side alive, so swiping between the four
        // tabs does not rebuild their fragments.
        mPager.setOffscreenPageLimit(3);
        mAlphaIndicator.setViewPager(mPager);
        mPager.addOnPageChangeListener(new PageChangeListener(this));

        // BIND_AUTO_CREATE starts the service if needed. The binding lasts until unbindService in
        // onDestroy.
        bindService(new Intent(this, XXService.class), connection, BIND_AUTO_CREATE);
        IntentFilter screen = new IntentFilter(Intent.ACTION_SCREEN_ON);
        screen.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(screenReceiver, screen);
        registerReceiver(netReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        // the token, then the balance, login record, customer list and bindings (TokenCallback)
        presenter = new WalletPresenterImpl(this, this);
        // The stored password is encoded with CommonUtils.encode before it goes to the presenter.
        presenter.loginWithToken(userId, CommonUtils.encode(AccountManager2.getInstance(this).getPassword()), "", true, true);
        handler.post(new ReloadDataRunnable(this));
        handler.post(new RefreshRunnable(this));
        // Skips the sync while another sync holds isLocked, and when contacts permission is
        // missing, since no permission is requested here. The sync runs on its own thread, off the
        // main thread.
        if (!isLocked && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            new Thread(new SyncContactsRunnable(this)).start();
        }
        // Each chat whose autoClearTime is above 0 gets its own Observable. The action runs on the
        // io scheduler and the subscriber on the main thread.
        for (FriendSettingDb setting : DataSupport.where("loginJid = ? and autoClearTime > 0", getLoginJid()).find(FriendSettingDb.class)) {
            Observable.create(new PersistAndNotifyAction(this, setting.getJid())).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new ChatRecordSubscriber(this));
        }
    }

    void showAddFriendDialog() {
        EditText editText = new EditText(this);
        // The cancel button has a null listener, so it only dismisses. The OK listener is given
        // the EditText to read the account from.
        new AlertDialog.Builder(this).setTitle(R.string.main_add_friend_account).setView(editText)
                .setNegativeButton(R.string.main_add_friend_cancle, null)
                .setPositiveButton(R.string.main_add_friend_ok, new AddFriendClickListener(this, editText)).show();
    }

    void showRecommendCodeDialog() {
        // Set before show() so an event 174 arriving while the dialog is open does nothing.
        // setCancelable(false) makes the user pick a button.
        isRecommendDialogShown = true;
        EditText editText = new EditText(this);
        new AlertDialog.Builder(this).setTitle(R.string.main_recommend_code).setView(editText).setCancelable(false)
                .setNegativeButton(R.string.cancel, new CancelDialogClickListener(this))
                .setPositiveButton(R.string.main_add_friend_ok, new RecommendCodeClickListener(this, editText)).show();
    }

    void shareApp() {
        // The share panel offers only the two listed platforms, and ShareListener receives the
        // outcome.
        new ShareAction(this).withText(getString(R.string.main_share_text)).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ)
                .setCallback(new ShareListener(this)).open();
    }

    void addAndJoinGroup(GroupDetailBean bean) {
        // The group jid is the room name plus the fixed MUC suffix. The invite runs on the io
        // scheduler, and the saving subscriber runs on the main thread with the jid and bean.
        String jid = bean.getRoom().getRoomName() + AppConstants.MUC_DOMAIN_SUFFIX;
        Observable.create(new InviteFriendAction(this, jid)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new SaveGroupChatSubscriber(this, jid, bean));
    }

    /** Clears this chat's messages older than its FriendSettingDb.autoClearTime. */
    void autoClearChatHistory(String jid) {
        // Only the first matching setting is used. With none, nothing is cleared.
        List<FriendSettingDb> settings = DataSupport.where("loginJid = ? and jid = ?", getLoginJid(), jid).find(FriendSettingDb.class);
        if (settings.size() > 0) {
            ModelImpl.getInstance(this).autoClearChatHistroy(jid, settings.get(0).getAutoClearTime());
        }
    }

    /** Drops chat rows that have no peer. */
    void cleanInvalidChatItems() {
        // Matches rows whose toJid is either null or the empty string.
        DataSupport.deleteAll(ChatItemDb.class, "loginJid = ? and (toJid is null or toJid = '')", getLoginJid());
    }

    /** Unread messages (do-not-disturb chats left out) on the chat tab; friend requests on the contacts tab. */
    void updateUnreadBadge() {
        int unread = 0;
        // Runs one count query per chat row to test for do-not-disturb. For example, chats with 5
        // and 3 unread, where the second is muted, give 5.
        for (ChatItemDb item : DataSupport.where("loginJid = ?", getLoginJid()).find(ChatItemDb.class)) {
            if (DataSupport.where("loginJid = ? and jid = ? and disturb = '1'", getLoginJid(), item.getToJid()).count(FriendSettingDb.class) == 0) {
                unread += item.getNoReadCount();
            }
        }
        // Below 99 the number is shown, so 98 shows "98" and 99 or more shows "...". A total of 0
        // hides the badge.
        mTvRemindChat.setText(unread < 99 ? String.valueOf(unread) : "...");
        mTvRemindChat.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        boolean remind = PreferenceUtils.getBoolean(this, "is_show_friend_request_remind", false);
        int requests = DataSupport.where("loginJid = ? and result = 'nottreat'", getLoginJid()).count(NewFriendDb.class);
        mIvRemindFriendCount.setText(String.valueOf(requests));
        // Both friend indicators stay hidden unless the preference is on. With it on, the count
        // shows when requests are pending and the other indicator shows when none are.
        mIvRemindFriendCount.setVisibility(remind && requests > 0 ? View.VISIBLE : View.GONE);
        mTvRemindFriend.setVisibility(remind && requests == 0 ? View.VISIBLE : View.GONE);
    }

    /** A scanned code: "...swap.html?id=/p/<account>" is a user, "...?id=/r/<url-encoded room jid>" a group. */
    void onScanResult(String result) {
        if (result != null && result.contains("id=/p/")) {
            // indexOf + 6 skips the six characters of "id=/p/". Everything after them, including
            // any later parameters, becomes the account; for example, "...id=/p/alice" opens
            // "alice@" plus the server host.
            SwapPersonalInfoActivity.start(this, result.substring(result.indexOf("id=/p/") + 6) + "@" + AppConstants.SERVER_HOST);
        } else if (result != null && result.contains("id=/r/")) {
            // The room part is url-decoded, and the text before "@" is sent as the room name. For
            // example, "r1%40x" decodes to "r1@x", which sends "r1".
            String jid = CommonUtils.urlDecode(result.substring(result.indexOf("id=/r/") + 6));
            GroupApiMethods.getInstance().getGroupDetail(jid.split("@")[0], getLoginJid(), this, new JoinGroupSubscriber(this, jid));
        } else {
            // Any other scan result is shown as-is in a toast.
            showToast(result);
        }
    }

    private void showSessionDialog(String msg, DialogInterface.OnClickListener login) {
        // Not cancelable, so the user must choose between logging in again and exiting.
        new AlertDialog.Builder(this).setMessage(msg).setCancelable(false)
                .setPositiveButton(R.string.main_dialog_login, login)
                .setNegativeButton(R.string.main_dialog_exit, new ExitAppClickListener(this)).show();
    }

    @Override
    public void onMessageReceive(EventCommon event) {
        // Types not listed fall through and are ignored.
        switch (event.getType()) {
            case 112: // chat list changed
            case 114: // friend request
            case 120: // a chat read or its row deleted
                handler.post(new RefreshRunnable(this));
                break;
            case 129: // group "cmd" message
                presenter.changeGroupInfo(event.getMsg());
                break;
            case 130: // scanned on another screen
                onScanResult(event.getMsg());
                break;
            case 139: // XXService logged in again
            case 172: // reconnected
                // Reloading is posted rather than run inline, so it happens after the current
                // event handling ends.
                handler.post(new ReloadDataRunnable(this));
                break;
            case 150: // the server's login check failed
                showSessionDialog(getString(R.string.main_dialog_login_invalid), new LogoutClickListener(this));
                break;
            case 166: // tap on the red rain
                presenter.checkRedRain();
                break;
            case 174: // set the recommend code (Me tab)
                if (!isRecommendDialogShown) {
                    showRecommendCodeDialog();
                }
                break;
            case 189: // blocked account (code 100063)
                showSessionDialog(event.getMsg(), new GoToLoginClickListener(this));
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRosterEvent(EventRoster event) {
        // Only type 2 is handled, and only when the service is bound and the event carries a
        // friend.
        if (event.getType() == 2 && xxService != null && event.getFriendDb() != null) {
            xxService.removeRosterItem(event.getFriendDb().getJid());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 134 with RESULT_OK and non-null data is read as a scan, using its "result"
        // extra.
        if (requestCode == 134 && resultCode == RESULT_OK && data != null) {
            onScanResult(data.getStringExtra("result"));
        }
    }

    @Override
    public void onGroupsChanged() {
        // Type 120 is the type onMessageReceive answers with a RefreshRunnable.
        EventBus.getDefault().post(new EventCommon(120));
    }

    /**
     * This screen has nothing to update for a group nickname change.
     */
    @Override
    public void onGroupNicknameChanged(String gid) {
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        isRestarting = true;
    }

    @Override
    protected void onDestroy() {
        // Removing everything queued first keeps a pending refresh or reload from running on a
        // destroyed screen. ClearFlagRunnable is posted after the purge, so it survives it.
        handler.removeCallbacksAndMessages(null);
        handler.post(new ClearFlagRunnable(this));
        // Each unregister matches a register in onCreate. Unregistering a receiver that was never
        // registered throws IllegalArgumentException.
        unregisterReceiver(screenReceiver);
        unregisterReceiver(netReceiver);
        unbindService(connection);
        super.onDestroy();
    }
}
