/*
 * Gives typed references to the title and icon of the layout_mylib_profile_visitor layout, whose
 * root must be a ConstraintLayout. The inflate overloads build the layout and pass its root to
 * bind. bind requires label_title and then view_icon and throws a NullPointerException naming the
 * first one missing.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.tortenia.brivalor.android.R;

public final class LayoutMylibProfileVisitorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView labelTitle;

  /**
   * If the view found under view_icon is not a ShapeableImageView, the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final ShapeableImageView viewIcon;

  private LayoutMylibProfileVisitorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView labelTitle, @NonNull ShapeableImageView viewIcon) {
    this.root = rootView;
    this.labelTitle = labelTitle;
    this.viewIcon = viewIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutMylibProfileVisitorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMylibProfileVisitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the addView below is the only attach step and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_mylib_profile_visitor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMylibProfileVisitorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookup order decides the reported id: if both views are missing, only label_title is
      // named.
      id = R.id.label_title;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      id = R.id.view_icon;
      ShapeableImageView viewIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewIcon == null) {
        break missingId;
      }

      // The root is cast only at this point, so a root that is not a ConstraintLayout throws
      // ClassCastException after both lookups have succeeded.
      return new LayoutMylibProfileVisitorBinding((ConstraintLayout) rootView, labelTitle, viewIcon);
    }
    // Example: if view_icon is absent, id is left at R.id.view_icon and the message ends with
    // <package>:id/view_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
