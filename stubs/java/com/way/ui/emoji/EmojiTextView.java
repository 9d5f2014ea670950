/*
 * Stand-in for the "com.way" emoji module's com.way.ui.emoji.EmojiTextView: a TextView that shows
 * each "[name]" of an emoji in the text it is given as the emoji's image, keeping the text's other
 * spans.
 */
package com.way.ui.emoji;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class EmojiTextView extends TextView {

    public EmojiTextView(Context context) {
        super(context);
    }

    public EmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (TextUtils.isEmpty(text) || TextUtils.indexOf(text, '[') < 0) {
            super.setText(text, type);
            return;
        }
        SpannableStringBuilder withEmoji = new SpannableStringBuilder(text);
        EmojiSpans.apply(getContext(), withEmoji, (int) (getTextSize() * 1.3f));
        super.setText(withEmoji, BufferType.SPANNABLE);
    }
}
