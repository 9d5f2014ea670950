package com.fenvonix.im.ui.chat.adapter;

/**
 * The value input of a SixItemThunderAdapter row: the same one-decimal trimming as SixItemRateWatcher.
 */
class SixItemInputWatcher extends SixItemRateWatcher {

    SixItemInputWatcher(SixItemThunderAdapter adapter) {
        super(null);
    }
}
