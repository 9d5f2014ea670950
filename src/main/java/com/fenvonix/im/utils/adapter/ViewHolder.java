/*
 * Caches a list row's inflated view and its child views for reuse. get() returns the holder stored
 * in a recycled view's tag, or else inflates layoutId and tags the new view. Each setter finds its
 * child once through getView, caches it by id in a SparseArray, and returns this so calls chain.
 * Image setters hand loading to Glide or AvatarLoader.
 */
package com.fenvonix.im.utils.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.fenvonix.im.R;
import com.fenvonix.im.utils.AvatarLoader;

/**
 * 列表项的 View 持有者：按 id 缓存子 View，设置方法可以连写
 */
public class ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;
    private int position;

    /**
     * Inflating with attachToRoot false applies the parent's layout params while leaving the
     * ListView to add the row; the tag links the view back to this holder.
     */
    private ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        this.position = position;
        this.convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        this.convertView.setTag(this);
    }

    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        // A view tagged with a holder is reused as it is, so layoutId only matters when a new row
        // is inflated.
        if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
            return new ViewHolder(context, parent, layoutId, position);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        // Only position is refreshed on reuse; the cached children stay valid because the row view
        // is the same.
        holder.position = position;
        return holder;
    }

    public View getConvertView() {
        return convertView;
    }

    public int getPosition() {
        return position;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // An id that is not found is cached as null, but SparseArray.get returns null either way,
        // so the search repeats on the next call.
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked, so asking for the wrong view type fails with ClassCastException
        // at the caller's assignment.
        return (T) view;
    }

    public ViewHolder setText(int viewId, CharSequence text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    public ViewHolder setText(int viewId, int resId) {
        TextView tv = getView(viewId);
        tv.setText(resId);
        return this;
    }

    public ViewHolder setTextColor(int viewId, int color) {
        TextView tv = getView(viewId);
        tv.setTextColor(color);
        return this;
    }

    public ViewHolder setImageResource(int viewId, int resId) {
        ImageView iv = getView(viewId);
        iv.setImageResource(resId);
        return this;
    }

    /**
     * 用 Glide 把 url（本地路径或网络地址）的图片放进 viewId
     */
    public ViewHolder loadImage(RequestManager glide, String url, int viewId) {
        ImageView iv = getView(viewId);
        // The default image shows while loading and on failure, and dontAnimate turns off Glide's
        // transition.
        glide.load(url).placeholder(R.mipmap.default_image).error(R.mipmap.default_image).dontAnimate().into(iv);
        return this;
    }

    /**
     * Same as the other loadImage, with the url and view id arguments swapped.
     */
    public ViewHolder loadImage(RequestManager glide, int viewId, String url) {
        return loadImage(glide, url, viewId);
    }

    /**
     * 头像：没有或加载失败时显示默认头像
     */
    public ViewHolder loadAvatar(RequestManager glide, String url, int viewId) {
        AvatarLoader.loadAvatar(glide, url, (ImageView) getView(viewId));
        return this;
    }

    /**
     * Same as the other loadAvatar, with the url and view id arguments swapped.
     */
    public ViewHolder loadAvatar(RequestManager glide, int viewId, String url) {
        return loadAvatar(glide, url, viewId);
    }

    /**
     * 群头像：没有或加载失败时显示默认群头像（各种群类型用同一个）
     */
    public ViewHolder setGroupAvatar(RequestManager glide, String url, int viewId, String groupType) {
        AvatarLoader.loadGroupAvatar(glide, url, (ImageView) getView(viewId));
        return this;
    }

    public ViewHolder setBackgroundColor(int viewId, int color) {
        getView(viewId).setBackgroundColor(color);
        return this;
    }

    public ViewHolder setEnabled(int viewId, boolean enabled) {
        getView(viewId).setEnabled(enabled);
        return this;
    }

    public ViewHolder setSelected(int viewId, boolean selected) {
        getView(viewId).setSelected(selected);
        return this;
    }

    public ViewHolder setVisible(int viewId, boolean visible) {
        // Hidden views use GONE, so they take no space in the row.
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public ViewHolder setChecked(int viewId, boolean checked) {
        // The view must implement Checkable, such as a CheckBox, or the cast throws
        // ClassCastException.
        View view = getView(viewId);
        ((Checkable) view).setChecked(checked);
        return this;
    }

    public ViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    public ViewHolder setOnLongClickListener(int viewId, View.OnLongClickListener listener) {
        getView(viewId).setOnLongClickListener(listener);
        return this;
    }
}
