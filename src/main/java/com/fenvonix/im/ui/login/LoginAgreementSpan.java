/*
 * Clickable text span on the login screen. It draws in a fixed color parsed from hex with no
 * underline, and opens ShowH5Activity with AppConstants.URL_NEWS_ARTICLE when tapped.
 */
package com.fenvonix.im.ui.login;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.fenvonix.im.AppConstants;
import com.fenvonix.im.ui.common.ShowH5Activity;

class LoginAgreementSpan extends ClickableSpan {
    final LoginActivity activity;

    LoginAgreementSpan(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Super runs first because ClickableSpan's version sets the link color and underline. The
        // two lines after it override both.
        super.updateDrawState(ds);
        ds.setColor(Color.parseColor("#51b51c"));
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View v) {
        ShowH5Activity.startByType(activity.mContext, AppConstants.URL_NEWS_ARTICLE);
    }
}
