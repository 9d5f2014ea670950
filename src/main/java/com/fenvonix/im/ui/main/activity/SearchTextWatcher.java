/*
 * Keeps the search screen in step with its query field after every edit. A non-empty query shows
 * the clear icon and filters friends; an empty query hides the icon and empties the shown results.
 */
package com.fenvonix.im.ui.main.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {
  final SearchActivity activity;

  SearchTextWatcher(SearchActivity activity) {
    this.activity = activity;
  }

  @Override
  public void afterTextChanged(Editable s) {
    // TextUtils.isEmpty treats null and zero length alike, so deleting the last character takes
    // the else branch.
    if (!TextUtils.isEmpty(s)) {
      activity.mIvDelete.setVisibility(View.VISIBLE);
      activity.filterFriends(s.toString());
     } else {
      activity.mIvDelete.setVisibility(View.GONE);
      // The list is cleared before it is handed to the adapter, so the screen shows no rows rather
      // than the last matches.
      activity.filteredFriends.clear();
      activity.adapter.updateData(activity.filteredFriends);
    }

  }

  @Override
  public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
  }

  @Override
  public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
  }
}
