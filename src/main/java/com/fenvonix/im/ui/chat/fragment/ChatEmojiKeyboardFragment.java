/*
 * A single page of the chat emoji keyboard: a grid of 21 cells, taken from one 20-key slice of the
 * emoji manager's key set, with the delete key last. The page index comes from the arguments set
 * by newInstance and is read once, when the view is first built. Tapping a cell goes through
 * EmojiClickListener, which posts the emoji name on the event bus.
 */
package com.fenvonix.im.ui.chat.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvonix.im.R;
import com.fenvonix.im.base.BaseFragment;
import com.fenvonix.im.model.bean.BeanEmoji;
import com.fenvonix.im.utils.adapter.BaseListAdapter;
import com.fenvonix.im.utils.adapter.ViewHolder;
import com.way.emoji.util.EmojiManager;

import java.util.ArrayList;
import java.util.List;

public class ChatEmojiKeyboardFragment extends BaseFragment {
    /**
     * Used as the name of the last cell on every page, so a tap on it posts this string rather
     * than an emoji key.
     */
    public static final String DELETE_TAG = "[删除]";
    /**
     * Cached view, reused when the fragment's view is created again.
     */
    private View rootView;
    @BindView(R.id.grid_view)
    GridView mGridView;
    /**
     * Zero-based page index; page n covers keys n*20 up to n*20+19.
     */
    private int page;
    private List<BeanEmoji> emojis = new ArrayList();
    private EmojiAdapter adapter = null;

    /**
     * Hides a cell whose name is empty, so padding cells take up space but show nothing.
     */
    class EmojiAdapter extends BaseListAdapter<BeanEmoji> {
        public EmojiAdapter(Context context, int i, List<BeanEmoji> list) {
            super(context, i, list);
        }

        @Override
        protected void convert(ViewHolder viewHolder, BeanEmoji beanEmoji, int i) {
            viewHolder.setImageResource(R.id.iv_emoji, beanEmoji.resId).setVisible(R.id.iv_emoji, !TextUtils.isEmpty(beanEmoji.name)).setOnClickListener(R.id.iv_emoji, new EmojiClickListener(this, beanEmoji));
        }
    }

    /**
     * The page index is passed through the arguments bundle, so it is still there when the system
     * recreates the fragment.
     */
    public static ChatEmojiKeyboardFragment newInstance(int i) {
        ChatEmojiKeyboardFragment chatMoreKeyboardFragment = new ChatEmojiKeyboardFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("page", i);
        chatMoreKeyboardFragment.setArguments(bundle);
        return chatMoreKeyboardFragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // The view is inflated, bound and filled only on the first call; later calls return the
        // cached view.
        if (this.rootView == null) {
            this.rootView = layoutInflater.inflate(R.layout.fragment_chat_emoji_keyboard, viewGroup, false);
            ButterKnife.bind(this, this.rootView);
            this.page = getArguments().getInt("page");
            loadEmojis();
        }
        // A cached view may still be attached to an old container, and it has to be removed from
        // there before it can be returned again.
        ViewGroup viewGroup2 = (ViewGroup) this.rootView.getParent();
        if (viewGroup2 != null) {
            viewGroup2.removeView(this.rootView);
        }
        return this.rootView;
    }

    // Each page shows 20 emojis, padded with empty cells, followed by the delete key.
    private void loadEmojis() {
        this.emojis.clear();
        int intValue;
        // Which keys fall on a page depends on the iteration order of the map's key set.
        List arrayList = new ArrayList(EmojiManager.getInstance().getEmojiMap().keySet());
        int size = arrayList.size();
        int i = this.page * 20;
        // The end is clamped to the key count. With 50 keys, page 2 runs from 40 to 60, clamped to
        // 50, so it gets 10 emojis. A page that starts at or past the end gets none.
        int i2 = (this.page * 20) + 20;
        if (i2 > size) {
            intValue = size;
        } else {
            intValue = i2;
        }
        while (i < intValue) {
            // Looks up a drawable named f_static_ plus the emoji's code; getIdentifier returns 0
            // when no drawable has that name.
            this.emojis.add(new BeanEmoji((String) arrayList.get(i), getResources().getIdentifier("f_static_" + EmojiManager.getInstance().getEmojiCode((String) arrayList.get(i)), "drawable", getContext().getPackageName())));
            i++;
        }
        // In the 50-key example, the 10 emojis are followed by 10 empty-named cells, which brings
        // the count back to 20.
        while (this.emojis.size() < 20) {
            this.emojis.add(new BeanEmoji("", R.mipmap.icon_empty));
        }
        this.emojis.add(new BeanEmoji(DELETE_TAG, R.mipmap.icon_emoji_delete));
        // The first load creates the adapter over the emojis list itself; any later load hands the
        // refilled list to updateData.
        if (this.adapter == null) {
            this.adapter = new EmojiAdapter(getActivity(), R.layout.item_chat_emoji, this.emojis);
            this.mGridView.setAdapter(this.adapter);
        } else {
            this.adapter.updateData(this.emojis);
        }
    }
}
