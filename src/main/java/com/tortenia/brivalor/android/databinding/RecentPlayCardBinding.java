/*
 * Gives typed access to the recent play card item: a CardView root with an add button, a cover
 * image inside a MaterialCardView, a mask and a NowPlayingAnimationView, a progress bar and a
 * title label. inflate creates the tree from the item layout and defers to bind. bind checks seven
 * child IDs in a fixed order and only then builds the holder. The first absent ID in that order is
 * the one reported, so a layout missing both button_add and view_image names button_add.
 * cardViewFrame and getRoot() return the same CardView.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.brivalor.nowplaying.animation.NowPlayingAnimationView;
import com.tortenia.brivalor.android.R;

public final class RecentPlayCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView buttonAdd;

  @NonNull
  public final ImageView viewImage;

  /**
   * Typed as a plain View, so a view of any class under view_indicator_mask satisfies the lookup.
   */
  @NonNull
  public final View viewIndicatorMask;

  @NonNull
  public final MaterialCardView layoutImage;

  /**
   * findChildViewById is generic, so a view of another class under view_nowplaying_indicator
   * throws ClassCastException at assignment in bind rather than being reported as missing.
   */
  @NonNull
  public final NowPlayingAnimationView viewNowplayingIndicator;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView labelRecentPlayTitle;

  @NonNull
  public final CardView cardViewFrame;

  private RecentPlayCardBinding(@NonNull CardView rootView, @NonNull ImageView buttonAdd,
      @NonNull ImageView viewImage, @NonNull View viewIndicatorMask,
      @NonNull MaterialCardView layoutImage,
      @NonNull NowPlayingAnimationView viewNowplayingIndicator,
      @NonNull ProgressBar progressBar, @NonNull TextView labelRecentPlayTitle,
      @NonNull CardView cardViewFrame) {
    this.rootView = rootView;
    this.buttonAdd = buttonAdd;
    this.viewImage = viewImage;
    this.viewIndicatorMask = viewIndicatorMask;
    this.layoutImage = layoutImage;
    this.viewNowplayingIndicator = viewNowplayingIndicator;
    this.progressBar = progressBar;
    this.labelRecentPlayTitle = labelRecentPlayTitle;
    this.cardViewFrame = cardViewFrame;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentPlayCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentPlayCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attachToParent set to true needs a non-null
    // parent, because the root is added by hand.
    View root = inflater.inflate(R.layout.item_playnow_recent_play_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentPlayCardBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one leaves the block and is reported below.
    int id;
    missingId: {
      // The checks run from button_add to view_nowplaying_indicator, and that order decides which
      // ID the exception reports when several are absent.
      id = R.id.button_add;
      ImageView buttonAdd = ViewBindings.findChildViewById(rootView, id);
      if (buttonAdd == null) {
        break missingId;
      }

      id = R.id.label_recent_play_title;
      TextView labelRecentPlayTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelRecentPlayTitle == null) {
        break missingId;
      }

      id = R.id.layout_image;
      MaterialCardView layoutImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutImage == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.view_image;
      ImageView viewImage = ViewBindings.findChildViewById(rootView, id);
      if (viewImage == null) {
        break missingId;
      }

      id = R.id.view_indicator_mask;
      View viewIndicatorMask = ViewBindings.findChildViewById(rootView, id);
      if (viewIndicatorMask == null) {
        break missingId;
      }

      id = R.id.view_nowplaying_indicator;
      NowPlayingAnimationView viewNowplayingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewNowplayingIndicator == null) {
        break missingId;
      }

      // cardViewFrame is taken from the root rather than looked up, so it needs no ID check. The
      // cast throws ClassCastException for a root that is not a CardView.
      CardView cardViewFrame = (CardView) rootView;

      return new RecentPlayCardBinding((CardView) rootView, buttonAdd, viewImage, viewIndicatorMask,
          layoutImage, viewNowplayingIndicator, progressBar, labelRecentPlayTitle, cardViewFrame);
    }
    // id is set right before each required lookup, so it names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
