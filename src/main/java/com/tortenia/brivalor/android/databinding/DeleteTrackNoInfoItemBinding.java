/*
 * Holds typed references into the listview_item_delete_track_no_info layout: a RelativeLayout
 * root, a CheckBox, two TextViews and an ImageView. inflate builds the view tree and passes it to
 * bind. bind resolves the four children in a fixed order before calling the private constructor,
 * so an instance exists only when all four were found. The fields are final and set once in the
 * constructor.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.R;

public final class DeleteTrackNoInfoItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkboxSelect;

  @NonNull
  public final TextView labelInfo;

  @NonNull
  public final TextView labelTrackName;

  @NonNull
  public final ImageView viewIcon;

  private DeleteTrackNoInfoItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox checkboxSelect, @NonNull TextView labelInfo,
      @NonNull TextView labelTrackName, @NonNull ImageView viewIcon) {
    this.rootView = rootView;
    this.checkboxSelect = checkboxSelect;
    this.labelInfo = labelInfo;
    this.labelTrackName = labelTrackName;
    this.viewIcon = viewIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeleteTrackNoInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a parent
    // until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeleteTrackNoInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching. With a non-null parent it still gives the root
    // layout params suited to that parent, and addView below attaches it only when asked.
    View root = inflater.inflate(R.layout.listview_item_delete_track_no_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteTrackNoInfoItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // The lookups run in the order checkbox_select, label_info, label_track_name, view_icon. The
    // first null breaks out with id still holding that view's id, so the views after it are never
    // searched.
    missingId: {
      id = R.id.checkbox_select;
      CheckBox checkboxSelect = ViewBindings.findChildViewById(rootView, id);
      if (checkboxSelect == null) {
        break missingId;
      }

      id = R.id.label_info;
      TextView labelInfo = ViewBindings.findChildViewById(rootView, id);
      if (labelInfo == null) {
        break missingId;
      }

      id = R.id.label_track_name;
      TextView labelTrackName = ViewBindings.findChildViewById(rootView, id);
      if (labelTrackName == null) {
        break missingId;
      }

      id = R.id.view_icon;
      ImageView viewIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewIcon == null) {
        break missingId;
      }

      return new DeleteTrackNoInfoItemBinding((RelativeLayout) rootView, checkboxSelect, labelInfo,
          labelTrackName, viewIcon);
    }
    // Reached only through a break; getResourceName turns the numeric id into the resource name
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
