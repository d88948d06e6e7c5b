/*
 * Binds the genre list item layout, exposing its content container, cover image and title text as
 * typed fields. inflate creates the view and passes it to bind. bind checks the three children in
 * order and throws on the first one missing before calling the private constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.R;

public final class MihGenreItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ImageView genreCoverImage;

  @NonNull
  public final TextView genreTitle;

  private MihGenreItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentLayout, @NonNull ImageView genreCoverImage,
      @NonNull TextView genreTitle) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.genreCoverImage = genreCoverImage;
    this.genreTitle = genreTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MihGenreItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MihGenreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand keeps the inflated item as the view handed to bind, since the inflater
    // would otherwise return the parent. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.listview_item_mih_genre, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MihGenreItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // On a break, id still holds the last id tried. So a missing cover image is reported even if
    // the title is also absent.
    missingId: {
      id = R.id.genreItem_contentLayout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.genreItem_coverImageView;
      ImageView genreCoverImage = ViewBindings.findChildViewById(rootView, id);
      if (genreCoverImage == null) {
        break missingId;
      }

      id = R.id.genreItem_genreTitleTextView;
      TextView genreTitle = ViewBindings.findChildViewById(rootView, id);
      if (genreTitle == null) {
        break missingId;
      }

      // The unchecked cast requires the outer view to be a RelativeLayout; otherwise
      // ClassCastException is thrown here.
      return new MihGenreItemBinding((RelativeLayout) rootView, contentLayout, genreCoverImage,
          genreTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
