/*
 * Binds the views of the item_playnow_sparkle_card layout, a ConstraintLayout card, to typed
 * fields. These fields are labels, image views, a Lottie animation view, a NowPlayingAnimationView
 * indicator, two nested ConstraintLayouts and a nested PlaynowSparkleSceneBinding. Inflation goes
 * through inflate, which hands the root to bind. bind resolves children in a fixed order and
 * throws at the first missing ID. The finished binding keeps direct references, so later access
 * needs no further view searches.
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

import com.airbnb.lottie.LottieAnimationView;
import com.brivalor.nowplaying.animation.NowPlayingAnimationView;
import com.tortenia.brivalor.android.R;

public final class ItemPlaynowSparkleCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView labelRetry;

  @NonNull
  public final TextView labelSubtitle;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final LottieAnimationView layoutAnimation;

  @NonNull
  public final ConstraintLayout layoutNowplayingIndicator;

  @NonNull
  public final ConstraintLayout scenePlaynowSparkle;

  /**
   * Holds the binding object for the included scene rather than its raw root view, so callers
   * reach the scene's children through it.
   */
  @NonNull
  public final PlaynowSparkleSceneBinding scenePlaynowSparkle2;

  @NonNull
  public final ImageView viewMask;

  @NonNull
  public final NowPlayingAnimationView viewNowplayingIndicator;

  @NonNull
  public final ImageView viewPlay;

  @NonNull
  public final ImageView viewRefresh;

  /**
   * Refers to the same object as rootView, exposed as a public field, because the root itself
   * carries an ID in this layout.
   */
  @NonNull
  public final ConstraintLayout layoutPlaynowSparkleCard;

  private ItemPlaynowSparkleCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView labelRetry, @NonNull TextView labelSubtitle, @NonNull TextView labelTitle,
      @NonNull LottieAnimationView layoutAnimation,
      @NonNull ConstraintLayout layoutNowplayingIndicator,
      @NonNull ConstraintLayout scenePlaynowSparkle,
      @NonNull PlaynowSparkleSceneBinding scenePlaynowSparkle2, @NonNull ImageView viewMask,
      @NonNull NowPlayingAnimationView viewNowplayingIndicator, @NonNull ImageView viewPlay,
      @NonNull ImageView viewRefresh, @NonNull ConstraintLayout layoutPlaynowSparkleCard) {
    // Stores the references as given; instances come only from bind, which has already checked
    // each lookup.
    this.rootView = rootView;
    this.labelRetry = labelRetry;
    this.labelSubtitle = labelSubtitle;
    this.labelTitle = labelTitle;
    this.layoutAnimation = layoutAnimation;
    this.layoutNowplayingIndicator = layoutNowplayingIndicator;
    this.scenePlaynowSparkle = scenePlaynowSparkle;
    this.scenePlaynowSparkle2 = scenePlaynowSparkle2;
    this.viewMask = viewMask;
    this.viewNowplayingIndicator = viewNowplayingIndicator;
    this.viewPlay = viewPlay;
    this.viewRefresh = viewRefresh;
    this.layoutPlaynowSparkleCard = layoutPlaynowSparkleCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaynowSparkleCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlaynowSparkleCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the card root itself; parent only supplies
    // layout params. Setting attachToParent with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_playnow_sparkle_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaynowSparkleCardBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id at the failing ID. For example,
    // if label_title is absent, id equals R.id.label_title when control leaves the block, and the
    // message names it.
    missingId: {
      id = R.id.label_retry;
      TextView labelRetry = ViewBindings.findChildViewById(rootView, id);
      if (labelRetry == null) {
        break missingId;
      }

      id = R.id.label_subtitle;
      TextView labelSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (labelSubtitle == null) {
        break missingId;
      }

      id = R.id.label_title;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      id = R.id.layout_animation;
      // The typed assignment casts whatever view carries this ID; a view of another class there
      // raises ClassCastException instead of the missing-view error.
      LottieAnimationView layoutAnimation = ViewBindings.findChildViewById(rootView, id);
      if (layoutAnimation == null) {
        break missingId;
      }

      id = R.id.layout_nowplaying_indicator;
      ConstraintLayout layoutNowplayingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (layoutNowplayingIndicator == null) {
        break missingId;
      }

      id = R.id.scene_playnow_sparkle;
      ConstraintLayout scenePlaynowSparkle = ViewBindings.findChildViewById(rootView, id);
      if (scenePlaynowSparkle == null) {
        break missingId;
      }

      id = R.id.scene_playnow_sparkle_2;
      // Looked up as a plain View because it is the root of an included layout, whose own binding
      // wraps it next.
      View scenePlaynowSparkle2 = ViewBindings.findChildViewById(rootView, id);
      if (scenePlaynowSparkle2 == null) {
        break missingId;
      }
      // Delegates to the nested binding's bind, so any checks that class makes on its own children
      // run here as well.
      PlaynowSparkleSceneBinding binding_scenePlaynowSparkle2 = PlaynowSparkleSceneBinding.bind(scenePlaynowSparkle2);

      id = R.id.view_mask;
      ImageView viewMask = ViewBindings.findChildViewById(rootView, id);
      if (viewMask == null) {
        break missingId;
      }

      id = R.id.view_nowplaying_indicator;
      NowPlayingAnimationView viewNowplayingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewNowplayingIndicator == null) {
        break missingId;
      }

      id = R.id.view_play;
      ImageView viewPlay = ViewBindings.findChildViewById(rootView, id);
      if (viewPlay == null) {
        break missingId;
      }

      id = R.id.view_refresh;
      ImageView viewRefresh = ViewBindings.findChildViewById(rootView, id);
      if (viewRefresh == null) {
        break missingId;
      }

      // No lookup is made for the card itself: it is the root, so the root is cast, and id is left
      // unchanged.
      ConstraintLayout layoutPlaynowSparkleCard = (ConstraintLayout) rootView;

      // Passes rootView twice in effect, once as the private root and once as
      // layoutPlaynowSparkleCard; both casts fail with ClassCastException if the root is not a
      // ConstraintLayout.
      return new ItemPlaynowSparkleCardBinding((ConstraintLayout) rootView, labelRetry,
          labelSubtitle, labelTitle, layoutAnimation, layoutNowplayingIndicator,
          scenePlaynowSparkle, binding_scenePlaynowSparkle2, viewMask, viewNowplayingIndicator,
          viewPlay, viewRefresh, layoutPlaynowSparkleCard);
    }
    // Reached only after a break; getResourceName gives the readable name of the missing ID for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
