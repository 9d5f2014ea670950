/*
 * Delayed start of a recording: it vibrates for 60 ms, then starts the recorder.
 */
package com.fenvonix.im.ui.chat.voice;

import android.content.Context;
import android.os.Vibrator;

class StartRecordingTask implements Runnable {
    final AudioRecordButton button;

    StartRecordingTask(AudioRecordButton button) {
        this.button = button;
    }

    @Override
    public void run() {
        Vibrator vibrator = (Vibrator) button.context.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(60);
        // prepared is set before starting, so a later ACTION_UP handles the gesture as a recording
        // even if the start fails.
        button.prepared = true;
        button.audioRecorder.startRecording();
    }
}
