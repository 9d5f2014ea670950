package com.fenvonix.im.ui.friend;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.fenvonix.im.TestSupport;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jivesoftware.smack.filter.StanzaTypeFilter;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;

/** What the friend screen tests share beyond TestSupport: presences, list rows, started screens, mobiles. */
public abstract class FriendTestSupport extends TestSupport {

    /** Logs a new account in as the app's user. */
    void logIn() throws Exception {
        logIn("fa");
    }

    /** Presence stanzas of a type that c receives. */
    static List<Presence> presences(XMPPTCPConnection c, Presence.Type type) {
        List<Presence> got = new CopyOnWriteArrayList<>();
        c.addAsyncStanzaListener(s -> {
            if (((Presence) s).getType() == type) got.add((Presence) s);
        }, new StanzaTypeFilter(Presence.class));
        return got;
    }

    /** The row view of a list position, as the list's adapter binds it, in a parent of its own. */
    static View row(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        new FrameLayout(list.getContext()).addView(row);
        return row;
    }

    /** The activity that a started the last, of that class, or a failure. */
    static Intent started(Activity a, Class<?> type) {
        Intent next = shadowOf(a).getNextStartedActivity();
        if (next == null || !type.getName().equals(next.getComponent().getClassName())) {
            fail("expected " + type.getSimpleName() + " to start, got " + next);
        }
        return next;
    }
}
