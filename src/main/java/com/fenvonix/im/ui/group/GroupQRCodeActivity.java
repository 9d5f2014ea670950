/*
 * Shows the QR code for one group stored locally for the logged-in account. The group id and
 * number come from the start intent, and the id selects a GroupChatsDb row, which supplies the
 * avatar, the name and the jid that is encoded into a bitmap. qrBitmap holds that bitmap for the
 * save button, which writes it under the external storage root. The scan button opens the capture
 * activity with request code 134. A successful scan result is posted on the default EventBus as an
 * EventCommon of type 130. An empty id or a missing local row makes the screen toast and finish.
 */
package com.fenvonix.im.ui.group;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.fenvonix.im.AppConstants;
import com.fenvonix.im.R;
import com.fenvonix.im.base.BaseActivity;
import com.fenvonix.im.model.db.GroupChatsDb;
import com.fenvonix.im.model.event.EventCommon;
import com.fenvonix.im.utils.AvatarLoader;
import com.fenvonix.im.utils.CommonUtils;
import com.zxing.MipcaActivityCapture;
import com.zxing.QRCodeEncoder;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.litepal.crud.DataSupport;

public class GroupQRCodeActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.iv_group_img)
    ImageView mIvGroupImg;
    @BindView(R.id.tv_group_name)
    TextView mTvGroupName;
    @BindView(R.id.iv_qr_code)
    ImageView mIvQrCode;

    private String groupId;
    private String groupNum;
    private GroupChatsDb groupChats;
    private Bitmap qrBitmap;

    /**
     * The "gid" and "num" extras are the keys initView reads back.
     */
    public static void start(Context context, String gid, String groupNum) {
        Intent intent = new Intent(context, GroupQRCodeActivity.class);
        intent.putExtra("gid", gid);
        intent.putExtra("num", groupNum);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_qr_code);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mToolbar.setTitle(R.string.group_qr_title);
        mToolbar.setNavigationIcon(R.mipmap.ic_arrow_back_left_white);
        mToolbar.setNavigationOnClickListener(new GroupQRCodeFinishListener(this));

        groupId = getIntent().getStringExtra("gid");
        groupNum = getIntent().getStringExtra("num");
        // Null and empty ids both stop here, before any database query. The return is needed
        // because finish() does not end this method.
        if (TextUtils.isEmpty(groupId)) {
            showToast("id不能为空");
            finish();
            return;
        }

        // The query matches both the login account and the group jid, so the same group stored
        // under another account is not picked up. Only the first matching row is used.
        List<GroupChatsDb> groupChatsList = DataSupport
                .where("loginJid = ? and jid = ?", getLoginJid(), groupId)
                .find(GroupChatsDb.class);
        if (groupChatsList != null && groupChatsList.size() > 0) {
            groupChats = groupChatsList.get(0);

            AvatarLoader.loadGroupAvatar(Glide.with(this), groupChats.getIconPath(), mIvGroupImg);
            mTvGroupName.setText(groupChats.getName());

            // generateQrCode reads groupChats, so it can run only after the row has been assigned.
            generateQrCode();
        } else {
            showToast("本地没有此群数据。。。。");
            finish();
        }
    }

    private void generateQrCode() {
        // The scanned content is this whole formatted link, with the encoded jid as its last part,
        // not the bare jid.
        String info = String.format("http://m.qrcode-host.example/app/swap.html?id=/r/%s", CommonUtils.urlEncode(groupChats.getJid()));
        qrBitmap = QRCodeEncoder.encode(info, 400);
        mIvQrCode.setImageBitmap(qrBitmap);
    }

    /**
     * Creates the root directory if it is absent, then writes qrBitmap to a file named after the
     * group.
     */
    @OnClick(R.id.btn_save)
    void onClickSave() {
        File file = new File(AppConstants.EXTERNAL_STORAGE_ROOT_DIR);
        if (!file.exists()) {
            file.mkdirs();
        }
        // No separator is added here: the file name is the root directory, then the group name
        // with path separators replaced, then the suffix string.
        String fileName = AppConstants.EXTERNAL_STORAGE_ROOT_DIR + String.valueOf(groupChats.getName()).replace(File.separatorChar, '_') + getString(R.string.group_qr_name);
        CommonUtils.saveBitmap(fileName, qrBitmap);
        // The toast names only the directory, not the full file path.
        showToastLong(String.format(getString(R.string.group_qr_btn_save_toast), AppConstants.EXTERNAL_STORAGE_ROOT_DIR));
    }

    @OnClick(R.id.btn_swap)
    void onClickSwap() {
        if (!CommonUtils.isFastClick()) {
            Intent openCameraIntent = new Intent();
            openCameraIntent.setClass(this, MipcaActivityCapture.class);
            // With FLAG_ACTIVITY_CLEAR_TOP, if a capture activity is already in the task, the
            // activities above it are cleared instead of another one being stacked.
            openCameraIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivityForResult(openCameraIntent, 134);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 134 is handled. A cancelled scan, or any other result code, posts
        // nothing.
        switch (requestCode) {
            case 134:
                if (resultCode == Activity.RESULT_OK) {
                    String result = data.getExtras().getString("result");
                    // This activity does not react to type 130 itself. It only forwards the
                    // scanned text to whatever listens on the default bus.
                    EventBus.getDefault().post(new EventCommon(130, result));
                }
                break;
        }
    }
}
