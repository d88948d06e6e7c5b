/*
 * Holds typed references to the views of the item_collection layout, whose root is a SwipeLayout.
 * The inflate overloads inflate the layout and hand its root to bind, which can also be called
 * directly on a root that is already inflated. bind finds each required child by id in a fixed
 * order and throws a NullPointerException naming the first one that is missing, so every field of
 * a returned binding is non-null. The swipe field is not looked up because it is the root itself,
 * so it and getRoot return the same object.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daimajia.swipe.SwipeLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.tortenia.brivalor.android.R;

public final class ItemCollectionBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final CheckBox checkboxSelect;

  @NonNull
  public final TextView labelArtistName;

  @NonNull
  public final TextView labelCreator;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final TextView labelUpdateTime;

  @NonNull
  public final LinearLayout layoutAlbumInfo;

  @NonNull
  public final LinearLayout layoutPlaylistInfo;

  /**
   * This is the same SwipeLayout instance as rootView; bind sets it from the cast root rather than
   * from a child lookup.
   */
  @NonNull
  public final SwipeLayout swipe;

  @NonNull
  public final View viewBackground;

  @NonNull
  public final ShapeableImageView viewIcon;

  /**
   * Private, so instances come only from bind, after every required lookup has succeeded.
   */
  private ItemCollectionBinding(@NonNull SwipeLayout rootView, @NonNull CheckBox checkboxSelect,
      @NonNull TextView labelArtistName, @NonNull TextView labelCreator,
      @NonNull TextView labelTitle, @NonNull TextView labelUpdateTime,
      @NonNull LinearLayout layoutAlbumInfo, @NonNull LinearLayout layoutPlaylistInfo,
      @NonNull SwipeLayout swipe, @NonNull View viewBackground,
      @NonNull ShapeableImageView viewIcon) {
    this.rootView = rootView;
    this.checkboxSelect = checkboxSelect;
    this.labelArtistName = labelArtistName;
    this.labelCreator = labelCreator;
    this.labelTitle = labelTitle;
    this.labelUpdateTime = labelUpdateTime;
    this.layoutAlbumInfo = layoutAlbumInfo;
    this.layoutPlaylistInfo = layoutPlaylistInfo;
    this.swipe = swipe;
    this.viewBackground = viewBackground;
    this.viewIcon = viewIcon;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because attaching during inflation would make the inflater return
    // the parent instead of this layout's root. The parent, when given, still supplies matching
    // layout params.
    View root = inflater.inflate(R.layout.item_collection, parent, false);
    // Passing true with a null parent fails here, since addView is called on the parent directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectionBinding bind(@NonNull View rootView) {
    // Kept outside the labelled block so that, after a break, it holds the id whose lookup
    // returned null.
    int id;
    missingId: {
      // Lookups run in this order, and only the first missing view is ever reported. If a view of
      // another class sits under one of these ids, the assignment throws ClassCastException.
      id = R.id.checkbox_select;
      CheckBox checkboxSelect = ViewBindings.findChildViewById(rootView, id);
      if (checkboxSelect == null) {
        break missingId;
      }

      id = R.id.label_artist_name;
      TextView labelArtistName = ViewBindings.findChildViewById(rootView, id);
      if (labelArtistName == null) {
        break missingId;
      }

      id = R.id.label_creator;
      TextView labelCreator = ViewBindings.findChildViewById(rootView, id);
      if (labelCreator == null) {
        break missingId;
      }

      id = R.id.label_title;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      id = R.id.label_update_time;
      TextView labelUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (labelUpdateTime == null) {
        break missingId;
      }

      id = R.id.layout_album_info;
      LinearLayout layoutAlbumInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutAlbumInfo == null) {
        break missingId;
      }

      id = R.id.layout_playlist_info;
      LinearLayout layoutPlaylistInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlaylistInfo == null) {
        break missingId;
      }

      // The root itself is the swipe view, so it is cast rather than searched for and needs no
      // missing check. A root of another class throws ClassCastException here, before the
      // remaining lookups run.
      SwipeLayout swipe = (SwipeLayout) rootView;

      id = R.id.view_background;
      View viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      id = R.id.view_icon;
      ShapeableImageView viewIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewIcon == null) {
        break missingId;
      }

      return new ItemCollectionBinding((SwipeLayout) rootView, checkboxSelect, labelArtistName,
          labelCreator, labelTitle, labelUpdateTime, layoutAlbumInfo, layoutPlaylistInfo, swipe,
          viewBackground, viewIcon);
    }
    // getResourceName gives the readable resource name of the failed id. For example, a layout
    // lacking label_creator produces a message that ends in the name of that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
