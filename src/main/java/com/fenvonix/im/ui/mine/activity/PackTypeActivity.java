/*
 * Shows a grid of four pack record types. onCreate binds the views and sets the toolbar title. It
 * then fills types with one PackTypeBean per title string id, in send, grep, thunder, cow order,
 * and hands the list to a PackTypeAdapter on the grid.
 */
package com.fenvonix.im.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvonix.im.R;
import com.fenvonix.im.base.BaseActivity;
import com.fenvonix.im.model.bean.PackTypeBean;
import com.fenvonix.im.ui.mine.adapter.PackTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class PackTypeActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.gridview)
    GridView gridview;

    private List<PackTypeBean> types = new ArrayList<>();
    private PackTypeAdapter adapter = null;

    public static void start(Context context) {
        context.startActivity(new Intent(context, PackTypeActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pack_type);
        ButterKnife.bind(this);

        initToolbar();
        initTypes();
    }

    private void initToolbar() {
        setToolBar(toolbar, R.string.pack_type_title);
    }

    private void initTypes() {
        // These are the same title string ids that PackRecordActivity.initView maps to the record
        // type codes "6", "7", "1" and "2".
        types.add(new PackTypeBean(R.string.pack_type_record_send));
        types.add(new PackTypeBean(R.string.pack_type_record_grep));
        types.add(new PackTypeBean(R.string.pack_type_record_thunder));
        types.add(new PackTypeBean(R.string.pack_type_record_cow));

        adapter = new PackTypeAdapter(mContext,R.layout.item_pack_type,types);
        gridview.setAdapter(adapter);
    }
}
