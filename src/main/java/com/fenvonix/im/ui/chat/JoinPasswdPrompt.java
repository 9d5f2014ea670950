package com.fenvonix.im.ui.chat;

import rx.functions.Action1;

/**
 * Looks at a group join's result before JoinGroupSubscriber does: the first refusal for a missing
 * or wrong password asks the user for the password (the subscriber lets that one pass).
 */
class JoinPasswdPrompt implements Action1<String> {

    final ChatActivity activity;

    JoinPasswdPrompt(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(String result) {
        if (result != null && result.contains("XMPPError: not-authorized - auth") && activity.initialized) {
            activity.askPasswd();
        }
    }
}
