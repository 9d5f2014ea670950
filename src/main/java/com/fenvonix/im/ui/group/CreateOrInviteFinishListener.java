/*
 * Plain, non-debounced click listener that closes CreateOrInviteGroupActivity when its view is
 * tapped.
 */
package com.fenvonix.im.ui.group;

import android.view.View;

class CreateOrInviteFinishListener implements View.OnClickListener {
    final CreateOrInviteGroupActivity activity;

    CreateOrInviteFinishListener(CreateOrInviteGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
