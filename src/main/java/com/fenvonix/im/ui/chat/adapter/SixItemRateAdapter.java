/*
 * Adapter for ThunderManySettingBean rows that show a left label and an editable right value.
 * convert binds both texts every time it runs. It stores a row's right field and attaches a
 * SixItemRateWatcher only the first time that position appears. getInputTexts reads the stored
 * fields back.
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

public class SixItemRateAdapter extends BaseListAdapter<ThunderManySettingBean> {

    /**
     * Right-hand fields in the order their positions were first bound; getInputTexts returns text
     * in this order.
     */
    private List<EditText> editTexts = new ArrayList<>();
    private List<Integer> positions = new ArrayList<>();

    public SixItemRateAdapter(Context context, int layoutId, List<ThunderManySettingBean> items) {
        super(context, layoutId, items);
    }

    @Override
    protected void convert(ViewHolder viewHolder, ThunderManySettingBean item, int position) {
        viewHolder.setText(R.id.tv_left, item.getLeft())
                .setText(R.id.et_right, item.getValue());

        // positions stops a row from adding its field and watcher twice when convert runs for it
        // again.
        if (!positions.contains(position)) {
            positions.add(position);
            EditText etRight = viewHolder.getView(R.id.et_right);
            editTexts.add(etRight);
            etRight.addTextChangedListener(new SixItemRateWatcher(this));
        }
    }

    /**
     * 清空输入框列表
     */
    public void clearEditTexts() {
        // positions is left as it is, so convert does not collect rows that were already seen.
        editTexts.clear();
    }

    public List<String> getInputTexts() {
        List<String> texts = new ArrayList<>();
        if (editTexts != null) {
            for (EditText editText : editTexts) {
                texts.add(editText.getText().toString().trim());
            }
            // Pads the list to six entries. With two fields read, size is 4 and four empty strings
            // follow. With more than six fields, nothing is removed.
            if (texts.size() < 6) {
                int size = 6 - texts.size();
                for (int i = 0; i < size; i++) {
                    texts.add("");
                }
            }
        }
        return texts;
    }
}
