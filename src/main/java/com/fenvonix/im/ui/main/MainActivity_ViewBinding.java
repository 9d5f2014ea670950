/*
 * Butter Knife binding for MainActivity. The constructor looks up each required view in the given
 * root view by id and assigns it to the matching activity field. unbind sets those fields to null
 * and drops the target, and it can run only once per binding.
 */
package com.fenvonix.im.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonix.im.R;
import com.fenvonix.im.utils.widget.alphaview.AlphaIndicator;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or not of the given class. The quoted
    // field name is used in that error message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
    target.mAlphaIndicator = Utils.findRequiredViewAsType(source, R.id.alphaIndicator, "field 'mAlphaIndicator'", AlphaIndicator.class);
    // These remind badges use ids that begin with iv_ but are bound as TextView, so a view of
    // another class under these ids fails here.
    target.mTvRemindChat = Utils.findRequiredViewAsType(source, R.id.iv_remind_chat, "field 'mTvRemindChat'", TextView.class);
    target.mTvRemindFriend = Utils.findRequiredViewAsType(source, R.id.iv_remind_friend, "field 'mTvRemindFriend'", TextView.class);
    target.mTvRemindFind = Utils.findRequiredViewAsType(source, R.id.iv_remind_find, "field 'mTvRemindFind'", TextView.class);
    target.mTvRemindMine = Utils.findRequiredViewAsType(source, R.id.iv_remind_mine, "field 'mTvRemindMine'", TextView.class);
    target.mIvRemindFriendCount = Utils.findRequiredViewAsType(source, R.id.iv_remind_friend_count, "field 'mIvRemindFriendCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws, because the first call set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mPager = null;
    target.mAlphaIndicator = null;
    target.mTvRemindChat = null;
    target.mTvRemindFriend = null;
    target.mTvRemindFind = null;
    target.mTvRemindMine = null;
    target.mIvRemindFriendCount = null;

    this.target = null;
  }
}
