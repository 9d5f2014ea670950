/*
 * Shows one recharge order. It fetches the order's details through MinePresenter, then renders the
 * state, the amounts and either bank payee details or a payment QR code. It also lets the user
 * delete the order, report it done, or save the QR image. Launch goes through start or
 * startWithQr, whose extras initToolbar reads before the first getOrderDetail call. Saving the
 * image first checks storage permissions with EasyPermissions; request code 127 links that request
 * to onPermissionsGranted, which performs the save. The saved flag stops a repeat save from
 * writing another file.
 */
package com.fenvonix.im.ui.mine.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.fenvonix.im.AppConstants;
import com.fenvonix.im.R;
import com.fenvonix.im.base.BaseActivity;
import com.fenvonix.im.model.bean.OrderDetailBean;
import com.fenvonix.im.ui.mine.presenter.MineContract;
import com.fenvonix.im.ui.mine.presenter.MinePresenter;
import com.fenvonix.im.utils.CommonUtils;
import com.fenvonix.im.utils.Logger;
import com.fenvonix.im.utils.PermissionSettingsDialog;

import java.io.File;
import java.util.List;

import org.litepal.LitePalApplication;

import pub.devrel.easypermissions.EasyPermissions;
import com.zxing.QRCodeEncoder;

public class RechargeOrderActivity extends BaseActivity implements View.OnClickListener, MineContract.OrderView, MineContract.OrderListView, EasyPermissions.PermissionCallbacks {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_orderId)
    TextView tvOrderId;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_accountname)
    TextView tvAccountname;
    @BindView(R.id.tv_accountnickname)
    TextView tvAccountnickname;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_realmoney)
    TextView tvRealmoney;
    @BindView(R.id.btn_del)
    Button btnDel;
    @BindView(R.id.btn_done)
    Button mBtnDone;
    @BindView(R.id.tv_recharge_tip)
    TextView mTvRechargeTip;
    @BindView(R.id.tv_shoukuan)
    TextView mTvShoukuan;
    @BindView(R.id.tv_sk_bank_num)
    TextView mTvSkBankNum;
    @BindView(R.id.tv_kaihu)
    TextView mTvKaihu;
    @BindView(R.id.iv_qr_code)
    ImageView mIvQrCode;
    @BindView(R.id.ll_wx_alipay)
    LinearLayout mLlWxAlipay;
    @BindView(R.id.ll_bank)
    LinearLayout mLlBank;

    /**
     * Read from the "orderId" extra and used for display, refresh, done and delete calls.
     */
    String orderId;
    /**
     * Starts as the "qrUrl" extra, which only startWithQr supplies (getStringExtra gives null
     * after start). Each showOrderDetail call overwrites it with the order's agent id.
     */
    private String qrUrl;
    private String type;
    /**
     * Initialised from the "whichType" extra, but showOrderDetail replaces it with the order's
     * type for non-bank orders; the tip text is chosen from that value.
     */
    private String whichType;

    MinePresenter presenter;
    /**
     * Public and static, so it outlives this activity. It is set to 1 when a delete succeeds and
     * is never reset in this class.
     */
    public static int orderDeleted = 0;
    /**
     * True after a successful image write; later save attempts only repeat the confirmation.
     */
    private boolean saved;
    /**
     * Empty until showOrderDetail sees a QR payment type it names; it fills both the tip text and
     * the save confirmation dialog.
     */
    private String payWayName = "";

    /**
     * Puts no "qrUrl" or "whichType" extras; the QR content shown later comes from the order
     * details.
     */
    public static void start(Context context, String orderId, String type) {
        Intent intent = new Intent(context, RechargeOrderActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    public static void startWithQr(Context context, String orderId, String qr, String type, String whichType) {
        Intent intent = new Intent(context, RechargeOrderActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("qrUrl", qr);
        intent.putExtra("type", type);
        intent.putExtra("whichType", whichType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        ButterKnife.bind(this);

        saved = false;
        // initToolbar also reads the intent extras, creates the presenter and sends the first
        // detail request, so anything needing orderId or presenter runs after this call.
        initToolbar();
    }

    private void initToolbar() {
        toolbar.setTitle("订单");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.mipmap.ic_arrow_back_left_white);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Refreshes the details with the same request as at startup. Every item click returns
        // true, marking it handled.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.action_refresh) {
                    presenter.getOrderDetail(orderId, getLoginAccount());
                }
                return true;
            }
        });

        orderId = getIntent().getStringExtra("orderId");
        qrUrl = getIntent().getStringExtra("qrUrl");
        type = getIntent().getStringExtra("type");
        whichType = getIntent().getStringExtra("whichType");
        // The activity passes itself for all three constructor arguments, since it implements both
        // MineContract views.
        presenter = new MinePresenter(this, this, this);
        presenter.getOrderDetail(orderId, getLoginAccount());
        // btnDel is wired by hand rather than with @OnClick, so the onClick method below handles
        // it.
        btnDel.setOnClickListener(this);

        showQrCode();
    }

    private void showQrCode() {
        Logger.logDebug("RechargeOrderActivity 二维码图片：" + qrUrl);
        // Encodes qrUrl into a 500-pixel QR bitmap. It runs once at startup and again each time
        // details arrive.
        Bitmap mBitmap = QRCodeEncoder.createQrCode(qrUrl, 500);
        mIvQrCode.setImageBitmap(mBitmap);
    }

    @Override
    public void showOrderDetail(OrderDetailBean item) {
        tvOrderId.setText(orderId);
        // States compare as strings: "0" unprocessed, "1" failed, "2" processed, and any other
        // value leaves tvState's previous text. For "2" the activity finishes, but finish() does
        // not return, so the rest of this method still fills the views.
        if ("0".equals(item.getState())) {
            tvState.setText("未处理");
        } else if ("1".equals(item.getState())) {
            tvState.setText("充值失败");
        } else if ("2".equals(item.getState())) {
            tvState.setText("已处理");
            showToast("充值成功");
            finish();
        }
        tvAccountname.setText(item.getAccountname());
        tvAccountnickname.setText(item.getAccountnickname());
        tvMoney.setText(item.getMoney());
        tvRealmoney.setText(item.getRealmoney());

        // the agent id carries the content encoded into the payment QR code
        qrUrl = item.getAgentid();
        showQrCode();

        // Type "1" is the bank-card case, where the payee name reuses the account nickname. Every
        // other type takes the QR branch, and the QR panel is shown only when the agent id is
        // non-empty.
        if ("1".equals(item.getType())) {
            // bank card
            mLlWxAlipay.setVisibility(View.GONE);
            mLlBank.setVisibility(View.VISIBLE);

            mTvShoukuan.setText(item.getAccountnickname());
            mTvSkBankNum.setText(item.getBankcard());
            mTvKaihu.setText(item.getBankofdeposit());
        } else {
            if (!TextUtils.isEmpty(item.getAgentid())) {
                mLlWxAlipay.setVisibility(View.VISIBLE);
                mLlBank.setVisibility(View.GONE);
            } else {
                mLlWxAlipay.setVisibility(View.GONE);
                mLlBank.setVisibility(View.GONE);
            }
            // QR code payment
            whichType = item.getType();

            // Example: type "3" or "5" gives payWayName "微信" and the one-line scan tip. "2" or "6"
            // gives "支付宝" and "7" gives "QQ", both with the two-step scan-or-save tip. Any other
            // type keeps the earlier payWayName, which is "" on the first call, in that tip's %s
            // slots.
            if ("5".equals(whichType) || "3".equals(whichType)) {//微信
                payWayName = "微信";
                mTvRechargeTip.setText("充值方式：使用微信扫描该二维码进行付款。");
            } else {
                if ("2".equals(whichType) || "6".equals(whichType)) { //支付宝
                    payWayName = "支付宝";
                } else if ("7".equals(whichType)) {
                    payWayName = "QQ";
                }
                mTvRechargeTip.setText(String.format("充值方式：\n1.使用%s扫描该二维码进行付款；\n2.点击图片将该二维码图片保存在手机相册，然后在%s扫一扫界面选择该二维码图片进行付款。", payWayName, payWayName));
            }
        }
    }

    @Override
    public void onPaySuccess() {
        showToast("支付完成");
    }

    @Override
    public void onDeleteSuccess() {
        showToast("删除订单成功");
        orderDeleted = 1;
        finish();
    }

    @Override
    public void onClick(View view) {
        // btnDel is the only view this class registers with this listener, so a click here always
        // opens the delete confirmation; CommonUtils.isFastClick() returning true drops rapid
        // repeats.
        if (CommonUtils.isFastClick())
            return;
        showDeleteDialog();
    }

    @OnClick(R.id.btn_done)
    void onClickDone() {
        if (CommonUtils.isFastClick())
            return;
        // Passes this order's id to presenter.rechargeDone; rapid repeat taps are dropped by the
        // same isFastClick check.
        presenter.rechargeDone(orderId);
    }

    @OnClick(R.id.iv_qr_code)
    void onClickWxAlipaySave() {
        if (CommonUtils.isFastClick())
            return;
        checkStoragePermission();
    }

    @OnLongClick(R.id.iv_qr_code)
    boolean onClickWxAlipay() {
        // A long press runs the same permission check and save as a tap. Returning true consumes
        // the event, so the tap handler does not also run.
        checkStoragePermission();
        return true;
    }

    private void saveQrCode() {
        // Once an image has been written, repeat taps skip the write and just confirm again.
        if (saved) {
            showToast("已保存!");
            showSaveSuccessDialog();
            return;
        }
        try {
            // Creates the export directory when it is missing, before the file is written into it.
            File appDir = new File(AppConstants.EXTERNAL_STORAGE_ROOT_DIR);
            if (!appDir.exists()) {
                appDir.mkdirs();
            }

            // The drawing cache must be enabled before getDrawingCache returns the ImageView's
            // rendered bitmap, and it is switched off after the write. The file path is the
            // directory constant followed directly by the current millisecond time and ".jpg".
            mIvQrCode.setDrawingCacheEnabled(true);
            Bitmap drawingCache = mIvQrCode.getDrawingCache();
            CommonUtils.saveBitmap(AppConstants.EXTERNAL_STORAGE_ROOT_DIR + System.currentTimeMillis() + ".jpg", drawingCache);
            showToastLong("保存成功，可在相册中查看!");
            showSaveSuccessDialog();
            mIvQrCode.setDrawingCacheEnabled(false);
            saved = true;
        } catch (Exception e) {
            e.printStackTrace();
            showToast("保存二维码图片失败：" + e);
        }
    }

    private void showSaveSuccessDialog() {
        new AlertDialog.Builder(mContext)
                .setTitle("保存成功")
                .setMessage("二维码图片已保存在手机相册中，请使用" + payWayName + "扫描该二维码进行充值！")
                .setNegativeButton("确定", null)
                .create()
                .show();
    }

    private void showDeleteDialog() {
        AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setMessage("是否删除此订单？")
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Runs only for the positive button; the negative button closes the dialog
                        // without any presenter call.
                        dialog.dismiss();
                        presenter.robRed(orderId);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
        dialog.show();
        // getButton returns the dialog's buttons only after show(), so the negative button's
        // colour is set afterwards.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#666666"));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_order_refresh, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Returns true when both storage permissions are already held and the save ran at once.
     * Otherwise it requests them with code 127 and returns false, leaving the save to
     * onPermissionsGranted.
     */
    private boolean checkStoragePermission() {
        Logger.logDebug("---->ChatActivity 权限检测  读取文件。。。。");
        boolean hasWritePermission = true;
        // Both write and read must be granted for the direct save path, since hasPermissions
        // checks all of the listed permissions.
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(LitePalApplication.getContext(), perms)) {
            saveQrCode();
        } else {
            hasWritePermission = false;
            EasyPermissions.requestPermissions(this, "请求读写文件权限", 127, perms);
        }
        return hasWritePermission;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the system result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        // Only code 127, the storage request from checkStoragePermission, triggers a save; other
        // codes are ignored.
        switch (requestCode) {
            case 127:
                saveQrCode();
                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        Logger.logError("--------->权限被禁:" + requestCode + ":" + list.size());

        // Default text, replaced by a string resource when the code is 127, the only request code
        // this class sends.
        String permessageMsg = "文件读写权限被禁用，无法保存付款二维码图片，请点击设置按钮更改权限(设置->权限管理)。";
        switch (requestCode) {
            case 127:
                permessageMsg = getString(R.string.rationale_ask_again_chat_file);
                break;
        }

        // The settings dialog appears only when a permission was permanently denied. A plain
        // denial shows nothing, and the next tap asks again. The dialog uses request code 126,
        // separate from the 127 permission request.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, list)) {
            new PermissionSettingsDialog.PermissionDialogBuilder(this, permessageMsg)
                    .setTitle(getString(R.string.request_permission_title))
                    .setPositiveButton(getString(R.string.setting))
                    .setNegativeButton(getString(R.string.cancel), null)
                    .setCancelable(false)
                    .setRequestCode(126)
                    .build()
                    .show();
        }
    }

}
