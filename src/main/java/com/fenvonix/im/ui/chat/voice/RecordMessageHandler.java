package com.fenvonix.im.ui.chat.voice;

import android.os.Handler;
import android.os.Message;

/**
 * Bound to the looper of the thread that builds the button. The codes 272, 273 and 274 equal the
 * button's 0x110, 0x111 and 0x112.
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
            case 272:
                button.dialogManager.showDialog();
                // Set before the timer thread starts, otherwise its loop would exit at once.
                button.recording = true;
                new Thread(button.timerTask).start();
                break;
            // 更新音量大小
            case 273:
                button.dialogManager.updateVolume(button.audioRecorder.getVolumeLevel(7));
                break;
            // 关闭dialog
            case 274:
                button.dialogManager.dismissDialog();
                break;
            default:
                break;
        }
    }
}
