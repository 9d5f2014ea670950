/*
 * Lets the user pick a friend to send money to. On creation, loadFriends reads this login's
 * friends from the local database, sorts them with FriendPinyinComparator and shows them in
 * FriendListAdapter. The slide bar jumps the list to the first friend whose pinyin initial matches
 * the touched letter. Each row shows a letter header only on the first friend of its letter, and a
 * divider between friends of the same letter. Tapping a row hands the adapter and that friend to
 * TransferSelectItemClickListener.
 */
package com.fenvonix.im.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.fenvonix.im.R;
import com.fenvonix.im.base.BaseActivity;
import com.fenvonix.im.model.db.FriendDb;
import com.fenvonix.im.utils.AvatarLoader;
import com.fenvonix.im.utils.FriendPinyinComparator;
import com.fenvonix.im.utils.adapter.BaseListAdapter;
import com.fenvonix.im.utils.adapter.ViewHolder;
import com.fenvonix.im.utils.widget.SlideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.litepal.crud.DataSupport;

public class TransferSelectActivity extends BaseActivity {
  @BindView(R.id.toolbar)
  Toolbar mToolbar;
  @BindView(R.id.list_view)
  ListView mListView;
  @BindView(R.id.tv_dialog)
  TextView mTvDialog;
  @BindView(R.id.slidebar)
  SlideBar mSlidebar;

  /**
   * Created on the first load and reused afterwards; it holds the same list object that friends
   * pointed to when it was created.
   */
  FriendListAdapter adapter = null;
  List<FriendDb> friends = new ArrayList<>();

  public static void start(Context context) {
    Intent intent = new Intent(context, TransferSelectActivity.class);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_transfer_select);

    ButterKnife.bind(this);

    initView();
  }

  private void initView() {
    setToolBar(mToolbar, R.string.transfer_select_title);
    loadFriends();
  }

  /**
   * 从数据库中获取好友列表
   */
  private void loadFriends() {
    friends.clear();
    // The query result replaces the list object, so the clear above has no effect on what is
    // shown.
    friends = DataSupport.where("loginjid = ?", getLoginJid()).find(FriendDb.class);
    // The sort must happen before display, because both the slide-bar jump and the header and
    // divider rules assume friends with the same initial sit next to each other.
    Collections.sort(friends, new FriendPinyinComparator());
    if (adapter == null) {
      adapter = new FriendListAdapter(this, R.layout.item_main_tab_friend_list, friends);
      mListView.setAdapter(adapter);

      // The listener reads the friends field each time it fires, so it always searches the latest
      // loaded list.
      mSlidebar.setOnTouchingLetterChangedListener(new SlideBar.OnTouchingLetterChangedListener() {
        @Override
        public void onTouchingLetterChanged(String s) {
          // 该字母首次出现的位置
          for (int i = 0; i < friends.size(); i++) {
            // Only the first match is used, which in the sorted list is where that letter's group
            // starts; a letter with no friends leaves the list where it is.
            if (s.equals(friends.get(i).getPinyinFirstLetter())) {
              mListView.setSelection(i);
              break;
            }
          }
        }
      });
    } else {
      adapter.updateData(friends);
    }
  }

  class FriendListAdapter extends BaseListAdapter<FriendDb> {

    public FriendListAdapter(Context mContext, int mItemLayoutId, List<FriendDb> mDatas) {
      super(mContext, mItemLayoutId, mDatas);
    }

    @Override
    public void convert(ViewHolder holder, final FriendDb friend, int position) {
      // Each row gets a click listener built from this adapter and the row's friend.
      holder.setText(R.id.tv_name, friend.getName()).setText(R.id.tv_type, friend.getPinyinFirstLetter());
      // Friends flagged isOther load a bundled avatar by resource id; all others load their avatar
      // path without caching.
      if (friend.isOther) {
        AvatarLoader.load(Glide.with(TransferSelectActivity.this), friend.getAvatarResId(),
            (ImageView) holder.getView(R.id.iv_avatar));
      } else {
        AvatarLoader.loadAvatarNoCache(Glide.with(TransferSelectActivity.this), friend.getAvatarPath(),
            (ImageView) holder.getView(R.id.iv_avatar));
      }
      //该字母的第一个显示首字母，其余不显示
      if (TextUtils.isEmpty(friend.getPinyinFirstLetter())) {
        holder.setVisible(R.id.tv_type, false);
      } else if (position == 0) {
        holder.setVisible(R.id.tv_type, true);
      } else if (!TextUtils.isEmpty(friend.getPinyinFirstLetter())) {
        // For initials A, A, B: row 0 shows A, row 1 matches row 0 and hides its header, and row 2
        // differs and shows B.
        if (friend.getPinyinFirstLetter().equals(data.get(position - 1).getPinyinFirstLetter())) {
          //与上一位同字母，不是该字母的第一个
          holder.setVisible(R.id.tv_type, false);
        } else {
          holder.setVisible(R.id.tv_type, true);
        }
      } else {
        holder.setVisible(R.id.tv_type, false);
      }

      //是否第一个或下一位不是这个首字母
      if (position == 0) {
        // With initials A, A, B: row 0 shows its divider, row 1 hides it because row 2 starts B,
        // and row 2 hides it because it is last. A list with one row still shows the divider,
        // because the position-0 check comes first.
        holder.setVisible(R.id.divider_line, true);
      } else if (getCount() - 1 == position) {
        //整个列表的最后一个，不显示
        holder.setVisible(R.id.divider_line, false);
      } else if (!TextUtils.isEmpty(friend.getPinyinFirstLetter())) {
        // position + 1 is safe here, because the last row was already handled by the previous
        // branch.
        if (!friend.getPinyinFirstLetter().equals(data.get(position + 1).getPinyinFirstLetter())) {
          //该字母的最后一个，不显示
          holder.setVisible(R.id.divider_line, false);
        } else {
          holder.setVisible(R.id.divider_line, true);
        }
      } else {
        holder.setVisible(R.id.divider_line, false);
      }
      //跳转输入金额界面
      holder.setOnClickListener(R.id.rl_item, new TransferSelectItemClickListener(this, friend));
    }
  }
}
