/*
 * Adapter for BeanGameLuckRuleSetting rows, each with a numbered prize title and two editable
 * fields. convert binds all three texts every time. On a position's first bind it stores both
 * fields in etLefts and etRights and attaches a GameLuckLeftWatcher and a GameLuckRightWatcher
 * that carry the position and the field. getLeftTexts and getRightTexts read the stored fields
 * back trimmed, and clearInputs empties both lists.
 */
package com.fenvonix.im.ui.chat.adapter;

import android.content.Context;
import android.widget.EditText;

import com.fenvonix.im.R;
import com.fenvonix.im.model.bean.BeanGameLuckRuleSetting;
import com.fenvonix.im.utils.adapter.BaseListAdapter;
import com.fenvonix.im.utils.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class GameLuckRuleAdapter extends BaseListAdapter<BeanGameLuckRuleSetting> {

    private List<EditText> etLefts = new ArrayList<>();
    private List<EditText> etRights = new ArrayList<>();
    private List<Integer> positions = new ArrayList<>();

    public GameLuckRuleAdapter(Context context, int layoutId, List<BeanGameLuckRuleSetting> items) {
        super(context, layoutId, items);
    }

    @Override
    protected void convert(ViewHolder viewHolder, BeanGameLuckRuleSetting item, int position) {
        // The title number is one-based: position 0 is titled with 1 and position 2 with 3.
        viewHolder.setText(R.id.et_left, item.getLeft())
                .setText(R.id.et_right, item.getValue())
                .setText(R.id.tv_left_title, String.format("奖项%s：", position + 1));

        // clearInputs does not clear positions, so rows that were already seen are not collected
        // again.
        if (!positions.contains(position)) {
            positions.add(position);
            EditText etLefT = viewHolder.getView(R.id.et_left);
            etLefts.add(etLefT);
            etLefT.addTextChangedListener(new GameLuckLeftWatcher(this, position, etLefT));

            EditText etRights = viewHolder.getView(R.id.et_right);
            this.etRights.add(etRights);
            etRights.addTextChangedListener(new GameLuckRightWatcher(this, position, etRights));
        }
    }

    /**
     * 清空输入框列表
     */
    public void clearInputs() {
        etLefts.clear();
        etRights.clear();
    }

    /**
     * 获取所有输入的某奖项
     */
    public List<String> getLeftTexts() {
        // Returns one trimmed string per stored field, in first-bind order and with no padding.
        // The result is empty when no field has been stored.
        List<String> texts = new ArrayList<>();
        if (etLefts != null) {
            for (EditText editText : etLefts) {
                texts.add(editText.getText().toString().trim());
            }
        }
        return texts;

    }

    /**
     * 获取所有右侧输入框的内容
     */
    public List<String> getRightTexts() {
        List<String> texts = new ArrayList<>();
        if (etRights != null) {
            for (EditText editText : etRights) {
                texts.add(editText.getText().toString().trim());
            }
        }
        return texts;
    }
}
