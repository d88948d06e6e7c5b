/*
 * Binds the views of layout_notification_empty, a text label and an icon view inside a ScrollView
 * root. inflate creates the tree and hands it to bind, which finds both children by ID in order
 * and only then constructs the binding. A missing child ends in a NullPointerException naming its
 * resource.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.R;

public final class NotificationEmptyBinding implements ViewBinding {
  @NonNull
  private final ScrollView root;

  @NonNull
  public final TextView labelText;

  /**
   * Typed as plain View, so bind accepts a child of any class under this ID and cannot fail with a
   * ClassCastException for it.
   */
  @NonNull
  public final View viewIcon;

  private NotificationEmptyBinding(@NonNull ScrollView root, @NonNull TextView labelText,
      @NonNull View viewIcon) {
    this.root = root;
    this.labelText = labelText;
    this.viewIcon = viewIcon;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return root;
  }

  @NonNull
  public static NotificationEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment happens through the addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_notification_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationEmptyBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its ID for the error below.
    int id;
    missingId: {
      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // Assigning id before the lookup lets a break report this child rather than the label.
      id = R.id.view_icon;
      View viewIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewIcon == null) {
        break missingId;
      }

      // The ScrollView cast comes after both lookups, so a root of another type fails only once
      // both children were found.
      return new NotificationEmptyBinding((ScrollView) rootView, labelText, viewIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
