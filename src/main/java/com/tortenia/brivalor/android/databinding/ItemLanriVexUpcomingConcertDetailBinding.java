/*
 * Binds the item_lanrivex_upcoming_concert_detail layout, a RelativeLayout root with six required
 * children: two image views, three text views and a frame layout. inflate builds the tree and
 * passes its root to bind. bind either returns a binding with every child found or throws naming
 * the first absent id, so callers never see a null field. The root is not looked up; it is the
 * view handed to bind, cast to RelativeLayout.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.R;

/**
 * Holds the views of item_lanrivex_upcoming_concert_detail. Every field is set once in the
 * constructor, and instances come only from bind or inflate.
 */
public final class ItemLanriVexUpcomingConcertDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView buttonSubscribe;

  @NonNull
  public final TextView labelSubtitle;

  @NonNull
  public final TextView labelTag;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final FrameLayout layoutIconBorder;

  @NonNull
  public final ImageView viewIcon;

  private ItemLanriVexUpcomingConcertDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView buttonSubscribe, @NonNull TextView labelSubtitle, @NonNull TextView labelTag,
      @NonNull TextView labelTitle, @NonNull FrameLayout layoutIconBorder,
      @NonNull ImageView viewIcon) {
    this.rootView = rootView;
    this.buttonSubscribe = buttonSubscribe;
    this.labelSubtitle = labelSubtitle;
    this.labelTag = labelTag;
    this.labelTitle = labelTitle;
    this.layoutIconBorder = layoutIconBorder;
    this.viewIcon = viewIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLanriVexUpcomingConcertDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shortcut that inflates with no parent and no attach, so the root's layout params are not
    // derived from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanriVexUpcomingConcertDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by hand below, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_lanrivex_upcoming_concert_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanriVexUpcomingConcertDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run top to bottom. The first one that returns null breaks out with id still set to
    // that view's id, which the code after the block turns into a message.
    missingId: {
      id = R.id.button_subscribe;
      ImageView buttonSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubscribe == null) {
        break missingId;
      }

      id = R.id.label_subtitle;
      TextView labelSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (labelSubtitle == null) {
        break missingId;
      }

      id = R.id.label_tag;
      TextView labelTag = ViewBindings.findChildViewById(rootView, id);
      if (labelTag == null) {
        break missingId;
      }

      id = R.id.label_title;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      id = R.id.layout_icon_border;
      FrameLayout layoutIconBorder = ViewBindings.findChildViewById(rootView, id);
      if (layoutIconBorder == null) {
        break missingId;
      }

      id = R.id.view_icon;
      ImageView viewIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewIcon == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind was given a root that is not a RelativeLayout,
      // even after all six children were found.
      return new ItemLanriVexUpcomingConcertDetailBinding((RelativeLayout) rootView,
          buttonSubscribe, labelSubtitle, labelTag, labelTitle, layoutIconBorder, viewIcon);
    }
    // For example, if button_subscribe and label_subtitle are found but label_tag is not, the
    // block exits with id equal to R.id.label_tag. The message then ends with that resource's full
    // name, and label_title, layout_icon_border and view_icon are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
