package com.fenvonix.im.ui.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.fenvonix.im.R;
import com.fenvonix.im.ui.chat.adapter.VirtualKeyboardAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * On-screen number pad: a 3 x 4 grid of 1-9, ".", 0 and delete, and a bar above it that the
 * screens use to hide the pad. init() blanks the "." key for
 * password entry.
 */
public class VirtualKeyboardView extends RelativeLayout {

    private GridView gridView;
    private RelativeLayout layoutBack;

    public VirtualKeyboardView(Context context) {
        this(context, null);
    }

    public VirtualKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.layout_virtual_keyboard, this);
        gridView = (GridView) findViewById(R.id.gv_keybord);
        layoutBack = (RelativeLayout) findViewById(R.id.layoutBack);
        setKeys(".");
    }

    /** Keys at grid positions 0-11: "1".."9", then key9, "0" and the delete key. */
    private void setKeys(String key9) {
        ArrayList<Map<String, String>> keys = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            Map<String, String> key = new HashMap<>();
            key.put("name", i < 10 ? String.valueOf(i) : i == 10 ? key9 : i == 11 ? "0" : "");
            keys.add(key);
        }
        gridView.setAdapter(new VirtualKeyboardAdapter(getContext(), keys));
    }

    public void init() {
        setKeys("");
    }

    public GridView getGridView() {
        return gridView;
    }

    public RelativeLayout getLayoutBack() {
        return layoutBack;
    }
}
