/*
 * An Android service that shares one SmackImpl, the static mSmackable, across login, logout,
 * re-login and roster changes. Login either starts a ConnectThread at once through realLogin, or
 * runs a delayed HTTP login check that may lead to backForentLogin, which calls resetLogin on an
 * io thread. ConnectThread reports through the post methods, which queue runnables on
 * mMainHandler. Those runnables update mConnectedState and the one registered
 * IConnectionStatusCallback. Network changes and activity resume or pause events feed back into
 * reconnection and into MonitorStatusRunnable.
 */
package com.fenvonix.im.service;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import com.fenvonix.im.base.BaseActivity;
import com.fenvonix.im.exception.ImChainedException;
import com.fenvonix.im.net.SmackImpl;
import com.fenvonix.im.ui.login.TaskCallback;
import com.fenvonix.im.utils.AccountManager2;
import com.fenvonix.im.utils.CommonUtils;
import com.fenvonix.im.utils.Logger;
import com.fenvonix.im.utils.NetworkUtils;
import com.fenvonix.im.utils.ToastUtils;

import rx.Observable;
import rx.functions.Actions;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.HashSet;
import java.util.List;

import org.jivesoftware.smack.roster.Roster;

public class XXService extends BaseService implements BaseActivity.BackPressHandler, XXBroadcastReceiver.EventHandler {

	/**
	 * Reason strings passed to connectionFailed and on to the callback: ConnectThread sends
	 * LOGIN_FAILED, the no-network checks send NETWORK_ERROR and logout sends LOGOUT.
	 */
	public static final String NETWORK_ERROR = "network error";
	public static final String LOGIN_FAILED = "login failed";
	public static final String PONG_TIMEOUT = "pong timeout";
	public static final String LOGOUT = "logout";
	public static final String DISCONNECTED_WITHOUT_WARNING = "disconnected without warning";
	/**
	 * The values of mConnectedState, passed as the first argument of connectionStatusChanged.
	 */
	public static final int DISCONNECTED = -1;
	public static final int CONNECTED = 0;
	public static final int CONNECTING = 1;

	/**
	 * The broadcast action wrapped in mPAlarmIntent; onDestroy cancels any alarm set with it.
	 */
	private static final String RECONNECT_ALARM = "com.way.xx.RECONNECT_ALARM";

	// 连接超时时间
	private static final int RECONNECT_AFTER = 5;

	// 最大连接超时时间
	private static final int RECONNECT_MAXIMUM = 10 * 60;

	/**
	 * onCreate sets this and onDestroy clears it. It is volatile so that the double-checked lock
	 * in getService sees a fully published value.
	 */
	private static volatile XXService instance = null;
	/**
	 * Package-visible so that the helper tasks share one connection object. Several paths recreate
	 * it when it is null, and logout sets it back to null.
	 */
	static volatile SmackImpl mSmackable = null;
	private IBinder mBinder = new XXBinder();
	/**
	 * Bound to the looper of the thread that constructs the service. The post methods and the
	 * status checks run on that looper.
	 */
	Handler mMainHandler = new Handler();

	// ui callback
	private IConnectionStatusCallback mConnectionStatusCallback;

	private ActivityManager mActivityManager;

	/**
	 * Starts as DISCONNECTED and changes only in connectionFailed, connectionScuessed and
	 * connecting.
	 */
	private int mConnectedState = DISCONNECTED;
	/**
	 * Set back to RECONNECT_AFTER on every successful connection.
	 */
	private int mReconnectTimeout = RECONNECT_AFTER;

	private Intent mAlarmIntent = new Intent(RECONNECT_ALARM);
	/**
	 * The ConnectThread in progress, or null. realLogin replaces it, logout interrupts it and the
	 * thread clears it when it finishes.
	 */
	Thread mConnectingThread;
	/**
	 * The data strings of the intents currently bound. Bind and rebind add an entry and unbind
	 * removes it; intents with no data string are not tracked.
	 */
	private HashSet<String> mIsBoundTo = new HashSet<>();
	/**
	 * True when the latest bind or rebind intent carried the login action; only connectionFailed
	 * reads it.
	 */
	private boolean mIsFirstLoginAction;
	private PendingIntent mPAlarmIntent;

	/**
	 * Get a shared instance of the XMPPService object.
	 *
	 * @return The service
	 */
	public static XXService getService() {
		// Double-checked locking: the outer check skips the lock once an instance exists, and the
		// inner check stops two threads that both saw null from each creating one. onCreate later
		// replaces this with the service the system created.
		if (instance == null) {
			synchronized (XXService.class) { // lock to be sure only one
				// instance will be created
				if (instance == null) {
					XXService serviceInstance = new XXService();
					instance = serviceInstance;
				}
			}
		}
		return instance;
	}


	/**
	 * Holds one callback at a time, so a new registration replaces the previous one.
	 */
	public void registerConnectionStatusCallback(IConnectionStatusCallback cb) {
		this.mConnectionStatusCallback = cb;
		Logger.logDebug("XXServuce registerConnectionStatusCallback " + mConnectionStatusCallback);
	}

	public void unRegisterConnectionStatusCallback() {
		// With no callback set, connectionFailed logs an error and the other state changes are
		// silent.
		this.mConnectionStatusCallback = null;
		Logger.logDebug("XXServuce unRegisterConnectionStatusCallback " + mConnectionStatusCallback);
	}

	@Override
	public IBinder onBind(Intent intent) {
		Logger.logDebug("[SERVICE] onBind");
		String chatPartner = intent.getDataString();
		if (chatPartner != null)
			mIsBoundTo.add(chatPartner);
		String action = intent.getAction();
		// Recomputed on every bind, so a later bind without the login action clears the flag.
		mIsFirstLoginAction = !TextUtils.isEmpty(action) && TextUtils.equals(action, "com.fenvonix.action.LOGIN");
		return mBinder;
	}

	@Override
	public void onRebind(Intent intent) {
		super.onRebind(intent);
		String chatPartner = intent.getDataString();
		if (chatPartner != null)
			mIsBoundTo.add(chatPartner);
		String action = intent.getAction();
		// The same recomputation as onBind, so a rebind also decides the flag.
		mIsFirstLoginAction = !TextUtils.isEmpty(action) && TextUtils.equals(action, "com.fenvonix.action.LOGIN");
	}

	@Override
	public boolean onUnbind(Intent intent) {
		String chatPartner = intent.getDataString();
		if (chatPartner != null)
			mIsBoundTo.remove(chatPartner);
		// Returning true makes the system call onRebind instead of onBind when a client binds
		// again.
		return true;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Replaces any instance that getService built with the service the system created.
		instance = this;
		// Subscribes to network-change and activity resume or pause events; onDestroy removes both
		// subscriptions.
		XXBroadcastReceiver.mListeners.add(XXService.this);
		BaseActivity.mListeners.add(XXService.this);
		mActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		// With request code 0 and FLAG_UPDATE_CURRENT, a matching existing pending intent is
		// reused and updated.
		mPAlarmIntent = PendingIntent.getBroadcast(this, 0, mAlarmIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);
	}

	@Override
	public int onStartCommand(final Intent intent, int flags, int startId) {
		// On the boot-completed action, logs in again through the delayed path (isRealTime false),
		// but only when both stored credentials are non-empty.
		if (intent != null && intent.getAction() != null && TextUtils.equals(intent.getAction(), "com.way.action.BOOT_COMPLETED")) {//表明是开机完成然后要重启
			String name = AccountManager2.getInstance(this).getAccount();
			String password = AccountManager2.getInstance(this).getPassword();
			if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(password)) {
				Login(name, password, false);
			}
		}

		// 延迟检查 app 运行状态
		mMainHandler.removeCallbacks(monitorStatus); // cancel previous if any
		// Because earlier copies are removed first, exactly one status check is pending, one
		// second after the latest start command.
		mMainHandler.postDelayed(monitorStatus, 1000);

		// return START_STICKY so that the service is restarted
		// in case it is killed
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clears the static instance only when it still points at this service, so a newer
		// instance is left in place.
		if (instance == this) instance = null;
		XXBroadcastReceiver.mListeners.remove(XXService.this);
		BaseActivity.mListeners.remove(XXService.this);
		((AlarmManager) getSystemService(ALARM_SERVICE)).cancel(mPAlarmIntent);
		// logout interrupts any connecting thread, logs out and drops mSmackable, and reports
		// LOGOUT to the callback.
		logout();
	}

	/**
	 * Creates the shared SmackImpl lazily under a lock on SmackImpl.class; the second check gives
	 * concurrent first callers the same object.
	 */
	final SmackImpl getInstance() {
		if (mSmackable == null) {
			synchronized (SmackImpl.class) {
				if (mSmackable == null) {
					SmackImpl smackInstance = new SmackImpl(this);
					mSmackable = smackInstance;
				}
			}
		}
		return mSmackable;
	}

	/**
	 * login 登录
	 *
	 * @param account
	 * @param password
	 */
	public void Login(String account, String password, boolean isRealTime) {
		Logger.logDebug("XXService Login 登录。。。。。。。。。。。。。。。");
		// With true, realLogin starts at once on a new thread. With false, DelayedLoginCheck runs
		// on mHandler after 2000 ms, and the password is not used on that path.
		if (true == isRealTime) {
			new Thread(new RealLoginRunnable(XXService.this, account, password)).start();
		} else {
			mHandler.postDelayed(new DelayedLoginCheck(XXService.this, account), 2000);
		}

	}

	/**
	 * Runs on the thread that Login started, so the no-network connectionFailed call also runs on
	 * that thread.
	 */
	final void realLogin(final String account, final String password) {

		int networkType = NetworkUtils.getNetworkType(this);
		// NETWORK_NONE is treated as no network: report NETWORK_ERROR and start no thread.
		if (networkType == NetworkUtils.NETWORK_NONE) {
			connectionFailed(NETWORK_ERROR);
		} else
		{
			// Interrupts and drops the earlier attempt before starting a new one, so the field
			// refers only to the newest ConnectThread.
			if (mConnectingThread != null) {
				mConnectingThread.interrupt();
				mConnectingThread = null;
			}
			mConnectingThread = new ConnectThread(this, account, password);
			mConnectingThread.start();
		}
	}


	/**
	 * logout
	 */
	public boolean logout() {
		// Returns the result of mSmackable.logout(), or false when no connection object exists.
		boolean isDisconnect = false;
		if (mConnectingThread != null) {
			synchronized (mConnectingThread) {
				try {
					mConnectingThread.interrupt();
					// Waits at most 50 ms for the interrupted thread to end. The finally block
					// drops the reference even if the join is interrupted.
					mConnectingThread.join(50);
				} catch (InterruptedException e) {
					Logger.logError("doDisconnect: failed catching connecting thread");
				} finally {
					mConnectingThread = null;
				}
			}
		}
		if (mSmackable != null) {
			isDisconnect = mSmackable.logout();
			// With the field cleared, the next login or roster call builds a fresh SmackImpl.
			mSmackable = null;
		}
		// LOGOUT is reported even when there was no connection.
		connectionFailed(LOGOUT);
		return isDisconnect;
	}

	public boolean isAuthenticated() {
		// Returns false when no SmackImpl exists, and does not create one.
		return ((mSmackable != null) && mSmackable.isAuthenticated());
	}

	public void postConnectionFailed(final String reason) {
		// Callable from any thread; the reason is delivered on mMainHandler's thread.
		mMainHandler.post(new ConnectionFailedRunnable(XXService.this, reason));
	}

	public void addRosterItem(String user, String alias, String group) {
		// Creates the connection object if needed. An ImChainedException is shown as a toast and
		// logged instead of being thrown to the caller.
		try {
			if (mSmackable == null)
				mSmackable = getInstance();
			mSmackable.addRosterItem(user, alias, group);
		} catch (ImChainedException e) {
			ToastUtils.show(this, e.getMessage());
			Logger.logError("exception in addRosterItem(): " + e.getMessage());
		}
	}

	/**
	 * Uses the same create-if-null and toast-and-log handling as addRosterItem.
	 */
	public void removeRosterItem(String user) {
		try {
			if (mSmackable == null)
				mSmackable = getInstance();
			mSmackable.removeContact(user);
		} catch (ImChainedException e) {
			ToastUtils.show(this, e.getMessage());
			Logger.logError("exception in removeRosterItem(): " + e.getMessage());
		}
	}

	public void newMessage(final String from, final String message) {
	}

	/**
	 * 连接失败
	 * @param reason
	 */
	final void connectionFailed(String reason) {
		Logger.logError("XXService UI线程反馈连接失败: " + reason);
		// Sets DISCONNECTED whether or not a callback is registered; the reason reaches only a
		// registered callback.
		mConnectedState = DISCONNECTED;

		if (mConnectionStatusCallback != null) {
			mConnectionStatusCallback.connectionStatusChanged(mConnectedState, reason);
			if (mIsFirstLoginAction) {
			}
		} else {
			Logger.logError("XXService connectionFailed mConnectionStatusCallback = null...........");
		}
	}

	final void postConnectionScuessed() {
		mMainHandler.post(new ConnectionSucceededRunnable(XXService.this));
	}

	/**
	 * 连接成功
	 */
	final void connectionScuessed() {
		// Resets the reconnect timeout to its starting value and reports the change with an empty
		// reason.
		mConnectedState = CONNECTED;

		mReconnectTimeout = RECONNECT_AFTER;
		if (mConnectionStatusCallback != null) {
			mConnectionStatusCallback.connectionStatusChanged(mConnectedState, "");
		}
	}

	final void postConnecting() {
		mMainHandler.post(new ConnectingRunnable(XXService.this));
	}


	/**
	 * 连接中
	 */
	final void connecting() {
		// Reports the CONNECTING state with an empty reason, and only when a callback is
		// registered.
		mConnectedState = CONNECTING;
		if (mConnectionStatusCallback != null) {
			mConnectionStatusCallback.connectionStatusChanged(mConnectedState, "");
		}
	}

	// 检查运行状态
	Runnable monitorStatus = new MonitorStatusRunnable(this);

	public void rosterChanged() {
	}

	public void updateServiceNotification(String message) {
	}

	/**
	 * Checks only the top task from getRunningTasks(1) and compares its top activity's package
	 * with this app's package. An empty list gives false.
	 */
	public boolean isAppOnForeground() {
		List<ActivityManager.RunningTaskInfo> appProcesses = mActivityManager.getRunningTasks(1);

		return (appProcesses.size() > 0 && TextUtils.equals(getPackageName(), appProcesses.get(0).topActivity.getPackageName()));
	}

	private long resetLoginTime = 0;

	@Override
	public void onNetChange() {
		Logger.logDebug("XXService onNetChange  --------------------------->");
		// When the network is lost, reports NETWORK_ERROR and tells AccountManager2. When it
		// returns and the service is not authenticated, starts the delayed login with the stored
		// credentials, but only if both are non-empty.
		if (NetworkUtils.getNetworkType(this) == NetworkUtils.NETWORK_NONE) {
			connectionFailed(NETWORK_ERROR);
			Logger.logError("XXService onNetChange 网络断开。。。。。。");
			AccountManager2.getInstance(this).onNetworkLost();
		} else {
			if (!isAuthenticated()) {
				String name = AccountManager2.getInstance(this).getAccount();
				String password = AccountManager2.getInstance(this).getPassword();
				if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(password)) {
					Login(name, password, false);
				}
			}
		}
	}

	@Override
	public void activityOnResume() {
		// Checks right away on resume and one second after a pause, so the notification follows
		// whether the app is visible.
		mMainHandler.post(monitorStatus);
	}

	@Override
	public void activityOnPause() {
		mMainHandler.postDelayed(monitorStatus, 1000);
	}

	public Roster getRoster() {
		// Unlike getSmackable, this neither creates mSmackable nor checks the login.
		return mSmackable.getRoster();
	}

	public void register(String account, String password, TaskCallback listener) {
		// Registration runs on a new thread; the caller learns the outcome only through the
		// listener.
		new Thread(new RegisterRunnable(this, account, password, listener)).start();
	}

	public void changeAvatar(File file) {
		mSmackable.changeAvatar(file);
	}

	public SmackImpl getSmackable() {
		// checkLogin may start an asynchronous backForentLogin, so the returned object can still
		// be logging in.
		checkLogin();
		Logger.logDebug("线程测试 4：" + Thread.currentThread());
		return getInstance();
	}

	/**
	 * Gives bound clients direct access to this service instance.
	 */
	public class XXBinder extends Binder {
		public XXService getService() {
			return XXService.this;
		}
	}

	/**
	 * A second handler, used here only for the 2-second delayed login check.
	 */
	Handler mHandler = new Handler();


	/**
	 * 重连登录
	 */
	public void checkLogin() {
		Logger.logDebug("XXService 检测是否连接。。。。。。。。。。。");
		int networkType = NetworkUtils.getNetworkType(this);
		// With no network, reports NETWORK_ERROR, notifies AccountManager2, shows a toast and
		// makes no login attempt.
		if (networkType == NetworkUtils.NETWORK_NONE) {
			connectionFailed(NETWORK_ERROR);
			Logger.logDebug("XXService 检测是否连接 ---------- 无网络");
			AccountManager2.getInstance(this).onNetworkLost();
			ToastUtils.show(CommonUtils.getContext(), "无网络可用");
			return;
		}

		// Only an unauthenticated connection leads to backForentLogin; an authenticated one is
		// only logged.
		boolean isConnected = isAuthenticated();

		if (!isConnected) {
			backForentLogin();//返回前台登录
		} else {
			Logger.logDebug("XXService 检测是否连接 ---------- 已连接");
		}
	}

	public void disconnectLogin() {
		// Unlike checkLogin, this goes through the delayed HTTP check instead of straight to
		// backForentLogin, and it does not report NETWORK_ERROR when offline.
		int networkType = NetworkUtils.getNetworkType(this);
		if (networkType == NetworkUtils.NETWORK_NONE) {
			Logger.logDebug("XXService disconnectLogin ---------- 无网络");
			AccountManager2.getInstance(this).onNetworkLost();
			return;
		}

		String name = AccountManager2.getInstance(this).getAccount();
		String password = AccountManager2.getInstance(this).getPassword();
		if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(password)) {
			Login(name, password, false);
			Logger.logDebug("XXService disconnectLogin ---------- 未连接，进行登录");
		} else {
			Logger.logDebug("XXService disconnectLogin ---------- 未连接，用户名或密码为空，跳到登录页面");
		}
	}

	public void backForentLogin() {
		Logger.logDebug("重连测试 XXService 返还前台登陆。。。。");

		// With no network, reports NETWORK_ERROR and shows a toast instead of attempting a login.
		if (NetworkUtils.getNetworkType(this) == NetworkUtils.NETWORK_NONE) {
			connectionFailed(NETWORK_ERROR);
			ToastUtils.show(this, "无可用网络");
		}else{
			// Created before subscribing because BackForegroundLoginSubscribe reads mSmackable
			// with no null check.
			if (mSmackable == null) {
				mSmackable = getInstance();
				Logger.logDebug("线程测试 5：" + Thread.currentThread());
			}
			// The re-login runs on the io scheduler. Its results are ignored through
			// Actions.empty, and errors reach BackForegroundLoginErrorCallback on the main thread.
			Observable.create(new BackForegroundLoginSubscribe(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread(
			)).subscribe(Actions.empty(), new BackForegroundLoginErrorCallback(this));
		}
	}
}
