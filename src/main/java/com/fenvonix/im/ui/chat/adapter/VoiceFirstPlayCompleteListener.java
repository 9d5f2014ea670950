/*
 * Stops the row's voice animation when the first clip played in this chat finishes, using the row
 * view and side saved by the VoiceClickListener.
 */
package com.fenvonix.im.ui.chat.adapter;

import android.media.MediaPlayer;

class VoiceFirstPlayCompleteListener implements MediaPlayer.OnCompletionListener {
    final VoiceClickListener clickListener;

    VoiceFirstPlayCompleteListener(VoiceClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        clickListener.adapter.stopVoiceAnim(clickListener.itemView, clickListener.isSelf);
    }
}
