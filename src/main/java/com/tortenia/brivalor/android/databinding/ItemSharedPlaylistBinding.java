/*
 * Binds the item_shared_playlist layout, rooted at a ConstraintLayout, to six typed child
 * references. inflate creates the tree and passes its root to bind. bind looks up the checkbox,
 * the two labels, the background, the heart icon and the ShapeableImageView in that order and
 * stops at the first one that is absent. Only a fully resolved set reaches the private
 * constructor, so every public field is non-null for the life of the object.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.tortenia.brivalor.android.R;

public final class ItemSharedPlaylistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkboxSelect;

  @NonNull
  public final TextView labelCollectedCount;

  @NonNull
  public final TextView labelTitle;

  /**
   * Typed as plain View, so any view class under view_background satisfies the lookup.
   */
  @NonNull
  public final View viewBackground;

  @NonNull
  public final ImageView viewHeartIcon;

  /**
   * ShapeableImageView is from the Material components library; a plain ImageView under view_icon
   * would fail the cast in bind.
   */
  @NonNull
  public final ShapeableImageView viewIcon;

  private ItemSharedPlaylistBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkboxSelect, @NonNull TextView labelCollectedCount,
      @NonNull TextView labelTitle, @NonNull View viewBackground, @NonNull ImageView viewHeartIcon,
      @NonNull ShapeableImageView viewIcon) {
    this.rootView = rootView;
    this.checkboxSelect = checkboxSelect;
    this.labelCollectedCount = labelCollectedCount;
    this.labelTitle = labelTitle;
    this.viewBackground = viewBackground;
    this.viewHeartIcon = viewHeartIcon;
    this.viewIcon = viewIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSharedPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSharedPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params, but attaching is left to the next step, so the binding always
    // wraps this layout's own root.
    View root = inflater.inflate(R.layout.item_shared_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSharedPlaylistBinding bind(@NonNull View rootView) {
    // The first required child that is missing is reported by its resource name.
    int id;
    // Six lookups in fixed order; the first null breaks out with id set to the id that failed.
    missingId: {
      id = R.id.checkbox_select;
      CheckBox checkboxSelect = ViewBindings.findChildViewById(rootView, id);
      if (checkboxSelect == null) {
        break missingId;
      }

      id = R.id.label_collected_count;
      TextView labelCollectedCount = ViewBindings.findChildViewById(rootView, id);
      if (labelCollectedCount == null) {
        break missingId;
      }

      id = R.id.label_title;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      id = R.id.view_background;
      View viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      id = R.id.view_heart_icon;
      ImageView viewHeartIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewHeartIcon == null) {
        break missingId;
      }

      id = R.id.view_icon;
      ShapeableImageView viewIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewIcon == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes after all six children are found, so a tree that has
      // both a missing child and a wrong root class reports the missing child.
      return new ItemSharedPlaylistBinding((ConstraintLayout) rootView, checkboxSelect,
          labelCollectedCount, labelTitle, viewBackground, viewHeartIcon, viewIcon);
    }
    // Example: if checkbox_select and label_collected_count exist but label_title does not, id
    // holds R.id.label_title and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
