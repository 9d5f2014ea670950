/*
 * Changes a group's password from two matching entry fields. A tap on confirm that is not a fast
 * repeat validates the fields, which must both be non-empty and equal, and keeps the accepted
 * value in newPasswd. That value goes to SmackImpl.setRoomPassword for the group id from the start
 * intent. An empty error result counts as success: the password is saved to preferences and the
 * screen closes. Otherwise the error text is toasted and the screen stays open.
 */
package com.fenvonix.im.ui.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvonix.im.R;
import com.fenvonix.im.base.BaseActivity;
import com.fenvonix.im.net.SmackImpl;
import com.fenvonix.im.utils.CommonUtils;
import com.fenvonix.im.utils.PreferenceUtils;

public class GroupResetPasswdActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_new_passwd)
    EditText etNewPasswd;
    @BindView(R.id.et_passwd_again)
    EditText etPasswdAgain;
    @BindView(R.id.btn_ensure)
    Button btnEnsure;

    private String groupId;
    private String newPasswd;

    public static void start(Context context, String id) {
        Intent intent = new Intent(context, GroupResetPasswdActivity.class);
        intent.putExtra("gid", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_reset_passwd);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        setToolBar(toolbar, "群密码修改");
        groupId = getIntent().getStringExtra("gid");
    }

    @OnClick(R.id.btn_ensure)
    void onClickBtn() {
        // isFastClick is checked first, so a rapid repeat tap skips validation and its toasts
        // entirely.
        if (!CommonUtils.isFastClick() && validateInput())
            resetPassword();
    }

    /**
     * Returns true only when both fields are non-empty and equal. As a side effect it stores the
     * value in the newPasswd field, which the local variable shadows. The comparison is exact, so
     * "abc " and "abc" differ.
     */
    private boolean validateInput() {
        boolean flag = false;
        String newPasswd = etNewPasswd.getText().toString();
        String newPasswd2 = etPasswdAgain.getText().toString();
        if (TextUtils.isEmpty(newPasswd) || TextUtils.isEmpty(newPasswd2)) {
            showToast("密码不能为空");
        } else if (!newPasswd.equals(newPasswd2)) {
            showToast("两次密码输入不一致");
        } else {
            this.newPasswd = newPasswd;
            flag = true;
        }

        return flag;
    }

    private void resetPassword() {
        SmackImpl impl = SmackImpl.getInstance();
        // The call is synchronous on the click thread. TextUtils.isEmpty below treats both a null
        // and an empty result as success.
        String errorMsg = impl.setRoomPassword(groupId, newPasswd);
        if (TextUtils.isEmpty(errorMsg)) {
            showToast("修改成功");
            // The key is a plain concatenation with no separators. For example, account "u1" and
            // group "g1" give "u1g1group_passwd".
            PreferenceUtils.putString(mContext, getLoginAccount() + groupId + "group_passwd", newPasswd);
            finish();
        } else {
            showToast("修改失败：" + errorMsg);
        }
    }
}
