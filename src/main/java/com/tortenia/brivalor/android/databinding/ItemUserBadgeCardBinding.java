/*
 * Wraps the item_user_badge_card layout, a CardView holding one TextView and two ImageViews, in an
 * object whose public final fields give direct access to those children. Both inflate overloads
 * build the view tree and hand its root to bind. bind looks up each required child by ID and
 * constructs the binding only when all three exist; otherwise it throws a NullPointerException
 * naming the first ID it could not find.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.R;

public final class ItemUserBadgeCardBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot, which returns it already typed as a
   * CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final ImageView viewAvatar;

  @NonNull
  public final ImageView viewBadgeFrame;

  private ItemUserBadgeCardBinding(@NonNull CardView rootView, @NonNull TextView labelTitle,
      @NonNull ImageView viewAvatar, @NonNull ImageView viewBadgeFrame) {
    this.rootView = rootView;
    this.labelTitle = labelTitle;
    this.viewAvatar = viewAvatar;
    this.viewBadgeFrame = viewBadgeFrame;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserBadgeCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no ViewGroup to build layout params from, so the root's
    // own layout attributes are ignored and the card comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserBadgeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: parent only supplies layout params, and attaching is left
    // to addView so that bind always receives the inflated root.
    View root = inflater.inflate(R.layout.item_user_badge_card, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserBadgeCardBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view, with id set to its resource ID.
    int id;
    missingId: {
      id = R.id.label_title;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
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

      // Reached only after all three lookups succeed; the cast throws ClassCastException if the
      // root is not a CardView.
      return new ItemUserBadgeCardBinding((CardView) rootView, labelTitle, viewAvatar,
          viewBadgeFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
