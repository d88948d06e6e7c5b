/*
 * Binds the item_mylib_playlist row, whose ConstraintLayout root holds five child views: a click
 * background, a cover image, a now-playing indicator, an overflow icon and a title text. inflate
 * creates the tree and passes its root to bind. bind finds each view by id in turn and constructs
 * the binding only when all five exist; otherwise it throws, naming the first id that is missing.
 * The resulting instance is immutable and exposes the views as public final fields.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivalor.nowplaying.animation.NowPlayingAnimationView;
import com.tortenia.brivalor.android.R;

public final class ItemMylibPlaylistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Typed as plain View, so any view class carrying this id satisfies bind, and callers get only
   * View methods without a cast.
   */
  @NonNull
  public final View playlistItemClickBackground;

  @NonNull
  public final ImageView playlistItemCoverImage;

  @NonNull
  public final NowPlayingAnimationView playlistItemNowPlayingIndicator;

  @NonNull
  public final ImageView playlistItemOverflowIcon;

  @NonNull
  public final TextView playlistItemTitleText;

  /**
   * Private, so every instance comes from bind with all five views resolved.
   */
  private ItemMylibPlaylistBinding(@NonNull ConstraintLayout root,
      @NonNull View playlistItemClickBackground, @NonNull ImageView playlistItemCoverImage,
      @NonNull NowPlayingAnimationView playlistItemNowPlayingIndicator,
      @NonNull ImageView playlistItemOverflowIcon, @NonNull TextView playlistItemTitleText) {
    this.root = root;
    this.playlistItemClickBackground = playlistItemClickBackground;
    this.playlistItemCoverImage = playlistItemCoverImage;
    this.playlistItemNowPlayingIndicator = playlistItemNowPlayingIndicator;
    this.playlistItemOverflowIcon = playlistItemOverflowIcon;
    this.playlistItemTitleText = playlistItemTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemMylibPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMylibPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the returned view is the row root that bind expects; it is then added
    // by hand when requested. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_mylib_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMylibPlaylistBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    missingId: {
      // The field names drop the myLibPlaylistItem_ prefix of the ids. Lookups stop at the first
      // missing view in this order, and that view's id is the one reported.
      id = R.id.myLibPlaylistItem_clickBackground;
      View playlistItemClickBackground = ViewBindings.findChildViewById(rootView, id);
      if (playlistItemClickBackground == null) {
        break missingId;
      }

      id = R.id.myLibPlaylistItem_coverImage;
      ImageView playlistItemCoverImage = ViewBindings.findChildViewById(rootView, id);
      if (playlistItemCoverImage == null) {
        break missingId;
      }

      id = R.id.myLibPlaylistItem_nowPlayingIndicator;
      NowPlayingAnimationView playlistItemNowPlayingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (playlistItemNowPlayingIndicator == null) {
        break missingId;
      }

      id = R.id.myLibPlaylistItem_overflowIcon;
      ImageView playlistItemOverflowIcon = ViewBindings.findChildViewById(rootView, id);
      if (playlistItemOverflowIcon == null) {
        break missingId;
      }

      id = R.id.myLibPlaylistItem_titleText;
      TextView playlistItemTitleText = ViewBindings.findChildViewById(rootView, id);
      if (playlistItemTitleText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all lookups have passed; a root of
      // another type throws ClassCastException.
      return new ItemMylibPlaylistBinding((ConstraintLayout) rootView,
          playlistItemClickBackground, playlistItemCoverImage, playlistItemNowPlayingIndicator,
          playlistItemOverflowIcon, playlistItemTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
