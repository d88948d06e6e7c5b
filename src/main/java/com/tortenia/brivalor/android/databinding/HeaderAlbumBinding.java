/*
 * Wraps the layout_header_album layout and exposes fourteen child views as fields: ten that must
 * be present and four that may be missing. Both inflate overloads build the view tree without
 * attaching it and then defer to bind. bind walks the children in a fixed order. A missing
 * required view ends the labelled block and leads to a NullPointerException naming its id, while a
 * missing optional view is simply stored as null. Callers must null-check the four @Nullable
 * fields before use, because only the @NonNull ones are guaranteed.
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

public final class HeaderAlbumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonCollectAlbum;

  @NonNull
  public final ConstraintLayout buttonCurator;

  /**
   * Null whenever the inflated layout has no gradient_footer child. The same applies to
   * labelDescription, layoutDescription and viewNextArrow.
   */
  @Nullable
  public final View gradientFooter;

  @NonNull
  public final ImageView headerCoverMask;

  @NonNull
  public final TextView labelAlbumName;

  @NonNull
  public final TextView labelCurator;

  @NonNull
  public final TextView labelDate;

  @Nullable
  public final TextView labelDescription;

  @NonNull
  public final ConstraintLayout layoutAlbumInfoFooter;

  @Nullable
  public final ConstraintLayout layoutDescription;

  @NonNull
  public final ImageView viewBlurBackground;

  @NonNull
  public final ImageView viewCover;

  @NonNull
  public final ImageView viewCurator;

  @Nullable
  public final ImageView viewNextArrow;

  /**
   * The argument order must match the order in which bind collects the views, because several
   * parameters share the same type. Swapping two TextViews or ConstraintLayouts would still
   * compile but would wire the wrong views.
   */
  private HeaderAlbumBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonCollectAlbum, @NonNull ConstraintLayout buttonCurator,
      @Nullable View gradientFooter, @NonNull ImageView headerCoverMask,
      @NonNull TextView labelAlbumName, @NonNull TextView labelCurator, @NonNull TextView labelDate,
      @Nullable TextView labelDescription, @NonNull ConstraintLayout layoutAlbumInfoFooter,
      @Nullable ConstraintLayout layoutDescription, @NonNull ImageView viewBlurBackground,
      @NonNull ImageView viewCover, @NonNull ImageView viewCurator,
      @Nullable ImageView viewNextArrow) {
    this.rootView = rootView;
    this.buttonCollectAlbum = buttonCollectAlbum;
    this.buttonCurator = buttonCurator;
    this.gradientFooter = gradientFooter;
    this.headerCoverMask = headerCoverMask;
    this.labelAlbumName = labelAlbumName;
    this.labelCurator = labelCurator;
    this.labelDate = labelDate;
    this.labelDescription = labelDescription;
    this.layoutAlbumInfoFooter = layoutAlbumInfoFooter;
    this.layoutDescription = layoutDescription;
    this.viewBlurBackground = viewBlurBackground;
    this.viewCover = viewCover;
    this.viewCurator = viewCurator;
    this.viewNextArrow = viewNextArrow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the returned view as the header root. When attachToParent is true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.layout_header_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderAlbumBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block with its id in "id".
    int id;
    missingId: {
      id = R.id.button_collect_album;
      TextView buttonCollectAlbum = ViewBindings.findChildViewById(rootView, id);
      if (buttonCollectAlbum == null) {
        break missingId;
      }

      id = R.id.button_curator;
      ConstraintLayout buttonCurator = ViewBindings.findChildViewById(rootView, id);
      if (buttonCurator == null) {
        break missingId;
      }

      // The optional lookup passes its id directly instead of through "id". A missing
      // gradient_footer therefore never reaches the throw, and "id" still names the last required
      // view.
      View gradientFooter = ViewBindings.findChildViewById(rootView, R.id.gradient_footer);

      id = R.id.header_cover_mask;
      ImageView headerCoverMask = ViewBindings.findChildViewById(rootView, id);
      if (headerCoverMask == null) {
        break missingId;
      }

      id = R.id.label_album_name;
      TextView labelAlbumName = ViewBindings.findChildViewById(rootView, id);
      if (labelAlbumName == null) {
        break missingId;
      }

      id = R.id.label_curator;
      TextView labelCurator = ViewBindings.findChildViewById(rootView, id);
      if (labelCurator == null) {
        break missingId;
      }

      id = R.id.label_date;
      TextView labelDate = ViewBindings.findChildViewById(rootView, id);
      if (labelDate == null) {
        break missingId;
      }

      // Kept as null when absent. Code that sets a description has to check this field and
      // layoutDescription separately, since either one may be missing on its own.
      TextView labelDescription = ViewBindings.findChildViewById(rootView, R.id.label_description);

      id = R.id.layout_album_info_footer;
      ConstraintLayout layoutAlbumInfoFooter = ViewBindings.findChildViewById(rootView, id);
      if (layoutAlbumInfoFooter == null) {
        break missingId;
      }

      ConstraintLayout layoutDescription = ViewBindings.findChildViewById(rootView, R.id.layout_description);

      id = R.id.view_blur_background;
      ImageView viewBlurBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBlurBackground == null) {
        break missingId;
      }

      id = R.id.view_cover;
      ImageView viewCover = ViewBindings.findChildViewById(rootView, id);
      if (viewCover == null) {
        break missingId;
      }

      id = R.id.view_curator;
      ImageView viewCurator = ViewBindings.findChildViewById(rootView, id);
      if (viewCurator == null) {
        break missingId;
      }

      ImageView viewNextArrow = ViewBindings.findChildViewById(rootView, R.id.view_next_arrow);

      // The cast needs the header root to be a ConstraintLayout; any other root throws
      // ClassCastException.
      return new HeaderAlbumBinding((ConstraintLayout) rootView, buttonCollectAlbum, buttonCurator,
          gradientFooter, headerCoverMask, labelAlbumName, labelCurator, labelDate, labelDescription,
          layoutAlbumInfoFooter, layoutDescription, viewBlurBackground, viewCover, viewCurator,
          viewNextArrow);
    }
    // Only the first missing required view in lookup order is reported. If both label_curator and
    // label_date are absent, the message names label_curator alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
