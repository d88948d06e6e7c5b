/*
 * Gives typed access to the views of the layout_card_profile layout, whose root is a CardView. The
 * inflate overloads inflate that layout unattached, optionally add it to a parent, and hand the
 * root to bind, the only caller of the private constructor. bind resolves seven children by ID in
 * order and throws a NullPointerException naming the first ID that is not found. The card field
 * and getRoot both return the root itself.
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

import com.brivalor.ui.customUI.RectangleView;
import com.tortenia.brivalor.android.R;

public final class CardProfileLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView root;

  @NonNull
  public final ImageView overflowButton;

  @NonNull
  public final RelativeLayout infoLayout;

  @NonNull
  public final TextView subtitleLabel;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final CardView card;

  @NonNull
  public final View dividerView;

  @NonNull
  public final RectangleView iconView;

  @NonNull
  public final ImageView playView;

  private CardProfileLayoutBinding(@NonNull CardView root, @NonNull ImageView overflowButton,
      @NonNull RelativeLayout infoLayout, @NonNull TextView subtitleLabel,
      @NonNull TextView titleLabel, @NonNull CardView card, @NonNull View dividerView,
      @NonNull RectangleView iconView, @NonNull ImageView playView) {
    this.root = root;
    this.overflowButton = overflowButton;
    this.infoLayout = infoLayout;
    this.subtitleLabel = subtitleLabel;
    this.titleLabel = titleLabel;
    this.card = card;
    this.dividerView = dividerView;
    this.iconView = iconView;
    this.playView = playView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static CardProfileLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardProfileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, and attachment, when asked for, is done by addView below,
    // so the returned view is the card root rather than the parent.
    View root = inflater.inflate(R.layout.layout_card_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardProfileLayoutBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be reported by name.
    int id;
    // A null lookup jumps past the return at the end of this block to the error path.
    missingId: {
      id = R.id.button_overflow;
      ImageView overflowButton = ViewBindings.findChildViewById(rootView, id);
      if (overflowButton == null) {
        break missingId;
      }

      id = R.id.info_layout;
      RelativeLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.label_subtitle;
      TextView subtitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (subtitleLabel == null) {
        break missingId;
      }

      id = R.id.label_title;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      // The card is the root, so it is taken by cast, not by lookup, and cannot be missing.
      CardView card = (CardView) rootView;

      id = R.id.view_divider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // findChildViewById is generic, so a view with this ID that is not a RectangleView fails
      // with ClassCastException on assignment rather than yielding null.
      id = R.id.view_icon;
      RectangleView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.view_play;
      ImageView playView = ViewBindings.findChildViewById(rootView, id);
      if (playView == null) {
        break missingId;
      }

      return new CardProfileLayoutBinding((CardView) rootView, overflowButton, infoLayout,
          subtitleLabel, titleLabel, card, dividerView, iconView, playView);
    }
    // Example: with view_play absent, id is R.id.view_play and the message ends with its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
