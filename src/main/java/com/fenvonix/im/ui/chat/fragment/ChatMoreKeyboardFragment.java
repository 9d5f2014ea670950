/*
 * A page of the chat "more" keyboard, built as a grid of action tiles. Which tiles appear depends
 * on the page type, the chat type, the customer flag, the group type, the luck-game switch and the
 * forbid flag, all read from the arguments. Tapping a tile goes through MoreClickListener, which
 * posts the tile's title resource id on the event bus.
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

import com.fenvonix.im.AppConstants;
import com.fenvonix.im.R;
import com.fenvonix.im.base.BaseFragment;
import com.fenvonix.im.model.bean.BeanChatMoreKeyboard;
import com.fenvonix.im.ui.chat.adapter.ChatMoreKeyboardAdpater;
import com.fenvonix.im.utils.adapter.BaseListAdapter;
import com.fenvonix.im.utils.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ChatMoreKeyboardFragment extends BaseFragment {
    private View rootView;
    @BindView(R.id.grid_view)
    GridView mGridView;
    private int page;
    /**
     * Only the value "chat" adds the transfer tile.
     */
    private String type;
    /**
     * The value "1" hides both the transfer and the red-packet tiles.
     */
    private String customerFlag;
    /**
     * Empty or AppConstants.CODE_ZERO means no group, so the group-only tiles stay out.
     */
    private String groupType;
    private boolean openLuckGame;
    private List<BeanChatMoreKeyboard> items = new ArrayList();
    private MoreKeyboardAdapter adapter = null;
    /**
     * When true, the first two tiles of the default page are left out.
     */
    private boolean forbid;

    class MoreKeyboardAdapter extends BaseListAdapter<BeanChatMoreKeyboard> {
        public MoreKeyboardAdapter(Context context, int i, List<BeanChatMoreKeyboard> list) {
            super(context, i, list);
        }

        @Override
        protected void convert(ViewHolder viewHolder, BeanChatMoreKeyboard beanChatMoreKeyboard, int i) {
            viewHolder.setImageResource(R.id.ib_img, beanChatMoreKeyboard.iconResId).setText(R.id.tv_title, beanChatMoreKeyboard.titleResId);
            viewHolder.setOnClickListener(R.id.ib_img, new MoreClickListener(this, beanChatMoreKeyboard));
        }
    }

    /**
     * This overload puts no isForbid key in the bundle, so forbid is read back with its default of
     * false.
     */
    public static ChatMoreKeyboardFragment newInstance(int page, String type, String isCustomer, String groupType, boolean isOpenLuckGame) {
        ChatMoreKeyboardFragment chatMoreKeyboardFragment = new ChatMoreKeyboardFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("page", page);
        bundle.putString("type", type);
        bundle.putString("isCustomer", isCustomer);
        bundle.putString("groupType", groupType);
        bundle.putBoolean("isOpenLuckGame", isOpenLuckGame);
        chatMoreKeyboardFragment.setArguments(bundle);
        return chatMoreKeyboardFragment;
    }

    public static ChatMoreKeyboardFragment newInstance(int page, String type, String isCustomer, String groupType, boolean isOpenLuckGame, boolean isForbid) {
        ChatMoreKeyboardFragment chatMoreKeyboardFragment = new ChatMoreKeyboardFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("page", page);
        bundle.putString("type", type);
        bundle.putString("isCustomer", isCustomer);
        bundle.putString("groupType", groupType);
        bundle.putBoolean("isOpenLuckGame", isOpenLuckGame);
        bundle.putBoolean("isForbid", isForbid);
        chatMoreKeyboardFragment.setArguments(bundle);
        return chatMoreKeyboardFragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // Arguments are read and the tiles are built only on the first call; later calls reuse the
        // cached view as it is.
        if (this.rootView == null) {
            this.rootView = layoutInflater.inflate(R.layout.fragment_chat_more_keyboard, viewGroup, false);
            ButterKnife.bind(this, this.rootView);
            this.page = getArguments().getInt("page");
            this.type = getArguments().getString("type");
            this.customerFlag = getArguments().getString("isCustomer");
            this.groupType = getArguments().getString("groupType");
            // Both flags default to false when their key is missing.
            this.openLuckGame = getArguments().getBoolean("isOpenLuckGame", false);
            this.forbid = getArguments().getBoolean("isForbid", false);
            loadItems();
        }
        // Detaches the cached view from any earlier container before returning it.
        ViewGroup viewGroup2 = (ViewGroup) this.rootView.getParent();
        if (viewGroup2 != null) {
            viewGroup2.removeView(this.rootView);
        }
        // Binding runs again on every call, including the calls that reuse the cached view.
        ButterKnife.bind(this, this.rootView);
        return this.rootView;
    }

    private void loadItems() {
        this.items.clear();
        // The page argument is compared with the adapter's type constants. A page matching neither
        // constant ends up with an empty list.
        if (ChatMoreKeyboardAdpater.TYPE_DEFAULT == this.page) {
            if (!this.forbid) {
                this.items.add(new BeanChatMoreKeyboard(R.mipmap.chat_photo_icon, R.string.chat_more_keyboard_photo_chat));
                this.items.add(new BeanChatMoreKeyboard(R.mipmap.chat_picture_img, R.string.chat_more_keyboard_send_img));
            }
            // The transfer tile needs both conditions. A "chat" type with customer flag "1" gets
            // no transfer tile.
            if ("chat".equals(this.type) && !"1".equals(this.customerFlag)) {
                this.items.add(new BeanChatMoreKeyboard(R.mipmap.chat_transfer_account_img, R.string.chat_more_keyboard_transfer));
            }
            if (!"1".equals(this.customerFlag)) {
                this.items.add(new BeanChatMoreKeyboard(R.mipmap.chat_red_packet_img, R.string.chat_more_keyboard_send_red));
            }
            // A null groupType also counts as empty, so no group-only tile is added.
            if (!TextUtils.isEmpty(this.groupType) && !AppConstants.CODE_ZERO.equals(this.groupType)) {
                this.items.add(new BeanChatMoreKeyboard(R.mipmap.chat_collection_yue, R.string.chat_more_keyboard_yue));
            }
            // This is the same group test as above, combined with openLuckGame. For example,
            // groupType "2" with the game switched on adds both the yue tile and the game tile.
            // With the switch off, only the yue tile is added.
            if (!(TextUtils.isEmpty(this.groupType) || AppConstants.CODE_ZERO.equals(this.groupType) || !this.openLuckGame)) {
                this.items.add(new BeanChatMoreKeyboard(R.mipmap.chat_turn_table_game, R.string.chat_more_keyboard_turn_luck_game));
            }
        } else if (ChatMoreKeyboardAdpater.TYPE_ALTERNATE == this.page) {
            this.items.add(new BeanChatMoreKeyboard(R.mipmap.chat_location_img, R.string.chat_more_keyboard_location));
        }
        // The adapter keeps the items list it was first given; later loads go through updateData.
        if (this.adapter == null) {
            this.adapter = new MoreKeyboardAdapter(getActivity(), R.layout.item_chat_more_keyboard, this.items);
            this.mGridView.setAdapter(this.adapter);
        } else {
            this.adapter.updateData(this.items);
        }
    }
}
