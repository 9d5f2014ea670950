/*
 * Stand-in for the "com.way" emoji module's com.way.emoji.util.EmojiUtil: gives the same emoji
 * table as EmojiManager, so that pages counted from one and filled from the other agree.
 */
package com.way.emoji.util;

import java.util.Map;

public class EmojiUtil {

    private static EmojiUtil instance;

    private EmojiUtil() {
    }

    public static synchronized EmojiUtil getInstance() {
        if (instance == null) {
            instance = new EmojiUtil();
        }
        return instance;
    }

    /** Name to code, in keyboard order. */
    public Map<String, String> getEmojiMap() {
        return EmojiManager.getInstance().getEmojiMap();
    }
}
