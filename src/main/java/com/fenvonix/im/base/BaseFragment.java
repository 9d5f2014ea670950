package com.fenvonix.im.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.fenvonix.im.model.event.EventCommon;
import com.fenvonix.im.utils.PreferenceUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the tab and keyboard fragments: EventBus registration, the login getters, lazy loading
 * (loadData runs when the page becomes visible and after its view is made) and the BaseView
 * calls, which go to the hosting BaseActivity.
 */
public class BaseFragment extends Fragment implements BaseView {

    public Context mContext;
    /** Set by a subclass once its view is made. */
    public boolean isPrepared;
    /** Whether the page is the one shown (setUserVisibleHint). */
    public boolean isVisable;
    public boolean isDistroy;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isDistroy = false;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisable = isVisibleToUser;
        if (isVisibleToUser) {
            loadData();
        }
    }

    /**
     * Lazy load hook; subclasses load when isPrepared and isVisable.
     */
    public void loadData() {
    }

    /**
     * Empty hook; subclasses override it for the events they handle.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageReceive(EventCommon event) {
    }

    @Override
    public void onDestroy() {
        isDistroy = true;
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public String getLoginJid() {
        return PreferenceUtils.getString(mContext, "login_jid");
    }

    public String getLoginAvatar() {
        return PreferenceUtils.getString(mContext, "login_avatar_path");
    }

    public String getLoginAccount() {
        return PreferenceUtils.getString(mContext, "login_account", "");
    }

    public String getLoginNickName() {
        String nick = PreferenceUtils.getString(mContext, "login_nick_name", "");
        return TextUtils.isEmpty(nick) ? getLoginAccount() : nick;
    }

    /** The hosting activity when it is a BaseView (every BaseActivity), else null. */
    private BaseView host() {
        return getActivity() instanceof BaseView ? (BaseView) getActivity() : null;
    }

    @Override
    public void showToast(String msg) {
        if (host() != null) {
            host().showToast(msg);
        } else if (mContext != null) {
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showToast(@StringRes int strId) {
        if (mContext != null) {
            showToast(mContext.getString(strId));
        }
    }

    @Override
    public void showToastForError(String msg) {
        if (host() != null) {
            host().showToastForError(msg);
        } else if (mContext != null) {
            Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void showToastForError(@StringRes int strId) {
        if (mContext != null) {
            showToastForError(mContext.getString(strId));
        }
    }

    @Override
    public void showProgress() {
        if (host() != null) {
            host().showProgress();
        }
    }

    @Override
    public void hideProgress() {
        if (host() != null) {
            host().hideProgress();
        }
    }

    @Override
    public void showSoftKeyboardBase(View view) {
        if (host() != null) {
            host().showSoftKeyboardBase(view);
        }
    }

    @Override
    public void closeSoftKeyBoard() {
        if (host() != null) {
            host().closeSoftKeyBoard();
        }
    }
}
