/*
 * Binds layout_profile_user_badges, a ConstraintLayout root with a RecyclerView for badges, a
 * title label and a more-button image. Inflation ends in bind, which resolves the three IDs in
 * order. It builds the binding only when all three are found and otherwise throws a
 * NullPointerException naming the first absent ID.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.R;

public final class LayoutProfileUserBadgesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the RecyclerView reference is held; bind sets neither its adapter nor its layout manager.
   */
  @NonNull
  public final RecyclerView badgesRecyclerView;

  @NonNull
  public final TextView badgesTitle;

  @NonNull
  public final ImageView btnBadgesMore;

  private LayoutProfileUserBadgesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView badgesRecyclerView, @NonNull TextView badgesTitle,
      @NonNull ImageView btnBadgesMore) {
    this.rootView = rootView;
    this.badgesRecyclerView = badgesRecyclerView;
    this.badgesTitle = badgesTitle;
    this.btnBadgesMore = btnBadgesMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProfileUserBadgesBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is returned detached and its layout attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProfileUserBadgesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so that bind receives the root; when attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.layout_profile_user_badges, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProfileUserBadgesBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view, with id set to its resource ID.
    int id;
    missingId: {
      id = R.id.badges_recycler_view;
      RecyclerView badgesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (badgesRecyclerView == null) {
        break missingId;
      }

      id = R.id.badges_title;
      TextView badgesTitle = ViewBindings.findChildViewById(rootView, id);
      if (badgesTitle == null) {
        break missingId;
      }

      id = R.id.btn_badges_more;
      ImageView btnBadgesMore = ViewBindings.findChildViewById(rootView, id);
      if (btnBadgesMore == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new LayoutProfileUserBadgesBinding((ConstraintLayout) rootView, badgesRecyclerView,
          badgesTitle, btnBadgesMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
