/*
 * Gives typed references to the two text views of the layout_empty_my_playlist layout, whose root
 * must be a RelativeLayout. The inflate overloads build the layout and pass its root to bind. bind
 * requires label_sub_title and then label_title and throws a NullPointerException naming the first
 * one missing. The root is exposed both through getRoot and through layoutContainer.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.R;

public final class LayoutEmptyMyPlaylistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView labelSubTitle;

  @NonNull
  public final TextView labelTitle;

  /**
   * The same object as the root, taken from rootView rather than by id.
   */
  @NonNull
  public final RelativeLayout layoutContainer;

  private LayoutEmptyMyPlaylistBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView labelSubTitle, @NonNull TextView labelTitle,
      @NonNull RelativeLayout layoutContainer) {
    this.root = rootView;
    this.labelSubTitle = labelSubTitle;
    this.labelTitle = labelTitle;
    this.layoutContainer = layoutContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutEmptyMyPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyMyPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the parent only supplies layout parameters. Attaching
    // happens in the addView below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_empty_my_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyMyPlaylistBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.label_sub_title;
      TextView labelSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelSubTitle == null) {
        break missingId;
      }

      id = R.id.label_title;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      // Cannot produce the missing-view error; a root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout layoutContainer = (RelativeLayout) rootView;

      return new LayoutEmptyMyPlaylistBinding((RelativeLayout) rootView, labelSubTitle, labelTitle,
          layoutContainer);
    }
    // Example: if label_sub_title is absent, the break happens on the first lookup, and
    // label_title is not checked at all.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
