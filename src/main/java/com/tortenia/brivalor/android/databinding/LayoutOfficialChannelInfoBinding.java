/*
 * Binds R.layout.layout_official_channel_info, a LinearLayout root holding a channel name, a guest
 * DJ label and a point TextView. inflate creates the tree and hands it to bind. bind finds the
 * three TextViews by ID, exposes the root both privately and as container, and throws on the first
 * missing child.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.R;

public final class LayoutOfficialChannelInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView labelChannelName;

  @NonNull
  public final TextView labelGuestDj;

  /**
   * The same object as rootView, obtained by casting the root instead of by ID.
   */
  @NonNull
  public final LinearLayout container;

  /**
   * A TextView despite its view_ prefix, so the layout must put a TextView or a subclass under
   * view_point.
   */
  @NonNull
  public final TextView viewPoint;

  private LayoutOfficialChannelInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView labelChannelName, @NonNull TextView labelGuestDj,
      @NonNull LinearLayout container, @NonNull TextView viewPoint) {
    this.rootView = rootView;
    this.labelChannelName = labelChannelName;
    this.labelGuestDj = labelGuestDj;
    this.container = container;
    this.viewPoint = viewPoint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOfficialChannelInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOfficialChannelInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false and then added by hand, which requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_official_channel_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOfficialChannelInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order is label_channel_name, label_guest_dj, then view_point; the first one missing
      // ends the block.
      id = R.id.label_channel_name;
      TextView labelChannelName = ViewBindings.findChildViewById(rootView, id);
      if (labelChannelName == null) {
        break missingId;
      }

      id = R.id.label_guest_dj;
      TextView labelGuestDj = ViewBindings.findChildViewById(rootView, id);
      if (labelGuestDj == null) {
        break missingId;
      }

      // The cast follows the first two lookups. A missing label is therefore reported ahead of a
      // wrong root type, while view_point is checked only after the root is confirmed to be a
      // LinearLayout.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.view_point;
      TextView viewPoint = ViewBindings.findChildViewById(rootView, id);
      if (viewPoint == null) {
        break missingId;
      }

      // Recasting the root cannot fail here, since the container cast already succeeded.
      return new LayoutOfficialChannelInfoBinding((LinearLayout) rootView, labelChannelName,
          labelGuestDj, container, viewPoint);
    }
    // Builds the exception message from the resource name of the last ID tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
