/*
 * Wraps the track list-item layout, with its info label, track-name label and icon, so callers get
 * each view as a typed field. inflate creates the tree and passes it to bind. bind resolves the
 * three children and throws if any is absent, and only then does the private constructor store
 * them along with the root.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.R;

public final class ListviewItemTrackNoInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView info;

  @NonNull
  public final ImageView viewIcon;

  @NonNull
  public final TextView labelTrackName;

  private ListviewItemTrackNoInfoBinding(@NonNull RelativeLayout rootView, @NonNull TextView info,
      @NonNull ImageView viewIcon, @NonNull TextView labelTrackName) {
    this.rootView = rootView;
    this.info = info;
    this.viewIcon = viewIcon;
    this.labelTrackName = labelTrackName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewItemTrackNoInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewItemTrackNoInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, because false is passed. A true attachToParent
    // adds the root afterwards with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.listview_item_track_no_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewItemTrackNoInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run as label_info, label_track_name, view_icon and stop at the first one that fails.
    // For example, with label_info present but label_track_name absent, id holds
    // R.id.label_track_name at the break, the message names it, and view_icon is never checked.
    missingId: {
      id = R.id.label_info;
      // The field called info is bound to the id label_info, so its name does not match the id the
      // way the other fields' names do.
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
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

      // The constructor takes viewIcon before labelTrackName, which is not the order of the
      // checks, so arguments are matched by position only.
      return new ListviewItemTrackNoInfoBinding((RelativeLayout) rootView, info, viewIcon,
          labelTrackName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
