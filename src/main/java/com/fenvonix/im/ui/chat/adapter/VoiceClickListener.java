/*
 * Plays a voice message on tap, or toggles its selection in select mode. It uses the adapter's
 * playingAnimation and lastPosition as shared state: a running animation means a clip is playing,
 * so that clip is stopped first, and tapping the same row again only stops it. Each play starts
 * the row animation and gives MediaPlayerManager a completion listener that stops the animation.
 */
package com.fenvonix.im.ui.chat.adapter;

import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;

import com.fenvonix.im.model.db.ChatRecordDb;
import com.fenvonix.im.ui.chat.voice.MediaPlayerManager;
import com.fenvonix.im.utils.Logger;

class VoiceClickListener implements View.OnClickListener {
    final ChatAdapter adapter;
    final ChatRecordDb record;
    final int position;
    final AppCompatCheckBox checkBox;
    final View itemView;
    final boolean isSelf;

    VoiceClickListener(ChatAdapter adapter, ChatRecordDb record,
                       int position, AppCompatCheckBox checkBox,
                       View itemView, boolean isSelf) {
        this.adapter = adapter;
        this.record = record;
        this.position = position;
        this.checkBox = checkBox;
        this.itemView = itemView;
        this.isSelf = isSelf;
    }

    @Override
    public void onClick(View v) {
        if (adapter.selectMode) {
            adapter.toggleSelect(record, position, checkBox);
        } else {
            // playingAnimation stays null until the first voice play, so this check separates the
            // first play from later taps.
            if (adapter.playingAnimation != null){//非第一次点击语音
                if (adapter.playingAnimation.isRunning()) {
                    //上一个语音正在播放
                    adapter.stopVoiceAnim(itemView, isSelf);
                    MediaPlayerManager.stop();
                    // The same position means the playing clip was tapped again, so it is only
                    // stopped, not replayed.
                    if (adapter.lastPosition != position) {
                        //点击的不是同一条语音
                        adapter.startVoiceAnim(itemView, position, isSelf);
                        Logger.logDebug("-------->语音播放: " + record.getAudioLocalPath());
                        MediaPlayerManager.play(adapter.context, record.getAudioLocalPath(), new VoiceStopOnCompleteListener(this));
                    }
                }else{
                    //上一个语音播放完成
                    adapter.startVoiceAnim(itemView, position, isSelf);
                    Logger.logDebug("-------->语音播放: " + record.getAudioLocalPath());
                    MediaPlayerManager.play(adapter.context, record.getAudioLocalPath(), new VoiceResetOnCompleteListener(this));
                }
            }else{//第一次点击语音
                adapter.startVoiceAnim(itemView, position, isSelf);
                MediaPlayerManager.play(adapter.context, record.getAudioLocalPath(), new VoiceFirstPlayCompleteListener(this));
            }
            // This is updated after every non-select tap, including one that only stops playback,
            // so the next tap compares against this row.
            adapter.lastPosition = position;
        }
    }
}
