/*
 * Sends one voice message end to end: a held button records, the clip reaches a peer's connection,
 * and the chat row plays it and later fetches it again once its local file is gone. touch drives
 * the voice button with raw touch events, and recorder reaches the button's private recorder so
 * bytes can be written into its output file. After release, the peer's message is matched to the
 * newest stored record, that row is played, its local file is deleted, and the test waits for the
 * database record to point at a non-empty file again.
 */
package com.fenvonix.im.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.fenvonix.im.R;
import com.fenvonix.im.model.db.ChatRecordDb;
import com.fenvonix.im.ui.chat.voice.AudioRecordButton;
import com.fenvonix.im.ui.chat.voice.AudioRecordManager;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import org.jivesoftware.smack.packet.Message;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Voice messages: held to record (Robolectric's MediaRecorder), uploaded to the backend
 * stand-in's file server, sent, and played back, downloading the clip when it is missing.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatVoiceTest extends ChatTestSupport {

    @Test
    public void aHeldRecordingIsUploadedSentAndPlayedDownloadingItWhenMissing() throws Exception {
        logIn("va");
        String peerName = newName("vb");
        // Listening starts before the chat opens, so the sent clip cannot arrive unseen.
        List<Message> received = collect(peer(peerName));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ChatActivity chat = openChat(peerName + "@" + HOST, peerName, "chat").get();

        tap(chat.mIvVoice);
        assertEquals(View.VISIBLE, chat.mBtnVoice.getVisibility());
        touch(chat.mBtnVoice, MotionEvent.ACTION_DOWN);
        // idleFor moves the paused main looper's clock forward, so the delayed start runs without
        // real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // the recording starts 150 ms after the press
        await("recording", () -> recorder(chat.mBtnVoice).getOutputFile() != null);
        // The bytes begin with the AMR file header, which gives the upload a non-empty file.
        try (FileOutputStream out = new FileOutputStream(recorder(chat.mBtnVoice).getOutputFile())) {
            out.write("#!AMR\n-some-sound-".getBytes("UTF-8")); // the shadow recorder writes no file
        }
        Thread.sleep(900); // held past the 0.6 s minimum
        touch(chat.mBtnVoice, MotionEvent.ACTION_UP);

        await("the peer gets the clip", () -> !received.isEmpty());
        // The type is also the failure message, so a wrong type shows itself in the report.
        assertTrue(typeOf(received.get(0)), typeOf(received.get(0)).startsWith("voc"));
        String url = received.get(0).getBody();
        ChatRecordDb record = last(chat);
        int position = chat.messages.size() - 1;
        assertEquals(4, record.getChatType());
        // The peer's body and the record's file path must be the same uploaded URL.
        assertEquals(url, record.getFilePath());

        // Every source reports a 1000 ms duration with no preparation delay, so playback can start
        // on the URL.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        View row = chat.chatAdapter.getView(position, null, chat.mListView);
        row.findViewById(R.id.ll_voice).performClick();
        assertTrue(((AnimationDrawable) row.findViewById(R.id.voiceAnim).getBackground()).isRunning());

        new File(record.getAudioLocalPath()).delete();
        chat.onNewIntent(chat.getIntent());
        chat.chatAdapter.getView(position, null, chat.mListView);
        await("the clip downloaded again", () -> {
            // The record is read again by id, so the wait sees what the download saved and not the
            // object held here.
            String path = DataSupport.findAll(ChatRecordDb.class, record.getId()).get(0).getAudioLocalPath();
            return path != null && new File(path).length() > 0;
        });
    }

    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, at (10, 10) inside the view; idling afterwards
        // runs whatever the touch posted to the main looper.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AudioRecordManager recorder(AudioRecordButton button) throws Exception {
        // audioRecorder is private, so it is read by reflection and fails with
        // NoSuchFieldException if the field is renamed.
        Field field = AudioRecordButton.class.getDeclaredField("audioRecorder");
        field.setAccessible(true);
        return (AudioRecordManager) field.get(button);
    }
}
