/*
 * Checks the cow-game pump field after each edit. An empty field is accepted as is, so the user
 * can clear it and retype. Text that does not parse as an int, or that parses outside the range,
 * shows the activity's toast and empties the field.
 */
package com.fenvonix.im.ui.chat.game;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The pump is a whole percent from 0 to 100; anything else is cleared with a toast.
 */
class GameCowSettingPumpWatcher implements TextWatcher {
    final GameCowSettingActivity activity;

    GameCowSettingPumpWatcher(GameCowSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Must come first: s.clear() below fires this watcher again with empty text, and this
        // early return ends that second pass without a second toast.
        if (s.length() == 0) {
            return;
        }
        try {
            // Examples: "50" passes; "150" and "-5" parse but fail the range check; "-" or
            // "99999999999" throw here and end up at the same toast.
            int percent = Integer.parseInt(s.toString());
            if (percent >= 0 && percent <= 100) {
                return;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        activity.showToast("抽水比例为0-100");
        s.clear();
    }
}
