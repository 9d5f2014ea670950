/*
 * Shows editable left/value pairs with no add row. The first time a position is bound, its left
 * and right EditTexts are recorded in parallel lists, and a ThunderPairValueWatcher is attached to
 * the right one. getLeftValues and getRightValues return every recorded text, trimmed, in the
 * order positions were first bound.
 */
package com.fenvonix.im.ui.chat.adapter;

import android.content.Context;
import android.widget.EditText;

import com.fenvonix.im.R;
import com.fenvonix.im.model.bean.ThunderManySettingBean;
import com.fenvonix.im.utils.adapter.BaseListAdapter;
import com.fenvonix.im.utils.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ThunderPairAdapter extends BaseListAdapter<ThunderManySettingBean> {

    public ThunderPairAdapter(Context context, int itemLayoutId, List<ThunderManySettingBean> data) {
        super(context, itemLayoutId, data);
    }


    @Override
    protected void convert(ViewHolder holder, final ThunderManySettingBean bean, final int position) {
        holder.setText(R.id.et_left, bean.getLeft())
                .setText(R.id.et_right, bean.getValue());

        // Each position is recorded at most once, so binding it again adds no second input or
        // watcher.
        if (!attachedPositions.contains(position)) {
            attachedPositions.add(position);
            EditText etLeft = holder.getView(R.id.et_left);
            // The left input gets no watcher, so its text reaches callers only through
            // getLeftValues.
            leftInputs.add(etLeft);

            EditText etRight = holder.getView(R.id.et_right);
            rightInputs.add(etRight);
            etRight.addTextChangedListener(new ThunderPairValueWatcher(this));
        }

    }


    private List<EditText> leftInputs = new ArrayList<>();
    private List<EditText> rightInputs = new ArrayList<>();
    private List<Integer> attachedPositions = new ArrayList<>();

    /**
     * attachedPositions is kept, so positions already seen are not recorded again after clearing.
     */
    public void clearInputs() {
        leftInputs.clear();
        rightInputs.clear();
    }

    /**
     * No entry is dropped here. For example, recorded inputs "x " and " y" give ["x", "y"], and no
     * recorded inputs give an empty list.
     */
    public List<String> getLeftValues() {
        List<String> values = new ArrayList<>();
        if (leftInputs != null) {
            for (EditText e : leftInputs) {
                values.add(e.getText().toString().trim());
            }
        }
        return values;
    }

    /**
     * Same as getLeftValues, for the value inputs.
     */
    public List<String> getRightValues() {
        List<String> values = new ArrayList<>();
        if (rightInputs != null) {
            for (EditText e : rightInputs) {
                values.add(e.getText().toString().trim());
            }
        }
        return values;
    }


}
