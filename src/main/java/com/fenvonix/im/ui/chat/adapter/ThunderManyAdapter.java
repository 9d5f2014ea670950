/*
 * List adapter for rows of editable left and right values. Each row shows a bean's left text and
 * value. The first time a position is bound, the adapter records that row's two EditTexts and adds
 * a text watcher to the right one. getLeftValues and getRightValues then read the current text
 * back from those EditTexts, in the order they were first bound.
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

public class ThunderManyAdapter extends BaseListAdapter<ThunderManySettingBean> {

    private List<EditText> leftEditTexts = new ArrayList<>();
    private List<EditText> rightEditTexts = new ArrayList<>();
    /**
     * Positions already registered; this keeps a rebound row from adding its EditTexts or watcher
     * a second time.
     */
    private List<Integer> selectedPositions = new ArrayList<>();

    public ThunderManyAdapter(Context context, int layoutId, List<ThunderManySettingBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ThunderManySettingBean value, int position) {
        holder.setText(R.id.et_left, value.getLeft()).setText(R.id.et_right, value.getValue());
        // Text is set on every bind, but the EditTexts are registered only for a position's first
        // bind. The watcher gets the position and the right EditText.
        if (!selectedPositions.contains(position)) {
            selectedPositions.add(position);
            EditText left = holder.getView(R.id.et_left);
            leftEditTexts.add(left);
            EditText right = holder.getView(R.id.et_right);
            rightEditTexts.add(right);
            right.addTextChangedListener(new ThunderSettingTextWatcher(this, position, right));
        }
    }

    /**
     * Empties the EditText lists but not selectedPositions. Positions bound before this call are
     * therefore not registered again when they are bound later.
     */
    public void clearEditTexts() {
        leftEditTexts.clear();
        rightEditTexts.clear();
    }

    /**
     * Returns trimmed text, one entry for each registered left EditText. If nothing is registered,
     * the list is empty.
     */
    public List<String> getLeftValues() {
        List<String> left = new ArrayList<>();
        if (leftEditTexts != null) {
            for (EditText editText : leftEditTexts) {
                left.add(editText.getText().toString().trim());
            }
        }
        return left;
    }

    public List<String> getRightValues() {
        List<String> right = new ArrayList<>();
        if (rightEditTexts != null) {
            for (EditText editText : rightEditTexts) {
                right.add(editText.getText().toString().trim());
            }
        }
        return right;
    }

}
