/*
 * Group administration screen. start packs the group's gid, roomId, groupType, groupId and a
 * serializable member list into extras; initView unpacks them and asks a ChatPresenter for the
 * group's mute state. The presenter answers through showGroupForbid, which sets the check box, and
 * onGroupForbidUpdated, which broadcasts, toasts and saves a preference. Menu rows open other
 * screens, each guarded by CommonUtils.isFastClick, and the local member list is kept in step with
 * role changes delivered as EventCommon type 132.
 */
package com.fenvonix.im.ui.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvonix.im.AppConstants;
import com.fenvonix.im.R;
import com.fenvonix.im.base.BaseActivity;
import com.fenvonix.im.model.bean.BeanGroupForbid;
import com.fenvonix.im.model.bean.GroupMemberManageBean;
import com.fenvonix.im.model.event.EventCommon;
import com.fenvonix.im.ui.chat.game.GameLuckTurnSettingActivity;
import com.fenvonix.im.ui.chat.presenter.ChatContract;
import com.fenvonix.im.ui.chat.presenter.ChatPresenter;
import com.fenvonix.im.ui.common.ShowH5Activity;
import com.fenvonix.im.utils.CommonUtils;
import com.fenvonix.im.utils.Logger;
import com.fenvonix.im.utils.PreferenceUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class GroupManageActivity extends BaseActivity implements ChatContract.GroupForbidView {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_set_manager)
    TextView mTvSetManager;
    @BindView(R.id.tv_group_transfer)
    TextView mTvGroupTransfer;
    @BindView(R.id.tv_reset_passwd)
    TextView tvResetPasswd;
    @BindView(R.id.tv_reco_list)
    TextView mTvRecoList;
    @BindView(R.id.tv_lunck)
    TextView mTvLunck;
    @BindView(R.id.ll_game_group_show)
    LinearLayout mLlGameGroupShow;
    @BindView(R.id.cb_msg_forbid)
    CheckBox mCbMsgForbid;

    private ArrayList<GroupMemberManageBean> members;
    private String groupType;
    private String roomId;
    private String gid;
    private String groupId;

    private ChatPresenter presenter = null;

    public static void start(Context context, String gid, String roomId, String groupType, String groupId, ArrayList<GroupMemberManageBean> members) {
        Intent intent = new Intent(context, GroupManageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("gid", gid);
        bundle.putString("roomId", roomId);
        bundle.putString("groupType", groupType);
        bundle.putString("groupId", groupId);
        // initView casts the "membersRole" entry back to ArrayList<GroupMemberManageBean>, so the
        // keys must stay in step.
        bundle.putSerializable("membersRole", members);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_manage);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mToolbar.setTitle(R.string.group_manage_title);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.mipmap.ic_arrow_back_left_white);
        mToolbar.setNavigationOnClickListener(new GroupManageFinishListener(this));

        // The extras must be present, so launching should go through start.
        Bundle bundles = getIntent().getExtras();
        gid = bundles.getString("gid");
        roomId = bundles.getString("roomId");
        groupId = bundles.getString("groupId");
        groupType = bundles.getString("groupType");
        members = (ArrayList<GroupMemberManageBean>) bundles.getSerializable("membersRole");

        presenter = new ChatPresenter(this, this);
        // The lookup is keyed by CommonUtils.getJidName(gid), the same value updateForbid sends;
        // its result arrives later in showGroupForbid.
        presenter.findGroupForbid(CommonUtils.getJidName(gid), this);

        // Game options are hidden only when groupType equals AppConstants.CODE_ZERO; a null or
        // empty type leaves them visible.
        if (!TextUtils.isEmpty(groupType) && AppConstants.CODE_ZERO.equals(groupType)) {
            mLlGameGroupShow.setVisibility(View.GONE);
        }

        // The mute box gets its listener here, not from the binding class, which binds it only as
        // a field.
        mCbMsgForbid.setOnClickListener(new GroupManageCheckListener(this));
    }

    /**
     * Sends the operator value and the group's jid to presenter.updateGroupForbid.
     */
    final void updateForbid(String operator) {
        presenter.updateGroupForbid(operator, CommonUtils.getJidName(gid));
    }

    @Override
    public void onMessageReceive(EventCommon event) {
        super.onMessageReceive(event);
        try {
            // For type 132, msg is a member jid and msg2 its new role; only the first bean with
            // that jid is updated in place, so member lists passed on by later clicks carry the
            // new role. Any exception is printed and logged rather than propagated.
            if (132 == event.getType()) {
                for (GroupMemberManageBean bean : members) {
                    if (bean.getJid().equals(event.getMsg())) {
                        bean.setRole(event.getMsg2());
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logError("GroupSetManagerActivity onMessageReceive error: " + e);
        }
    }

    @OnClick(R.id.tv_set_manager)
    void onClickSetManager() {
        if (!CommonUtils.isFastClick()) {
            GroupSetManagerActivity.start(this, gid, members);
        }
    }

    @OnClick(R.id.tv_group_transfer)
    void onClickGroupTransfer() {
        if (!CommonUtils.isFastClick()) {
            ArrayList<String> transferMembers = new ArrayList<>();
            for (GroupMemberManageBean bean : members) {
                // Candidates exclude members whose role is "10" and the logged-in user; for
                // example, roles "10" and "1" plus the caller's own entry leave just the "1"
                // member's jid.
                if (!"10".equals(bean.getRole()) && !getLoginJid().equals(bean.getJid())) {
                    transferMembers.add(bean.getJid());
                }
            }

            GroupMemberListActivity.launch(this, gid, "", transferMembers, "type_group_transfer");
        }
    }

    @OnClick(R.id.tv_reset_passwd)
    void onClickResetPasswd() {
        if (!CommonUtils.isFastClick()) {
            GroupResetPasswdActivity.start(mContext, gid);
        }
    }

    @OnClick(R.id.tv_reco_list)
    void onClickRecoList() {
        if (!CommonUtils.isFastClick()) {
            ShowH5Activity.startWithValue(mContext, AppConstants.URL_GROUP_RECOMMENDER_LIST, groupId);
        }
    }

    @OnClick(R.id.tv_lunck)
    void onClickLuck() {
        if (!CommonUtils.isFastClick()) {
            GameLuckTurnSettingActivity.start(this, gid, roomId, groupId);
        }
    }


    @Override
    public void onGroupForbidUpdated(String isGag) {
        EventBus.getDefault().post(new EventCommon(186, isGag));
        // isGag "1" selects the mute-enabled toast; any other value selects the mute-disabled one.
        showToast("1".equals(isGag) ? "已开启禁言" : "已关闭禁言");
        // The flag is stored under a key built from the login account and gid; for example,
        // account acc1 and gid g1 give "get_is_group_creator_acc1_g1".
        PreferenceUtils.putBoolean(mContext, "get_is_group_creator_" + getLoginAccount() + "_" + gid, true);
    }

    @Override
    public void showGroupForbid(BeanGroupForbid beanGroupForbid) {
        try {
            // Only the exact string "1" checks the box; a null bean or any thrown error falls back
            // to unchecked.
            mCbMsgForbid.setChecked("1".equals(beanGroupForbid.getIsGag()));
        } catch (Exception e) {
            e.printStackTrace();
            mCbMsgForbid.setChecked(false);
        }
    }
}
