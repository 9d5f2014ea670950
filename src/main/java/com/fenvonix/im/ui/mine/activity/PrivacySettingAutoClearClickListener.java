/*
 * Forwards a debounced click to the privacy screen's auto-clear setting handler. ButterKnife's
 * DebouncingOnClickListener filters repeated clicks before doClick runs.
 */
package com.fenvonix.im.ui.mine.activity;

class PrivacySettingAutoClearClickListener extends butterknife.internal.DebouncingOnClickListener {
  final PrivacySettingActivity_ViewBinding binding;
  final PrivacySettingActivity activity;

  PrivacySettingAutoClearClickListener(PrivacySettingActivity_ViewBinding binding, PrivacySettingActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(android.view.View view) {
    activity.onClickAutoClearSetting();
  }
}
