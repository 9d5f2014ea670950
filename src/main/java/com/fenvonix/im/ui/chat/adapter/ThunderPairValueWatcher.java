package com.fenvonix.im.ui.chat.adapter;

/**
 * The value input of a ThunderPairAdapter row: the same one-decimal trimming as SixItemRateWatcher.
 */
class ThunderPairValueWatcher extends SixItemRateWatcher {

    ThunderPairValueWatcher(ThunderPairAdapter adapter) {
        super(null);
    }
}
