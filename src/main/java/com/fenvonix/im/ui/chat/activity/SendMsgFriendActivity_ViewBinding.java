/*
 * Connects SendMsgFriendActivity's annotated fields to views found under the given root view. It
 * also attaches click listeners to the create-chat text and the single-or-more button. Those two
 * clickable views are kept in fields, so unbind can detach their listeners before nulling every
 * bound field and the target.
 */
package com.fenvonix.im.ui.chat.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonix.im.R;
import com.fenvonix.im.utils.widget.ClearEditText;

public class SendMsgFriendActivity_ViewBinding<T extends SendMsgFriendActivity> implements Unbinder {
    protected T target;

    /**
     * Held only so unbind can remove the listeners set in the constructor; the target's bound
     * fields are nulled separately.
     */
    private View createChatView;
    private View singleOrMoreView;

    @UiThread
    public SendMsgFriendActivity_ViewBinding(T target, View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType throws when the id is missing or the view has
        // another type, and the description string names the field in that error.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mIvSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'mIvSearch'", ImageView.class);
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", ClearEditText
                .class);
        View view;
        // Each clickable view is looked up once, then cast into the field and given its listener,
        // so one view serves both the field and the click.
        view = Utils.findRequiredView(source, R.id.tv_create_new_chat, "field 'mTvCreateNewChat' and method " +
                "'onClickCreateNewChat'");
        target.mTvCreateNewChat = Utils.castView(view, R.id.tv_create_new_chat, "field 'mTvCreateNewChat'", TextView
                .class);
        createChatView = view;
        view.setOnClickListener(new CreateNewChatClickListener(this, target));
        target.mTvRecentChat = Utils.findRequiredViewAsType(source, R.id.tv_recent_chat, "field 'mTvRecentChat'",
                TextView.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
        view = Utils.findRequiredView(source, R.id.btn_single_or_more, "field 'mBtnSingleOrMore' and method " +
                "'onClickSingleOrMOre'");
        target.mBtnSingleOrMore = Utils.castView(view, R.id.btn_single_or_more, "field 'mBtnSingleOrMore'", Button
                .class);
        singleOrMoreView = view;
        view.setOnClickListener(new SingleOrMoreClickListener(this, target));
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'",
                RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws, so each binding can be released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mToolbar = null;
        target.mIvSearch = null;
        target.mEtSearch = null;
        target.mTvCreateNewChat = null;
        target.mTvRecentChat = null;
        target.mListView = null;
        target.mBtnSingleOrMore = null;
        target.mRecyclerView = null;

        // Listeners are detached before the view references are dropped.
        createChatView.setOnClickListener(null);
        createChatView = null;
        singleOrMoreView.setOnClickListener(null);
        singleOrMoreView = null;

        this.target = null;
    }
}
