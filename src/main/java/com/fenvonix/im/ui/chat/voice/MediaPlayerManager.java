/*
 * Static voice-clip playback built on one MediaPlayer that is reused between clips. Each play
 * registers a proximity-sensor listener; while the clip plays, a reading restarts it through the
 * earpiece when something is near, or through the speaker otherwise. pause, resume and stop keep a
 * paused flag in step with the player, and release frees the player and unregisters the sensor
 * listener. switchToSpeaker and switchToEarpiece change the route on request and record the choice
 * in isEarpieceMode.
 */
package com.fenvonix.im.ui.chat.voice;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;

import com.fenvonix.im.R;
import com.fenvonix.im.utils.Logger;
import com.fenvonix.im.utils.ToastUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class MediaPlayerManager {
    public static boolean isEarpieceMode = false;
    static MediaPlayer player;
    /**
     * 扬声器管理者
     */
    private static AudioManager audioManager;
    /**
     * 播放暂停
     */
    private static boolean paused = false;
    private static SensorManager sensorManager;
    static Sensor proximitySensor;
    private static SensorEventListener proximityListener;

    /**
     * reset returns an existing player to its idle state, so a new data source can be set for this
     * clip.
     */
    public static void play(Context context, String localFile, final MediaPlayer.OnCompletionListener onCompletion) {
        Logger.logDebug("开始播放："+localFile);
        if (player == null) {
            player = new MediaPlayer();
            // The error listener is attached once, when the player is created.
            player.setOnErrorListener(new PlaybackErrorListener());
        } else {
            // 将前一次的播放器重置
            player.reset();
        }

        startPlayback(localFile, onCompletion);

        // 注册距离传感器监听
        if (sensorManager == null) {
            // The sensor manager and proximity sensor are looked up once and kept until release
            // clears them.
            sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        }
        // the listener replays this clip: the one of an earlier clip goes
        sensorManager.unregisterListener(proximityListener);
        proximityListener = new ProximitySensorListener(context, localFile, onCompletion);

        sensorManager.registerListener(proximityListener, proximitySensor,
                SensorManager.SENSOR_DELAY_NORMAL);
    }

    static void startPlayback(final String localFile, final MediaPlayer.OnCompletionListener onCompletion) {
        try {
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setOnCompletionListener(onCompletion);
            player.setDataSource(localFile);
            // prepare is synchronous and reads the local file on the calling thread. Any failure,
            // including a missing file, is only logged and leaves the player unstarted.
            player.prepare();
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logDebug("MediaManager 播放失败：" + e);
        }
    }

    /**
     * Routes audio to the earpiece. On Lollipop and later, the mode becomes MODE_IN_COMMUNICATION
     * and AudioSystem.setForceUse is called through reflection with 1 and 0, with failures only
     * printed; older versions use MODE_IN_CALL. The voice-call stream is raised to maximum only if
     * the speaker was on.
     */
    static void applyEarpieceMode(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (audioManager.getMode() != AudioManager.MODE_IN_COMMUNICATION) {
                    audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                }
                try {
                    Class<?> audioSystemClass = Class.forName("android.media.AudioSystem");
                    Method setForceUse = audioSystemClass.getMethod(
                            "setForceUse", Integer.TYPE, Integer.TYPE);
                    setForceUse.invoke(null, 1, 0);
                } catch (ClassNotFoundException | NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
                    e.printStackTrace();
                }
            } else if (audioManager.getMode() != AudioManager.MODE_IN_CALL) {
                audioManager.setMode(AudioManager.MODE_IN_CALL);
            }
            if (audioManager.isSpeakerphoneOn()) {
                audioManager.setSpeakerphoneOn(false);
                audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, audioManager
                        .getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL), 0);
            }
        }
    }

    /**
     * Turns the speaker on and sets MODE_NORMAL. Only if the speaker still reads as off is it
     * switched on again and the voice-call volume set to maximum.
     */
    static void applySpeakerMode(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.setSpeakerphoneOn(true);
            audioManager.setMode(AudioManager.MODE_NORMAL);
            if (audioManager.isSpeakerphoneOn()) {
                return;
            }
            audioManager.setSpeakerphoneOn(true);
            audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, audioManager
                    .getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL), 0);
        }
    }

    /**
     * paused records a pause made here, so resume restarts only a player that this class paused.
     */
    public static void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
            paused = true;
        }
    }

    public static void resume() {
        if (player != null && paused) {
            player.start();
            paused = false;
        }
    }

    public static void stop() {
        // A playing or paused player is stopped; any existing player is released.
        if (player != null) {
            if (player.isPlaying() || paused) {
                player.stop();
            }
            paused = false;
            release();
            if (sensorManager != null) {
                sensorManager.unregisterListener(proximityListener);
            }
        }
    }

    /**
     * Besides freeing the player, it unregisters the proximity listener and clears sensorManager,
     * so the next play looks up the sensor again.
     */
    public static void release() {
        if (player != null) {
            player.release();
            player = null;
            // Every play that creates the player also sets sensorManager, so sensorManager is
            // present whenever player is.
            sensorManager.unregisterListener(proximityListener);
            sensorManager = null;
            proximityListener = null;
        }
    }

    /**
     * Speaker route on request: MODE_NORMAL with the speakerphone on. isEarpieceMode is then
     * cleared and a toast confirms the change.
     */
    public static void switchToSpeaker(Context context) {
        audioManager = ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE));
        audioManager.setMode(AudioManager.MODE_NORMAL);
        audioManager.setSpeakerphoneOn(true);
        isEarpieceMode = false;
        ToastUtils.show(context, R.string.chat_adapter_play_voice_change_to_speaker);
    }

    public static void switchToEarpiece(Context context) {
        audioManager = ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE));
        audioManager.setSpeakerphoneOn(false);
        // MODE_IN_COMMUNICATION exists from Honeycomb on; earlier versions fall back to
        // MODE_IN_CALL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        } else {
            audioManager.setMode(AudioManager.MODE_IN_CALL);
        }
        isEarpieceMode = true;
        ToastUtils.show(context, R.string.chat_adapter_play_voice_change_to_receiver);
    }
}
