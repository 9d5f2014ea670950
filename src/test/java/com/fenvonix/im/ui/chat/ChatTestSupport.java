package com.fenvonix.im.ui.chat;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.fenvonix.im.R;
import com.fenvonix.im.TestSupport;
import com.fenvonix.im.net.MsgTypeExtension;
import com.fenvonix.im.model.db.ChatRecordDb;
import com.fenvonix.im.ui.chat.fragment.ChatMoreKeyboardFragment;
import com.fenvonix.im.utils.CommonUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jivesoftware.smack.filter.StanzaTypeFilter;
import org.jivesoftware.smack.packet.DefaultExtensionElement;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** What the chat tests share beyond TestSupport: the chat screen, its more panel, and messages as the app sends them. */
public abstract class ChatTestSupport extends TestSupport {

    ActivityController<ChatActivity> openChat(String jid, String name, String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("jid", jid).putExtra("name", name).putExtra("type", type);
        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return chat;
    }

    /** The newest message shown. */
    static ChatRecordDb last(ChatActivity chat) {
        return chat.messages.isEmpty() ? new ChatRecordDb() : chat.messages.get(chat.messages.size() - 1);
    }

    /** The position of the newest shown message of that chatType, or -1. */
    static int find(ChatActivity chat, int chatType) {
        for (int i = chat.messages.size() - 1; i >= 0; i--) {
            if (chat.messages.get(i).getChatType() == chatType) return i;
        }
        return -1;
    }

    /** Opens the chat's more panel and taps the item with that title. */
    static void clickMore(ChatActivity chat, int title) throws Exception {
        if (chat.mRlMoreKeyboard.getVisibility() != View.VISIBLE) tap(chat.mIvMore);
        await("the more panel", () -> moreGrid(chat) != null);
        GridView grid = moreGrid(chat);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View item = grid.getAdapter().getView(i, null, grid);
            if (chat.getString(title).equals(((TextView) item.findViewById(R.id.tv_title)).getText().toString())) {
                tap(item.findViewById(R.id.ib_img));
                return;
            }
        }
        fail("no more item " + chat.getString(title));
    }

    static GridView moreGrid(ChatActivity chat) {
        for (Fragment f : chat.getSupportFragmentManager().getFragments()) {
            if (f instanceof ChatMoreKeyboardFragment && f.getView() != null) return (GridView) f.getView();
        }
        return null;
    }

    /** Messages with a body that c receives. */
    static List<Message> collect(XMPPTCPConnection c) {
        List<Message> got = new CopyOnWriteArrayList<>();
        c.addSyncStanzaListener(s -> { // in arrival order
            if (((Message) s).getBody() != null) got.add((Message) s);
        }, new StanzaTypeFilter(Message.class));
        return got;
    }

    /** The app's message type of m ("txt", "img", "voc3", ...). */
    static String typeOf(Message m) {
        return ((DefaultExtensionElement) m.getExtension("msgtype", "com.dim")).getValue("type");
    }

    /** A message as the app sends it: body and the com.dim message type. */
    static Message typed(String to, Message.Type kind, String body, String type) {
        Message message = new Message(to, kind);
        MsgTypeExtension extension = new MsgTypeExtension();
        extension.setType(type);
        extension.setTime("" + System.currentTimeMillis());
        message.setBody(body);
        message.addExtension(extension);
        return message;
    }

    static String md5(String s) {
        return CommonUtils.md5(s);
    }
}
