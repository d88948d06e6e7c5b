/*
 * Binds the layout_card_artist layout, a CardView root with a title, an icon container and an icon
 * image, to typed fields. inflate produces the view tree and delegates to bind. bind checks three
 * child IDs in order and stops at the first missing one. The root is exposed both through getRoot
 * and as layoutArtistCard.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.R;

public final class LayoutCardArtistBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView labelTitle;

  /**
   * Same object as rootView; bind assigns it from the root cast rather than from a child lookup.
   */
  @NonNull
  public final CardView layoutArtistCard;

  @NonNull
  public final RelativeLayout layoutIcon;

  @NonNull
  public final ImageView viewIcon;

  private LayoutCardArtistBinding(@NonNull CardView rootView, @NonNull TextView labelTitle,
      @NonNull CardView layoutArtistCard, @NonNull RelativeLayout layoutIcon,
      @NonNull ImageView viewIcon) {
    this.rootView = rootView;
    this.labelTitle = labelTitle;
    this.layoutArtistCard = layoutArtistCard;
    this.layoutIcon = layoutIcon;
    this.viewIcon = viewIcon;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCardArtistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCardArtistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the CardView root; attaching afterwards is manual
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_card_artist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCardArtistBinding bind(@NonNull View rootView) {
    int id;
    // On a missing child, control breaks out with id set to that child's ID. Lookup order is
    // label_title, layout_icon, then view_icon, so only the first absent one is reported.
    missingId: {
      id = R.id.label_title;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      // No lookup happens here, so id still holds R.id.label_title; a non-CardView root fails with
      // ClassCastException, not the missing-view error.
      CardView layoutArtistCard = (CardView) rootView;

      id = R.id.layout_icon;
      RelativeLayout layoutIcon = ViewBindings.findChildViewById(rootView, id);
      if (layoutIcon == null) {
        break missingId;
      }

      id = R.id.view_icon;
      ImageView viewIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewIcon == null) {
        break missingId;
      }

      return new LayoutCardArtistBinding((CardView) rootView, labelTitle, layoutArtistCard,
          layoutIcon, viewIcon);
    }
    // Converts the missing ID into its resource name so the NullPointerException message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
