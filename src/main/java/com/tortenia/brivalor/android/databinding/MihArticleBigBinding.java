/*
 * Wraps the cover image and the date and title texts of a large article item in one object. Both
 * inflate overloads lead to bind. bind finds the three children by id in the order image, date,
 * title. The first one that is absent ends the search and is reported by resource name in a
 * NullPointerException.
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

public final class MihArticleBigBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageCover;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textTitle;

  private MihArticleBigBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageCover,
      @NonNull TextView textDate, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imageCover = imageCover;
    this.textDate = textDate;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MihArticleBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MihArticleBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the item root, not parent. parent only
    // lends layout params unless attachToParent asks to add the item, and that case needs a
    // non-null parent.
    View root = inflater.inflate(com.tortenia.brivalor.android.AppResources.Layout2.item_mih_article_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MihArticleBigBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = com.tortenia.brivalor.android.AppResources.Id.image_cover;
      ImageView imageCover = ViewBindings.findChildViewById(rootView, id);
      if (imageCover == null) {
        break missingId;
      }

      id = com.tortenia.brivalor.android.AppResources.Id.text_date;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = com.tortenia.brivalor.android.AppResources.Id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the root must be a ConstraintLayout or the
      // cast throws.
      return new MihArticleBigBinding((ConstraintLayout) rootView, imageCover, textDate, textTitle);
    }
    // id is the value set by the failed lookup, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
