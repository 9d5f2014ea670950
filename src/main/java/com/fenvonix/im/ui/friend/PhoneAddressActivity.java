/*
 * Shows the locally saved phone contacts and marks each one as already a friend, addable, or only
 * invitable. initData reads the LocalContacts rows and sends all their numbers to
 * ChatPresenter.addFriendFromContacts. The presenter replies through showPhoneAddresses, which
 * sorts the contacts by first letter, keeps the server entries that have a username, and creates
 * or refreshes ContactAdapter. For each row the adapter compares the contact's phone with those
 * entries and with the local FriendDb roster to pick the row's state and its listeners.
 */
package com.fenvonix.im.ui.friend;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvonix.im.AppConstants;
import com.fenvonix.im.R;
import com.fenvonix.im.base.BaseActivity;
import com.fenvonix.im.model.bean.PhoneAddressBean;
import com.fenvonix.im.model.db.FriendDb;
import com.fenvonix.im.model.db.LocalContacts;
import com.fenvonix.im.ui.chat.presenter.ChatContract;
import com.fenvonix.im.ui.chat.presenter.ChatPresenter;
import com.fenvonix.im.ui.friend.adapter.LocalContactComparator;
import com.fenvonix.im.utils.adapter.BaseListAdapter;
import com.fenvonix.im.utils.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.litepal.crud.DataSupport;
import com.bumptech.glide.Glide;

public class PhoneAddressActivity extends BaseActivity implements ChatContract.PhoneAddressView {

    public static void start(Context ctx) {
        Intent intent = new Intent(ctx, PhoneAddressActivity.class);
        ctx.startActivity(intent);
    }

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.tv_nodata)
    TextView mTvNodata;

    @BindView(R.id.list_view)
    ListView mListView;

    private boolean mContactsLoaded;
    ChatPresenter mPresenter = null;
    private ContactAdapter mAdapter = null;
    private List<LocalContacts> mContacts = new ArrayList<>();
    /**
     * Server entries with a non-empty username. ContactAdapter compares each contact's phone with
     * their mobile numbers.
     */
    private List<PhoneAddressBean> mMatchedBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_address);

        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        setToolBar(mToolbar, R.string.phone_address_title);

        // The presenter gets this activity as its view, so its results come back through
        // showPhoneAddresses and onFriendInvited.
        mPresenter = new ChatPresenter(this, this);
        mContactsLoaded = true;
        mContacts = DataSupport.findAll(LocalContacts.class);
        if (null != mContacts && mContacts.size() > 0) {
            mTvNodata.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);

            // 获取本地通讯录所有联系人：手机号
            String str = "";
            // Joins every phone with a trailing comma. For example, contacts with phones 138 and
            // 139 give "138,139,".
            for (LocalContacts friendDb : mContacts) {
                str += friendDb.getPhone() + ",";
            }
            if (!TextUtils.isEmpty(str)) {
                mPresenter.addFriendFromContacts(getLoginAccount(), str);
            }
        } else {
            // 通讯录无信息显示
            mTvNodata.setVisibility(View.VISIBLE);
            // When the contact table is null or empty, the list stays hidden, the no-data text
            // shows, and nothing is sent to the server.
            mListView.setVisibility(View.GONE);
        }
    }

    /**
     * Sorting with LocalContactComparator happens before the adapter is built or updated, because
     * ContactAdapter's letter headers and dividers compare each row with its neighbours in
     * mContacts. Each reply's entries are appended to mMatchedBeans.
     */
    @Override
    public void showPhoneAddresses(List<PhoneAddressBean> beans) {
        // 按首字母进行排序
        Collections.sort(mContacts, new LocalContactComparator());

        for (PhoneAddressBean bean : beans) {
            // Entries without a username are dropped, so their numbers fall through to the invite
            // state in ContactAdapter.
            if (!TextUtils.isEmpty(bean.getUsername())) {
                mMatchedBeans.add(bean);
            }
        }

        // The first reply creates the adapter; later replies pass the same sorted mContacts to
        // updateData.
        if (mAdapter == null) {
            mAdapter = new ContactAdapter(mContext, R.layout.item_phone_address_list, mContacts);
            mListView.setAdapter(mAdapter);
        } else {
            mAdapter.updateData(mContacts);
        }
    }

    @Override
    public void onFriendInvited() {
        showToast(R.string.phone_invited_done);
    }

    /**
     * Row adapter that reads mContacts and mMatchedBeans from the enclosing activity. It indexes
     * mContacts by row position, so that list must match the data the adapter was given.
     */
    class ContactAdapter extends BaseListAdapter<LocalContacts> {
        final PhoneAddressActivity activity = PhoneAddressActivity.this;

        public ContactAdapter(Context context, int layoutResId, List<LocalContacts> data) {
            super(context, layoutResId, data);
        }

        @Override
        public void convert(ViewHolder holder, LocalContacts contact, int position) {
            holder.setText(R.id.tv_name, contact.getName());
            holder.setText(R.id.tv_type, contact.getPinyinFirstLetter());

            // Letter header: hidden when the contact has no letter, shown on row 0, and otherwise
            // shown only when the letter differs from the previous contact's. For example, letters
            // A, A, B show headers on rows 0 and 2.
            if (TextUtils.isEmpty(contact.getPinyinFirstLetter())) {
                holder.setVisible(R.id.tv_type, false);
            } else if (position == 0) {// 第一个显示
                holder.setVisible(R.id.tv_type, true);
            } else {
                if (!TextUtils.isEmpty(contact.getPinyinFirstLetter())) {
                    if (contact.getPinyinFirstLetter().equals(mContacts.get(position - 1).getPinyinFirstLetter())) {//和前一个字母比较相等就不显示
                        holder.setVisible(R.id.tv_type, false);
                    } else {
                        holder.setVisible(R.id.tv_type, true);
                    }
                } else {
                    holder.setVisible(R.id.tv_type, false);
                }
            }

            // Divider: shown on row 0 even if it is the only row, and hidden on the last row. In
            // between, it shows only when the next contact has the same letter. With A, A, B, row
            // 0 shows a divider and rows 1 and 2 do not. Checking the last row first keeps
            // get(position + 1) inside the list.
            if (position == 0) {
                holder.setVisible(R.id.divider_line, true);
            } else if (getCount() - 1 == position) {
                holder.setVisible(R.id.divider_line, false);
            } else {
                if (!TextUtils.isEmpty(contact.getPinyinFirstLetter())) {
                    if (contact.getPinyinFirstLetter().equals(mContacts.get(position + 1).getPinyinFirstLetter())) {//和后一个字母比较相等就显示
                        holder.setVisible(R.id.divider_line, true);
                    } else {
                        holder.setVisible(R.id.divider_line, false);
                    }
                } else {
                    holder.setVisible(R.id.divider_line, false);
                }
            }

            boolean isInMatched = false;// 是否在返回集合中
            boolean isRoster = false;
            PhoneAddressBean bean = null;
            // Each entry whose mobile equals this contact's phone is looked up in the roster as
            // username@SERVER_HOST. If several entries match, the last one sets the visible views
            // and bean.
            for (PhoneAddressBean contactBean : mMatchedBeans) {
                if (contact.getPhone().equals(contactBean.getMobile())) {// 在服务器存在
                    List<FriendDb> rosters = DataSupport
                            .where("loginJid = ? and jid = ?", getLoginJid(), contactBean.getUsername() + "@" + AppConstants.SERVER_HOST)
                            .find(FriendDb.class);
                    // Already a friend: only the added label is visible, and the displayed name
                    // and avatar come from the first roster row.
                    if (rosters != null && rosters.size() > 0) {// 已经是好友
                        isInMatched = true;
                        isRoster = true;
                        bean = contactBean;
                        holder.setVisible(R.id.tv_added, true).setVisible(R.id.btn_add_friend, false).setVisible(R.id.btn_invited, false);
                        holder.setText(R.id.tv_added, getString(R.string.phone_have_added));
                        holder.setText(R.id.tv_dim_name, getString(R.string.app_name) + ": " + rosters.get(0).getName());
                        holder.loadImage(Glide.with(PhoneAddressActivity.this), R.id.iv_avatar, rosters.get(0).getAvatarPath());
                    } else {// 返回了信息，尚未添加
                        // The server knows the number but it is not in the roster, so only the add
                        // button is visible and the default avatar is shown.
                        isInMatched = true;
                        bean = contactBean;
                        holder.setVisible(R.id.tv_added, false).setVisible(R.id.btn_add_friend, true).setVisible(R.id.btn_invited, false);
                        holder.setText(R.id.tv_dim_name, String.format(getString(R.string.add_friend_number), contact.getPhone()));
                        holder.setImageResource(R.id.iv_avatar, R.mipmap.app_avatar_usr_default);
                    }
                }
            }

            // 不存在：显示邀请按钮
            if (!isInMatched) {
                // No entry matched this phone, so only the invite button is visible, and bean
                // stays null for the listeners wired below.
                holder.setVisible(R.id.tv_added, false).setVisible(R.id.btn_add_friend, false).setVisible(R.id.btn_invited, true);
                holder.setText(R.id.tv_dim_name, String.format(getString(R.string.add_friend_number), contact.getPhone()));
                holder.setImageResource(R.id.iv_avatar, R.mipmap.app_avatar_usr_default);
            }

            // 列表子item点击
            holder.setOnClickListener(R.id.rl_item, new PhoneAddressItemClickListener(this, isInMatched, isRoster, bean));
            // 添加按钮点击
            holder.setOnClickListener(R.id.btn_add_friend, new AddRosterClickListener(this, bean, holder));
            // 邀请按钮
            holder.setOnClickListener(R.id.btn_invited, new InviteContactClickListener(this, contact, holder));
        }
    }

}
