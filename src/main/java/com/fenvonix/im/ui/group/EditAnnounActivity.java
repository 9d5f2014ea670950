/*
 * Shows a group announcement as text and lets the group creator edit and publish it. The
 * announcement text and the creator flag arrive as intent extras. Non-creators get a disabled
 * field and no menu. Publishing and leaving both go through showConfirmDialog, whose two listeners
 * receive an isFinish flag: true for leaving, false for publishing.
 */
package com.fenvonix.im.ui.group;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvonix.im.R;
import com.fenvonix.im.base.BaseActivity;

public class EditAnnounActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.et_group_announ)
    EditText mEtGroupAnnoun;
    String announcement;
    private boolean isCreator;

    /**
     * Request code 132 is the value the calling activity sees in onActivityResult.
     */
    public static void start(Activity activity, String announcement, boolean isCreator) {
        Intent intent = new Intent(activity, EditAnnounActivity.class);
        intent.putExtra("announcement", announcement);
        intent.putExtra("isCreator", isCreator);
        activity.startActivityForResult(intent, 132);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_announ);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mToolbar.setTitle(R.string.group_detail_announcement);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.mipmap.ic_arrow_back_left_white);
        mToolbar.setNavigationOnClickListener(new EditAnnounBackListener(this));
        mToolbar.setOnMenuItemClickListener(new EditAnnounMenuListener(this));
        announcement = getIntent().getStringExtra("announcement");
        isCreator = getIntent().getBooleanExtra("isCreator", false);
        if (!TextUtils.isEmpty(announcement)) {
            mEtGroupAnnoun.setText(announcement);
            // Moves the cursor to the end so that editing continues after the existing text.
            mEtGroupAnnoun.setSelection(mEtGroupAnnoun.length());
        }
        if (!isCreator) {
            mEtGroupAnnoun.setEnabled(false);
            if (TextUtils.isEmpty(announcement)) {
                // The placeholder is only set for readers. Because the field is disabled for them,
                // it can never be published as an announcement.
                mEtGroupAnnoun.setText("暂无公告");
            }
        }
    }

    // 发布公告
    final void publish() {
        // The trimmed text is stored before any dialog opens. Input that is only whitespace
        // therefore counts as empty and picks the clear-announcement dialog.
        announcement = mEtGroupAnnoun.getText().toString().trim();
        if (TextUtils.isEmpty(announcement)) {
            showConfirmDialog(R.string.group_chat_edit_announ_publish_dialog_clear_title,
                    R.string.cancel, R.string.group_chat_edit_announ_publish_dialog_clear, false);
        } else {
            showConfirmDialog(R.string.group_chat_edit_announ_publish_dialog_title,
                    R.string.cancel, R.string.group_chat_edit_announ_publish_dialog_ok, false);
        }
    }

    // 系统返回键
    @Override
    public void onBackPressed() {
        // Only the creator is asked to confirm leaving, with isFinish true. Readers close at once.
        if (isCreator) {
            showConfirmDialog(R.string.group_chat_edit_announ_exit_dialog_title,
                    R.string.group_chat_edit_announ_exit_dialog_exit, R.string.group_chat_edit_announ_exit_dialog_goon, true);
        } else {
            finish();
        }
    }

    // 发布或退出的确认对话框
    private void showConfirmDialog(@StringRes int titleResId, @StringRes int positiveResId,
        @StringRes int negativeResId, boolean isFinish) {
        // The text passed as positiveResId labels the negative button, which is wired to
        // EditAnnounFinishListener. negativeResId labels the positive button, which is wired to
        // EditAnnounResultListener. Both listeners get isFinish.
        AlertDialog alertDialog = new AlertDialog.Builder(EditAnnounActivity.this).setTitle(titleResId)
            .setNegativeButton(positiveResId, new EditAnnounFinishListener(this, isFinish))
            .setPositiveButton(negativeResId, new EditAnnounResultListener(this, isFinish)).create();
            alertDialog.show();
        // The button exists only after show(), so it is recoloured afterwards.
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#666666"));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (isCreator) {// 群主可发布公告
            getMenuInflater().inflate(R.menu.group_eidt_announ_menu, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }
}
