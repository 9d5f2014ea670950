/*
 * Part of the stand-in for the "com.way" emoji module: shows each known "[name]" in a text as its
 * emoji image (an ImageSpan over the name, so the text itself keeps the name).
 */
package com.way.ui.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.style.ImageSpan;

import com.way.emoji.util.EmojiManager;

final class EmojiSpans {

    /** The spans this code sets, told apart from any other ImageSpan of the text. */
    static final class EmojiSpan extends ImageSpan {
        EmojiSpan(Drawable drawable) {
            super(drawable, ImageSpan.ALIGN_BOTTOM);
        }
    }

    private EmojiSpans() {
    }

    /** Replaces the emoji spans of text with one for each known name now in it, size px square. */
    static void apply(Context context, Spannable text, int size) {
        for (EmojiSpan span : text.getSpans(0, text.length(), EmojiSpan.class)) {
            text.removeSpan(span);
        }
        String plain = text.toString();
        int start = plain.indexOf('[');
        while (start >= 0) {
            int end = plain.indexOf(']', start);
            if (end < 0) {
                break;
            }
            String code = EmojiManager.getInstance().getEmojiCode(plain.substring(start, end + 1));
            int resId = code == null ? 0 : context.getResources().getIdentifier("f_static_" + code,
                    "drawable", context.getPackageName());
            if (resId != 0) {
                Drawable drawable = ContextCompat.getDrawable(context, resId);
                drawable.setBounds(0, 0, size, size);
                text.setSpan(new EmojiSpan(drawable), start, end + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = plain.indexOf('[', end + 1);
            } else {
                start = plain.indexOf('[', start + 1);
            }
        }
    }
}
