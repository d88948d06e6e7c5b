/*
 * Inflates the song text widget straight into a caller-supplied parent, and that parent then
 * serves as the binding's root; bind finds the artist and track/album labels by id beneath it.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SongTextBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView labelArtistName;

  @NonNull
  public final TextView labelTrackAlbumName;

  private SongTextBinding(@NonNull View rootView, @NonNull TextView labelArtistName,
      @NonNull TextView labelTrackAlbumName) {
    this.rootView = rootView;
    this.labelArtistName = labelArtistName;
    this.labelTrackAlbumName = labelTrackAlbumName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SongTextBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root) {
    // @NonNull is not enforced at run time, so a null parent is rejected here with a
    // NullPointerException named parent before anything is inflated.
    if (root == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to root because root is non-null.
    inflater.inflate(com.tortenia.brivalor.android.AppResources.Layout2.widget_song_text, root);
    // bind receives root, not the inflated view, so getRoot returns the parent passed in.
    return bind(root);
  }

  @NonNull
  public static SongTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = com.tortenia.brivalor.android.AppResources.Id.label_artist_name;
      TextView labelArtistName = ViewBindings.findChildViewById(rootView, id);
      if (labelArtistName == null) {
        break missingId;
      }

      id = com.tortenia.brivalor.android.AppResources.Id.label_track_album_name;
      TextView labelTrackAlbumName = ViewBindings.findChildViewById(rootView, id);
      if (labelTrackAlbumName == null) {
        break missingId;
      }

      // No cast, so the root may be any View type.
      return new SongTextBinding(rootView, labelArtistName, labelTrackAlbumName);
    }
    // id holds the failed lookup, for example label_track_album_name when only the artist label
    // was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
