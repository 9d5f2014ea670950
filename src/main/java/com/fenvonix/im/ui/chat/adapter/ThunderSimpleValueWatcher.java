package com.fenvonix.im.ui.chat.adapter;

/**
 * The value input of a ThunderSimpleAdapter row: the same one-decimal trimming as SixItemRateWatcher.
 */
class ThunderSimpleValueWatcher extends SixItemRateWatcher {

    ThunderSimpleValueWatcher(ThunderSimpleAdapter adapter) {
        super(null);
    }
}
