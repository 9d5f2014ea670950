/*
 * Binds rows of group join requests. Each row shows the invited user's avatar, the invited user's
 * nickname or a fallback id, and the recommender's nickname. It then shows either the accept and
 * refuse buttons or a status label, depending on the request status. Button taps go through
 * VerifyAcceptClickListener and VerifyRefuseClickListener to the listener given to setListener,
 * which receives the bean and "1" or "2".
 */
package com.fenvonix.im.ui.group.adapter;

import android.app.Activity;
import android.text.TextUtils;

import com.fenvonix.im.R;
import com.fenvonix.im.model.bean.VerifyMemberBean;
import com.fenvonix.im.utils.adapter.BaseListAdapter;
import com.fenvonix.im.utils.adapter.ViewHolder;

import java.util.List;
import com.bumptech.glide.Glide;

public class VerifyMemberAdapter extends BaseListAdapter<VerifyMemberBean> {
    /**
     * Null until setListener is called. The click listeners read this field when tapped, not when
     * bound, so it can be set after the rows are bound.
     */
    VerifyActionListener listener = null;
    private Activity activity;

    public VerifyMemberAdapter(Activity context, int layoutId, List<VerifyMemberBean> datas) {
        super(context, layoutId, datas);
        this.activity = context;
    }

    public void setListener(VerifyActionListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(ViewHolder holder, VerifyMemberBean item, int position) {
        holder
                .loadImage(Glide.with(activity), R.id.iv_avatar, item.getBeInvitedUser().getPic())
                .setText(R.id.tv_name, TextUtils.isEmpty(item.getBeInvitedUser().getNickName()) ? item.getBeInvited() :
                        item.getBeInvitedUser().getNickName())
                .setText(R.id.tv_msg, "推荐人：" + item.getUser().getNickName());
        // Status "0" means undecided and shows both buttons; "1" and "2" hide them and show the
        // passed or refused label. Any other status value changes no visibility here.
        if ("0".equals(item.getStatus())) {
            holder
                    .setVisible(R.id.tv_ensure, true)
                    .setVisible(R.id.tv_refuse, true)
                    .setVisible(R.id.tv_status, false);
        } else if ("1".equals(item.getStatus())) {
            holder
                    .setVisible(R.id.tv_ensure, false)
                    .setVisible(R.id.tv_refuse, false)
                    .setVisible(R.id.tv_status, true)
                    .setText(R.id.tv_status, "已通过");
        } else if ("2".equals(item.getStatus())) {
            holder
                    .setVisible(R.id.tv_ensure, false)
                    .setVisible(R.id.tv_refuse, false)
                    .setVisible(R.id.tv_status, true)
                    .setText(R.id.tv_status, "已拒绝");
        }
        // Listeners are attached for every status, including decided rows whose buttons are
        // hidden.
        holder.setOnClickListener(R.id.tv_ensure, new VerifyAcceptClickListener(this, item));
        holder.setOnClickListener(R.id.tv_refuse, new VerifyRefuseClickListener(this, item));
    }

    /**
     * Callback for both buttons: action is "1" for accept and "2" for refuse, and member is the
     * row's bean.
     */
    public interface VerifyActionListener {
        void onVerifyAction(VerifyMemberBean member, String action);
    }
}
