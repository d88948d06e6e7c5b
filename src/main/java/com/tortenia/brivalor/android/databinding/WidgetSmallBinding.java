/*
 * Binds the small widget layout to its song-info container and album cover image, with a
 * RelativeLayout root. inflate builds the tree and calls bind, which requires both children and
 * throws a NullPointerException naming the first one absent.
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

import com.tortenia.brivalor.android.R;

public final class WidgetSmallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final LinearLayout layoutSongInfo;

  @NonNull
  public final ImageView viewAlbumCover;

  private WidgetSmallBinding(@NonNull RelativeLayout root, @NonNull LinearLayout layoutSongInfo,
      @NonNull ImageView viewAlbumCover) {
    this.root = root;
    this.layoutSongInfo = layoutSongInfo;
    this.viewAlbumCover = viewAlbumCover;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static WidgetSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done by addView next, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetSmallBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break reports the failing view. For example, if
    // layout_song_info is found but view_album_cover is missing, the message names
    // view_album_cover.
    missingId: {
      id = R.id.layout_song_info;
      LinearLayout layoutSongInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutSongInfo == null) {
        break missingId;
      }

      id = R.id.view_album_cover;
      ImageView viewAlbumCover = ViewBindings.findChildViewById(rootView, id);
      if (viewAlbumCover == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; another type throws
      // ClassCastException.
      return new WidgetSmallBinding((RelativeLayout) rootView, layoutSongInfo, viewAlbumCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
