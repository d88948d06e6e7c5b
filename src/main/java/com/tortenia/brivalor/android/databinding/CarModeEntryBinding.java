/*
 * Binds the listview_item_carmode_entry layout, a ConstraintLayout holding a title label, an arrow
 * image, a divider and an icon image, into one object with a typed field per child. Both inflate
 * overloads create the root without attaching it, add it to the parent only on request, and pass
 * it to bind. bind looks up each child by id in a fixed order and throws on the first one absent,
 * so a returned binding always has every field set.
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

public final class CarModeEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final ImageView viewArrow;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final ImageView viewIcon;

  private CarModeEntryBinding(@NonNull ConstraintLayout rootView, @NonNull TextView labelTitle,
      @NonNull ImageView viewArrow, @NonNull View viewDivider, @NonNull ImageView viewIcon) {
    this.rootView = rootView;
    this.labelTitle = labelTitle;
    this.viewArrow = viewArrow;
    this.viewDivider = viewDivider;
    this.viewIcon = viewIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarModeEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToParent false, so the root gets no layout
    // params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarModeEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent without
    // attaching the root. The root is added by hand below only when asked, so with attachToParent
    // true the parent must not be null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.listview_item_carmode_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarModeEntryBinding bind(@NonNull View rootView) {
    // On the first missing child the block is left with its id still in "id".
    int id;
    missingId: {
      id = R.id.label_title;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      id = R.id.view_arrow;
      ImageView viewArrow = ViewBindings.findChildViewById(rootView, id);
      if (viewArrow == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.view_icon;
      ImageView viewIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewIcon == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a ConstraintLayout.
      return new CarModeEntryBinding((ConstraintLayout) rootView, labelTitle, viewArrow,
          viewDivider, viewIcon);
    }
    // If view_divider is absent, id still holds that id here, and getResourceName turns it into a
    // name of the form package:id/view_divider for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
