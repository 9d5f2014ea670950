/*
 * Binds ChatActivity's chat-screen views from a root view into the activity's fields and wires
 * their clicks, using Butter Knife's Utils lookups, which throw when a required id is absent from
 * the layout. The constructor looks up each id and casts it to the field's type. For clickable
 * views it keeps the raw View in a private field and attaches a listener object that forwards the
 * click to an activity method. unbind reverses all of this: it nulls the activity fields, detaches
 * each listener and clears target, so a second unbind throws.
 */
package com.fenvonix.im.ui.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonix.im.R;
import com.fenvonix.im.ui.chat.voice.AudioRecordButton;
import com.fenvonix.im.utils.widget.ListViewAutoRefresh;
import com.way.ui.emoji.EmojiEditText;
import com.way.ui.pagerindicator.CirclePageIndicator;

/**
 * T is bounded by ChatActivity so the binding can write straight into its view fields; target is
 * the only link back to the activity and is nulled last in unbind.
 */
public class ChatActivity_ViewBinding<T extends ChatActivity> implements Unbinder {
    protected T target;
    /**
     * These private fields keep each clickable view so unbind can remove its listener after the
     * activity's fields are cleared; the three send-more views have no activity field, so these
     * are their only references here.
     */
    private View voiceView;
    private View sendExpressionView;
    private View moreView;
    private View sendMsgView;
    private View noReadMsgView;
    private View voicePermView;
    private View sendMoreForwardView;
    private View sendMoreCollectionView;
    private View sendMoreDeleteView;

    @UiThread
    public ChatActivity_ViewBinding(final T target, View source) {
        this.target = target;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListViewAutoRefresh.class);
        // Views that are both a field and a click target are found once with findRequiredView and
        // then type-checked with castView; the description string names both so a lookup failure
        // message points at each.
        View view = Utils.findRequiredView(source, R.id.iv_voice, "field 'mIvVoice' and method 'onClickVoice'");
        target.mIvVoice = Utils.castView(view, R.id.iv_voice, "field 'mIvVoice'", ImageView.class);
        this.voiceView = view;
        // Each listener extends DebouncingOnClickListener, which suppresses a second click
        // arriving before the first has been handled, so a double tap reaches onClickVoice once.
        view.setOnClickListener(new VoiceClickListener(this, target));
        target.mEtInputMsg = Utils.findRequiredViewAsType(source, R.id.et_send_msg, "field 'mEtInputMsg'", EmojiEditText.class);
        View view2 = Utils.findRequiredView(source, R.id.iv_send_expression, "field 'mIvSendExpression' and method 'onClickMore1'");
        target.mIvSendExpression = Utils.castView(view2, R.id.iv_send_expression, "field 'mIvSendExpression'", ImageView.class);
        this.sendExpressionView = view2;
        view2.setOnClickListener(new More1ClickListener(this, target));
        View view3 = Utils.findRequiredView(source, R.id.iv_more, "field 'mIvMore' and method 'onClickMore2'");
        target.mIvMore = Utils.castView(view3, R.id.iv_more, "field 'mIvMore'", ImageView.class);
        this.moreView = view3;
        view3.setOnClickListener(new More2ClickListener(this, target));
        View view4 = Utils.findRequiredView(source, R.id.btn_send_msg, "field 'mBtnSendMsg' and method 'onClickSendMsg'");
        target.mBtnSendMsg = Utils.castView(view4, R.id.btn_send_msg, "field 'mBtnSendMsg'", Button.class);
        this.sendMsgView = view4;
        view4.setOnClickListener(new SendMsgClickListener(this, target));
        target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mLlRoot'", LinearLayout.class);
        target.mPagerMore = Utils.findRequiredViewAsType(source, R.id.pager_more, "field 'mPagerMore'", ViewPager.class);
        target.mRlMoreKeyboard = Utils.findRequiredViewAsType(source, R.id.rl_more_keyboard, "field 'mRlMoreKeyboard'", RelativeLayout.class);
        target.mPagerEmoji = Utils.findRequiredViewAsType(source, R.id.pager_emoji, "field 'mPagerEmoji'", ViewPager.class);
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", CirclePageIndicator.class);
        target.mRlExpression = Utils.findRequiredViewAsType(source, R.id.rl_expression, "field 'mRlExpression'", RelativeLayout.class);
        target.mBtnVoice = Utils.findRequiredViewAsType(source, R.id.btn_voice, "field 'mBtnVoice'", AudioRecordButton.class);
        target.mLlKeyboard = Utils.findRequiredViewAsType(source, R.id.ll_keyboard, "field 'mLlKeyboard'", LinearLayout.class);
        View view5 = Utils.findRequiredView(source, R.id.tv_no_read_msg, "field 'mTvNoReadMsg' and method 'onClickScrollAt'");
        target.mTvNoReadMsg = Utils.castView(view5, R.id.tv_no_read_msg, "field 'mTvNoReadMsg'", TextView.class);
        this.noReadMsgView = view5;
        view5.setOnClickListener(new ScrollAtClickListener(this, target));
        target.mLlContentView = Utils.findRequiredViewAsType(source, R.id.ll_content_view, "field 'mLlContentView'", LinearLayout.class);
        target.mLlSendMore = Utils.findRequiredViewAsType(source, R.id.ll_send_more, "field 'mLlSendMore'", LinearLayout.class);
        target.mLlChatInput = Utils.findRequiredViewAsType(source, R.id.ll_chat_input, "field 'mLlChatInput'", LinearLayout.class);
        // The description string is used only in the exception message when the view is missing,
        // so its spelling has no effect on which method runs.
        View view6 = Utils.findRequiredView(source, R.id.btn_voice_perm, "field 'mBtnVoicePerm' and method 'onCliickVoicePerm'");
        target.mBtnVoicePerm = Utils.castView(view6, R.id.btn_voice_perm, "field 'mBtnVoicePerm'", Button.class);
        this.voicePermView = view6;
        view6.setOnClickListener(new VoicePermClickListener(this, target));
        // These three views are looked up only as click targets; their descriptions all name
        // onClickSendMore, yet each gets its own listener class.
        View view7 = Utils.findRequiredView(source, R.id.iv_send_more_zf, "method 'onClickSendMore'");
        this.sendMoreForwardView = view7;
        view7.setOnClickListener(new SendMoreForwardClickListener(this, target));
        View view8 = Utils.findRequiredView(source, R.id.iv_send_more_collection, "method 'onClickSendMore'");
        this.sendMoreCollectionView = view8;
        view8.setOnClickListener(new SendMoreCollectionClickListener(this, target));
        View view9 = Utils.findRequiredView(source, R.id.iv_send_more_delete, "method 'onClickSendMore'");
        this.sendMoreDeleteView = view9;
        view9.setOnClickListener(new SendMoreDeleteClickListener(this, target));
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        T t = this.target;
        // A null target means unbind already ran; throwing here stops a second pass from
        // dereferencing the view fields nulled below.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the activity's fields drops its references to the view hierarchy, so any
        // activity code reading them after unbind sees null.
        t.mToolbar = null;
        t.mListView = null;
        t.mIvVoice = null;
        t.mEtInputMsg = null;
        t.mIvSendExpression = null;
        t.mIvMore = null;
        t.mBtnSendMsg = null;
        t.mLlRoot = null;
        t.mPagerMore = null;
        t.mRlMoreKeyboard = null;
        t.mPagerEmoji = null;
        t.mIndicator = null;
        t.mRlExpression = null;
        t.mBtnVoice = null;
        t.mLlKeyboard = null;
        t.mTvNoReadMsg = null;
        t.mLlContentView = null;
        t.mLlSendMore = null;
        t.mLlChatInput = null;
        t.mBtnVoicePerm = null;
        // Each listener is detached before its view reference is dropped, since every listener
        // holds both this binding and the activity.
        this.voiceView.setOnClickListener(null);
        this.voiceView = null;
        this.sendExpressionView.setOnClickListener(null);
        this.sendExpressionView = null;
        this.moreView.setOnClickListener(null);
        this.moreView = null;
        this.sendMsgView.setOnClickListener(null);
        this.sendMsgView = null;
        this.noReadMsgView.setOnClickListener(null);
        this.noReadMsgView = null;
        this.voicePermView.setOnClickListener(null);
        this.voicePermView = null;
        this.sendMoreForwardView.setOnClickListener(null);
        this.sendMoreForwardView = null;
        this.sendMoreCollectionView.setOnClickListener(null);
        this.sendMoreCollectionView = null;
        this.sendMoreDeleteView.setOnClickListener(null);
        this.sendMoreDeleteView = null;
        // Clearing target last is what marks the binding as cleared for the check at the top of
        // unbind.
        this.target = null;
    }
}
