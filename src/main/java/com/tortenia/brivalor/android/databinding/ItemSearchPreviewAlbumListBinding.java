/*
 * Binds the album row of the search preview list, exposing its root RelativeLayout, two text
 * labels and two icons as typed fields. The inflate overloads inflate the row and defer to bind,
 * which resolves each child by ID in turn and throws on the first one missing.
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

import com.tortenia.brivalor.android.AppResources;

public final class ItemSearchPreviewAlbumListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView artistName;

  @NonNull
  public final TextView title;

  /**
   * Refers to the root view itself, so it is the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final ImageView explicitIcon;

  @NonNull
  public final ImageView icon;

  private ItemSearchPreviewAlbumListBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView artistName, @NonNull TextView title, @NonNull RelativeLayout layout,
      @NonNull ImageView explicitIcon, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.artistName = artistName;
    this.title = title;
    this.layout = layout;
    this.explicitIcon = explicitIcon;
    this.icon = icon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchPreviewAlbumListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchPreviewAlbumListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets the inflater build layout params for it;
    // attachment, if asked for, is done by addView below and needs a non-null parent.
    View root = inflater.inflate(AppResources.Layout2.item_search_preview_album_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchPreviewAlbumListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.Id.label_artist_name;
      TextView artistName = ViewBindings.findChildViewById(rootView, id);
      if (artistName == null) {
        break missingId;
      }

      id = AppResources.Id.label_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Taken from the root instead of a lookup, so it cannot trigger the missing-ID branch; the
      // cast fails with ClassCastException if the root is not a RelativeLayout.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = AppResources.Id.view_explicit;
      ImageView explicitIcon = ViewBindings.findChildViewById(rootView, id);
      if (explicitIcon == null) {
        break missingId;
      }

      id = AppResources.Id.view_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      return new ItemSearchPreviewAlbumListBinding((RelativeLayout) rootView, artistName, title,
          layout, explicitIcon, icon);
    }
    // id still holds the ID of the lookup that broke out, e.g. view_explicit when that icon is
    // absent, and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
