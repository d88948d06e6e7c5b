/*
 * Binds the layout_error_need_retry layout: a ConstraintLayout root holding a retry TextView, a
 * text label, an inner ConstraintLayout and an image. inflate creates the tree, optionally adds it
 * to a parent, and passes the root to bind. bind checks the four children in a fixed order and
 * either returns a binding holding all of them or throws a NullPointerException naming the first
 * absent ID.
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

public final class LayoutErrorNeedRetryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonRetry;

  @NonNull
  public final TextView labelText;

  /**
   * Looked up by ID among the root's descendants, so it is a separate container inside the root
   * rather than the root itself.
   */
  @NonNull
  public final ConstraintLayout layoutErrorView;

  @NonNull
  public final ImageView viewErrorImage;

  private LayoutErrorNeedRetryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonRetry, @NonNull TextView labelText,
      @NonNull ConstraintLayout layoutErrorView, @NonNull ImageView viewErrorImage) {
    this.rootView = rootView;
    this.buttonRetry = buttonRetry;
    this.labelText = labelText;
    this.layoutErrorView = layoutErrorView;
    this.viewErrorImage = viewErrorImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutErrorNeedRetryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and its own layout attributes are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutErrorNeedRetryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. Adding is done below so that the same root reaches
    // bind whether or not it is attached, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_error_need_retry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutErrorNeedRetryBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view, with id set to its resource ID.
    int id;
    missingId: {
      id = R.id.button_retry;
      TextView buttonRetry = ViewBindings.findChildViewById(rootView, id);
      if (buttonRetry == null) {
        break missingId;
      }

      // Reached only when button_retry was found. If label_text is missing, id now holds
      // R.id.label_text and that name is reported, leaving the last two IDs unchecked.
      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.layout_error_view;
      ConstraintLayout layoutErrorView = ViewBindings.findChildViewById(rootView, id);
      if (layoutErrorView == null) {
        break missingId;
      }

      id = R.id.view_error_image;
      ImageView viewErrorImage = ViewBindings.findChildViewById(rootView, id);
      if (viewErrorImage == null) {
        break missingId;
      }

      return new LayoutErrorNeedRetryBinding((ConstraintLayout) rootView, buttonRetry, labelText,
          layoutErrorView, viewErrorImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
