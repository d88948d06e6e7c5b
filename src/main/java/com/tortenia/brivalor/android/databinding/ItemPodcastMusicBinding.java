/*
 * Binds the item_podcast_music row: three guidelines, two images, three labels, three nested
 * ConstraintLayouts, a now-playing indicator and a card. The root is held under two fields.
 * inflate builds the tree and passes its root to bind, which resolves each child by id in a fixed
 * order and builds the binding only when all of them are present; otherwise it throws, naming the
 * first missing id. Unlike the other fields, container is not found by id but is the root itself,
 * so root and container always refer to one object.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivalor.nowplaying.animation.NowPlayingAnimationView;
import com.tortenia.brivalor.android.R;

public final class ItemPodcastMusicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * A Guideline's position can be changed at runtime, for example with setGuidelinePercent, which
   * moves every view constrained to it.
   */
  @NonNull
  public final Guideline horizontalCenterGuideline;

  @NonNull
  public final Guideline mainTitleTopGuideline;

  @NonNull
  public final Guideline subTitleBottomGuideline;

  @NonNull
  public final ImageView trackExplicitImage;

  @NonNull
  public final ImageView trackIconImage;

  @NonNull
  public final TextView noAuthLabel;

  @NonNull
  public final TextView trackSubtitleLabel;

  @NonNull
  public final TextView trackTitleLabel;

  @NonNull
  public final ConstraintLayout mainTitleLayout;

  @NonNull
  public final ConstraintLayout subTitleLayout;

  /**
   * Same object as root: bind casts rootView and passes it a second time, so no id lookup backs
   * this field.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout trackButtonLayout;

  @NonNull
  public final NowPlayingAnimationView nowPlayingIndicator;

  @NonNull
  public final CardView trackIconCard;

  /**
   * root and container are separate parameters, yet bind passes the same view for both.
   */
  private ItemPodcastMusicBinding(@NonNull ConstraintLayout root,
      @NonNull Guideline horizontalCenterGuideline, @NonNull Guideline mainTitleTopGuideline,
      @NonNull Guideline subTitleBottomGuideline, @NonNull ImageView trackExplicitImage,
      @NonNull ImageView trackIconImage, @NonNull TextView noAuthLabel,
      @NonNull TextView trackSubtitleLabel, @NonNull TextView trackTitleLabel,
      @NonNull ConstraintLayout mainTitleLayout, @NonNull ConstraintLayout subTitleLayout,
      @NonNull ConstraintLayout container, @NonNull ConstraintLayout trackButtonLayout,
      @NonNull NowPlayingAnimationView nowPlayingIndicator, @NonNull CardView trackIconCard) {
    this.root = root;
    this.horizontalCenterGuideline = horizontalCenterGuideline;
    this.mainTitleTopGuideline = mainTitleTopGuideline;
    this.subTitleBottomGuideline = subTitleBottomGuideline;
    this.trackExplicitImage = trackExplicitImage;
    this.trackIconImage = trackIconImage;
    this.noAuthLabel = noAuthLabel;
    this.trackSubtitleLabel = trackSubtitleLabel;
    this.trackTitleLabel = trackTitleLabel;
    this.mainTitleLayout = mainTitleLayout;
    this.subTitleLayout = subTitleLayout;
    this.container = container;
    this.trackButtonLayout = trackButtonLayout;
    this.nowPlayingIndicator = nowPlayingIndicator;
    this.trackIconCard = trackIconCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemPodcastMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_width and layout_height attributes are not turned into
    // layout params; the caller adds the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPodcastMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the layout root, not parent, comes back for bind; attaching
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_podcast_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPodcastMusicBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    missingId: {
      // Views are resolved in this order, so a missing guideline_horizontal_center is reported
      // before any later missing id.
      id = R.id.guideline_horizontal_center;
      Guideline horizontalCenterGuideline = ViewBindings.findChildViewById(rootView, id);
      if (horizontalCenterGuideline == null) {
        break missingId;
      }

      id = R.id.guideline_main_title_top;
      Guideline mainTitleTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (mainTitleTopGuideline == null) {
        break missingId;
      }

      id = R.id.guideline_sub_title_bottom;
      Guideline subTitleBottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (subTitleBottomGuideline == null) {
        break missingId;
      }

      id = R.id.image_track_explicit;
      ImageView trackExplicitImage = ViewBindings.findChildViewById(rootView, id);
      if (trackExplicitImage == null) {
        break missingId;
      }

      id = R.id.image_track_icon;
      ImageView trackIconImage = ViewBindings.findChildViewById(rootView, id);
      if (trackIconImage == null) {
        break missingId;
      }

      id = R.id.label_no_auth;
      TextView noAuthLabel = ViewBindings.findChildViewById(rootView, id);
      if (noAuthLabel == null) {
        break missingId;
      }

      id = R.id.label_track_subtitle;
      TextView trackSubtitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (trackSubtitleLabel == null) {
        break missingId;
      }

      id = R.id.label_track_title;
      TextView trackTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (trackTitleLabel == null) {
        break missingId;
      }

      id = R.id.layout_main_title;
      ConstraintLayout mainTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainTitleLayout == null) {
        break missingId;
      }

      id = R.id.layout_sub_title;
      ConstraintLayout subTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (subTitleLayout == null) {
        break missingId;
      }

      // No lookup happens and id is left unchanged here; the root itself fills container. The cast
      // throws ClassCastException for a root that is not a ConstraintLayout before the last three
      // lookups run.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.layout_track_button;
      ConstraintLayout trackButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (trackButtonLayout == null) {
        break missingId;
      }

      // The broadcasting card layout uses the same id name. The search stays within rootView's
      // tree, so each binding gets its own indicator.
      id = R.id.view_nowplaying_indicator;
      NowPlayingAnimationView nowPlayingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (nowPlayingIndicator == null) {
        break missingId;
      }

      // view_track_icon fills the CardView, while image_track_icon fills the ImageView, so these
      // two icon fields must not be confused.
      id = R.id.view_track_icon;
      CardView trackIconCard = ViewBindings.findChildViewById(rootView, id);
      if (trackIconCard == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; many share a type, so a swapped
      // pair would still compile and bind the wrong views.
      return new ItemPodcastMusicBinding((ConstraintLayout) rootView, horizontalCenterGuideline,
          mainTitleTopGuideline, subTitleBottomGuideline, trackExplicitImage, trackIconImage,
          noAuthLabel, trackSubtitleLabel, trackTitleLabel, mainTitleLayout, subTitleLayout,
          container, trackButtonLayout, nowPlayingIndicator, trackIconCard);
    }
    // Reached only through a break, with id holding the last id tried, which is the one whose view
    // was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
