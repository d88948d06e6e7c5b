/*
 * Binds item_mih_video_card_basic, a ConstraintLayout card with a cover layout, two images, three
 * labels, four Guidelines and an included play button. The included view is found by id and
 * wrapped by IncludeMihPlayButtonBinding.bind, so callers reach it through playMusicButton rather
 * than as a plain View. bind checks the children in a fixed order and throws on the first one
 * missing. Both inflate overloads end in bind, and every field is final once constructed.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.R;

public final class ItemMihVideoCardBasicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout coverLayout;

  @NonNull
  public final ImageView coverBackgroundImage;

  @NonNull
  public final TextView channelTitleLabel;

  @NonNull
  public final TextView hashTagLabel;

  /**
   * Same object as rootView; bind assigns the root cast to ConstraintLayout rather than a
   * looked-up child.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final Guideline mainCoverBottomGuide;

  @NonNull
  public final Guideline mainCoverTopGuide;

  /**
   * Holds the nested binding, not the raw included view; it is built from the view found under
   * button_play_music.
   */
  @NonNull
  public final IncludeMihPlayButtonBinding playMusicButton;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final Guideline subCoverBottomGuide;

  @NonNull
  public final Guideline subCoverTopGuide;

  @NonNull
  public final ImageView videoIconImage;

  /**
   * Arguments are positional and their order differs from the lookup order in bind; swapping two
   * of the same type, such as the four Guidelines or the three labels, would still compile but
   * wire the wrong fields.
   */
  private ItemMihVideoCardBasicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout coverLayout, @NonNull ImageView coverBackgroundImage,
      @NonNull TextView channelTitleLabel, @NonNull TextView hashTagLabel,
      @NonNull ConstraintLayout layout, @NonNull Guideline mainCoverBottomGuide,
      @NonNull Guideline mainCoverTopGuide, @NonNull IncludeMihPlayButtonBinding playMusicButton,
      @NonNull TextView titleLabel, @NonNull Guideline subCoverBottomGuide,
      @NonNull Guideline subCoverTopGuide, @NonNull ImageView videoIconImage) {
    this.rootView = rootView;
    this.coverLayout = coverLayout;
    this.coverBackgroundImage = coverBackgroundImage;
    this.channelTitleLabel = channelTitleLabel;
    this.hashTagLabel = hashTagLabel;
    this.layout = layout;
    this.mainCoverBottomGuide = mainCoverBottomGuide;
    this.mainCoverTopGuide = mainCoverTopGuide;
    this.playMusicButton = playMusicButton;
    this.titleLabel = titleLabel;
    this.subCoverBottomGuide = subCoverBottomGuide;
    this.subCoverTopGuide = subCoverTopGuide;
    this.videoIconImage = videoIconImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMihVideoCardBasicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMihVideoCardBasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so bind receives the layout root; attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.item_mih_video_card_basic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMihVideoCardBasicBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The included button is checked first, so a missing button_play_music is reported before any
    // other missing id.
    missingId: {
      id = R.id.button_play_music;
      View buttonPlayMusic = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlayMusic == null) {
        break missingId;
      }
      // The include is bound here, before the remaining lookups, so any exception from that nested
      // bind surfaces ahead of a missing id further down.
      IncludeMihPlayButtonBinding binding_buttonPlayMusic = IncludeMihPlayButtonBinding.bind(buttonPlayMusic);

      id = R.id.image_cover_background;
      ImageView coverBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (coverBackgroundImage == null) {
        break missingId;
      }

      id = R.id.img_video_icon;
      ImageView videoIconImage = ViewBindings.findChildViewById(rootView, id);
      if (videoIconImage == null) {
        break missingId;
      }

      id = R.id.label_channel_title;
      TextView channelTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (channelTitleLabel == null) {
        break missingId;
      }

      id = R.id.label_hash_tag;
      TextView hashTagLabel = ViewBindings.findChildViewById(rootView, id);
      if (hashTagLabel == null) {
        break missingId;
      }

      id = R.id.label_title;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.layout_cover;
      ConstraintLayout coverLayout = ViewBindings.findChildViewById(rootView, id);
      if (coverLayout == null) {
        break missingId;
      }

      // The cast sits between lookups: a root that is not a ConstraintLayout fails here only after
      // the seven earlier ids were found; otherwise the missing id is reported first.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      // The four Guidelines are checked after the root cast; if only musicCard_subCoverTopGuide is
      // absent, every earlier step succeeds and the exception names that id.
      id = R.id.musicCard_mainCoverBottomGuide;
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

      return new ItemMihVideoCardBasicBinding((ConstraintLayout) rootView, coverLayout,
          coverBackgroundImage, channelTitleLabel, hashTagLabel, layout, mainCoverBottomGuide,
          mainCoverTopGuide, binding_buttonPlayMusic, titleLabel, subCoverBottomGuide,
          subCoverTopGuide, videoIconImage);
    }
    // id still holds the value set just before the failing lookup, so the exception names exactly
    // the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
