/*
 * Binds item_user_badge, a RelativeLayout root containing a count label, two image views and a
 * plain View, all required. inflate creates the tree and forwards it to bind. bind checks each
 * child by id in declaration order and either builds the binding or throws with the first missing
 * id's name.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.R;

public final class ItemUserBadgeBinding implements ViewBinding {
  /**
   * The RelativeLayout passed to bind, returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView labelMoreCount;

  @NonNull
  public final ImageView viewAvatar;

  @NonNull
  public final ImageView viewBadgeFrame;

  /**
   * Typed as plain View, so any view type with id view_badge_mask satisfies bind.
   */
  @NonNull
  public final View viewBadgeMask;

  private ItemUserBadgeBinding(@NonNull RelativeLayout rootView, @NonNull TextView labelMoreCount,
      @NonNull ImageView viewAvatar, @NonNull ImageView viewBadgeFrame,
      @NonNull View viewBadgeMask) {
    this.rootView = rootView;
    this.labelMoreCount = labelMoreCount;
    this.viewAvatar = viewAvatar;
    this.viewBadgeFrame = viewBadgeFrame;
    this.viewBadgeMask = viewBadgeMask;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only to derive layout params; when attachToParent is true it must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.item_user_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserBadgeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A null from any lookup breaks out of the block with id set to that lookup's id; the code
    // after the block runs only on failure.
    missingId: {
      id = R.id.label_more_count;
      TextView labelMoreCount = ViewBindings.findChildViewById(rootView, id);
      if (labelMoreCount == null) {
        break missingId;
      }

      id = R.id.view_avatar;
      ImageView viewAvatar = ViewBindings.findChildViewById(rootView, id);
      if (viewAvatar == null) {
        break missingId;
      }

      id = R.id.view_badge_frame;
      ImageView viewBadgeFrame = ViewBindings.findChildViewById(rootView, id);
      if (viewBadgeFrame == null) {
        break missingId;
      }

      id = R.id.view_badge_mask;
      View viewBadgeMask = ViewBindings.findChildViewById(rootView, id);
      if (viewBadgeMask == null) {
        break missingId;
      }

      // Reached after all four lookups succeed; the root cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new ItemUserBadgeBinding((RelativeLayout) rootView, labelMoreCount, viewAvatar,
          viewBadgeFrame, viewBadgeMask);
    }
    // With four lookups, up to three can succeed before a failure. For example, if only
    // view_badge_mask is missing, the message names view_badge_mask after the other three were
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
