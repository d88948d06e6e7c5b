/*
 * Binds a list screen whose frame-layout root contains a pull-to-refresh container, a custom list
 * view and three message views for the empty, general-message and need-online states. bind casts
 * the root before any lookup, then fetches each child in id-name order and names the first absent
 * id in a NullPointerException. The root doubles as contentFrame.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivalor.library.widget.KKListView;
import com.brivalor.ui.customUI.BRIVALORMessageView;
import com.tortenia.brivalor.android.R;

public final class SwipeListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the same object as rootView.
   */
  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final KKListView listView;

  @NonNull
  public final BRIVALORMessageView viewEmpty;

  @NonNull
  public final BRIVALORMessageView viewMessage;

  @NonNull
  public final BRIVALORMessageView viewNeedOnline;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private SwipeListBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contentFrame,
      @NonNull KKListView listView, @NonNull BRIVALORMessageView viewEmpty,
      @NonNull BRIVALORMessageView viewMessage, @NonNull BRIVALORMessageView viewNeedOnline,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.listView = listView;
    this.viewEmpty = viewEmpty;
    this.viewMessage = viewMessage;
    this.viewNeedOnline = viewNeedOnline;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwipeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so root is the inflated frame; when attachToParent is
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_listview_with_swipe_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    FrameLayout contentFrame = (FrameLayout) rootView;

    // The cast above runs first, so a root that is not a FrameLayout fails with ClassCastException
    // before any child is checked, unlike bindings that cast only after all lookups.
    int id;
    missingId: {
      // The refresh container is looked up first even though it is the last constructor argument;
      // the search order follows the id names.
      id = R.id.layout_swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.listview;
      KKListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // The three message views share one type, so only their ids tell them apart; swapping ids in
      // the layout would bind the wrong view without any error.
      id = R.id.view_empty;
      BRIVALORMessageView viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }

      id = R.id.view_message;
      BRIVALORMessageView viewMessage = ViewBindings.findChildViewById(rootView, id);
      if (viewMessage == null) {
        break missingId;
      }

      id = R.id.view_need_online;
      BRIVALORMessageView viewNeedOnline = ViewBindings.findChildViewById(rootView, id);
      if (viewNeedOnline == null) {
        break missingId;
      }

      return new SwipeListBinding((FrameLayout) rootView, contentFrame, listView, viewEmpty,
          viewMessage, viewNeedOnline, swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
