/*
 * Binds contacts and groups to rows of a pick list. Each row shows the name with the first match
 * of a search keyword coloured, a selection checkbox, and a group or single-user avatar. The
 * keyword, select mode and selected JID list are adapter state set from outside. setSelectMode and
 * setSelectedJids refresh every row, while setKeyword does not. Each row gets a
 * SendFriendClickListener that reads the listener field at tap time, so a listener set after
 * binding still receives taps.
 */
package com.fenvonix.im.ui.chat.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.fenvonix.im.R;
import com.fenvonix.im.model.bean.SendFriendBean;
import com.fenvonix.im.utils.AvatarLoader;
import com.fenvonix.im.utils.adapter.BaseListAdapter;
import com.fenvonix.im.utils.adapter.ViewHolder;

import java.util.List;

public class SendFriendAdapter extends BaseListAdapter<SendFriendBean> {

    private RequestManager glide;

    private String keyword;

    public SendFriendAdapter(Activity context, int itemLayoutId, List<SendFriendBean> data, String keyword) {
        super(context, itemLayoutId, data);
        this.glide = Glide.with(context);
        this.keyword = keyword;
    }

    @Override
    protected void convert(ViewHolder holder, SendFriendBean bean, int position) {
        // A null name is shown as empty text and is never searched.
        SpannableString ss = new SpannableString(bean.getName() == null ? "" : bean.getName());
        if (!TextUtils.isEmpty(bean.getName()) && !TextUtils.isEmpty(keyword)) {
            if (bean.getName().contains(keyword)) {
                // Only the first occurrence is coloured. For the name "banana" and the keyword
                // "an", st is 1 and ed is 3, so the second "an" at 3 to 5 stays plain.
                int st = bean.getName().indexOf(keyword);
                int ed = st + keyword.length();
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#28d0d8"));
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing when text is inserted at
                // either of its edges.
                ss.setSpan(colorSpan, st, ed, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // Note the negation: setSelectMode(true) hides every checkbox, and false shows them.
        holder.setText(R.id.tv_name, ss)
                .setVisible(R.id.cb_select_delete, !selectMode);
        // Until setSelectedJids is called, the checkbox keeps whatever checked state its view
        // already had.
        if (selectedJids != null) {
            // A row is checked when its JID string equals any entry in the list.
            holder.setChecked(R.id.cb_select_delete, selectedJids.contains(bean.getJid()));
        }

        // Only the exact chat type "groupchat" uses the group avatar loader; any other value, null
        // included, uses the no-cache single-avatar loader.
        if ("groupchat".equals(bean.getChatType())) {
            AvatarLoader.loadGroupAvatar(glide, bean.getAvatar(), (ImageView) holder.getView(R.id.iv_avatar));
        } else {
            AvatarLoader.loadAvatarNoCache(glide, bean.getAvatar(), (ImageView) holder.getView(R.id.iv_avatar));
        }
        holder.setOnClickListener(R.id.rl_item, new SendFriendClickListener(this, bean));

    }

    /**
     * No refresh happens here, so the new keyword shows only on rows bound afterwards.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        this.notifyDataSetChanged();
    }

    /**
     * Defaults to false, so checkboxes are visible until select mode is switched on.
     */
    private boolean selectMode;

    public void setSelectedJids(List<String> selectedJids) {
        this.selectedJids = selectedJids;
        this.notifyDataSetChanged();
    }

    private List<String> selectedJids;

    /**
     * Package-private so SendFriendClickListener can read it when a tap happens; while it is null,
     * taps do nothing.
     */
    OnFriendClickListener listener;

    public void setOnItemClickListener(OnFriendClickListener listener) {
        this.listener = listener;
    }

    public interface OnFriendClickListener {
        void onItemClick(SendFriendBean jid);
    }
}
