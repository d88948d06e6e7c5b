/*
 * Gives typed references to the views of the layout_card_playlist_explore layout, whose root must
 * be a CardView. The inflate overloads build the layout and pass its root to bind. bind finds
 * label_title, view_divider, view_icon and view_play in that order and stops with a
 * NullPointerException at the first missing one. The root is exposed twice, through getRoot and
 * through the card field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivalor.ui.customUI.RectangleView;
import com.tortenia.brivalor.android.R;

public final class LayoutCardPlaylistExploreBinding implements ViewBinding {
  @NonNull
  private final CardView root;

  @NonNull
  public final TextView labelTitle;

  /**
   * Same object as the root: bind sets it from rootView, not by id lookup.
   */
  @NonNull
  public final CardView card;

  /**
   * Declared as plain View, so any view type under view_divider is accepted without a cast
   * failure.
   */
  @NonNull
  public final View viewDivider;

  /**
   * If the view with id view_icon is not a RectangleView, the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final RectangleView viewIcon;

  @NonNull
  public final ImageView viewPlay;

  private LayoutCardPlaylistExploreBinding(@NonNull CardView rootView,
      @NonNull TextView labelTitle, @NonNull CardView card, @NonNull View viewDivider,
      @NonNull RectangleView viewIcon, @NonNull ImageView viewPlay) {
    this.root = rootView;
    this.labelTitle = labelTitle;
    this.card = card;
    this.viewDivider = viewDivider;
    this.viewIcon = viewIcon;
    this.viewPlay = viewPlay;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static LayoutCardPlaylistExploreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCardPlaylistExploreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters; attaching happens through addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_card_playlist_explore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCardPlaylistExploreBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.label_title;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      // This cast sits between lookups but cannot cause the missing-view error; a root that is not
      // a CardView throws ClassCastException here, after label_title has been found.
      CardView card = (CardView) rootView;

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.view_icon;
      RectangleView viewIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewIcon == null) {
        break missingId;
      }

      id = R.id.view_play;
      ImageView viewPlay = ViewBindings.findChildViewById(rootView, id);
      if (viewPlay == null) {
        break missingId;
      }

      // rootView is passed both as the root and as card.
      return new LayoutCardPlaylistExploreBinding((CardView) rootView, labelTitle, card,
          viewDivider, viewIcon, viewPlay);
    }
    // Example: if label_title and view_icon both exist but view_divider does not, the break
    // happens at view_divider, and view_icon is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
