/*
 * Wraps the item_action_dialog_simple layout and holds typed references to its required children,
 * so callers never look them up by id. Both inflate overloads inflate the layout, optionally add
 * it to a parent, and pass its root to bind. bind finds each child by id and calls the private
 * constructor only when all of them are found; otherwise it throws a NullPointerException that
 * names the missing id.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.R;

public final class ActionDialogSimpleBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; container refers to this same object.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Guideline guideline;

  /**
   * Not a separate child: bind fills it by casting the root view, so it is identical to root.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView addToPlaylist;

  @NonNull
  public final ImageView divider;

  @NonNull
  public final ImageView iconTitle;

  @NonNull
  public final TextView textTitle;

  private ActionDialogSimpleBinding(@NonNull ConstraintLayout root, @NonNull Guideline guideline,
      @NonNull ConstraintLayout container, @NonNull ImageView addToPlaylist,
      @NonNull ImageView divider, @NonNull ImageView iconTitle, @NonNull TextView textTitle) {
    this.root = root;
    this.guideline = guideline;
    this.container = container;
    this.addToPlaylist = addToPlaylist;
    this.divider = divider;
    this.iconTitle = iconTitle;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActionDialogSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionDialogSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root rather than the
    // parent, while a given parent still supplies layout parameters; the manual addView below does
    // the attaching.
    View root = inflater.inflate(R.layout.item_action_dialog_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionDialogSimpleBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.guideline_right_bound;
      // findChildViewById returns null when no descendant of the root has the id. id is assigned
      // before each lookup so the code after the block can name whichever lookup failed.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // The root itself serves as container, so no id is checked here; a root that is not a
      // ConstraintLayout throws ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.view_add_to_playlist;
      ImageView addToPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (addToPlaylist == null) {
        break missingId;
      }

      id = R.id.view_divider;
      ImageView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.view_icon_title;
      ImageView iconTitle = ViewBindings.findChildViewById(rootView, id);
      if (iconTitle == null) {
        break missingId;
      }

      id = R.id.view_text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new ActionDialogSimpleBinding((ConstraintLayout) rootView, guideline, container,
          addToPlaylist, divider, iconTitle, textTitle);
    }
    // Reached only through a break: if view_divider is absent, id still holds R.id.view_divider
    // and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
