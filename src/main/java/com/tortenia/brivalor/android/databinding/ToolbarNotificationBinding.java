/*
 * Binds the views of layout_toolbar_notification, a TextView and an ImageView inside a
 * ConstraintLayout root. inflate builds the tree and passes it to bind, which casts the root
 * first, then finds the two children by ID in order and stops at the first one missing. The root
 * is stored both as root and as container. A missing child ends in a NullPointerException naming
 * its resource.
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

public final class ToolbarNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Same object as root, filled from one cast in bind.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView viewNewNotification;

  @NonNull
  public final ImageView viewNotification;

  private ToolbarNotificationBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout container, @NonNull TextView viewNewNotification,
      @NonNull ImageView viewNotification) {
    this.root = root;
    this.container = container;
    this.viewNewNotification = viewNewNotification;
    this.viewNotification = viewNotification;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ToolbarNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; the addView below does the
    // attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_toolbar_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarNotificationBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its ID for the error below.
    int id;
    missingId: {
      // Cast before any lookup, so a root of the wrong type throws ClassCastException before
      // either child is searched for.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // id is set ahead of each lookup so the error below names the missing child.
      id = R.id.view_new_notification;
      TextView viewNewNotification = ViewBindings.findChildViewById(rootView, id);
      if (viewNewNotification == null) {
        break missingId;
      }

      id = R.id.view_notification;
      ImageView viewNotification = ViewBindings.findChildViewById(rootView, id);
      if (viewNotification == null) {
        break missingId;
      }

      // Both children were found; root and container get the same cast reference.
      return new ToolbarNotificationBinding((ConstraintLayout) rootView, container,
          viewNewNotification, viewNotification);
    }
    // getResourceName converts the last assigned ID into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
