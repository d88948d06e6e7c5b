/*
 * Binds fragment_recyclerview_with_swipe_refresh, whose FrameLayout root holds a
 * SwipeRefreshLayout, a RecyclerView and three BRIVALORMessageView instances. The inflate
 * overloads create the tree and pass it to bind. bind resolves the five children in order and
 * throws NullPointerException for the first one it cannot find. On success it keeps each view in a
 * final public field.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivalor.ui.customUI.BRIVALORMessageView;
import com.tortenia.brivalor.android.AppResources;

/**
 * Binding for fragment_recyclerview_with_swipe_refresh. Its three BRIVALORMessageView fields come
 * from three distinct IDs, and all of them must exist even if only one is shown at a time.
 */
public final class RecyclerviewWithSwipeRefreshBinding implements ViewBinding {
  /**
   * FrameLayout here, unlike the RelativeLayout root of BrowseByBinding and the ConstraintLayout
   * root of EventBadgesListBinding.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SwipeRefreshLayout layoutSwipeRefresh;

  /**
   * Looked up under recyclerview, without an underscore, so it does not match the recycler_view ID
   * that EventBadgesListBinding uses.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final BRIVALORMessageView viewEmpty;

  @NonNull
  public final BRIVALORMessageView viewMessage;

  @NonNull
  public final BRIVALORMessageView viewNeedOnline;

  private RecyclerviewWithSwipeRefreshBinding(@NonNull FrameLayout rootView,
      @NonNull SwipeRefreshLayout layoutSwipeRefresh, @NonNull RecyclerView recyclerView,
      @NonNull BRIVALORMessageView viewEmpty, @NonNull BRIVALORMessageView viewMessage,
      @NonNull BRIVALORMessageView viewNeedOnline) {
    this.rootView = rootView;
    this.layoutSwipeRefresh = layoutSwipeRefresh;
    this.recyclerView = recyclerView;
    this.viewEmpty = viewEmpty;
    this.viewMessage = viewMessage;
    this.viewNeedOnline = viewNeedOnline;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewWithSwipeRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewWithSwipeRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the FrameLayout root itself for bind; attachment, if requested,
    // follows.
    View root = inflater.inflate(AppResources.Layout2.fragment_recyclerview_with_swipe_refresh,
        parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewWithSwipeRefreshBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID here first, which is how the message after the block knows what
    // failed.
    int id;
    missingId: {
      id = AppResources.Id.layout_swipe_refresh;
      // Checked before the RecyclerView; a layout missing both reports layout_swipe_refresh.
      SwipeRefreshLayout layoutSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layoutSwipeRefresh == null) {
        break missingId;
      }

      id = AppResources.Id.recyclerview;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The message views are checked as view_empty, view_message, view_need_online, and the
      // message reports the first one absent.
      id = AppResources.Id.view_empty;
      BRIVALORMessageView viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }

      id = AppResources.Id.view_message;
      BRIVALORMessageView viewMessage = ViewBindings.findChildViewById(rootView, id);
      if (viewMessage == null) {
        break missingId;
      }

      id = AppResources.Id.view_need_online;
      BRIVALORMessageView viewNeedOnline = ViewBindings.findChildViewById(rootView, id);
      if (viewNeedOnline == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException after all five
      // lookups have passed.
      return new RecyclerviewWithSwipeRefreshBinding((FrameLayout) rootView, layoutSwipeRefresh,
          recyclerView, viewEmpty, viewMessage, viewNeedOnline);
    }
    // Reached only by a break from one of the five checks; getResourceName gives the
    // package:type/name string for id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
