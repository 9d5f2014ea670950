/*
 * Stand-in for the "com.way" emoji module's com.way.ui.emoji.EmojiEditText: an EditText that shows
 * each "[name]" of an emoji in its text as the emoji's image, again after every change, while the
 * text itself (what getText() gives and is sent) keeps the names.
 */
package com.way.ui.emoji;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

public class EmojiEditText extends EditText {

    public EmojiEditText(Context context) {
        super(context);
        init();
    }

    public EmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                EmojiSpans.apply(getContext(), s, emojiSize());
            }
        });
        EmojiSpans.apply(getContext(), getText(), emojiSize());
    }

    private int emojiSize() {
        return (int) (getTextSize() * 1.3f);
    }
}
