/*
 * Supplies a single-layout ListView adapter. getView obtains a recycled or newly inflated
 * ViewHolder for layoutId and passes it, with the item, to the subclass's convert. A null list is
 * replaced by an empty one, so getCount never fails.
 */
package com.fenvonix.im.utils.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 单一布局的列表适配器：子类在 convert 里把一项数据填进 ViewHolder
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    public Context context;
    public List<T> data;
    protected final int layoutId;

    public BaseListAdapter(Context context, int layoutId, List<T> data) {
        this.context = context;
        this.layoutId = layoutId;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    /**
     * 换成新的数据并刷新
     */
    public void updateData(List<T> data) {
        // The list is held by reference, so the caller's later changes to it appear after the next
        // notifyDataSetChanged.
        this.data = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when it moves in the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(context, convertView, parent, layoutId, position);
        convert(holder, getItem(position), position);
        return holder.getConvertView();
    }

    protected abstract void convert(ViewHolder holder, T item, int position);
}
