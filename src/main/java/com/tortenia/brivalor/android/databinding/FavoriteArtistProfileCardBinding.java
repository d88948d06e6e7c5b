/*
 * Binds the favorite-artist profile card, which holds a RecyclerView alongside an empty-state
 * ConstraintLayout and two text views. bind resolves the four children in order: the two texts,
 * the empty container, then the list. It throws on the first one that is absent. The inflate
 * overloads create the tree and then call bind; the fields are final, so a binding always points
 * at the views it was built from.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.AppResources;

/** ViewBinding class for {@code item_favorite_artist_profile_card.xml}. */
public final class FavoriteArtistProfileCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Resolved from label_content_empty; the field and id names differ, so search by id when editing
   * the XML.
   */
  @NonNull
  public final TextView contentEmptyText;

  /**
   * Resolved from label_sub_empty, again under a different field name.
   */
  @NonNull
  public final TextView subEmptyText;

  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private FavoriteArtistProfileCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contentEmptyText, @NonNull TextView subEmptyText,
      @NonNull ConstraintLayout emptyLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.contentEmptyText = contentEmptyText;
    this.subEmptyText = subEmptyText;
    this.emptyLayout = emptyLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteArtistProfileCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent; with false, a given parent only supplies layout
   * params for the root.
   */
  @NonNull
  public static FavoriteArtistProfileCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.Layout2.item_favorite_artist_profile_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoriteArtistProfileCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups search the whole subtree below the root, so these texts are found even if they are
      // nested inside the empty layout.
      id = AppResources.Id.label_content_empty;
      TextView contentEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (contentEmptyText == null) {
        break missingId;
      }

      id = AppResources.Id.label_sub_empty;
      TextView subEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (subEmptyText == null) {
        break missingId;
      }

      id = AppResources.Id.layout_empty;
      ConstraintLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = AppResources.Id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FavoriteArtistProfileCardBinding((ConstraintLayout) rootView, contentEmptyText,
          subEmptyText, emptyLayout, recyclerView);
    }
    // Reports the first missing id in lookup order, e.g. layout_empty when both texts exist but
    // the container does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
