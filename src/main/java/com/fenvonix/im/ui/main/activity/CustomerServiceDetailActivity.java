/*
 * Lists kinds of customer service and opens a chat with the matching agent. onCreate loads every
 * stored CustomerDb row through LitePal. Each tap maps to a type code ("1", "2" or "3"), which
 * openChatByType looks up in that list. With no stored rows the screen shows a failure toast and
 * closes; the complaint entry only shows a toast.
 */
package com.fenvonix.im.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvonix.im.R;
import com.fenvonix.im.base.BaseActivity;
import com.fenvonix.im.model.db.CustomerDb;
import com.fenvonix.im.ui.chat.ChatActivity;
import com.fenvonix.im.utils.CommonUtils;

import java.util.List;

import org.litepal.crud.DataSupport;

public class CustomerServiceDetailActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    public static void start(Context context) {
        Intent intent = new Intent(context, CustomerServiceDetailActivity.class);
        context.startActivity(intent);
    }

    /**
     * Filled in loadCustomers and read by openChatByType on each type tap.
     */
    private List<CustomerDb> customerDbs;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_service_detail);
        ButterKnife.bind(this);
        loadCustomers();
    }

    private void loadCustomers() {
        setToolBar(toolbar, "客服中心");
        //加载保存的客服信息
        customerDbs = DataSupport.findAll(CustomerDb.class);
        // A null result and an empty list are treated alike: a toast, then finish closes the
        // screen.
        if (customerDbs == null || customerDbs.size() <= 0) {
            showToast("查询客服失败！");
            finish();
        }
    }

    //游戏群客服
    @OnClick(R.id.tv_gamegroup_customer)
    void onClickGC() {
        if (CommonUtils.isFastClick()) return;
        openChatByType("1");
    }

    //财务客服
    @OnClick(R.id.tv_financial)
    void onClickFI() {
        if (CommonUtils.isFastClick()) return;
        openChatByType("2");
    }

    //客服详情
    @OnClick(R.id.tv_customer_service_detail)
    void onClickCSD() {
        if (CommonUtils.isFastClick()) return;
        openChatByType("3");
    }

    //投诉与建议
    @OnClick(R.id.tv_complaint_suggest)
    void onClickSCP() {
        if (CommonUtils.isFastClick()) return;
        showToast("投诉与建议");
    }

    /**
     * Takes the first row whose type equals the code and ignores later matches. For example, with
     * rows of types "2", "1", "1", a tap for type "1" opens the chat for the second row. No match
     * gives a failure toast, and an empty type gives a separate toast.
     */
    private void openChatByType(String type) {
        if (!TextUtils.isEmpty(type)) {
            boolean isFind = false;
            for (CustomerDb customerDb : customerDbs) {
                if (type.equals(customerDb.getType())) {
                    isFind = true;
                    ChatActivity.startWithCustomer(mContext, customerDb.getJid(), customerDb.getNickname(), "chat", "1");
                    break;
                }
            }
            if (!isFind) {
                showToast("客服查找失败！");
            }
        } else {
            showToast("类型不能为空");
        }
    }
}
