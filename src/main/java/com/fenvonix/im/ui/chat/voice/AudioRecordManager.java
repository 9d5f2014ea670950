/*
 * Holds one MediaRecorder for the whole process and writes AMR-NB clips to uniquely named files in
 * a save directory. startRecording configures and starts the recorder and reports success through
 * RecordStartedListener. getVolumeLevel reads its amplitude, stopRecording releases it and clears
 * the shared instance, and cancelRecording also deletes the file.
 */
package com.fenvonix.im.ui.chat.voice;

import android.media.MediaRecorder;
import android.text.TextUtils;

import com.fenvonix.im.utils.Logger;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

public class AudioRecordManager {
    public interface RecordStartedListener {
        void onRecordStarted();
    }

    private static AudioRecordManager sInstance;
    /**
     * 是否正在录制
     */
    public boolean recording = false;
    /**
     * 录制开始回调
     */
    public RecordStartedListener listener;
    /**
     * 保存录制文件夹名
     */
    private String saveDirectory;
    /**
     * 媒体录制器
     */
    private MediaRecorder recorder;
    /**
     * 输出文件
     */
    private String outputFile;

    /**
     * 私有的，保证单例
     *
     * @param saveDirectory 录音保存位置
     */
    private AudioRecordManager(String saveDirectory) {
        this.saveDirectory = saveDirectory;
    }

    public void setListener(RecordStartedListener listener) {
        this.listener = listener;
    }

    /**
     * 单例获得AudioRecordManager
     */
    public static AudioRecordManager getInstance(String directory) {
        // The directory argument is used only when an instance is created. Because stopRecording
        // clears sInstance, the first call after a stop builds a fresh manager.
        if (sInstance == null) {
            synchronized (AudioRecordManager.class) {
                if (sInstance == null) {
                    sInstance = new AudioRecordManager(directory);
                }
            }
        }
        return sInstance;
    }

    public void startRecording() {
        try {
            recording = false;
            File fileDir = new File(saveDirectory);
            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }
            // Each recording gets a new random UUID name, so earlier clips are not overwritten.
            String fileName = generateFileName();
            File file = new File(fileDir, fileName);
            outputFile = file.getAbsolutePath();
            // 初始化录音
            recorder = new MediaRecorder();
            // 设置录音来源：麦克风
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            // 设置输出格式：amr
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setOutputFile(file.getAbsolutePath());
            // 设置音频编码
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            // The source must be set before the format, and the format before the encoder and
            // output file, all before prepare and start; a wrong order throws
            // IllegalStateException, which is caught below.
            recorder.prepare();
            recorder.start();
            recording = true;

            // The listener is called synchronously on the caller's thread, and only after start
            // has succeeded.
            if (listener != null)
                listener.onRecordStarted();
        } catch (IllegalStateException | IOException e) {
            e.printStackTrace();
            // On failure the recorder is released and recording stays false, so no started
            // callback fires; outputFile still names the planned file.
            if (recorder != null) {
                recorder.release();
                recorder = null;
            }
        }
    }

    /**
     * 随机生成录音文件名用于保存
     * @return 文件名
     */
    private String generateFileName() {
        return UUID.randomUUID().toString() + ".amr";
    }

    /**
     * 获得音量大小级别
     *
     * @param maxLevel 最大级别
     * @return level
     */
    public int getVolumeLevel(int maxLevel) {
        if (recording) {
            try {
                // getMaxAmplitude returns the peak since the last call, up to 32767, so with
                // maxLevel 7 the result runs from 1 to 7. For example, a peak of 16384 gives
                // 16384*7/32768 = 3, plus 1 = 4.
                return recorder.getMaxAmplitude() * maxLevel / 32768 + 1;
            } catch (Exception e) {
            }
        }
        return 1;
    }

    public void stopRecording() {
        try {
            if (recorder != null) {
                // stop throws if no valid audio has been captured yet; that exception is caught
                // here so the recorder is still released.
                try {
                    recorder.stop();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    Logger.logError("MyAudioManager stop error: " + e);
                }
                recorder.release();
                recorder = null;
            }
            // Clearing the singleton makes the next getInstance create a new manager. Holders of
            // this instance can still use it, because startRecording builds a new MediaRecorder.
            sInstance = null;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logError("MyAudioManager release error: " + e);
        }
    }

    public void cancelRecording() {
        stopRecording();
        // Because outputFile is cleared here, getOutputFile returns null after a cancel.
        if (!TextUtils.isEmpty(outputFile)) {
            new File(outputFile).delete();
            outputFile = null;
        }
    }

    public String getOutputFile() {
        return outputFile;
    }
}
