/*
 * Transfer screen that only sets up its layout and toolbar: a title, a back icon whose clicks go
 * to TransferBackListener, and a record menu whose item clicks go to TransferMenuListener. The
 * menu is inflated in onCreateOptionsMenu once setSupportActionBar has made the toolbar the action
 * bar.
 */
package com.fenvonix.im.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvonix.im.R;
import com.fenvonix.im.base.BaseActivity;

public class TransferActivity extends BaseActivity{
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    public static void start(Context context) {
        Intent intent = new Intent(context, TransferActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_new);
        ButterKnife.bind(this);
        initToolbar();
    }

    private void initToolbar() {

        toolbar.setTitle("转账");
        // The toolbar becomes the action bar here, and onCreateOptionsMenu fills it later.
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.mipmap.ic_arrow_back_left_white);
        toolbar.setNavigationOnClickListener(new TransferBackListener(TransferActivity.this));
        toolbar.setOnMenuItemClickListener(new TransferMenuListener(TransferActivity.this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_transfer_record, menu);
        return super.onCreateOptionsMenu(menu);
    }

}
