/*
 * Holds typed references to the two views of the item_search_preview_artist layout, rooted at a
 * ConstraintLayout. The inflate overloads pass the inflated root to bind. bind requires
 * label_title and then view_cover, and throws a NullPointerException naming the first one missing,
 * so both fields of a returned binding are non-null.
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

public final class ItemSearchPreviewArtistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final ImageView viewCover;

  /**
   * Private, so only bind builds instances, after both lookups have succeeded.
   */
  private ItemSearchPreviewArtistBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView labelTitle, @NonNull ImageView viewCover) {
    this.rootView = rootView;
    this.labelTitle = labelTitle;
    this.viewCover = viewCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchPreviewArtistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchPreviewArtistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's root and not the parent.
    // Attaching, when requested, is done by the addView call below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_search_preview_artist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchPreviewArtistBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // label_title is checked first, so if both views are missing only label_title is reported.
      id = R.id.label_title;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      id = R.id.view_cover;
      ImageView viewCover = ViewBindings.findChildViewById(rootView, id);
      if (viewCover == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemSearchPreviewArtistBinding((ConstraintLayout) rootView, labelTitle, viewCover);
    }
    // id holds whichever of the two lookups returned null, and its readable resource name ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
