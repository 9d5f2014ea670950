/*
 * Full-screen image pager with no layout file. The two static starters put either a url list with
 * a start index or one resource id into the intent. onCreate reads those extras back and hands
 * them to ImagesShowAdapter.
 */
package com.fenvonix.im.ui.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.fenvonix.im.base.BaseActivity;

import java.util.ArrayList;

/**
 * Full-screen image viewer: the given images (urls or file paths) in a pager that opens at index,
 * or one drawable resource. A tap on an image closes it.
 */
public class ImagesShowActivity extends BaseActivity {

    public static void start(Context context, ArrayList<String> urls, int index) {
        Intent intent = new Intent(context, ImagesShowActivity.class);
        intent.putStringArrayListExtra("urls", urls);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    public static void startWithResId(Context context, int resId) {
        Intent intent = new Intent(context, ImagesShowActivity.class);
        intent.putExtra("resId", resId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The pager is built in code and used as the whole content view. Black fills the space
        // around images scaled to fit.
        ViewPager pager = new ViewPager(this);
        pager.setBackgroundColor(Color.BLACK);
        setContentView(pager);
        ArrayList<String> urls = getIntent().getStringArrayListExtra("urls");
        // A missing "urls" extra, as with startWithResId, becomes an empty list, which makes the
        // adapter show the single resource page. A missing resId is passed as 0.
        pager.setAdapter(new ImagesShowAdapter(this, urls == null ? new ArrayList<String>() : urls,
                getIntent().getIntExtra("resId", 0)));
        // A start index past the last page is clamped by ViewPager, so a stale index opens the
        // last image.
        pager.setCurrentItem(getIntent().getIntExtra("index", 0));
    }
}
