/*
 * Routes toolbar menu taps for CircleActivityNew: the R.id.circle item opens the activity's
 * album/camera choice dialog.
 */
package com.fenvonix.im.ui.circle;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.fenvonix.im.R;

/**
 * Toolbar 菜单点击监听
 */
class CircleMenuListener implements Toolbar.OnMenuItemClickListener {

    final CircleActivityNew activity;

    CircleMenuListener(CircleActivityNew activity){
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.circle:
                activity.showChoiceDialog();
                break;

        }
        // Returns true for every item, including ids other than R.id.circle, which do nothing.
        return true;
    }
}
