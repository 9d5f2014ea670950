/*
 * Stand-in for the "com.way" emoji module's com.way.emoji.util.EmojiManager: the table of emoji
 * names as they stand in message text ("[name]") and their codes; the image of code c is the
 * drawable "f_static_" + c (plain placeholder faces in src/main/res/drawable).
 */
package com.way.emoji.util;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class EmojiManager {

    /** The emoji names, in keyboard order; the code of the n-th (from 1) is n in three digits. */
    private static final String[] NAMES = {
            "[笑脸]", "[大笑]", "[眨眼]", "[害羞]", "[得意]", "[流泪]", "[生气]", "[惊讶]",
            "[疑问]", "[困]", "[酷]", "[亲亲]", "[思考]", "[无语]", "[晕]", "[再见]",
            "[点赞]", "[鼓掌]", "[握手]", "[爱心]", "[心碎]", "[玫瑰]", "[礼物]", "[红包]",
    };

    private static EmojiManager instance;

    private final Map<String, String> emojiMap;

    private EmojiManager() {
        Map<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i < NAMES.length; i++) {
            map.put(NAMES[i], String.format(java.util.Locale.ROOT, "%03d", i + 1));
        }
        emojiMap = Collections.unmodifiableMap(map);
    }

    public static synchronized EmojiManager getInstance() {
        if (instance == null) {
            instance = new EmojiManager();
        }
        return instance;
    }

    /** Name to code, in keyboard order. */
    public Map<String, String> getEmojiMap() {
        return emojiMap;
    }

    /** The code of the emoji called name, or null when there is none of that name. */
    public String getEmojiCode(String name) {
        return emojiMap.get(name);
    }
}
