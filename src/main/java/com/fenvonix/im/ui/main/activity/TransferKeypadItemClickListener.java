/*
 * Builds the transfer amount string in activity.transferMsg from virtual keypad taps and writes it
 * into the input field.
 */
package com.fenvonix.im.ui.main.activity;

import android.view.View;
import android.widget.AdapterView;

class TransferKeypadItemClickListener implements AdapterView.OnItemClickListener {
    final TransferActivity activity;

    TransferKeypadItemClickListener(TransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Cells 0 to 8 add 1 to 9, cell 9 adds ".", cell 10 adds "0" and cell 11 removes the last
        // character; cells 0, 9, 4 give "1.5".
        if (position >= 0 && position < 9) {
            activity.transferMsg += String.valueOf(position + 1);
        } else if (9 == position) {
            activity.transferMsg += ".";
        } else if (10 == position) {
            activity.transferMsg += "0";
        } else if (11 == position && !activity.transferMsg.isEmpty()) {
            activity.transferMsg = activity.transferMsg.substring(0, activity.transferMsg.length() - 1);
        }
        // setText hands the new text to the field's TextWatchers, which may rewrite both the field
        // and transferMsg.
        activity.mEtInput.setText(activity.transferMsg);
    }
}
