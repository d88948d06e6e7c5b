/*
 * Binds the listview_item_nowplaying_cover layout, a ConstraintLayout root holding the ImageView
 * viewNowplayingAlbumCover. Both inflate methods end in bind, which needs that single child to be
 * present.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.R;

public final class NowPlayingCoverItem implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView viewNowplayingAlbumCover;

  private NowPlayingCoverItem(@NonNull ConstraintLayout rootView,
      @NonNull ImageView viewNowplayingAlbumCover) {
    this.rootView = rootView;
    this.viewNowplayingAlbumCover = viewNowplayingAlbumCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NowPlayingCoverItem inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NowPlayingCoverItem inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the ConstraintLayout itself, then
    // attaches by hand if asked. A null parent with attachToParent true throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.listview_item_nowplaying_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NowPlayingCoverItem bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // With only one required child, a failed lookup here always reports
      // view_nowplaying_album_cover. A root that is not a ConstraintLayout instead fails at the
      // cast below with ClassCastException.
      id = R.id.view_nowplaying_album_cover;
      ImageView viewNowplayingAlbumCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (viewNowplayingAlbumCover == null) {
        break missingId;
      }

      return new NowPlayingCoverItem((ConstraintLayout) rootView, viewNowplayingAlbumCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
