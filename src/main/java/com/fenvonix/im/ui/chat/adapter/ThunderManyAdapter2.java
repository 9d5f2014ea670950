/*
 * Shows an editable list of left/value pairs whose last row is an add button instead of inputs.
 * The first time a position is bound, its two EditTexts are recorded and get watchers that write
 * edits back into the data item at that position. attachedPositions, leftInputs and rightInputs
 * grow together, so index i in each refers to the same row. Add and delete taps go to
 * ThunderManyListener. getLeftValues and getRightValues read the recorded inputs in the order
 * positions were first bound.
 */
package com.fenvonix.im.ui.chat.adapter;

import android.content.Context;
import android.widget.EditText;

import com.fenvonix.im.R;
import com.fenvonix.im.model.bean.ThunderManySettingBean;
import com.fenvonix.im.utils.Logger;
import com.fenvonix.im.utils.adapter.BaseListAdapter;
import com.fenvonix.im.utils.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ThunderManyAdapter2 extends BaseListAdapter<ThunderManySettingBean> {

    public ThunderManyAdapter2(Context context, int itemLayoutId, List<ThunderManySettingBean> data) {
        super(context, itemLayoutId, data);
    }

    public interface ThunderManyListener {
        void onAddClicked();

        void onDeleteClicked(int pos);
    }

    ThunderManyListener listener;

    public void setListener(ThunderManyListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(ViewHolder holder, final ThunderManySettingBean bean, final int pos) {
        // The last position is the add row. With 4 items, positions 0 to 2 show inputs and
        // position 3 shows only the add button.
        if (pos == getCount() - 1) {
            holder.setVisible(R.id.et_left, false)
                    .setVisible(R.id.et_right, false)
                    .setVisible(R.id.tv_add, true)
            ;
        } else {
            holder.setVisible(R.id.et_left, true)
                    .setVisible(R.id.et_right, true)
                    .setVisible(R.id.tv_add, false)
            ;
            // On a position's first binding this text is set before its watchers are attached
            // below.
            holder.setText(R.id.et_left, bean.getLeft())
                    .setText(R.id.et_right, bean.getValue());
        }
        Logger.logDebug("left: " + bean.getLeft() + "  right: " + bean.getValue() + "   posi: " + pos);
        holder.setOnClickListener(R.id.tv_add, new ThunderAddClickListener(this));
        // The delete listener captures pos as it was at this binding.
        holder.setOnClickListener(R.id.iv_delete, new ThunderDeleteClickListener(this, pos));

        // Each position is recorded at most once, so binding the same position again attaches no
        // further watchers.
        if (!attachedPositions.contains(pos)) {
            attachedPositions.add(pos);
            EditText etLeft = holder.getView(R.id.et_left);
            leftInputs.add(etLeft);
            etLeft.addTextChangedListener(new ThunderLeftWatcher(this, pos, etLeft));

            EditText etRight = holder.getView(R.id.et_right);
            rightInputs.add(etRight);
            etRight.addTextChangedListener(new ThunderRightWatcher(this, pos, etRight));
        }
    }

    List<EditText> leftInputs = new ArrayList<>();
    List<EditText> rightInputs = new ArrayList<>();
    /**
     * Parallel lists kept in step; ThunderDeleteClickListener removes the same index from all
     * three.
     */
    List<Integer> attachedPositions = new ArrayList<>();

    /**
     * attachedPositions is kept, so positions already seen are not recorded again on later
     * bindings.
     */
    public void clearInputs() {
        leftInputs.clear();
        rightInputs.clear();
    }

    /**
     * Returns the trimmed texts in recording order without the final entry. For example, recorded
     * inputs "a ", "b" and "" give ["a", "b"]. At least one recorded input is needed, since the
     * final entry is always removed.
     */
    public List<String> getLeftValues() {
        List<String> lefts = new ArrayList<>();
        if (leftInputs != null) {
            for (EditText e : leftInputs) {
                lefts.add(e.getText().toString().trim());
            }
            // the last row is the add button
            lefts.remove(lefts.size() - 1);
        }
        return lefts;
    }

    /**
     * Works like getLeftValues on the value inputs, also dropping the final entry.
     */
    public List<String> getRightValues() {
        List<String> rights = new ArrayList<>();
        if (rightInputs != null) {
            for (EditText e : rightInputs) {
                rights.add(e.getText().toString().trim());
            }
            rights.remove(rights.size() - 1);
        }
        return rights;
    }


}
