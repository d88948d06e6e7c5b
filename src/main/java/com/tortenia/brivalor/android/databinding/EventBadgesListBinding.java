/*
 * Gives typed access to the fragment_event_badges_list layout, a ConstraintLayout root holding a
 * RecyclerView and a BRIVALORMessageView. The inflate overloads build the tree and delegate to
 * bind. bind looks up both children by ID and either returns the binding or throws
 * NullPointerException naming the first ID it did not find.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivalor.ui.customUI.BRIVALORMessageView;
import com.tortenia.brivalor.android.AppResources;

public final class EventBadgesListBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout to match the cast in bind; callers reach it through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final BRIVALORMessageView viewMessage;

  private EventBadgesListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull BRIVALORMessageView viewMessage) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.viewMessage = viewMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventBadgesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventBadgesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root comes back for bind; the addView below
    // attaches it on request and needs a non-null parent.
    View root = inflater.inflate(AppResources.Layout2.fragment_event_badges_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventBadgesListBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so the error path can report which one failed.
    int id;
    missingId: {
      // Uses the recycler_view ID, a different resource from the recyclerview ID that
      // RecyclerviewWithSwipeRefreshBinding looks up.
      id = AppResources.Id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = AppResources.Id.view_message;
      BRIVALORMessageView viewMessage = ViewBindings.findChildViewById(rootView, id);
      if (viewMessage == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new EventBadgesListBinding((ConstraintLayout) rootView, recyclerView, viewMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
