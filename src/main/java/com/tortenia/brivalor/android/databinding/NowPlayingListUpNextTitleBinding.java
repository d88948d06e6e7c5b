/*
 * Binds the item_nowplayinglist_title_up_next row: a ConstraintLayout root with repeat and shuffle
 * ImageViews and an up-next title label. bind looks up the three children in order, stops at the
 * first absent one and throws; otherwise it returns a holder with all three set.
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

import com.tortenia.brivalor.android.AppResources;

public final class NowPlayingListUpNextTitleBinding implements ViewBinding {
  /**
   * Exposed through getRoot with the narrower ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView repeatButton;

  @NonNull
  public final ImageView shuffleButton;

  @NonNull
  public final TextView upNextTitleText;

  private NowPlayingListUpNextTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView repeatButton, @NonNull ImageView shuffleButton,
      @NonNull TextView upNextTitleText) {
    this.rootView = rootView;
    this.repeatButton = repeatButton;
    this.shuffleButton = shuffleButton;
    this.upNextTitleText = upNextTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NowPlayingListUpNextTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NowPlayingListUpNextTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the row root; the parent only supplies layout
    // params.
    View root = inflater.inflate(AppResources.Layout2.item_nowplayinglist_title_up_next, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NowPlayingListUpNextTitleBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id still holds the id whose lookup returned null; for example, it holds
    // button_shuffle when button_repeat was found but button_shuffle was not.
    missingId: {
      // Field names differ from the id names here (repeatButton for button_repeat), so match
      // fields to the layout by these ids.
      id = AppResources.Id.button_repeat;
      ImageView repeatButton = ViewBindings.findChildViewById(rootView, id);
      if (repeatButton == null) {
        break missingId;
      }

      id = AppResources.Id.button_shuffle;
      ImageView shuffleButton = ViewBindings.findChildViewById(rootView, id);
      if (shuffleButton == null) {
        break missingId;
      }

      id = AppResources.Id.label_up_next_title;
      TextView upNextTitleText = ViewBindings.findChildViewById(rootView, id);
      if (upNextTitleText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new NowPlayingListUpNextTitleBinding((ConstraintLayout) rootView, repeatButton,
          shuffleButton, upNextTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
