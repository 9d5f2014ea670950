/*
 * Feeds a keypad grid from a list of string maps, reading each key's label from its "name" entry.
 * Each view is inflated once and then reused through a KeyViewHolder kept in its tag. getView
 * picks one of three looks by position: position 9 is a labelled key with its own background,
 * position 11 is a delete image with the text hidden, and every other position is a plain labelled
 * key.
 */
package com.fenvonix.im.ui.chat.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvonix.im.R;

import java.util.ArrayList;
import java.util.Map;

public class VirtualKeyboardAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<Map<String, String>> items;

    public VirtualKeyboardAdapter(Context context, ArrayList<Map<String, String>> items) {
        this.context = context;
        this.items = items;
    }


    @Override
    public int getCount() {
        // The grid has one cell per map. Positions 9 and 11 get their special looks only when the
        // list is long enough to reach them.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        KeyViewHolder holder = null;
        // A fresh view caches its two child lookups in the tag, so reused views skip findViewById.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.grid_item_virtual_keyboard, null);
            holder = new KeyViewHolder();
            holder.keyText = (TextView) convertView.findViewById(R.id.btn_keys);
            holder.deleteLayout = (RelativeLayout) convertView.findViewById(R.id.imgDelete);
            convertView.setTag(holder);
        } else
            holder = (KeyViewHolder) convertView.getTag();
        // Each branch sets both visibilities and the background, so a reused view never keeps the
        // look of the position it showed before.
        if (position == 9) {
            holder.deleteLayout.setVisibility(View.INVISIBLE);
            holder.keyText.setVisibility(View.VISIBLE);
            holder.keyText.setText(items.get(position).get("name"));
            holder.keyText.setBackgroundResource(R.drawable.selector_virtual_keyboard_gird_item_spot_delete);
        } else if (position == 11) {
            // position 11 shows the delete key instead of a text key
            holder.keyText.setBackgroundResource(R.mipmap.keyboard_delete_img);
            // No label is read here, so the map at 11 needs no "name" entry. INVISIBLE, unlike
            // GONE, keeps the text key's space in the cell.
            holder.deleteLayout.setVisibility(View.VISIBLE);
            holder.keyText.setVisibility(View.INVISIBLE);
        } else {
            holder.deleteLayout.setVisibility(View.INVISIBLE);
            holder.keyText.setVisibility(View.VISIBLE);
            holder.keyText.setText(items.get(position).get("name"));
            holder.keyText.setBackgroundResource(R.drawable.selector_virtual_keyboard_gird_item);
        }

        return convertView;
    }

    /**
     * Holds the two child views of one grid cell between bindings.
     */
    public final class KeyViewHolder {
        public TextView keyText;
        public RelativeLayout deleteLayout;

    }

}
