/*
 * Applies the nickname typed into a dialog. An empty entry only shows a toast. Otherwise the
 * trimmed name goes to the presenter and to the Smackable held by MainActivity.xxService, and
 * PersonalInfoActivity.needRefresh is raised.
 */
package com.fenvonix.im.ui.mine.activity;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.fenvonix.im.R;
import com.fenvonix.im.ui.main.MainActivity;

class PersonalInfoNicknameDialogListener implements DialogInterface.OnClickListener {
  final PersonalInfoActivity activity;
  final EditText text;

  PersonalInfoNicknameDialogListener(PersonalInfoActivity activity, EditText text) {
    this.activity = activity;
    this.text = text;
  }

  @Override
  public void onClick(android.content.DialogInterface dialog, int which) {
    // Trimming before the empty check means an entry of only spaces, such as "   ", is rejected
    // like an empty one.
    String nickname = text.getText().toString().trim();
    if (TextUtils.isEmpty(nickname)) {
      activity.showToast(R.string.personal_info_nickname_not_empty);
    } else {
      activity.presenter.updateAvatarOrNickname(nickname);
      MainActivity.xxService.getSmackable().setNickname(nickname);
      // needRefresh is static, so the flag lives on the class rather than on this activity
      // instance.
      PersonalInfoActivity.needRefresh = true;
    }
  }
}
