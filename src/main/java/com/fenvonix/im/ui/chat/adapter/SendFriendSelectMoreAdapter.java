/*
 * RecyclerView adapter that shows the avatars of the currently selected send targets. It uses the
 * person or group avatar loader depending on each bean's chat type. It attaches a click listener
 * to each avatar that knows the adapter and the row position.
 */
package com.fenvonix.im.ui.chat.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenvonix.im.R;
import com.fenvonix.im.model.bean.SendFriendBean;
import com.fenvonix.im.utils.AvatarLoader;

import java.util.List;
import com.bumptech.glide.Glide;

public class SendFriendSelectMoreAdapter extends RecyclerView.Adapter<SendFriendSelectMoreAdapter.ViewHolder> {

    private LayoutInflater inflater;
    private Activity activity;
    /**
     * The bean list is held by reference, so changes the caller makes to it show after a notify
     * call.
     */
    private List<SendFriendBean> beans;

    public SendFriendSelectMoreAdapter(Activity activity, List<SendFriendBean> beans) {
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.beans = beans;
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_selected_more, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // The avatar view is looked up once here and cached on the holder for every later bind.
        holder.avatar = (ImageView) view.findViewById(R.id.iv_avatar);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Only the type "chat" uses the person avatar; any other value, including null, uses the
        // group avatar.
        if ("chat".equals(beans.get(position).getChatType())) {
            AvatarLoader.loadAvatar(Glide.with(activity), beans.get(position).getAvatar(), holder.avatar);
        } else {
            AvatarLoader.loadGroupAvatar(Glide.with(activity), beans.get(position).getAvatar(), holder.avatar);
        }
        // A new listener is made on each bind, capturing the position current at bind time.
        holder.avatar.setOnClickListener(new SendFriendSelectMoreItemListener(this, position));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
