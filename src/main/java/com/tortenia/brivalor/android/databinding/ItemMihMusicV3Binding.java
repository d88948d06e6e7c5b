/*
 * Binds the item_mih_music_v3 card layout to typed fields: images, texts, guidelines, masks,
 * layouts and two nested binding objects. inflate builds the view tree and passes its root to
 * bind. bind finds each required child below the root by id, wraps two of the found views in their
 * own binding classes, and returns one instance that holds everything. A missing child throws a
 * NullPointerException naming it. A root that is not a ConstraintLayout throws ClassCastException,
 * and that root backs both getRoot and contentLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivalor.discover.customUI.NonScrollImageButton;
import com.tortenia.brivalor.android.R;

public final class ItemMihMusicV3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View coverBackgroundMask;

  @NonNull
  public final ImageView coverBackgroundImage;

  @NonNull
  public final ConstraintLayout coverLayout;

  @NonNull
  public final ImageView coverSecondImage;

  @NonNull
  public final ImageView coverThirdImage;

  @NonNull
  public final TextView hashTagAnchorText;

  @NonNull
  public final FrameLayout hashTagLayout;

  @NonNull
  public final TextView hashTagText;

  @NonNull
  public final ImageView likeFullIcon;

  @NonNull
  public final RelativeLayout likeButtonLayout;

  @NonNull
  public final NonScrollImageButton overflowButton;

  /**
   * Holds a binding object built from the view with id button_play_music, not that view itself.
   */
  @NonNull
  public final AlbumCardPlayBinding playMusicButton;

  @NonNull
  public final Guideline subCoverBottomGuide;

  @NonNull
  public final Guideline subCoverTopGuide;

  /**
   * Like playMusicButton, this is a binding object built from the view with id layout_artist
   * rather than that view.
   */
  @NonNull
  public final AlbumCardArtistBinding artistLayout;

  @NonNull
  public final RelativeLayout mainCoverLayout;

  @NonNull
  public final View mainCoverShadow;

  /**
   * The same object as the root returned by getRoot. bind sets it by a cast rather than by a
   * lookup.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView mainImage;

  @NonNull
  public final TextView likeCountLabel;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final TextView titleAnchor;

  @NonNull
  public final TextView videoIconLabel;

  @NonNull
  public final Guideline mainCoverBottomGuide;

  @NonNull
  public final Guideline mainCoverTopGuide;

  @NonNull
  public final View videoMask;

  @NonNull
  public final ImageView likeOnImage;

  @NonNull
  public final Guideline testGuide;

  /**
   * Every view is taken positionally, and many parameters share a type (ImageView, TextView,
   * Guideline, View), so a swapped argument compiles yet binds the wrong view. The order matches
   * the fields but not the lookup order in bind.
   */
  private ItemMihMusicV3Binding(@NonNull ConstraintLayout rootView,
      @NonNull View coverBackgroundMask, @NonNull ImageView coverBackgroundImage,
      @NonNull ConstraintLayout coverLayout, @NonNull ImageView coverSecondImage,
      @NonNull ImageView coverThirdImage, @NonNull TextView hashTagAnchorText,
      @NonNull FrameLayout hashTagLayout, @NonNull TextView hashTagText,
      @NonNull ImageView likeFullIcon, @NonNull RelativeLayout likeButtonLayout,
      @NonNull NonScrollImageButton overflowButton, @NonNull AlbumCardPlayBinding playMusicButton,
      @NonNull Guideline subCoverBottomGuide, @NonNull Guideline subCoverTopGuide,
      @NonNull AlbumCardArtistBinding artistLayout, @NonNull RelativeLayout mainCoverLayout,
      @NonNull View mainCoverShadow, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView mainImage, @NonNull TextView likeCountLabel,
      @NonNull TextView titleLabel, @NonNull TextView titleAnchor,
      @NonNull TextView videoIconLabel, @NonNull Guideline mainCoverBottomGuide,
      @NonNull Guideline mainCoverTopGuide, @NonNull View videoMask,
      @NonNull ImageView likeOnImage, @NonNull Guideline testGuide) {
    this.rootView = rootView;
    this.coverBackgroundMask = coverBackgroundMask;
    this.coverBackgroundImage = coverBackgroundImage;
    this.coverLayout = coverLayout;
    this.coverSecondImage = coverSecondImage;
    this.coverThirdImage = coverThirdImage;
    this.hashTagAnchorText = hashTagAnchorText;
    this.hashTagLayout = hashTagLayout;
    this.hashTagText = hashTagText;
    this.likeFullIcon = likeFullIcon;
    this.likeButtonLayout = likeButtonLayout;
    this.overflowButton = overflowButton;
    this.playMusicButton = playMusicButton;
    this.subCoverBottomGuide = subCoverBottomGuide;
    this.subCoverTopGuide = subCoverTopGuide;
    this.artistLayout = artistLayout;
    this.mainCoverLayout = mainCoverLayout;
    this.mainCoverShadow = mainCoverShadow;
    this.contentLayout = contentLayout;
    this.mainImage = mainImage;
    this.likeCountLabel = likeCountLabel;
    this.titleLabel = titleLabel;
    this.titleAnchor = titleAnchor;
    this.videoIconLabel = videoIconLabel;
    this.mainCoverBottomGuide = mainCoverBottomGuide;
    this.mainCoverTopGuide = mainCoverTopGuide;
    this.videoMask = videoMask;
    this.likeOnImage = likeOnImage;
    this.testGuide = testGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMihMusicV3Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout attributes on the root are not applied and the view
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMihMusicV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout's root and parent only
    // supplies layout params. Attaching happens below, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_mih_music_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMihMusicV3Binding bind(@NonNull View rootView) {
    // On a missing view, id holds the id reported in the exception.
    int id;
    // Every step assigns id before its lookup, so a break leaves id at the first absent view in
    // this order. With button_overflow present and button_play_music absent, id is
    // R.id.button_play_music when control leaves the block, and the lookups after it never run.
    missingId: {
      id = R.id.button_overflow;
      // findChildViewById returns the found view as the declared type, so a view with this id but
      // of another class fails with ClassCastException at this assignment, not with the
      // missing-view exception.
      NonScrollImageButton overflowButton = ViewBindings.findChildViewById(rootView, id);
      if (overflowButton == null) {
        break missingId;
      }

      id = R.id.button_play_music;
      // This is looked up as a plain View because it is handed to AlbumCardPlayBinding.bind rather
      // than stored.
      View playMusicButton = ViewBindings.findChildViewById(rootView, id);
      if (playMusicButton == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so anything it throws surfaces ahead of
      // any later missing id in this method.
      AlbumCardPlayBinding binding_playMusicButton = AlbumCardPlayBinding.bind(playMusicButton);

      id = R.id.image_cover_background;
      ImageView coverBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (coverBackgroundImage == null) {
        break missingId;
      }

      id = R.id.image_cover_second;
      ImageView coverSecondImage = ViewBindings.findChildViewById(rootView, id);
      if (coverSecondImage == null) {
        break missingId;
      }

      id = R.id.image_cover_third;
      ImageView coverThirdImage = ViewBindings.findChildViewById(rootView, id);
      if (coverThirdImage == null) {
        break missingId;
      }

      id = R.id.image_like_full_icon;
      ImageView likeFullIcon = ViewBindings.findChildViewById(rootView, id);
      if (likeFullIcon == null) {
        break missingId;
      }

      id = R.id.image_like_on;
      ImageView likeOnImage = ViewBindings.findChildViewById(rootView, id);
      if (likeOnImage == null) {
        break missingId;
      }

      id = R.id.image_main;
      ImageView mainImage = ViewBindings.findChildViewById(rootView, id);
      if (mainImage == null) {
        break missingId;
      }

      id = R.id.label_like_count_text;
      TextView likeCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (likeCountLabel == null) {
        break missingId;
      }

      id = R.id.label_title;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.label_video_icon;
      TextView videoIconLabel = ViewBindings.findChildViewById(rootView, id);
      if (videoIconLabel == null) {
        break missingId;
      }

      id = R.id.layout_artist;
      View layoutArtist = ViewBindings.findChildViewById(rootView, id);
      if (layoutArtist == null) {
        break missingId;
      }
      // Same pattern as the play button: the field stores the nested binding, and this class does
      // not keep the found View.
      AlbumCardArtistBinding binding_artistLayout = AlbumCardArtistBinding.bind(layoutArtist);

      id = R.id.layout_cover;
      ConstraintLayout coverLayout = ViewBindings.findChildViewById(rootView, id);
      if (coverLayout == null) {
        break missingId;
      }

      id = R.id.layout_main_cover;
      RelativeLayout mainCoverLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainCoverLayout == null) {
        break missingId;
      }

      // findChildViewById skips rootView itself, so the root is taken by cast. The cast sits
      // mid-sequence, so a wrong root type throws only if every earlier lookup succeeded.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.musicCard_hashTagAnchorView;
      TextView hashTagAnchorText = ViewBindings.findChildViewById(rootView, id);
      if (hashTagAnchorText == null) {
        break missingId;
      }

      id = R.id.musicCard_hashTagLayout;
      FrameLayout hashTagLayout = ViewBindings.findChildViewById(rootView, id);
      if (hashTagLayout == null) {
        break missingId;
      }

      id = R.id.musicCard_hashTagText;
      TextView hashTagText = ViewBindings.findChildViewById(rootView, id);
      if (hashTagText == null) {
        break missingId;
      }

      id = R.id.musicCard_likeButtonLayout;
      RelativeLayout likeButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (likeButtonLayout == null) {
        break missingId;
      }

      id = R.id.musicCard_mainCoverBottomGuide;
      // The guidelines, testGuide included, are required like any other child; a layout lacking
      // one makes bind fail with that guideline's id.
      Guideline mainCoverBottomGuide = ViewBindings.findChildViewById(rootView, id);
      if (mainCoverBottomGuide == null) {
        break missingId;
      }

      id = R.id.musicCard_mainCoverTopGuide;
      Guideline mainCoverTopGuide = ViewBindings.findChildViewById(rootView, id);
      if (mainCoverTopGuide == null) {
        break missingId;
      }

      id = R.id.musicCard_subCoverBottomGuide;
      Guideline subCoverBottomGuide = ViewBindings.findChildViewById(rootView, id);
      if (subCoverBottomGuide == null) {
        break missingId;
      }

      id = R.id.musicCard_subCoverTopGuide;
      Guideline subCoverTopGuide = ViewBindings.findChildViewById(rootView, id);
      if (subCoverTopGuide == null) {
        break missingId;
      }

      id = R.id.musicCard_testGuide;
      Guideline testGuide = ViewBindings.findChildViewById(rootView, id);
      if (testGuide == null) {
        break missingId;
      }

      id = R.id.musicCard_titleAnchor;
      TextView titleAnchor = ViewBindings.findChildViewById(rootView, id);
      if (titleAnchor == null) {
        break missingId;
      }

      id = R.id.view_cover_background_mask;
      // The views typed only as View (the two masks and the shadow) need no narrowing cast, so
      // only their presence is checked.
      View coverBackgroundMask = ViewBindings.findChildViewById(rootView, id);
      if (coverBackgroundMask == null) {
        break missingId;
      }

      id = R.id.view_main_cover_shadow;
      View mainCoverShadow = ViewBindings.findChildViewById(rootView, id);
      if (mainCoverShadow == null) {
        break missingId;
      }

      id = R.id.view_video_mask;
      View videoMask = ViewBindings.findChildViewById(rootView, id);
      if (videoMask == null) {
        break missingId;
      }

      // The root is cast again and passed as rootView, while contentLayout carries the earlier
      // cast of the same object. The nested bindings take the place of the views they were built
      // from.
      return new ItemMihMusicV3Binding((ConstraintLayout) rootView, coverBackgroundMask,
          coverBackgroundImage, coverLayout, coverSecondImage, coverThirdImage, hashTagAnchorText,
          hashTagLayout, hashTagText, likeFullIcon, likeButtonLayout, overflowButton,
          binding_playMusicButton, subCoverBottomGuide, subCoverTopGuide, binding_artistLayout,
          mainCoverLayout, mainCoverShadow, contentLayout, mainImage, likeCountLabel, titleLabel,
          titleAnchor, videoIconLabel, mainCoverBottomGuide, mainCoverTopGuide, videoMask,
          likeOnImage, testGuide);
    }
    // getResourceName turns the int id into its package:type/entry name for the message. It throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
