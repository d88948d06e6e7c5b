/*
 * Holds the title, icon and container of the add-to-library list item, with the root doubling as
 * container. The inflate overloads hand the tree to bind, which resolves the title and then the
 * icon by id and throws with the resource name of the first one missing.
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

public final class ListViewItemPlaylistAddLibraryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView labelTitle;

  /** The same view as the root layout. */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView icon;

  private ListViewItemPlaylistAddLibraryBinding(@NonNull RelativeLayout root,
      @NonNull TextView labelTitle, @NonNull RelativeLayout container, @NonNull ImageView icon) {
    this.root = root;
    this.labelTitle = labelTitle;
    this.container = container;
    this.icon = icon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ListViewItemPlaylistAddLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListViewItemPlaylistAddLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only guides layout params here; attaching happens below when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.listview_item_playlist_add_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListViewItemPlaylistAddLibraryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.label_title;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      // Taken straight from rootView because findChildViewById skips the root; it gets no id and
      // no null check, and id keeps label_title until the icon lookup replaces it.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.view_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      // With the title present but the icon absent, id is view_icon, so that is the name in the
      // exception.
      if (icon == null) {
        break missingId;
      }

      return new ListViewItemPlaylistAddLibraryBinding((RelativeLayout) rootView, labelTitle,
          container, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
