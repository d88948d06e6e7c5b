/*
 * Binds layout_artistinfo_header_title, a ConstraintLayout header with a title label, a more label
 * and a divider image. bind resolves the three children by id, fails on the first one missing with
 * an exception naming it, and passes the root in twice, once as rootView and once as layout.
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

import com.tortenia.brivalor.android.R;

public final class LayoutArtistinfoHeaderTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dividerImage;

  @NonNull
  public final TextView moreLabel;

  @NonNull
  public final TextView titleLabel;

  /**
   * Same object as rootView; set from the root cast in bind, not from a child lookup.
   */
  @NonNull
  public final ConstraintLayout layout;

  private LayoutArtistinfoHeaderTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView dividerImage, @NonNull TextView moreLabel, @NonNull TextView titleLabel,
      @NonNull ConstraintLayout layout) {
    this.rootView = rootView;
    this.dividerImage = dividerImage;
    this.moreLabel = moreLabel;
    this.titleLabel = titleLabel;
    this.layout = layout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutArtistinfoHeaderTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutArtistinfoHeaderTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the header root; attaching happens
    // afterwards and only when requested.
    View root = inflater.inflate(R.layout.layout_artistinfo_header_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutArtistinfoHeaderTitleBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Checks label_more, then label_title, then view_divider. The root cast comes before
    // view_divider, so a non-ConstraintLayout root fails there even when the divider is also
    // missing.
    missingId: {
      id = R.id.label_more;
      TextView moreLabel = ViewBindings.findChildViewById(rootView, id);
      if (moreLabel == null) {
        break missingId;
      }

      id = R.id.label_title;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.view_divider;
      ImageView dividerImage = ViewBindings.findChildViewById(rootView, id);
      if (dividerImage == null) {
        break missingId;
      }

      return new LayoutArtistinfoHeaderTitleBinding((ConstraintLayout) rootView, dividerImage,
          moreLabel, titleLabel, layout);
    }
    // Only reached by a break, so id holds the failed lookup and the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
