/*
 * Gives typed access to the item_badge_profile layout. inflate creates the layout and passes its
 * root to bind, which looks up label_name and view_cover and returns a binding holding them. The
 * root is stored twice, as rootLayout and as container, because container is the root itself
 * rather than a child found by id. A missing child stops binding with a NullPointerException
 * naming its id.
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

import com.tortenia.brivalor.android.AppResources;

public final class ItemBadgeProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView labelName;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView coverImage;

  private ItemBadgeProfileBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView labelName,
      @NonNull ConstraintLayout container, @NonNull ImageView coverImage) {
    this.rootLayout = rootLayout;
    this.labelName = labelName;
    this.container = container;
    this.coverImage = coverImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemBadgeProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBadgeProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so root is the layout's top view; attaching, if asked, happens next
    // through addView.
    View root = inflater.inflate(AppResources.Layout2.item_badge_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBadgeProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // id is set before each lookup, so a break leaves it on the missing child.
    missingId: {
      id = AppResources.Id.label_name;
      TextView labelName = ViewBindings.findChildViewById(rootView, id);
      if (labelName == null) {
        break missingId;
      }

      // No lookup is made here: container is the root cast to ConstraintLayout, so id is left
      // unchanged and container is the same object as rootLayout in the result.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = AppResources.Id.view_cover;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      return new ItemBadgeProfileBinding((ConstraintLayout) rootView, labelName, container,
          coverImage);
    }
    // Reached only through a break; the stored id is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
