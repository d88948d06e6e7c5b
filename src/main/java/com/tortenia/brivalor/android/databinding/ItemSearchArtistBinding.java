/*
 * Binds a search-result artist row: a ConstraintLayout root with a title label and a cover image.
 * inflate inflates item_search_artist detached, attaches it to the parent only on request, and
 * calls bind. bind finds the two children by id, returning the binding or throwing with the name
 * of the missing one.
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

public final class ItemSearchArtistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final ImageView viewCover;

  private ItemSearchArtistBinding(@NonNull ConstraintLayout rootView, @NonNull TextView labelTitle,
      @NonNull ImageView viewCover) {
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
  public static ItemSearchArtistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchArtistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unlike a true attachToRoot, a false flag guarantees root is the row view itself, which bind
    // needs for its lookups and its cast.
    View root = inflater.inflate(AppResources.Layout.item_search_artist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchArtistBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      id = AppResources.Id.label_title;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      id = AppResources.Id.view_cover;
      ImageView viewCover = ViewBindings.findChildViewById(rootView, id);
      if (viewCover == null) {
        break missingId;
      }

      // Both children were found, so the binding is complete; the cast fails if the row's root is
      // not a ConstraintLayout.
      return new ItemSearchArtistBinding((ConstraintLayout) rootView, labelTitle, viewCover);
    }
    // id still holds the lookup that broke out, label_title if the title was missing and
    // view_cover if only the cover was.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
