/*
 * Wraps the listview_item_add_playlist layout, whose root is a RelativeLayout, and exposes its
 * label TextView and two ImageViews as final fields. Both inflate methods end in bind, which looks
 * up each child by id and either builds the holder or throws, naming the first id it could not
 * find.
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

public final class AddPlaylistItem implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final ImageView viewIcon;

  @NonNull
  public final ImageView viewNextArrow;

  private AddPlaylistItem(@NonNull RelativeLayout rootView, @NonNull TextView labelText,
      @NonNull ImageView viewIcon, @NonNull ImageView viewNextArrow) {
    this.rootView = rootView;
    this.labelText = labelText;
    this.viewIcon = viewIcon;
    this.viewNextArrow = viewNextArrow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddPlaylistItem inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddPlaylistItem inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters from it. Attaching is done
    // below instead, because LayoutInflater returns the parent rather than the new view when asked
    // to attach, and bind needs the new view. A true attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.listview_item_add_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddPlaylistItem bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.label_text;
      TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.view_icon;
      ImageView viewIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (viewIcon == null) {
        break missingId;
      }

      id = R.id.view_next_arrow;
      ImageView viewNextArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (viewNextArrow == null) {
        break missingId;
      }

      return new AddPlaylistItem((RelativeLayout) rootView, labelText, viewIcon, viewNextArrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
