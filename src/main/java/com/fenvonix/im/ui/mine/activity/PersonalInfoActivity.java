/*
 * Shows the logged-in user's profile (avatar, nickname, account, gender, area, real name, phone
 * and Weixin/QQ binding) and sends each row tap to a dialog, another screen or a social-platform
 * lookup. Values are read once in onCreate from the login getters, AccountManager2 and per-account
 * preferences, then updated piece by piece: MinePresenter reports results back through the
 * MineContract.PaymentView setters, and EventCommon messages from other screens trigger presenter
 * calls or re-reads. A new avatar comes either from the picker's activity result or from an event
 * carrying a file path, and both routes choose the upload method from the "is_change_service_ip"
 * preference. The static needRefresh flag lets onResume reload the avatar after a change.
 */
package com.fenvonix.im.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvonix.im.R;
import com.fenvonix.im.base.BaseActivity;
import com.fenvonix.im.model.event.EventCommon;
import com.fenvonix.im.model.event.EventRoster;
import com.fenvonix.im.ui.main.MainActivity;
import com.fenvonix.im.ui.mine.presenter.MineContract;
import com.fenvonix.im.ui.mine.presenter.MinePresenter;
import com.fenvonix.im.utils.AccountManager2;
import com.fenvonix.im.utils.AvatarLoader;
import com.fenvonix.im.utils.CommonUtils;
import com.fenvonix.im.utils.Logger;
import com.fenvonix.im.utils.PreferenceUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import com.bumptech.glide.Glide;
import com.umeng.socialize.bean.SHARE_MEDIA;
import org.greenrobot.eventbus.EventBus;

public class PersonalInfoActivity extends BaseActivity implements View.OnClickListener, MineContract.PaymentView {
    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.iv_avatar) ImageView mIvAvatar;
    @BindView(R.id.rl_avatar) RelativeLayout mRlAvatar;
    @BindView(R.id.tv_nickname) TextView mTvNickname;
    @BindView(R.id.rl_nickname) RelativeLayout mRlNickname;
    @BindView(R.id.tv_dim_account) TextView mTvDimAccount;
    @BindView(R.id.rl_qr_code) RelativeLayout mRlQrCode;
    @BindView(R.id.tv_gender) TextView mTvGender;
    @BindView(R.id.rl_gender) RelativeLayout mRlGender;
    @BindView(R.id.tv_area) TextView mTvArea;
    @BindView(R.id.rl_area) RelativeLayout mRlArea;
    @BindView(R.id.tv_real_name) TextView mTvRealName;
    @BindView(R.id.rl_real_name) RelativeLayout mRlRealName;
    @BindView(R.id.tv_phone) TextView mTvPhone;
    @BindView(R.id.rl_phone) RelativeLayout mRlPhone;
    @BindView(R.id.tv_wx_isbind) TextView mTvWxIsbind;
    @BindView(R.id.rl_weixin) RelativeLayout mRlWeixin;
    @BindView(R.id.tv_qq_isbind) TextView mTvQqIsbind;
    @BindView(R.id.rl_qq) RelativeLayout mRlQq;

    /**
     * Receives the outcome of both the Weixin and the QQ getPlatformInfo requests started in
     * onClick; one instance serves both platforms.
     */
    private UMAuthListener authListener = new PersonalInfoUMAuthListener(this);

    public static void start(Context context) {
        Intent intent = new Intent(context, PersonalInfoActivity.class);
        context.startActivity(intent);
    }

    private AlertDialog nicknameDialog;
    /**
     * Static, so its value is shared by every instance of this screen; onAvatarChanged and
     * setNickname set it, and onResume reads it.
     */
    public  static boolean needRefresh = false;
    /**
     * Login account captured in loadUserInfo; it prefixes the binding preference keys and is
     * passed to the presenter updates, so it has to be set before refreshBindStatus runs or an
     * event is handled.
     */
    String account;
    MinePresenter presenter;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info);
        // The views must be bound before initToolbar and loadUserInfo, because both dereference
        // the bound fields.
        ButterKnife.bind(this);
        // The activity is passed both as the context and as the view that receives results.
        presenter = new MinePresenter(this,this);
        initToolbar();
        loadUserInfo();

        // The avatar image and its row lead to different places: the image opens MyAvatarActivity,
        // and the row opens the avatar picker.
        mIvAvatar.setOnClickListener(this);
        mRlAvatar.setOnClickListener(this);
        mRlNickname.setOnClickListener(this);
        mRlQrCode.setOnClickListener(this);
        mRlGender.setOnClickListener(this);
        mRlArea.setOnClickListener(this);
        mRlRealName.setOnClickListener(this);
        mRlPhone.setOnClickListener(this);
        mRlWeixin.setOnClickListener(this);
        mRlQq.setOnClickListener(this);
    }

    private void initToolbar() {
        setToolBar(mToolbar, R.string.personal_info_title);
    }

    private void loadUserInfo() {
        account = getLoginAccount();
        AvatarLoader.loadAvatar(Glide.with(this), getLoginAvatar(), mIvAvatar);
        mTvNickname.setText(getLoginNickName());
        mTvDimAccount.setText(account);
        mTvGender.setText(CommonUtils.toDisplayText(AccountManager2.getInstance(this).getGender()));
        // Trims the text and then removes every literal "null" substring, so a stored
        // "Guangdongnull" displays as "Guangdong".
        mTvArea.setText(AccountManager2.getInstance(this).getArea().trim().replaceAll("null", ""));
        mTvRealName.setText(AccountManager2.getInstance(this).getRealName());
        String phone = AccountManager2.getInstance(this).getPhone();
        mTvPhone.setText(phone);

        // Runs last because it reads the account field assigned at the top of this method.
        refreshBindStatus();
    }

    private void refreshBindStatus() {
        // Flags are kept per account by prefixing the account to the key, so account "u1" reads
        // "u1is_bind_weixin"; a missing key counts as not bound.
        boolean isWxBind = PreferenceUtils.getBoolean(mContext, account + "is_bind_weixin", false);
        boolean isQqBind = PreferenceUtils.getBoolean(mContext, account + "is_bind_qq", false);

        mTvWxIsbind.setText(isWxBind ? "已绑定" : "未绑定");
        mTvQqIsbind.setText(isQqBind ? "已绑定" : "未绑定");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_real_name:
                openRealNameSetting();
                break;
            case R.id.rl_area:
                SelectRegionActivity.start(this);
                break;
            case R.id.iv_avatar:
                MyAvatarActivity.launch(mContext);
                break;
            case R.id.rl_avatar:
                // Request code 0x0081 is the same value, 0x81, that onActivityResult checks before
                // uploading the picked image.
                SelectAvatarActivity.start(this, true, 0x0081);
                break;
            case R.id.rl_nickname:
                showNicknameDialog();
                break;
            case R.id.rl_qr_code:
                MyQRCodeActivity.start(mContext);
                break;
            case R.id.rl_gender:
                showGenderDialog();
                break;
            case R.id.rl_phone:
                // Chooses by the phone text currently on screen, which setPhone may have changed:
                // empty text opens CheckPhoneActivity with an empty argument, and any other text
                // opens ChangePhoneActivity.
                if (TextUtils.isEmpty(mTvPhone.getText().toString().trim())) {
                    CheckPhoneActivity.launch(this, "");
                } else {
                    ChangePhoneActivity.start(this);
                }
                break;
            case R.id.rl_weixin:
                // The progress indicator is shown before the asynchronous lookup, and the result
                // is delivered to authListener.
                showProgress();
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
                break;
            case R.id.rl_qq:
                showProgress();
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, authListener);
                break;
            default:
                Logger.logError("error： " + v.getId());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from the stored login avatar, which onAvatarChanged updates before it sets the
        // flag.
        if (needRefresh) {
            AvatarLoader.loadAvatar(Glide.with(this), getLoginAvatar(), mIvAvatar);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwarded before the cancel check, so the social SDK receives every result, including
        // cancelled ones.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

        // A cancelled result stops here, so nothing is uploaded.
        if (resultCode == RESULT_CANCELED) {
            Logger.logError("拍照或选择图片失败.......");
            return;
        }

        // Only the picker's request code leads to an upload: its "path" extra is uploaded by the
        // method the preference selects, and the local service is then given the same file.
        if (0x81 == requestCode) {
            String path = data.getStringExtra("path");
            if (PreferenceUtils.getBoolean(mContext, "is_change_service_ip", false)) {
                presenter.uploadAvatar(path);
            } else {
                presenter.uploadPicture(path);
            }
            MainActivity.xxService.changeAvatar(new File(path));
        }
    }

    private void showNicknameDialog() {
        EditText et = new EditText(this);
        et.setMaxLines(2);
        // The nickname on screen, passed through toDisplayText, seeds the editor; when it isn't
        // empty the cursor is put after its last character.
        String nickName = CommonUtils.toDisplayText(mTvNickname.getText().toString().trim());
        et.setText(nickName);
        if (!TextUtils.isEmpty(nickName)) {
            et.setSelection(nickName.length());
        }

        // The four numbers are the left, top, right and bottom spacing around the edit box.
        nicknameDialog = new AlertDialog.Builder(this)
                .setView(et, 50, 30, 10, 50)
                .setTitle(R.string.personal_info_modify_nickname)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, new PersonalInfoNicknameDialogListener(this, et))
                .create();
        nicknameDialog.show();

        // Dialog buttons exist only once the dialog has been shown, so the cancel button is
        // recoloured after show().
        Button btn = nicknameDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        btn.setTextColor(Color.parseColor("#666666"));

        showSoftKeyboard(et);
    }

    private void showGenderDialog(){
        //items に表示する文字列の配列
        final String[] items = getResources().getStringArray(R.array.personal_info_gender);
        // The labels are also given to the listener, so it can turn the tapped index into its
        // text.
        AlertDialog alertDialogGender = new AlertDialog.Builder(this)
                .setTitle(R.string.personal_info_gender_dialog_title)
                .setItems(items, new PersonalInfoSingleChoiceListener(this, items))
                .create();
        alertDialogGender.show();
    }

    private void openRealNameSetting() {
        String realName = mTvRealName.getText().toString().trim();
        // Opens the editor only while no real name is shown; once one is set, this row does
        // nothing.
        if (TextUtils.isEmpty(realName)){
            RealNameActivity.start(mContext);
        }
    }

    @Override
    public void onMessageReceive(EventCommon event) {
        super.onMessageReceive(event);
        // Dispatch by event type: 134 sends the message text to the presenter as the phone, 1350
        // sends country, province and city, 143 (posted by RealNameActivity after a save) re-reads
        // the real name, 153 treats the message as an avatar file path, and 175 re-reads the
        // binding flags.
        if (134 == event.getType()) {
            presenter.updatePhone(account, event.getMsg());
        } else if (1350 == event.getType()) {
            presenter.updateRegion(account,event.getCountry(),event.getProvince(),event.getCity());
        } else if (143 == event.getType()) {
            mTvRealName.setText(AccountManager2.getInstance(mContext).getRealName());
        } else if (153 == event.getType()){
            String path = event.getMsg();
            // Here the service is given the file before the upload, and the upload method is
            // chosen from the same preference as in onActivityResult.
            MainActivity.xxService.changeAvatar(new File(path));
            if (PreferenceUtils.getBoolean(mContext, "is_change_service_ip", false)) {
                presenter.uploadAvatar(event.getMsg());
            } else {
                presenter.uploadPicture(event.getMsg());
            }
        } else if (event.getType() == 175) {
            refreshBindStatus();
        }
    }

    @Override
    public void setPhone(String phone) {
        mTvPhone.setText(phone);
    }

    @Override
    public void setGender(String gender) {
        mTvGender.setText(gender);
    }

    @Override
    public void setArea(String reg) {
        mTvArea.setText(reg);
    }

    @Override
    public void onAvatarChanged(String path) {
        // Shows the new image, stores its path under "login_avatar_path", posts EventRoster(4) on
        // the default bus and sets needRefresh.
        AvatarLoader.loadAvatar(Glide.with(this), path, mIvAvatar);
        PreferenceUtils.putString(this,"login_avatar_path",path);
        EventBus.getDefault().post(new EventRoster(4));
        needRefresh = true;
    }

    @Override
    public void setNickname(String name) {
        mTvNickname.setText(name);
        // Also stored under "login_nick_name", so later reads of the login nickname see the new
        // value.
        PreferenceUtils.putString(this,"login_nick_name",name);
        needRefresh = true;
    }

    @Override
    public void setWxBound() {
        // Changes only the label; the preference flag that refreshBindStatus reads is not written
        // here.
        mTvWxIsbind.setText("已绑定");
    }

    @Override
    public void setQqBound() {
        mTvQqIsbind.setText("已绑定");
    }
}
