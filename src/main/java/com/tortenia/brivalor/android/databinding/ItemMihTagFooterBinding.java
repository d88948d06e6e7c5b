/*
 * Binds the item_mih_tag_footer layout, a ConstraintLayout root with two text views that bind
 * finds by id, and that inflate reaches after building the tree; a missing view ends bind with a
 * NullPointerException naming its id.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.AppResources;

public final class ItemMihTagFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView albumSizeText;

  @NonNull
  public final TextView directNewReleaseText;

  private ItemMihTagFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView albumSizeText, @NonNull TextView directNewReleaseText) {
    this.rootView = rootView;
    this.albumSizeText = albumSizeText;
    this.directNewReleaseText = directNewReleaseText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMihTagFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done by addView after inflation, so bind receives the footer row rather than the
   * parent; passing true for attachToParent needs a non-null parent.
   */
  @NonNull
  public static ItemMihTagFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.Layout2.item_mih_tag_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMihTagFooterBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Lookups run in field order, albumSizeText first. If both views are missing, the message
    // names mihTagFooter_albumSizeText because the first break stops the block.
    missingId: {
      id = AppResources.Id.mihTagFooter_albumSizeText;
      TextView albumSizeText = ViewBindings.findChildViewById(rootView, id);
      if (albumSizeText == null) {
        break missingId;
      }

      id = AppResources.Id.mihTagFooter_directNewReleaseText;
      TextView directNewReleaseText = ViewBindings.findChildViewById(rootView, id);
      if (directNewReleaseText == null) {
        break missingId;
      }

      // The root is cast without a check, so a root of another type throws ClassCastException only
      // after both lookups succeed.
      return new ItemMihTagFooterBinding((ConstraintLayout) rootView, albumSizeText,
          directNewReleaseText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
