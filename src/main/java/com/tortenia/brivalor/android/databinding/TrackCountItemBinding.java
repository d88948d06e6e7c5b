/*
 * Binds the track count list item, a RelativeLayout root with a single title label. bind finds the
 * label by id first and only then casts the root for the layout field, so a missing label is
 * reported before a wrong root type would be.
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

import com.tortenia.brivalor.android.AppResources;

public final class TrackCountItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView labelTitle;

  /**
   * The same object as rootView; bind fills both fields from the root.
   */
  @NonNull
  public final RelativeLayout layout;

  private TrackCountItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView labelTitle,
      @NonNull RelativeLayout layout) {
    this.rootView = rootView;
    this.labelTitle = labelTitle;
    this.layout = layout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrackCountItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrackCountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the item root because attachToRoot is false; attaching on request needs
    // a non-null parent.
    View root = inflater.inflate(AppResources.Layout.listview_item_track_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrackCountItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Only label_title can trigger the break, so any exception thrown below names that id.
    missingId: {
      id = AppResources.Id.label_title;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout, which can only happen after
      // the label lookup has succeeded.
      RelativeLayout layout = (RelativeLayout) rootView;

      return new TrackCountItemBinding((RelativeLayout) rootView, labelTitle, layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
