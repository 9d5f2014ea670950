/*
 * On any playback error the shared player is reset; returning false makes MediaPlayer also call
 * its completion listener.
 */
package com.fenvonix.im.ui.chat.voice;

import android.media.MediaPlayer;

final class PlaybackErrorListener implements MediaPlayer.OnErrorListener {
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        MediaPlayerManager.player.reset();
        return false;
    }
}
