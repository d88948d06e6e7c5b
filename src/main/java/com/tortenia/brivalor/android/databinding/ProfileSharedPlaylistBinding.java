/*
 * Holds the views of the item_profile_shared_playlist layout: a RecyclerView alongside an
 * empty-state ConstraintLayout with two labels and a MaterialButton. inflate creates the tree and
 * hands it to bind, which checks the five children in declaration order and either throws for the
 * first missing id or builds the holder. Nothing here switches between the list and the empty
 * state; the fields only give callers direct references.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.tortenia.brivalor.android.AppResources;

public final class ProfileSharedPlaylistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonEmpty;

  @NonNull
  public final TextView labelContentEmpty;

  @NonNull
  public final TextView labelSubEmpty;

  /**
   * A ConstraintLayout found below the root, distinct from rootView even though both have the same
   * type.
   */
  @NonNull
  public final ConstraintLayout layoutEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  private ProfileSharedPlaylistBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonEmpty, @NonNull TextView labelContentEmpty,
      @NonNull TextView labelSubEmpty, @NonNull ConstraintLayout layoutEmpty,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.buttonEmpty = buttonEmpty;
    this.labelContentEmpty = labelContentEmpty;
    this.labelSubEmpty = labelSubEmpty;
    this.layoutEmpty = layoutEmpty;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileSharedPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileSharedPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the item root, not the parent, is returned and passed to bind.
    View root = inflater.inflate(AppResources.Layout2.item_profile_shared_playlist, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileSharedPlaylistBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so if layout_empty is absent, the first three lookups succeed
    // and the break leaves id at layout_empty for the message.
    missingId: {
      id = AppResources.Id.button_empty;
      // findChildViewById skips rootView itself, so only descendants can satisfy each id.
      MaterialButton buttonEmpty = ViewBindings.findChildViewById(rootView, id);
      if (buttonEmpty == null) {
        break missingId;
      }

      id = AppResources.Id.label_content_empty;
      TextView labelContentEmpty = ViewBindings.findChildViewById(rootView, id);
      if (labelContentEmpty == null) {
        break missingId;
      }

      id = AppResources.Id.label_sub_empty;
      TextView labelSubEmpty = ViewBindings.findChildViewById(rootView, id);
      if (labelSubEmpty == null) {
        break missingId;
      }

      id = AppResources.Id.layout_empty;
      ConstraintLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = AppResources.Id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; a different root type throws
      // ClassCastException here.
      return new ProfileSharedPlaylistBinding((ConstraintLayout) rootView, buttonEmpty,
          labelContentEmpty, labelSubEmpty, layoutEmpty, recyclerView);
    }
    // getResourceName converts the numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
