/*
 * Owns the recording dialog that AudioRecordButton drives. showDialog builds a fresh Dialog each
 * time. The show*State and updateVolume calls change its icons and hint only while it is showing,
 * so calls made before it opens or after dismissDialog do nothing.
 */
package com.fenvonix.im.ui.chat.voice;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvonix.im.R;

public class RecordDialogManager {
    private Dialog dialog;

    private Context context;

    private ImageView volumeIcon;

    private ImageView recordIcon;

    private TextView hintText; // 提示文本

    public RecordDialogManager(Context context) {
        this.context = context;
    }

    /**
     * dialog显示模式
     */
    public void showDialog() {
        dialog = new Dialog(context, R.style.Theme_RecorderDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_chat_voice, null);
        dialog.setContentView(view);
        // volumeIcon takes the view with id imageRecord and shows the state icon; recordIcon takes
        // imageVolume and shows the volume level.
        volumeIcon = (ImageView) dialog.findViewById(R.id.imageRecord);
        recordIcon = (ImageView) dialog.findViewById(R.id.imageVolume);
        hintText = (TextView) dialog.findViewById(R.id.textHint);
        dialog.show();
    }

    public void showRecordingState() {
        if (dialog == null || !dialog.isShowing())
            return;
        volumeIcon.setVisibility(View.VISIBLE);
        recordIcon.setVisibility(View.VISIBLE);
        hintText.setVisibility(View.VISIBLE);
        volumeIcon.setImageResource(R.mipmap.icon_dialog_recording);
        hintText.setText(R.string.chat_dialog_scroll_top_to_cancel);
    }

    public void showCancelState() {
        if (dialog == null || !dialog.isShowing())
            return;
        volumeIcon.setVisibility(View.VISIBLE);
        volumeIcon.setImageResource(R.mipmap.icon_dialog_cancel);
        // The level icon is hidden in the cancel and too-short states and shown again by
        // showRecordingState.
        recordIcon.setVisibility(View.GONE);
        hintText.setVisibility(View.VISIBLE);
        hintText.setText(R.string.chat_btn_recorder_want_cancel);
    }

    public void showTooShortState() {
        if (dialog == null || !dialog.isShowing())
            return;
        volumeIcon.setVisibility(View.VISIBLE);
        volumeIcon.setImageResource(R.mipmap.icon_dialog_length_short);
        recordIcon.setVisibility(View.GONE);
        hintText.setVisibility(View.VISIBLE);
        hintText.setText(R.string.chat_recording_time_too_short);
    }

    public void dismissDialog() {
        if (dialog == null || !dialog.isShowing())
            return;
        dialog.dismiss();
        // With the dialog set to null, later state calls return early until showDialog runs again.
        dialog = null;
    }

    public void updateVolume(int level) {
        if (dialog == null || !dialog.isShowing())
            return;
        // The icon is found by name, so level 4 loads mipmap icon_volume_4; getIdentifier returns
        // 0 when no such resource exists.
        int resId = context.getResources().getIdentifier("icon_volume_" + level, "mipmap",
                context.getPackageName());
        recordIcon.setImageResource(resId);
    }
}
