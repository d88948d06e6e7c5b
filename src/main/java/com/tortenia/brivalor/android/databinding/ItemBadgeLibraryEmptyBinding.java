/*
 * Holds the title label, badge image and next image of an empty badge-library item. inflate
 * creates R.layout.item_badge_library_empty and bind finds the three views by id in order,
 * throwing a NullPointerException that names the first one it cannot find.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.R;

public final class ItemBadgeLibraryEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final ImageView viewBadge;

  @NonNull
  public final ImageView viewNext;

  private ItemBadgeLibraryEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView labelTitle, @NonNull ImageView viewBadge, @NonNull ImageView viewNext) {
    this.rootView = rootView;
    this.labelTitle = labelTitle;
    this.viewBadge = viewBadge;
    this.viewNext = viewNext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBadgeLibraryEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached until a caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBadgeLibraryEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflation by addView, so bind always receives the item's own
    // root; with true, parent must not be null.
    View root = inflater.inflate(R.layout.item_badge_library_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBadgeLibraryEmptyBinding bind(@NonNull View rootView) {
    // The id of the last lookup names the missing view in the exception.
    int id;
    missingId: {
      id = R.id.label_title;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      id = R.id.view_badge;
      ImageView viewBadge = ViewBindings.findChildViewById(rootView, id);
      if (viewBadge == null) {
        break missingId;
      }

      id = R.id.view_next;
      ImageView viewNext = ViewBindings.findChildViewById(rootView, id);
      if (viewNext == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; another type throws ClassCastException here, after
      // all three lookups succeeded.
      return new ItemBadgeLibraryEmptyBinding((ConstraintLayout) rootView, labelTitle, viewBadge,
          viewNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if view_badge is absent, view_next is never looked up and the message names
    // view_badge.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
