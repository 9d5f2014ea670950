/*
 * Reacts to proximity readings for the clip that MediaPlayerManager.play registered it with. While
 * that clip is playing, each reading stops it, switches the audio route and restarts the same file
 * from the beginning.
 */
package com.fenvonix.im.ui.chat.voice;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.media.MediaPlayer;

import com.fenvonix.im.utils.Logger;

final class ProximitySensorListener implements SensorEventListener {
    final Context context;
    final String localFile;
    final MediaPlayer.OnCompletionListener onCompletion;

    ProximitySensorListener(Context context, String localFile, MediaPlayer.OnCompletionListener onCompletion) {
        this.context = context;
        this.localFile = localFile;
        this.onCompletion = onCompletion;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // values[0] is the distance reading, and a value at or above the sensor's maximum range
        // means nothing is near. For example, with a maximum range of 5, a reading of 5 selects
        // the speaker and a reading of 0 the earpiece.
        float distance = event.values[0];
        if (MediaPlayerManager.player.isPlaying()) {
            if (distance >= MediaPlayerManager.proximitySensor.getMaximumRange()) {
                Logger.logDebug("--扬声器模式--");
                if (MediaPlayerManager.player != null && MediaPlayerManager.player.isPlaying()) {
                    // The order is stop, change the route, then reset to idle, so that
                    // startPlayback can set the data source again.
                    MediaPlayerManager.player.stop();
                    MediaPlayerManager.applySpeakerMode(context);
                    // 将前一次的播放器重置
                    MediaPlayerManager.player.reset();
                    MediaPlayerManager.startPlayback(localFile, onCompletion);
                }
            } else {
                Logger.logDebug("--听筒模式--");
                if (MediaPlayerManager.player != null && MediaPlayerManager.player.isPlaying()) {
                    MediaPlayerManager.player.stop();
                    MediaPlayerManager.applyEarpieceMode(context);
                    // 将前一次的播放器重置
                    MediaPlayerManager.player.reset();
                    MediaPlayerManager.startPlayback(localFile, onCompletion);
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
