/*
 * Binds widget_big, a RelativeLayout root with a song-info LinearLayout and an album-cover
 * ImageView. inflate inflates the layout, attaches it when asked, and passes it to bind. bind
 * finds both children by id and throws a NullPointerException naming the first one absent.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.AppResources;

public final class WidgetBigBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutSongInfo;

  @NonNull
  public final ImageView viewAlbumCover;

  private WidgetBigBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutSongInfo, @NonNull ImageView viewAlbumCover) {
    this.rootView = rootView;
    this.layoutSongInfo = layoutSongInfo;
    this.viewAlbumCover = viewAlbumCover;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetBigBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.Layout2.widget_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetBigBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // layout_song_info is checked before view_album_cover, so when both are missing only
    // layout_song_info is named.
    missingId: {
      id = AppResources.Id.layout_song_info;
      // The match must be a LinearLayout; a view of another type with this id throws
      // ClassCastException on assignment rather than the missing-view error.
      LinearLayout layoutSongInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutSongInfo == null) {
        break missingId;
      }

      id = AppResources.Id.view_album_cover;
      ImageView viewAlbumCover = ViewBindings.findChildViewById(rootView, id);
      if (viewAlbumCover == null) {
        break missingId;
      }

      // The root itself is cast to RelativeLayout, not looked up, so a root of another type throws
      // ClassCastException.
      return new WidgetBigBinding((RelativeLayout) rootView, layoutSongInfo, viewAlbumCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
