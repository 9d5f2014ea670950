/*
 * Press-and-hold voice recording button. A touch down changes the label and, 150 ms later,
 * StartRecordingTask starts AudioRecordManager. The manager's started callback reaches
 * RecordMessageHandler, which shows the dialog, sets recording and starts RecordTimerTask to count
 * time and poll volume. Dragging outside the bounds switches to the cancel state. Lifting the
 * finger then either delivers the file to AudioRecordFinishListener, discards it, or reports it as
 * too short. resetState returns the fields shared with those helpers to idle after each gesture.
 */
package com.fenvonix.im.ui.chat.voice;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

import com.fenvonix.im.AppConstants;
import com.fenvonix.im.R;
import com.fenvonix.im.model.event.EventCommon;

import org.greenrobot.eventbus.EventBus;

public class AudioRecordButton extends Button {
    /**
     * 录音状态：普通状态
     */
    private static final int STATE_NORMAL = 1;
    /**
     * 录音状态：录音中
     */
    private static final int STATE_RECORDING = 2;
    /**
     * 录音状态：想要取消
     */
    private static final int STATE_CANCEL = 3;
    /**
     * 当前录音状态
     */
    private int state;
    /**
     * 是否录音
     */
    boolean recording;
    /**
     * 是否准备好
     */
    boolean prepared;
    /**
     * 当前录音时长
     */
    float recordSeconds;
    /**
     * 录音取消距离
     */
    private static final int CANCEL_DISTANCE = 50;
    /**
     * 开始录音
     */
    static final int MSG_RECORD_START = 0x110;
    /**
     * 更新音量大小
     */
    static final int MSG_VOLUME_CHANGED = 0x111;
    /**
     * 关闭dialog
     */
    static final int MSG_DISMISS_DIALOG = 0x112;
    /**
     * 音量变化、录音计时线程
     */
    Runnable timerTask;
    /**
     * 录音管理器dialog
     */
    RecordDialogManager dialogManager;
    /**
     * 音频管理器
     */
    AudioRecordManager audioRecorder;
    /**
     * 主线程消息处理
     */
    Handler handler;
    /**
     * 上下文
     */
    Context context;
    /**
     * 是否有音频录制权限
     */
    private boolean recordPermission;

    /**
     * Gets onRecordPrepare on touch down and onRecordFinished when a clip is kept; release sets it
     * to null.
     */
    private AudioRecordFinishListener finishListener;

    public AudioRecordButton(Context context) {
        this(context, null);
    }

    public AudioRecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        timerTask = new RecordTimerTask(this);
        handler = new RecordMessageHandler(this);
        this.state = STATE_NORMAL;
        this.recording = false;
        dialogManager = new RecordDialogManager(context);
        // The dialog manager above receives the original context. This field, which
        // StartRecordingTask uses for the vibrator, holds the application context.
        this.context = context.getApplicationContext();
        // 初始化录音管理器
        audioRecorder = AudioRecordManager.getInstance(AppConstants.VOICE_DIR);
        // The started callback only queues MSG_RECORD_START. The dialog and timer therefore start
        // in a later handler pass, not inside startRecording.
        audioRecorder.setListener(new AudioRecordStateListener());
    }

    /**
     * 是否有录制权限
     *
     * @param recordPermission 是否有权限
     */
    public void setRecordPerm(boolean recordPermission) {
        this.recordPermission = recordPermission;
    }

    /**
     * 设置录音回调
     *
     * @param finishListener 录音回调
     */
    public void setAudioRecordFinishListener(AudioRecordFinishListener finishListener) {
        this.finishListener = finishListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean b = true;
        // Without permission, no recording state changes: an EventCommon with code 168 is posted
        // on the default EventBus, and the touch gets Button's default handling.
        if (!recordPermission) {
            EventBus.getDefault().post(new EventCommon(168));
            b = super.onTouchEvent(event);
            return b;
        } else {
            int action = event.getAction();
            int x = (int) event.getX();
            int y = (int) event.getY();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    if (finishListener != null)
                        finishListener.onRecordPrepare();
                    // 切换到录音状态
                    changeState(STATE_RECORDING);
                    // 防止误操作，延时150ms执行录音任务
                    handler.postDelayed(new StartRecordingTask(this), 150);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Moves before the dialog appears are ignored, because recording becomes true
                    // only in MSG_RECORD_START.
                    if (recording) {
                        if (isOutOfBounds(x, y)) {
                            changeState(STATE_CANCEL);
                            dialogManager.showCancelState();
                        } else {
                            changeState(STATE_RECORDING);
                            dialogManager.showRecordingState();
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // A release before StartRecordingTask has run (within 150 ms) means nothing
                    // was recorded, so only the state is reset.
                    if (!prepared) {
                        resetState();
                        return super.onTouchEvent(event);
                    }
                    // A clip of at least 0.6 s (about six timer ticks) is kept or cancelled
                    // according to the state. A shorter clip, or a release before the started
                    // callback set recording, counts as too short.
                    if (recording && (!(recordSeconds < 0.6F))) {
                        if (state == STATE_RECORDING) {
                            dialogManager.dismissDialog();
                            audioRecorder.stopRecording();
                            if (finishListener != null) {
                                // getOutputFile is read after stopRecording, which leaves
                                // outputFile set; only cancelRecording clears it.
                                finishListener.onRecordFinished(recordSeconds, audioRecorder.getOutputFile());
                            }
                        } else if (state == STATE_CANCEL) {
                            dialogManager.dismissDialog();
                            audioRecorder.cancelRecording();
                        }
                    } else {
                        // The too-short icon stays visible for 1300 ms until MSG_DISMISS_DIALOG
                        // closes it. If the dialog never opened, showTooShortState does nothing.
                        dialogManager.showTooShortState();
                        audioRecorder.cancelRecording();
                        handler.sendEmptyMessageDelayed(MSG_DISMISS_DIALOG, 1300);
                    }
                    // Clearing recording also ends the RecordTimerTask loop at its next check.
                    resetState();
                    break;
                case MotionEvent.ACTION_CANCEL:
                    // The gesture was taken away, so the clip is discarded.
                    if (prepared) {
                        // Before StartRecordingTask has run, there is nothing from this gesture to
                        // discard.
                        dialogManager.dismissDialog();
                        audioRecorder.cancelRecording();
                    }
                    resetState();
                    break;
                default:
                    break;
            }
            // Every handled action except an unprepared ACTION_UP falls through to Button's own
            // onTouchEvent, and its result is returned.
            b = super.onTouchEvent(event);
        }
        return b;
    }

    /**
     * 恢复状态及标志位
     */
    private void resetState() {
        recording = false;
        prepared = false;
        changeState(STATE_NORMAL);
        recordSeconds = 0;
    }

    /**
     * 是否超出按钮检测范围
     *
     * @param x 触摸点x
     * @param y 触摸点y
     * @return 是否超出
     */
    private boolean isOutOfBounds(int x, int y) {
        // The horizontal limits are the view's edges; the vertical limits are widened by
        // CANCEL_DISTANCE pixels. With a height of 120, y from -50 to 170 still counts as inside.
        return x < 0 || x > getWidth() || y < -CANCEL_DISTANCE || y > getHeight() + CANCEL_DISTANCE;
    }

    private void changeState(int stateRecording) {
        // A call with the current state is ignored, so the label and dialog change only on a real
        // transition.
        if (state != stateRecording) {
            state = stateRecording;
            switch (state) {
                case STATE_NORMAL:
                    setBackgroundResource(R.drawable.btn_recorder_normal);
                    setText(R.string.chat_btn_recorder_normal);
                    break;
                case STATE_RECORDING:
                    setBackgroundResource(R.drawable.btn_recorder_normal);
                    setText(R.string.chat_btn_recorder_recording);
                    // On touch down, recording is still false, so the dialog is left alone until
                    // MSG_RECORD_START shows it.
                    if (recording) {
                        dialogManager.showRecordingState();
                    }
                    break;
                case STATE_CANCEL:
                    setBackgroundResource(R.drawable.btn_recorder_normal);
                    setText(R.string.chat_btn_recorder_want_cancel);
                    dialogManager.showCancelState();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 录音回调
     */
    public interface AudioRecordFinishListener {
        /**
         * 录音准备
         */
        void onRecordPrepare();

        /**
         * 录音完成
         *
         * @param seconds 秒
         * @param path    录音路径
         */
        void onRecordFinished(float seconds, String path);
    }

    /**
     * 释放引用并停止录音
     */
    public void release() {
        context = null;
        finishListener = null;
        if (audioRecorder != null) {
            audioRecorder.stopRecording();
            audioRecorder = null;
        }
    }

    /**
     * Runs inside startRecording after recorder.start succeeds. A failed start never sends
     * MSG_RECORD_START, so recording stays false.
     */
    class AudioRecordStateListener implements AudioRecordManager.RecordStartedListener {
        @Override
        public void onRecordStarted() {
            handler.sendEmptyMessage(MSG_RECORD_START);
        }
    }
}
