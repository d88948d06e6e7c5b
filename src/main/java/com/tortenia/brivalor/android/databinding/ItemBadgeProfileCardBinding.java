/*
 * Wraps the item_badge_profile_card layout, whose ConstraintLayout root must contain one
 * PaddingFadingAbleRecyclerView with id badge_view_recycler. The inflate overloads feed a freshly
 * inflated root into bind, which performs the lookup and either returns the binding or throws.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivalor.ui.customUI.PaddingFadingAbleRecyclerView;
import com.tortenia.brivalor.android.AppResources;

public final class ItemBadgeProfileCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PaddingFadingAbleRecyclerView badgeRecycler;

  private ItemBadgeProfileCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull PaddingFadingAbleRecyclerView badgeRecycler) {
    this.rootView = rootView;
    this.badgeRecycler = badgeRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBadgeProfileCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBadgeProfileCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from adding the view; the explicit addView below does it
    // instead, so parent cannot be null when attachToParent is true.
    View root = inflater.inflate(AppResources.Layout2.item_badge_profile_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBadgeProfileCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.Id.badge_view_recycler;
      // The lookup searches below the root, not the root itself, and the generic result is cast to
      // the field type, so a view with this id but another class throws ClassCastException.
      PaddingFadingAbleRecyclerView badgeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (badgeRecycler == null) {
        break missingId;
      }

      return new ItemBadgeProfileCardBinding((ConstraintLayout) rootView, badgeRecycler);
    }
    // Reached only through the break, with id naming the recycler that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
