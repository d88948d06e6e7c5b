/*
 * Binds the reorder track row layout, exposing the grabber image, info label, track name label and
 * icon as typed fields. inflate creates the row, and bind looks up the four children in order,
 * throwing with the resource name of the first missing ID; the root must be a LinearLayout.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.AppResources;

public final class ReorderTrackNoInfoItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view that bind received.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView grabberButton;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView trackNameText;

  @NonNull
  public final ImageView iconView;

  private ReorderTrackNoInfoItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView grabberButton, @NonNull TextView infoText,
      @NonNull TextView trackNameText, @NonNull ImageView iconView) {
    this.rootView = rootView;
    this.grabberButton = grabberButton;
    this.infoText = infoText;
    this.trackNameText = trackNameText;
    this.iconView = iconView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReorderTrackNoInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the row carries no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReorderTrackNoInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root equal to the row; when attachToParent is true, parent
    // supplies the layout params and then receives the row through addView.
    View root = inflater.inflate(AppResources.Layout2.listview_item_reorder_track_no_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReorderTrackNoInfoItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as an early exit: any null lookup breaks out with id set to that
    // lookup's ID and skips construction.
    missingId: {
      id = AppResources.Id.button_grabber;
      ImageView grabberButton = ViewBindings.findChildViewById(rootView, id);
      if (grabberButton == null) {
        break missingId;
      }

      id = AppResources.Id.label_info;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      // Both labels are fetched as TextView, so a view of another class at either ID fails the
      // assignment's cast.
      id = AppResources.Id.label_track_name;
      TextView trackNameText = ViewBindings.findChildViewById(rootView, id);
      if (trackNameText == null) {
        break missingId;
      }

      id = AppResources.Id.view_icon;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // The cast of the root to LinearLayout happens only after all four lookups succeed.
      return new ReorderTrackNoInfoItemBinding((LinearLayout) rootView, grabberButton, infoText,
          trackNameText, iconView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
