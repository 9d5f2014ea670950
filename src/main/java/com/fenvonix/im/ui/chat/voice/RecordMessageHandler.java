/*
 * Runs the button's dialog and timer steps in response to the message codes that AudioRecordButton
 * and RecordTimerTask send.
 */
package com.fenvonix.im.ui.chat.voice;

import android.os.Handler;
import android.os.Message;

/**
 * Bound to the looper of the thread that builds the button; it handles the button's message codes.
 */
class RecordMessageHandler extends Handler {
    final AudioRecordButton button;

    RecordMessageHandler(AudioRecordButton button) {
        this.button = button;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // 开始录音
            case AudioRecordButton.MSG_RECORD_START:
                button.dialogManager.showDialog();
                // recording is set before the timer thread starts, because RecordTimerTask's loop
                // ends as soon as it reads it as false.
                button.recording = true;
                new Thread(button.timerTask).start();
                break;
            // 更新音量大小
            case AudioRecordButton.MSG_VOLUME_CHANGED:
                // There are seven volume icons, and getVolumeLevel(7) yields 1 to 7.
                button.dialogManager.updateVolume(button.audioRecorder.getVolumeLevel(7));
                break;
            // 关闭dialog
            case AudioRecordButton.MSG_DISMISS_DIALOG:
                button.dialogManager.dismissDialog();
                break;
            default:
                break;
        }
    }
}
