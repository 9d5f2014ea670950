/*
 * Routes a debounced click to SearchActivity.onClickDelete whatever view was clicked.
 * DebouncingOnClickListener drops further clicks until this one has been handled.
 */
package com.fenvonix.im.ui.main.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SearchDeleteClickListener extends DebouncingOnClickListener {
  final SearchActivity_ViewBinding binding;
  final SearchActivity activity;

  SearchDeleteClickListener(SearchActivity_ViewBinding binding, SearchActivity activity ) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
     activity.onClickDelete();
}
}
