/*
 * Binds one row of the delete-track list: a selection check box, a track name label, an info
 * label, an explicit marker image and an icon, under a RelativeLayout root. bind resolves the five
 * children by ID and throws, naming the missing one, if any is absent. inflate always runs through
 * bind.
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

public final class ListItemDeleteTrackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView labelInfo;

  @NonNull
  public final TextView labelTrackName;

  @NonNull
  public final ImageView viewExplicit;

  @NonNull
  public final ImageView viewIcon;

  private ListItemDeleteTrackBinding(@NonNull RelativeLayout root, @NonNull CheckBox checkbox,
      @NonNull TextView labelInfo, @NonNull TextView labelTrackName,
      @NonNull ImageView viewExplicit, @NonNull ImageView viewIcon) {
    this.root = root;
    this.checkbox = checkbox;
    this.labelInfo = labelInfo;
    this.labelTrackName = labelTrackName;
    this.viewExplicit = viewExplicit;
    this.viewIcon = viewIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ListItemDeleteTrackBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // The field is called checkbox, but its view is looked up under checkbox_select; renaming
      // either one leaves the other unchanged.
      id = R.id.checkbox_select;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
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

      id = R.id.view_explicit;
      ImageView viewExplicit = ViewBindings.findChildViewById(rootView, id);
      if (viewExplicit == null) {
        break missingId;
      }

      id = R.id.view_icon;
      ImageView viewIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewIcon == null) {
        break missingId;
      }

      // The row root must be a RelativeLayout, or the cast throws ClassCastException.
      return new ListItemDeleteTrackBinding((RelativeLayout) rootView, checkbox, labelInfo,
          labelTrackName, viewExplicit, viewIcon);
    }
    // For example, a row layout without label_info breaks out right after that lookup with id =
    // R.id.label_info. The message then ends in that ID's full resource name, and the later
    // label_track_name, view_explicit and view_icon lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ListItemDeleteTrackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDeleteTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates listview_item_delete_track detached; the parent, if given, only sets layout
    // parameters until it is added below.
    View root = inflater.inflate(R.layout.listview_item_delete_track, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
