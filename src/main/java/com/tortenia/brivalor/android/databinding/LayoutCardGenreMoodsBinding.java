/*
 * Binds the layout_card_genre_moods layout, whose root is a FrameLayout, to a title label and
 * three image views. bind checks label_title, view_icon, view_icon_mask and view_icon_selected in
 * that order and stops at the first one missing. container is not looked up: it is the root
 * itself, so container and getRoot() return the same object.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.R;

public final class LayoutCardGenreMoodsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same instance as rootView; bind takes it from the cast root, not from a child lookup.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final ImageView viewIcon;

  @NonNull
  public final ImageView viewIconMask;

  @NonNull
  public final ImageView viewIconSelected;

  private LayoutCardGenreMoodsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull TextView labelTitle, @NonNull ImageView viewIcon,
      @NonNull ImageView viewIconMask, @NonNull ImageView viewIconSelected) {
    this.rootView = rootView;
    this.container = container;
    this.labelTitle = labelTitle;
    this.viewIcon = viewIcon;
    this.viewIconMask = viewIconMask;
    this.viewIconSelected = viewIconSelected;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCardGenreMoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCardGenreMoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; attaching is done below so the binding is built from
    // this layout's root.
    View root = inflater.inflate(R.layout.layout_card_genre_moods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCardGenreMoodsBinding bind(@NonNull View rootView) {
    // The first required child that is missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.label_title;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      // No lookup and no null check: this cast either succeeds or throws ClassCastException. It
      // runs after label_title is found, so a missing label_title is reported before a wrong root
      // class.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.view_icon;
      ImageView viewIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewIcon == null) {
        break missingId;
      }

      id = R.id.view_icon_mask;
      ImageView viewIconMask = ViewBindings.findChildViewById(rootView, id);
      if (viewIconMask == null) {
        break missingId;
      }

      id = R.id.view_icon_selected;
      ImageView viewIconSelected = ViewBindings.findChildViewById(rootView, id);
      if (viewIconSelected == null) {
        break missingId;
      }

      // rootView is cast again for the root field; both fields end up referring to the same
      // FrameLayout.
      return new LayoutCardGenreMoodsBinding((FrameLayout) rootView, container, labelTitle, viewIcon,
          viewIconMask, viewIconSelected);
    }
    // Example: with label_title and view_icon present but view_icon_mask absent, id is
    // R.id.view_icon_mask when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
