/*
 * Binds the item_mih_multiple_album layout, where every child is optional and a missing view
 * leaves its field null instead of failing. Both inflate overloads build the tree and pass it to
 * bind. bind searches each id once and wraps two included layouts in nested bindings, an artist
 * layout and a play button, only when their views exist. No missing-view exception is thrown. The
 * only hard requirements are that the root is a FrameLayout and that any nested binding accepts
 * its view. Callers must null-check every field before use.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivalor.discover.customUI.NonScrollImageButton;
import com.tortenia.brivalor.android.AppResources;

public final class ItemMihMultipleAlbumBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Null when albumCard_artistLayout is absent from the inflated tree. Otherwise it wraps that
   * view, so artist children are reached through this nested binding.
   */
  @Nullable
  public final MihCardPersonLayoutBinding albumCardArtist;

  @Nullable
  public final ImageView albumCardCoverBackground;

  @Nullable
  public final ImageView albumCardCoverImage;

  @Nullable
  public final RelativeLayout albumCardLikeButton;

  @Nullable
  public final TextView albumCardLikeCountText;

  @Nullable
  public final TextView albumCardNameText;

  @Nullable
  public final NonScrollImageButton albumCardOverflowButton;

  /**
   * Null when no albumCard_playButton view exists. When present, IncludeMihPlayButtonBinding.bind
   * casts it to ImageView, so that view must be an ImageView or binding fails with
   * ClassCastException.
   */
  @Nullable
  public final IncludeMihPlayButtonBinding albumCardPlayButton;

  @Nullable
  public final ImageView imageAudioQuality;

  @Nullable
  public final ImageView imageLikeFullIcon;

  @Nullable
  public final ImageView imageLikeOn;

  private ItemMihMultipleAlbumBinding(@NonNull FrameLayout rootView,
      @Nullable MihCardPersonLayoutBinding albumCardArtist,
      @Nullable ImageView albumCardCoverBackground, @Nullable ImageView albumCardCoverImage,
      @Nullable RelativeLayout albumCardLikeButton, @Nullable TextView albumCardLikeCountText,
      @Nullable TextView albumCardNameText, @Nullable NonScrollImageButton albumCardOverflowButton,
      @Nullable IncludeMihPlayButtonBinding albumCardPlayButton,
      @Nullable ImageView imageAudioQuality, @Nullable ImageView imageLikeFullIcon,
      @Nullable ImageView imageLikeOn) {
    this.rootView = rootView;
    this.albumCardArtist = albumCardArtist;
    this.albumCardCoverBackground = albumCardCoverBackground;
    this.albumCardCoverImage = albumCardCoverImage;
    this.albumCardLikeButton = albumCardLikeButton;
    this.albumCardLikeCountText = albumCardLikeCountText;
    this.albumCardNameText = albumCardNameText;
    this.albumCardOverflowButton = albumCardOverflowButton;
    this.albumCardPlayButton = albumCardPlayButton;
    this.imageAudioQuality = imageAudioQuality;
    this.imageLikeFullIcon = imageLikeFullIcon;
    this.imageLikeOn = imageLikeOn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMihMultipleAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMihMultipleAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, and the view is attached only by the explicit addView. A
    // true attachToParent with a null parent throws a NullPointerException there.
    View root = inflater.inflate(AppResources.Layout2.item_mih_multiple_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMihMultipleAlbumBinding bind(@NonNull View rootView) {
    // Every view of this layout is optional; missing ones stay null.
    int id;
    id = AppResources.Id.albumCard_artistLayout;
    View albumCardArtist = ViewBindings.findChildViewById(rootView, id);
    MihCardPersonLayoutBinding binding_albumCardArtist;
    // A nested binding is created only for a found view, so a missing artist layout yields a null
    // field and no exception.
    if (albumCardArtist == null) {
      binding_albumCardArtist = null;
    } else {
      binding_albumCardArtist = MihCardPersonLayoutBinding.bind(albumCardArtist);
    }

    // Plain lookups like this one keep whatever findChildViewById returns, so a missing id simply
    // stores null in the field.
    id = AppResources.Id.albumCard_coverBackground;
    ImageView albumCardCoverBackground = ViewBindings.findChildViewById(rootView, id);

    id = AppResources.Id.albumCard_coverImage;
    ImageView albumCardCoverImage = ViewBindings.findChildViewById(rootView, id);

    id = AppResources.Id.albumCard_likeButton;
    RelativeLayout albumCardLikeButton = ViewBindings.findChildViewById(rootView, id);

    id = AppResources.Id.albumCard_likeCountText;
    TextView albumCardLikeCountText = ViewBindings.findChildViewById(rootView, id);

    id = AppResources.Id.albumCard_nameText;
    TextView albumCardNameText = ViewBindings.findChildViewById(rootView, id);

    id = AppResources.Id.albumCard_overflowButton;
    NonScrollImageButton albumCardOverflowButton = ViewBindings.findChildViewById(rootView, id);

    id = AppResources.Id.albumCard_playButton;
    View albumCardPlayButton = ViewBindings.findChildViewById(rootView, id);
    IncludeMihPlayButtonBinding binding_albumCardPlayButton;
    // The play button goes through the same null guard as the artist layout. When the view is
    // found, it is delegated to IncludeMihPlayButtonBinding, whose bind uses that view as both its
    // root and its button.
    if (albumCardPlayButton == null) {
      binding_albumCardPlayButton = null;
    } else {
      binding_albumCardPlayButton = IncludeMihPlayButtonBinding.bind(albumCardPlayButton);
    }

    id = AppResources.Id.image_audio_quality;
    ImageView imageAudioQuality = ViewBindings.findChildViewById(rootView, id);

    id = AppResources.Id.image_like_full_icon;
    ImageView imageLikeFullIcon = ViewBindings.findChildViewById(rootView, id);

    id = AppResources.Id.image_like_on;
    ImageView imageLikeOn = ViewBindings.findChildViewById(rootView, id);

    // The root cast is the one step that can still throw: a non-FrameLayout root raises
    // ClassCastException even though every child is optional.
    return new ItemMihMultipleAlbumBinding((FrameLayout) rootView, binding_albumCardArtist,
        albumCardCoverBackground, albumCardCoverImage, albumCardLikeButton, albumCardLikeCountText,
        albumCardNameText, albumCardOverflowButton, binding_albumCardPlayButton, imageAudioQuality,
        imageLikeFullIcon, imageLikeOn);
  }
}
