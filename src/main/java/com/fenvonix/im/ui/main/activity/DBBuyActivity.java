/*
 * Runs the product purchase screen: WalletPresenterImpl loads the product list, and a grid shows
 * it through ProductAdapter, which reports taps back here. A purchase tap opens a password popup.
 * A custom-price tap opens a numeric dialog whose buy button stays disabled while the text is only
 * zeros. buy signs a request and sends it through the presenter. onBuySuccess closes any price
 * dialog and the screen, and onDestroy dismisses a popup still held.
 */
package com.fenvonix.im.ui.main.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.Menu;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvonix.im.R;
import com.fenvonix.im.base.BaseActivity;
import com.fenvonix.im.model.bean.DBProductBean;
import com.fenvonix.im.ui.chat.widget.PasswordPopupWindow;
import com.fenvonix.im.ui.main.adapter.ProductAdapter;
import com.fenvonix.im.ui.main.presenter.WalletContract;
import com.fenvonix.im.ui.main.presenter.WalletPresenterImpl;
import com.fenvonix.im.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DBBuyActivity extends BaseActivity implements WalletContract.ProductView, ProductAdapter.ProductActionListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.grid_view)
    GridView mGridView;

    /**
     * Replaced on every purchase tap and held so onDestroy can dismiss it.
     */
    PasswordPopupWindow popupWindow = null;
    private WalletPresenterImpl presenter;
    private ProductAdapter productAdapter = null;

    /**
     * Replaced by the list from each non-null response, with one extra entry appended when the
     * response also carries a single product.
     */
    private List<DBProductBean.ProductsBean> products = new ArrayList<>();
    AlertDialog priceDialog = null;

    public static void start(Context context) {
        Intent intent = new Intent(context, DBBuyActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rainbow_buy);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        setToolBar(mToolbar, R.string.db_buy_title);
        // ProductAction and StatusResponseAction deliver results to presenter.productView; when
        // this activity is that view, they arrive in onProductList and onBuySuccess.
        presenter = new WalletPresenterImpl(this, this);
        presenter.loadProducts();
        // Every menu click is reported as handled (true), but only the buy-record item opens a
        // screen.
        mToolbar.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.action_buy_record) {
                DBBuyRecordActivity.start(mContext);
            }
            return true;
        });
    }

    //加载产品列表
    @Override
    public void onProductList(DBProductBean bean) {
        // A response whose product list is null changes nothing, so the grid keeps what it already
        // showed.
        if (bean.getProducts() != null) {
            products.clear();
            products = bean.getProducts();
            // The single product becomes one more grid cell carrying only its id and status. For
            // example, three listed products plus a single product give four cells.
            if (bean.getProduct() != null) {
                DBProductBean.ProductsBean productsBean = new DBProductBean.ProductsBean();
                productsBean.setId(bean.getProduct().getId());
                productsBean.setProductstatus(bean.getProduct().getProductstatus());
                products.add(productsBean);
            }
            // The adapter is built once, on the first non-null list, and given this activity as
            // listener; later responses go through updateData.
            if (productAdapter == null) {
                productAdapter = new ProductAdapter(mContext, R.layout.item_db_product, products);
                mGridView.setAdapter(productAdapter);
                productAdapter.setListener(DBBuyActivity.this);
            } else {
                productAdapter.updateData(products);
            }
        }
    }

    @Override
    public void onProductPurchase(int amount, String productType, int position) {
        popupWindow = new PasswordPopupWindow(this, productType, getString(R.string.db_buy_title), new DbBuyPriceInputListener(this, amount, position));
        popupWindow.showAtLocation(findViewById(R.id.ll_root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // toggleSoftInput shows the keyboard if it is hidden and hides it if it is shown.
        toggleKeyboard();
    }

    //用于显示或者隐藏键盘
    private void toggleKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
    }

    @Override
    public void onProductSelected(int position) {
        EditText priceView = new EditText(this);
        priceView.setSingleLine();
        // Digits only and at most nine characters, so the value is at most 999999999.
        priceView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});
        priceView.setInputType(InputType.TYPE_CLASS_NUMBER);
        priceView.addTextChangedListener(priceWatcher);
        priceDialog = new AlertDialog.Builder(mContext).setView(priceView, 50, 30, 30, 50).setTitle(R.string.db_other_price).setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.db_other_price_dialog_buy, new DbBuyDialogListener(this, priceView, position))
                .create();
        priceDialog.show();
        priceDialog.getButton(DialogInterface.BUTTON2).setTextColor(Color.parseColor("#666666"));
        showSoftKeyboard(priceView);
    }

    TextWatcher priceWatcher = new TextWatcher() {
        // Texts made of one to seven zeros; the watcher disables the buy button when the whole
        // text equals one of them.
        String str[] = {"0", "00", "000", "0000", "00000", "000000", "0000000"};

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            if (TextUtils.isEmpty(charSequence)) {
                return;
            }
            // Only text starting with "0" is checked: "000" disables the buy button (BUTTON1, the
            // positive one), while "0050" and "50" enable it. An empty field returns early and
            // leaves the button as it was.
            String sub = charSequence.subSequence(0, 1).toString();
            if (sub.equals("0")) {
                if (Arrays.asList(str).contains(charSequence.toString())) {
                    priceDialog.getButton(DialogInterface.BUTTON1).setEnabled(false);
                    return;
                }
            }
            priceDialog.getButton(DialogInterface.BUTTON1).setEnabled(true);
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    void buy(String productType, String passwd, String id) {
        // The sign is md5 of the login account, the product type and md5 of the password, joined
        // in that order; changing the order or the inner hash changes the sign.
        String sign = CommonUtils.md5(getLoginAccount() + productType + CommonUtils.md5(passwd));
        presenter.buyProduct(sign, productType, id);
    }

    //购买成功
    @Override
    public void onBuySuccess() {
        showToast(R.string.db_buy_success);
        // The dialog is dismissed before finish so it is not left showing over a finishing
        // activity.
        if (priceDialog != null) {
            if (priceDialog.isShowing()) {
                priceDialog.dismiss();
            }
            priceDialog = null;
        }
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.db_recharge_record, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }
}
