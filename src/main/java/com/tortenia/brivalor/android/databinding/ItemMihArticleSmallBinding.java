/*
 * Binds the small article item: inflate builds the tree, and bind looks up two optional guidelines
 * and three required views, then returns a holder of typed references. If the cover image, date or
 * title is missing, bind throws a NullPointerException that names it. Missing guidelines only
 * leave their fields null.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.R;

public final class ItemMihArticleSmallBinding implements ViewBinding {
  /**
   * Typed as plain View, so bind accepts a root of any class without a cast.
   */
  @NonNull
  private final View rootView;

  /**
   * Nullable because bind stores the lookup result unchecked; callers must test for null before
   * using either guideline.
   */
  @Nullable
  public final Guideline chartCardLeftPaddingGuide;

  @Nullable
  public final Guideline chartCardRightPaddingGuide;

  @NonNull
  public final ImageView imageCover;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textTitle;

  private ItemMihArticleSmallBinding(@NonNull View rootView,
      @Nullable Guideline chartCardLeftPaddingGuide,
      @Nullable Guideline chartCardRightPaddingGuide, @NonNull ImageView imageCover,
      @NonNull TextView textDate, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.chartCardLeftPaddingGuide = chartCardLeftPaddingGuide;
    this.chartCardRightPaddingGuide = chartCardRightPaddingGuide;
    this.imageCover = imageCover;
    this.textDate = textDate;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMihArticleSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMihArticleSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, if given, only supplies layout params; attaching is done by addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_mih_article_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMihArticleSmallBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The guideline lookups have no null check, so they never reach the error path. id is
      // overwritten before the first checked lookup, so the message can never name a guideline.
      id = R.id.chartCard_leftPaddingGuide;
      Guideline chartCardLeftPaddingGuide = ViewBindings.findChildViewById(rootView, id);
      id = R.id.chartCard_rightPaddingGuide;
      Guideline chartCardRightPaddingGuide = ViewBindings.findChildViewById(rootView, id);
      id = R.id.image_cover;
      ImageView imageCover = ViewBindings.findChildViewById(rootView, id);
      if (imageCover == null) {
        break missingId;
      }

      id = R.id.text_date;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // rootView is stored without a cast, unlike bindings whose getRoot returns a narrower type.
      return new ItemMihArticleSmallBinding(rootView, chartCardLeftPaddingGuide,
          chartCardRightPaddingGuide, imageCover, textDate, textTitle);
    }
    // id holds the last ID set before the break. For example, it is text_date when the cover was
    // found but the date was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
