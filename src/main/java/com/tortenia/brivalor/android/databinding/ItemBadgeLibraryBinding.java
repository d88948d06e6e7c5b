/*
 * Binds the item_badge_library layout to typed references for its five child views. inflate
 * creates the hierarchy and passes its root to bind. bind resolves each id below that root and
 * builds the binding only when all of them are present; otherwise it throws, naming the first id
 * not found.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.AppResources;

public final class ItemBadgeLibraryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group; changing its visibility changes that of every view it references, so
   * those views are shown or hidden together.
   */
  @NonNull
  public final Group countGroup;

  @NonNull
  public final TextView countLabel;

  @NonNull
  public final ImageView coverView;

  @NonNull
  public final ImageView frameView;

  @NonNull
  public final ImageView maskView;

  private ItemBadgeLibraryBinding(@NonNull ConstraintLayout rootView, @NonNull Group countGroup,
      @NonNull TextView countLabel, @NonNull ImageView coverView, @NonNull ImageView frameView,
      @NonNull ImageView maskView) {
    this.rootView = rootView;
    this.countGroup = countGroup;
    this.countLabel = countLabel;
    this.coverView = coverView;
    this.frameView = frameView;
    this.maskView = maskView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBadgeLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and has no parent-derived
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBadgeLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root LayoutParams suited to parent and
    // returns the root itself; parent must be non-null when attachToParent is true, since addView
    // is then called on it.
    View root = inflater.inflate(AppResources.Layout2.item_badge_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBadgeLibraryBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // Lookups run in the order group_count, label_count, view_cover, view_frame, view_mask. If
    // label_count and view_mask are both absent, the break after label_count fires first, so only
    // label_count is reported.
    missingId: {
      id = AppResources.Id.group_count;
      Group countGroup = ViewBindings.findChildViewById(rootView, id);
      if (countGroup == null) {
        break missingId;
      }

      id = AppResources.Id.label_count;
      TextView countLabel = ViewBindings.findChildViewById(rootView, id);
      if (countLabel == null) {
        break missingId;
      }

      id = AppResources.Id.view_cover;
      ImageView coverView = ViewBindings.findChildViewById(rootView, id);
      if (coverView == null) {
        break missingId;
      }

      id = AppResources.Id.view_frame;
      ImageView frameView = ViewBindings.findChildViewById(rootView, id);
      if (frameView == null) {
        break missingId;
      }

      id = AppResources.Id.view_mask;
      ImageView maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new ItemBadgeLibraryBinding((ConstraintLayout) rootView, countGroup, countLabel,
          coverView, frameView, maskView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
