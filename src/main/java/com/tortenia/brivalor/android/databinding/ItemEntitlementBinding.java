/*
 * Binds the image and description text of the item_entitlement layout to typed fields. inflate
 * builds the view tree and hands its root to bind, which finds each child by id below the root and
 * throws a NullPointerException naming the first one that is absent.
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

public final class ItemEntitlementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkImage;

  @NonNull
  public final TextView descriptionLabel;

  private ItemEntitlementBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView checkImage,
      @NonNull TextView descriptionLabel) {
    this.rootView = rootView;
    this.checkImage = checkImage;
    this.descriptionLabel = descriptionLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEntitlementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEntitlementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent supply the root's layout params without
    // adding the root. The addView below adds it only when attachToParent is true, and that path
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_entitlement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEntitlementBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id reported in the exception.
    int id;
    missingId: {
      id = R.id.image_check;
      ImageView checkImage = ViewBindings.findChildViewById(rootView, id);
      if (checkImage == null) {
        break missingId;
      }

      id = R.id.label_entitlement_description;
      TextView descriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLabel == null) {
        break missingId;
      }

      // The root itself is cast, not looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException even when both children exist.
      return new ItemEntitlementBinding((ConstraintLayout) rootView, checkImage, descriptionLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
