/*
 * Shows a fixed label beside one editable value on each row. The first binding of a position
 * records its value input and attaches a ThunderSimpleValueWatcher. getValues reads the recorded
 * inputs back in the order positions were first bound.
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

public class ThunderSimpleAdapter extends BaseListAdapter<ThunderManySettingBean> {

    public ThunderSimpleAdapter(Context context, int itemLayoutId, List<ThunderManySettingBean> data) {
        super(context, itemLayoutId, data);
    }


    @Override
    protected void convert(ViewHolder holder, ThunderManySettingBean bean, int position) {
        holder.setText(R.id.tv_left, bean.getLeft())
                .setText(R.id.et_right, bean.getValue());

        // Each position is recorded at most once, so binding it again adds no second input or
        // watcher.
        if (!attachedPositions.contains(position)) {
            attachedPositions.add(position);
            EditText etRight = holder.getView(R.id.et_right);
            inputs.add(etRight);
            etRight.addTextChangedListener(new ThunderSimpleValueWatcher(this));
        }

    }


    private List<EditText> inputs = new ArrayList<>();
    private List<Integer> attachedPositions = new ArrayList<>();

    /**
     * attachedPositions is kept, so positions already seen are not recorded again after clearing.
     */
    public void clearInputs() {
        inputs.clear();
    }

    public List<String> getValues() {
        List<String> values = new ArrayList<>();
        if (inputs != null) {
            for (EditText e : inputs) {
                values.add(e.getText().toString().trim());
            }
            // Pads the result up to six entries with empty strings but never trims it. Three
            // recorded inputs give their three trimmed texts followed by three "". Eight inputs
            // give all eight.
            if (values.size() < 6) {
                while (values.size() < 6) {
                    values.add("");
                }
            }
        }
        return values;
    }
}
