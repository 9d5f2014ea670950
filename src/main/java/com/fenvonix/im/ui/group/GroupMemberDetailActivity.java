/*
 * Shows one group member's profile: the account name taken from the member jid, a display name,
 * and an avatar that can be opened full size. Data arrives in Intent extras from one of the two
 * launch methods. When neither a name nor a picture was passed, the name and avatar are fetched
 * through MainApiMethods. onCreate must bind the views first, then run initToolbar, initData and
 * loadUserInfo in that order, because each step reads the views and the memberJid field. The
 * bottom button sends a friend request through MainActivity's service and is hidden when the
 * member is the logged-in user.
 */
package com.fenvonix.im.ui.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvonix.im.R;
import com.fenvonix.im.base.BaseActivity;
import com.fenvonix.im.http.apiMethods.MainApiMethods;
import com.fenvonix.im.ui.common.ImagesShowActivity;
import com.fenvonix.im.ui.main.MainActivity;
import com.fenvonix.im.utils.AvatarLoader;
import com.fenvonix.im.utils.CommonUtils;
import com.fenvonix.im.utils.PreferenceUtils;
import com.fenvonix.im.utils.ToastUtils;

import java.util.ArrayList;
import com.bumptech.glide.Glide;

/**
 * 群成员信息详情
 */
public class GroupMemberDetailActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.iv_gender)
    ImageView mIvGender;
    @BindView(R.id.tv_dim_account)
    TextView mTvDimAccount;
    @BindView(R.id.tv_nickname)
    TextView mTvNickname;
    @BindView(R.id.tv_set_remark)
    TextView mTvSetRemark;
    @BindView(R.id.tv_area)
    TextView mTvArea;
    @BindView(R.id.btn_send_msg)
    Button mBtnSendMsg;
    @BindView(R.id.tv_name_gril)
    TextView mTvNameGril;
    @BindView(R.id.tv_tmp_2)
    TextView mTvTmp2;
    private String nickname;
    String avatarUrl, groupId, memberJid;

    /**
     * Passes only the group id and member jid. initData then finds no nickname and no picture, so
     * the name and avatar are always loaded from the server.
     */
    public static void launch(Context ctx, String gid, String jid) {//启动群成员详情页面
        Intent i = new Intent(ctx, GroupMemberDetailActivity.class);
        i.putExtra("gid", gid);//群号
        i.putExtra("jid", jid);//入群的成员
        ctx.startActivity(i);
    }

    /**
     * @param gid 群号
     * @param jid 入群成员
     * @param name 入群成员姓名
     * @param pic 入群成员头像
     */
    public static void launchWithDetails(Context ctx, String gid, String jid, String name, String pic) {
        // Passes the name and picture so initData can show them at once. If both are empty, it
        // still falls back to the server lookup.
        Intent i = new Intent(ctx, GroupMemberDetailActivity.class);
        //把信息传递给详情页面
        i.putExtra("gid", gid);
        i.putExtra("jid", jid);
        i.putExtra("nickname", name);
        i.putExtra("pic", pic);
        ctx.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_info);
        ButterKnife.bind(this);
        initToolbar();//初始化标题栏
        initData();//初始化数据
        loadUserInfo(); //加载会员信息
    }

    private void loadUserInfo() {
        //通过 CommonUtils 对入群成员jid进行处理
        MainApiMethods.getInstance().getUserInfo(CommonUtils.getJidName(memberJid),
                new GroupMemberDetailInfoCallback(this));
    }

    private void initToolbar() {
        mToolbar.setTitle(R.string.group_member_info_detail);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.mipmap.ic_arrow_back_left_white);//点击后返回上个页面
        mToolbar.setNavigationOnClickListener(new GroupMemberDetailFinishListener(this));
        // memberJid is read here before initData sets it, because the check on the next lines
        // needs it. The send button is hidden when the member is the logged-in user.
        memberJid = getIntent().getStringExtra("jid");//获取入群成员jid
        if (getLoginJid().equals(memberJid)) {
            mBtnSendMsg.setVisibility(View.GONE);//成员jid为当前登录用户，将发消息按钮隐藏
        }
    }

    @OnClick(R.id.iv_avatar)
    void onClickAvatar() {
        //查看入群成员大头像
        if (!CommonUtils.isFastClick()) {
            // With no avatar URL, the default avatar resource is shown in its place. Otherwise a
            // one-item list is shown, opened at index 0.
            if (TextUtils.isEmpty(avatarUrl)) {
                ImagesShowActivity.startWithResId(mContext, R.mipmap.app_avatar_usr_default);
            } else {
                ArrayList<String> list = new ArrayList<>();
                list.add(avatarUrl);
                ImagesShowActivity.start(mContext, list, 0);
            }
        }
    }

    private void initData() {
        //获取入群信息
        groupId = getIntent().getStringExtra("gid");//群号
        memberJid = getIntent().getStringExtra("jid");//入群成员jid
        nickname = getIntent().getStringExtra("nickname");//成员名字
        avatarUrl = getIntent().getStringExtra("pic");//头像地址
        String d = memberJid.split("@")[0];//成员账号
        mTvDimAccount.setText(d);
        // INVISIBLE still takes layout space and GONE does not, so this label keeps its space only
        // when no group id was passed.
        mTvTmp2.setVisibility(TextUtils.isEmpty(groupId) ? View.INVISIBLE : View.GONE);
        // The lookup runs only when both the name and the picture are missing. If just one is
        // present, the missing name falls back to the account string and the avatar loader gets
        // whatever URL there is.
        if (TextUtils.isEmpty(nickname) && TextUtils.isEmpty(avatarUrl)) {//成员名字、地址为空
            if (TextUtils.isEmpty(memberJid)) {
                showToast("成员jid为空");
                finish();
                return;
            }
            //显示入群成员用户名字和头像
            MainApiMethods.getInstance9999().getUserAvatarAndNickname(d,
                    new GroupMemberDetailLoadCallback(this, d));
        } else {
            // Example: nickname null and pic set gives "alice" in both name views. An avatar alone
            // is enough to skip the lookup.
            mTvName.setText(TextUtils.isEmpty(nickname) ? d : nickname);//设置成员名字
            mTvNameGril.setText(!TextUtils.isEmpty(nickname) ? nickname : d);//加载入群成员名字
            mTvNickname.setText("");
            AvatarLoader.loadAvatar(Glide.with(this), avatarUrl, mIvAvatar);//加载入群成员头像
        }
    }

    @OnClick(R.id.btn_send_msg)//点击该按钮后添加好友
    void onClickAddFriend() {
        // All three conditions must hold, or the click does nothing: not a repeated fast click, a
        // member jid present, and a running service.
        if (!CommonUtils.isFastClick() && !TextUtils.isEmpty(memberJid) && MainActivity.xxService != null) {
            if (memberJid.equals(PreferenceUtils.getString(mContext, "login_jid"))) {
                ToastUtils.show(mContext, R.string.main_add_friend_cannt_add_self);
            } else {//添加入群成员为好友
                // Sends the roster request with an empty display name in the "Friends" group. The
                // dialog can't be cancelled, so the user must press its positive button to close
                // it.
                MainActivity.xxService.addRosterItem(memberJid, "", "Friends");
                new AlertDialog.Builder(mContext).setTitle("提示")
                        .setMessage(R.string.main_add_friend_send_apply)
                        .setPositiveButton("确定", new GroupMemberDetailDialogListener(this))
                        .setCancelable(false).create().show();
            }
        }
    }
}
