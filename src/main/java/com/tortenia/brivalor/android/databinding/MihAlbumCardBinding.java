/*
 * Binds the album card layout: cover images, name and like-count texts, a like button group, an
 * overflow button, quality and like icons, and two included sub-layouts wrapped by their own
 * binding classes. bind resolves eleven children in a fixed order. For the two includes it finds
 * the included root by id and passes it to that include's bind, so the nested bindings are built
 * from views inside this tree. Any lookup that returns null stops the sequence and throws naming
 * that id; the inflate overloads only create the tree and call bind.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivalor.discover.customUI.NonScrollImageButton;
import com.tortenia.brivalor.android.AppResources;

/** ViewBinding class for {@code item_mih_album_card.xml}. */
public final class MihAlbumCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the included artist sub-layout, built from the view found under
   * albumCard_artistLayout.
   */
  @NonNull
  public final AlbumCardArtistBinding albumCardArtistLayout;

  @NonNull
  public final ImageView albumCardCoverBackground;

  @NonNull
  public final ImageView albumCardCoverImage;

  @NonNull
  public final RelativeLayout albumCardLikeButton;

  @NonNull
  public final TextView albumCardLikeCountText;

  @NonNull
  public final TextView albumCardNameText;

  /**
   * The lookup result is assigned to this custom button type, so the XML element must be that
   * class or binding fails with ClassCastException.
   */
  @NonNull
  public final NonScrollImageButton albumCardOverflowButton;

  /**
   * Nested binding for the included play-button sub-layout; the field holds its binding, not the
   * raw view.
   */
  @NonNull
  public final AlbumCardPlayBinding albumCardPlayButton;

  @NonNull
  public final ImageView imageAudioQuality;

  @NonNull
  public final ImageView imageLikeFullIcon;

  @NonNull
  public final ImageView imageLikeOn;

  private MihAlbumCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlbumCardArtistBinding albumCardArtistLayout,
      @NonNull ImageView albumCardCoverBackground, @NonNull ImageView albumCardCoverImage,
      @NonNull RelativeLayout albumCardLikeButton, @NonNull TextView albumCardLikeCountText,
      @NonNull TextView albumCardNameText, @NonNull NonScrollImageButton albumCardOverflowButton,
      @NonNull AlbumCardPlayBinding albumCardPlayButton, @NonNull ImageView imageAudioQuality,
      @NonNull ImageView imageLikeFullIcon, @NonNull ImageView imageLikeOn) {
    this.rootView = rootView;
    this.albumCardArtistLayout = albumCardArtistLayout;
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
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MihAlbumCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater and attaching afterwards means a supplied parent only gives
   * layout params unless attachToParent is true, in which case the parent must be non-null.
   */
  @NonNull
  public static MihAlbumCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.Layout2.item_mih_album_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MihAlbumCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = AppResources.Id.albumCard_artistLayout;
      // Found as a plain View because only its id matters here; its own children are resolved by
      // AlbumCardArtistBinding.
      View albumCardArtistLayout = ViewBindings.findChildViewById(rootView, id);
      if (albumCardArtistLayout == null) {
        break missingId;
      }
      // The include is bound at once, before the later lookups; if that call throws, nothing here
      // catches it and the remaining ids are never checked.
      AlbumCardArtistBinding binding_albumCardArtistLayout = AlbumCardArtistBinding.bind(albumCardArtistLayout);

      id = AppResources.Id.albumCard_coverBackground;
      ImageView albumCardCoverBackground = ViewBindings.findChildViewById(rootView, id);
      if (albumCardCoverBackground == null) {
        break missingId;
      }

      id = AppResources.Id.albumCard_coverImage;
      ImageView albumCardCoverImage = ViewBindings.findChildViewById(rootView, id);
      if (albumCardCoverImage == null) {
        break missingId;
      }

      id = AppResources.Id.albumCard_likeButton;
      RelativeLayout albumCardLikeButton = ViewBindings.findChildViewById(rootView, id);
      if (albumCardLikeButton == null) {
        break missingId;
      }

      id = AppResources.Id.albumCard_likeCountText;
      TextView albumCardLikeCountText = ViewBindings.findChildViewById(rootView, id);
      if (albumCardLikeCountText == null) {
        break missingId;
      }

      id = AppResources.Id.albumCard_nameText;
      TextView albumCardNameText = ViewBindings.findChildViewById(rootView, id);
      if (albumCardNameText == null) {
        break missingId;
      }

      id = AppResources.Id.albumCard_overflowButton;
      NonScrollImageButton albumCardOverflowButton = ViewBindings.findChildViewById(rootView, id);
      if (albumCardOverflowButton == null) {
        break missingId;
      }

      id = AppResources.Id.albumCard_playButton;
      // Same include pattern as the artist layout: the view is only null-checked here and then
      // handed to AlbumCardPlayBinding.bind.
      View albumCardPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (albumCardPlayButton == null) {
        break missingId;
      }
      AlbumCardPlayBinding binding_albumCardPlayButton = AlbumCardPlayBinding.bind(albumCardPlayButton);

      id = AppResources.Id.image_audio_quality;
      ImageView imageAudioQuality = ViewBindings.findChildViewById(rootView, id);
      if (imageAudioQuality == null) {
        break missingId;
      }

      id = AppResources.Id.image_like_full_icon;
      ImageView imageLikeFullIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageLikeFullIcon == null) {
        break missingId;
      }

      id = AppResources.Id.image_like_on;
      ImageView imageLikeOn = ViewBindings.findChildViewById(rootView, id);
      if (imageLikeOn == null) {
        break missingId;
      }

      // Argument order must match the constructor exactly, with the two nested bindings in place
      // of the raw include views; swapping same-typed ImageView or TextView arguments would
      // compile but wire the wrong views.
      return new MihAlbumCardBinding((ConstraintLayout) rootView,
          binding_albumCardArtistLayout, albumCardCoverBackground, albumCardCoverImage,
          albumCardLikeButton, albumCardLikeCountText, albumCardNameText,
          albumCardOverflowButton, binding_albumCardPlayButton, imageAudioQuality,
          imageLikeFullIcon, imageLikeOn);
    }
    // id names the first lookup that failed, e.g. albumCard_playButton when every earlier view
    // exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
