package com.fenvonix.im.ui.chat.voice;

/**
 * Runs on its own thread. Each pass adds 0.1 s and sends MSG_VOLUME_CHANGED; the loop
 * stops once recording is cleared.
 */
class RecordTimerTask implements Runnable {
    final AudioRecordButton button;

    RecordTimerTask(AudioRecordButton button) {
        this.button = button;
    }

    @Override
    public void run() {
        while (button.recording) {
            try {
                Thread.sleep(100);
                button.recordSeconds = button.recordSeconds + 0.1f;
                // 更新音量大小
                button.handler.sendEmptyMessage(AudioRecordButton.MSG_VOLUME_CHANGED);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
