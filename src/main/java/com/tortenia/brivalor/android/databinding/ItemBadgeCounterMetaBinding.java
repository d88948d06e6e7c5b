/*
 * Wraps the item_badge_counter_meta layout, exposing its root ConstraintLayout plus a CardView, an
 * ImageView and a TextView as typed fields. The inflate methods inflate the layout and hand the
 * root to bind. bind finds each child by ID and throws if any is missing, so an instance exists
 * only when all three were found.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.AppResources;

public final class ItemBadgeCounterMetaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cover;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView title;

  private ItemBadgeCounterMetaBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cover,
      @NonNull ImageView coverImage, @NonNull TextView title) {
    this.rootView = rootView;
    this.cover = cover;
    this.coverImage = coverImage;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBadgeCounterMetaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBadgeCounterMetaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. The addView below does the attaching, and
    // it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(AppResources.Layout2.item_badge_counter_meta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBadgeCounterMetaBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by ID.
    int id;
    // Lookups go label_title, layout_cover, view_cover, which differs from the constructor order.
    // A break leaves id at the failing ID so the throw below can name it.
    missingId: {
      id = AppResources.Id.label_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = AppResources.Id.layout_cover;
      CardView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = AppResources.Id.view_cover;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      // The cast requires the bound view to be a ConstraintLayout. Any other type throws
      // ClassCastException, and only after all three lookups have succeeded.
      return new ItemBadgeCounterMetaBinding((ConstraintLayout) rootView, cover, coverImage, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
