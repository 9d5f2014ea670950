/*
 * Shared base screen that locks portrait orientation, pushes itself onto a process-wide activity
 * stack and builds a progress dialog in onCreate, registers with EventBus in onStart, and undoes
 * all of that in onDestroy. In between it fills the BaseView contract with toast, progress and
 * keyboard helpers, and reads login details from preferences, the account manager and the local
 * friend table. It also runs a red-rain flow from EventRedRain events: "start_anim" overlays a
 * SnowView, "check_red_rain_done" picks a dialog, screen or toast by response code, and
 * "grep_red_rain_done" ends a grab.
 */
package com.fenvonix.im.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.fenvonix.im.IMApplicationLike;
import com.fenvonix.im.R;
import com.fenvonix.im.model.db.FriendDb;
import com.fenvonix.im.model.event.EventCommon;
import com.fenvonix.im.model.event.EventRedRain;
import com.fenvonix.im.ui.chat.activity.RedPackDetailActivity;
import com.fenvonix.im.ui.chat.widget.RedEnveGetDialog;
import com.fenvonix.im.utils.CommonUtils;
import com.fenvonix.im.utils.Logger;
import com.fenvonix.im.utils.PreferenceUtils;
import com.fenvonix.im.utils.AccountManager2;
import com.fenvonix.im.utils.widget.snow.SnowView;
import com.fenvonix.im.utils.widget.ProgressDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Stack;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.crud.DataSupport;

public class BaseActivity extends AppCompatActivity implements BaseView {

    /**
     * Set to null in onDestroy, which is why showProgress and hideProgress check it first.
     */
    public ProgressDialog mProgressDialog;
    public Context mContext;
    /**
     * True only between onResume and onPause; it is one half of the gate in redRainReceive.
     */
    public boolean isFront;
    /**
     * Static, so one list is shared by every BaseActivity; each resume or pause of any of them
     * calls every registered handler.
     */
    public static ArrayList<BackPressHandler> mListeners = new ArrayList<BackPressHandler>();
    /**
     * Set when the rain animation starts and cleared by grapDone and onDestroy; while set, the
     * check and grab result events are handled even if this screen is paused.
     */
    private boolean isHaveRedRain;
    private RedEnveGetDialog redPackDialog;
    /**
     * Built lazily on the first "start_anim" event and reused after that; stopRedRainAnim only
     * hides it.
     */
    private SnowView snowView = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        //设置竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // initialize must come before getInstance, which throws if no manager exists; the push
        // lets remain and exit finish this screen later.
        ActivityManager.initialize();
        ActivityManager.getInstance().push(this);
        mProgressDialog = new ProgressDialog.ProgressDialogBuilder(BaseActivity.this).build();
        isFront = false;
        isHaveRedRain = false;
    }

    public void setToolBar(Toolbar toolbar, int resId) {
        setToolBar(toolbar, resId, R.mipmap.ic_arrow_back_left_white);
    }

    /**
     * The navigation icon finishes this activity; the int overloads take a string resource title
     * and default the icon to the white back arrow.
     */
    public void setToolBar(Toolbar toolbar, int resId, int defaultImg) {
        toolbar.setTitle(resId);
        toolbar.setNavigationIcon(defaultImg);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public void setToolBar(Toolbar toolbar, String title) {
        setToolBar(toolbar, title, R.mipmap.ic_arrow_back_left_white);
    }

    public void setToolBar(Toolbar toolbar, String title, int defaultImg) {
        toolbar.setTitle(title);
        toolbar.setNavigationIcon(defaultImg);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Error messages use the long toast duration, the other toasts the short one.
     */
    @Override
    public void showToastForError(String msg) {
        showToastLong(msg);
    }

    @Override
    public void showToastForError(@StringRes int strId) {
        showToastLong(strId);
    }

    @Override
    public void showProgress() {
        if (mProgressDialog != null)
            mProgressDialog.show();
    }

    @Override
    public void hideProgress() {
        if (mProgressDialog != null)
            mProgressDialog.hide();
    }

    @Override
    public void showSoftKeyboardBase(View view) {
        showSoftKeyboard(view);
    }

    @Override
    public void showToast(final String msg) {
        // Posting through runOnUiThread lets background threads call these toast helpers.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BaseActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void showToast(@StringRes final int strId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BaseActivity.this, getResources().getString(strId), Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void showToastLong(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BaseActivity.this, msg, Toast.LENGTH_LONG).show();
            }
        });
    }

    public void showToastLong(@StringRes final int strId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BaseActivity.this, getResources().getString(strId), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Receives EventCommon on the main thread and does nothing here; registration in onStart makes
     * it live for any override.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageReceive(EventCommon event) {
    }

    /**
     * 接收 红包雨信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void redRainReceive(EventRedRain event) {
        try {
            // Every registered BaseActivity gets this event, so this gate limits handling to the
            // resumed screen or one whose rain is already under way; other types are ignored.
            if (isFront || isHaveRedRain) {
                if ("start_anim".equals(event.getType())) {
                    // The overlay is created and attached once; later "start_anim" events only
                    // show and restart it.
                    if (snowView == null) {
                        snowView = new SnowView(this);
                        // addContentView puts the overlay on top of the existing layout, filling
                        // the window.
                        addContentView(snowView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                                , ViewGroup.LayoutParams.MATCH_PARENT));
                        snowView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // isFastClick drops rapid repeat taps; each accepted tap posts
                                // EventCommon(166) for other subscribers.
                                if (!CommonUtils.isFastClick()) {
                                    EventBus.getDefault().post(new EventCommon(166));
                                }
                            }
                        });

                        snowView.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                // Returning true consumes the long press, so it only hides the
                                // overlay and no click is delivered after it.
                                stopRedRainAnim();
                                return true;
                            }
                        });
                    }

                    snowView.setVisibility(View.VISIBLE);
                    snowView.start(2);
                    isHaveRedRain = true;
                } else if ("check_red_rain_done".equals(event.getType())) {
                    checkRedRain(event.getResponse());
                } else if ("grep_red_rain_done".equals(event.getType())) {
                    grapDone(event.getResponse(), event.getMsg());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logError("BaseActivity redRainReceive error: " + e);
        }
    }

    public void stopRedRainAnim() {
        if (snowView != null) {
            snowView.setVisibility(View.GONE);
        }
    }

    /**
     * The overlay is hidden before anything else, even when the response is null or has no rain
     * id.
     */
    private void checkRedRain(BaseResponse response) {
        stopRedRainAnim();
        if (response == null) return;

        int code = response.getCode();
        // Numeric data can print with a fraction: data 123.0 gives "123.0", which the split below
        // cuts to "123"; null data gives "" and returns.
        String rainId = response.getData() == null ? "" : String.valueOf(response.getData());
        if (TextUtils.isEmpty(rainId)) return;
        if (rainId.contains(".")) {
            rainId = rainId.split("\\.")[0];
        }

        // The last handled rain id is kept per account under "<account>RedRainId" (for account
        // "u1" the key is "u1RedRainId"), so a repeated id returns here and each rain is handled
        // once.
        String redRainId = PreferenceUtils.getString(mContext, getLoginAccount() + "RedRainId", "");
        if (rainId.equals(redRainId)) return;

        // Stored before the code is checked, so a rain with an unmatched code is still marked as
        // handled.
        PreferenceUtils.putString(mContext, getLoginAccount() + "RedRainId", rainId);

        // Code 0 opens the grab dialog with no response; 600 and 202 open it with the response
        // attached; 601 toasts the message; 602 and 201 open the detail screen; any other code
        // does nothing more.
        if (code == 0) {
            redPackDialog = new RedEnveGetDialog(this, rainId, "彩虹妹妹", "groupchat");
            // Not cancelable, so back presses and outside taps do not close the dialog.
            redPackDialog.setCancelable(false);
            redPackDialog.show();
        } else if (601 == code) {
            showToast(response.getMsg());
        } else if (602 == code) {
            RedPackDetailActivity.launch(mContext, rainId);
        } else if (600 == code || 202 == code) {
            redPackDialog = new RedEnveGetDialog(this, rainId, "彩虹妹妹", "groupchat");
            redPackDialog.setResponse(response);
            redPackDialog.setCancelable(false);
            redPackDialog.show();
        } else if (201 == code) {
            RedPackDetailActivity.launch(mContext, rainId);
        }

    }

    /**
     * Expects a non-null response; clearing isHaveRedRain first means later rain events pass the
     * gate only while this screen is in front.
     */
    public void grapDone(BaseResponse response, final String packId) {
        isHaveRedRain = false;

        int code = response.getCode();

        // Code 0 plays a sound before opening the detail screen; 10044 and 202 open it at once;
        // any other code toasts the whole response.
        if (code == 0) {
            // The detail screen opens when the sound ends, reports an error or cannot be created.
            MediaPlayer mp = MediaPlayer.create(mContext, R.raw.cash_received_1);
            if (mp == null) {
                RedPackDetailActivity.launch(mContext, packId);
            } else {
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        // Each callback releases the player before launching, so it is freed on
                        // both the normal and the error path.
                        mediaPlayer.release();
                        RedPackDetailActivity.launch(mContext, packId);
                    }
                });
                mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                        mediaPlayer.release();
                        RedPackDetailActivity.launch(mContext, packId);
                        // Returning true marks the error as handled, so MediaPlayer does not also
                        // call the completion listener and the detail screen opens once.
                        return true;
                    }
                });
                mp.start();
            }
        } else if (10044 == code) {
            RedPackDetailActivity.launch(mContext, packId);
        } else if (202 == code) {
            RedPackDetailActivity.launch(mContext, packId);
        } else {
            showToast(response.toString());
        }

        // Runs on every path; with code 0 the detail screen opens later, from the MediaPlayer
        // callback.
        if (redPackDialog != null) {
            redPackDialog.dismiss();
            redPackDialog = null;
        }
    }

    @Override
    protected void onResume() {
        // When AppStatus is -1, EventCommon(169) is posted before the base class resumes.
        if (-1 == IMApplicationLike.AppStatus) {
            EventBus.getDefault().post(new EventCommon(169));
        }
        super.onResume();
        isFront = true;

        // These calls go to every handler in the shared static list, not just ones added by this
        // screen.
        if (mListeners.size() > 0) {
            for (final BackPressHandler handler : mListeners) {
                handler.activityOnResume();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isFront = false;
        if (mListeners.size() > 0) {
            for (final BackPressHandler handler : mListeners) {
                handler.activityOnPause();
            }
        }
    }

    /**
     * 注册 eventbus
     */
    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the screen becomes visible, and EventBus throws on a second
        // register of the same subscriber, so the isRegistered check is needed.
        synchronized (this) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cleanup sits in a try so that a failing step is logged and super.onDestroy still runs.
        try {
            isFront = false;
            isHaveRedRain = false;
            ActivityManager.getInstance().remove(this);
            // Unregistering here rather than in onStop keeps stopped screens subscribed; the
            // isFront and isHaveRedRain gate decides whether they act.
            EventBus.getDefault().unregister(this);
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
                mProgressDialog = null;
            }
            if (redPackDialog != null) {
                redPackDialog.dismiss();
                redPackDialog = null;
            }

            if (mContext != null) {
                mContext = null;
            }
            if (snowView != null) {
                snowView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logError("BaseActivityy onDestroy: " + e);
        }
        super.onDestroy();
    }

    public String getLoginJid() {
        return PreferenceUtils.getString(this, "login_jid");
    }

    public String getLoginAvatar() {
        return PreferenceUtils.getString(this, "login_avatar_path");
    }

    /**
     * Reads the first FriendDb row matching both the current login JID and toJid; returns null for
     * an empty toJid or when no row matches.
     */
    public String getAvatarPath(String toJid) {
        String result = null;
        if (!TextUtils.isEmpty(toJid)) {
            List<FriendDb> friends = DataSupport.where("loginJid = ? and jid = ?", getLoginJid(), toJid).find(FriendDb.class);
            if (friends != null && friends.size() > 0) {
                result = friends.get(0).getAvatarPath();
            }
        }
        return result;
    }

    public String getLoginNickName() {
        String nick = PreferenceUtils.getString(this, "login_nick_name", "");
        // Falls back to the login account when no nickname is stored; both default to "" if
        // absent.
        return TextUtils.isEmpty(nick) ? this.getLoginAccount() : nick;
    }

    public String getLoginAccount() {
        return PreferenceUtils.getString(this, "login_account", "");
    }

    public String getToken() {
        return AccountManager2.getInstance(mContext).getToken();
    }

    public String getLoginPasswd() {
        return AccountManager2.getInstance(this).getPassword();
    }

    @Override
    public void closeSoftKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null && getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * toggleSoftInput flips the keyboard state, so this shows it when hidden and hides it when
     * shown.
     */
    public void closeSoftkeyDone() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
    }

    /**
     * Focus is requested first and the toggle runs 50 ms later on a new Timer thread, giving the
     * focus change time to apply; a null view does nothing.
     */
    public void showSoftKeyboard(View focusView) {
        if (null != focusView) {
            focusView.setFocusable(true);
            focusView.setFocusableInTouchMode(true);
            focusView.requestFocus();

            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }, 50);
        }
    }

    /**
     * Keeps one process-wide stack of BaseActivity instances, pushed in onCreate and removed in
     * onDestroy.
     */
    public static class ActivityManager {
        //Activity栈
        Stack<Activity> activityStack = new Stack<Activity>();

        volatile static ActivityManager instance;

        //创建管理器
        public static void initialize() {
            // Creates the manager only once; later calls keep the existing instance and its stack.
            if (instance == null) {
                instance = new ActivityManager();
            }
        }

        //判断是否已经创建
        public synchronized static boolean initialized() {
            return instance != null;
        }

        //获取实例
        public static ActivityManager getInstance() {
            if (instance == null) {
                throw new RuntimeException(String.format("initialized %s ?", BaseActivity.class.getName()));
            }
            return instance;
        }

        //入栈
        public void push(Activity activity) {
            if (activity != null) {
                activityStack.push(activity);
            }
        }

        //移除 Activity
        public void remove(Activity activity) {
            if (activity != null) {
                activityStack.remove(activity);
            }
        }

        //每个所给类型只保留一个 Activity，其余的全部关闭
        public void remain(Class... contains) {
            Set<String> exists = new HashSet<>();
            for (Class clazz : contains) {
                exists.add(clazz.getName());
            }
            for (Iterator<Activity> it = activityStack.iterator(); it.hasNext(); ) {
                Activity activity = it.next();
                if (!exists.contains(activity.getClass().getName())) {
                    activity.finish();
                    // Removing through the iterator avoids a ConcurrentModificationException; the
                    // later onDestroy remove then finds nothing.
                    it.remove();
                } else {
                    exists.remove(activity.getClass().getName());
                }
            }
        }

        //关闭所有 Activity 并退出进程
        public void exit() {
            for (Iterator<Activity> it = activityStack.iterator(); it.hasNext(); ) {
                Activity activity = it.next();
                activity.finish();
                it.remove();
            }
            // Ends the process right after calling finish on every screen in the stack.
            System.exit(0);
        }
    }

    /**
     * Registered handlers in mListeners are called from every BaseActivity's onResume and onPause.
     */
    public interface BackPressHandler {
        void activityOnResume();

        void activityOnPause();
    }

}
