/*
 * Stops the voice animation of the newly chosen row when a clip ends that was started by
 * interrupting another one.
 */
package com.fenvonix.im.ui.chat.adapter;

import android.media.MediaPlayer;

class VoiceStopOnCompleteListener implements MediaPlayer.OnCompletionListener {
    final VoiceClickListener clickListener;

    VoiceStopOnCompleteListener(VoiceClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        clickListener.adapter.stopVoiceAnim(clickListener.itemView, clickListener.isSelf);
    }
}
