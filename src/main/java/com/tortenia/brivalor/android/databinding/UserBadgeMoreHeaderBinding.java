/*
 * Binds the single title label of layout_header_user_badge_more_list, which sits in a
 * ConstraintLayout root. inflate creates the tree and hands it to bind, which finds the label by
 * ID, casts the root, and constructs the binding. A missing label ends in a NullPointerException
 * carrying its resource name.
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

import com.tortenia.brivalor.android.R;

public final class UserBadgeMoreHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView labelTitle;

  private UserBadgeMoreHeaderBinding(@NonNull ConstraintLayout root, @NonNull TextView labelTitle) {
    this.root = root;
    this.labelTitle = labelTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static UserBadgeMoreHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserBadgeMoreHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only; attachment is done by the addView below, which
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_header_user_badge_more_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserBadgeMoreHeaderBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its ID for the error below.
    int id;
    missingId: {
      // The only lookup, so any break reports this ID.
      id = R.id.label_title;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs after the label was found, so a root of another type fails
      // here with a ClassCastException.
      return new UserBadgeMoreHeaderBinding((ConstraintLayout) rootView, labelTitle);
    }
    // Converts the stored ID into its package:type/entry name so the message identifies the
    // missing label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
