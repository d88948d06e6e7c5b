/*
 * Holds typed references to the views of widget_tiny: a LinearLayout root, the album cover image,
 * and an included song-text layout wrapped in its own SongTextBinding. bind looks up the include
 * and the cover by ID and throws with the resource name of the first absent one. The inflate
 * overloads inflate the layout and call bind.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WidgetTinyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final SongTextBinding songText;

  /**
   * Same object as the root: bind casts rootView into it instead of looking it up.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView albumCoverImage;

  private WidgetTinyBinding(@NonNull LinearLayout rootLayout, @NonNull SongTextBinding songText,
      @NonNull LinearLayout contentLayout, @NonNull ImageView albumCoverImage) {
    this.rootLayout = rootLayout;
    this.songText = songText;
    this.contentLayout = contentLayout;
    this.albumCoverImage = albumCoverImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static WidgetTinyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, because addView is called on it after
   * inflating with attach off.
   */
  @NonNull
  public static WidgetTinyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.tortenia.brivalor.android.AppResources.Layout.widget_tiny, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetTinyBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID for the error message.
    int id;
    missingId: {
      id = com.tortenia.brivalor.android.AppResources.Id.include_layout_widget_song_text;
      View songText = ViewBindings.findChildViewById(rootView, id);
      if (songText == null) {
        break missingId;
      }
      // The included root is handed to the nested binding only after the null check above.
      SongTextBinding binding_songText = SongTextBinding.bind(songText);

      LinearLayout contentLayout = (LinearLayout) rootView;

      id = com.tortenia.brivalor.android.AppResources.Id.view_album_cover;
      ImageView albumCoverImage = ViewBindings.findChildViewById(rootView, id);
      if (albumCoverImage == null) {
        break missingId;
      }

      return new WidgetTinyBinding((LinearLayout) rootView, binding_songText, contentLayout,
          albumCoverImage);
    }
    // Reached only by a break, with id still holding the ID of the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
