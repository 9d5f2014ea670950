/*
 * Supplies the viewer's pages. Each page is a fresh ImageView, which is both the page's key object
 * and the view added to the container, and destroyItem removes that same view again. Every page
 * shares this adapter as its click listener.
 */
package com.fenvonix.im.ui.common;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * The pages of ImagesShowActivity: one per url, or the single resource when there is no url. A tap
 * on a page closes the viewer.
 */
class ImagesShowAdapter extends PagerAdapter implements View.OnClickListener {
    final ImagesShowActivity activity;
    final List<String> urls;
    final int resId;

    ImagesShowAdapter(ImagesShowActivity activity, List<String> urls, int resId) {
        this.activity = activity;
        this.urls = urls;
        this.resId = resId;
    }

    @Override
    public int getCount() {
        // An empty url list still yields one page, so the viewer is never blank. A list of three
        // urls gives three pages.
        return urls.isEmpty() ? 1 : urls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the ImageView itself, so identity is the right
        // test.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = new ImageView(activity);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Either every page uses the resource, when there are no urls, or each page loads its own
        // entry. The two sources are never mixed.
        if (urls.isEmpty()) {
            image.setImageResource(resId);
        } else {
            // Glide loads the entry asynchronously into the view, whether it is a url or a local
            // path.
            Glide.with(activity).load(urls.get(position)).into(image);
        }
        image.setOnClickListener(this);
        container.addView(image);
        return image;
    }

    @Override
    public void onClick(View view) {
        // Every page routes here, so a tap on any image closes the whole viewer.
        activity.finish();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the exact view that instantiateItem returned for this position.
        container.removeView((View) object);
    }
}
