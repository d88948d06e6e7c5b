/*
 * Wraps the inflated listview_item_carmode_client_playlist layout so callers get its four child
 * views as typed fields instead of looking each one up. Both inflate overloads inflate the layout
 * without attaching it, attach it by hand if asked, and then hand the root to bind. bind looks up
 * every child by id in a fixed order, stops at the first one that is absent and throws naming it.
 * The root itself must be a ConstraintLayout, because bind casts it.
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

/**
 * Instances come only from bind, so every field is set to a view that was actually found.
 */
public final class CarmodeClientPlaylistItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView labelSubtitle;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final ImageView viewCover;

  @NonNull
  public final View viewDivider;

  private CarmodeClientPlaylistItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView labelSubtitle, @NonNull TextView labelTitle, @NonNull ImageView viewCover,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.labelSubtitle = labelSubtitle;
    this.labelTitle = labelTitle;
    this.viewCover = viewCover;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarmodeClientPlaylistItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarmodeClientPlaylistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout params, and it makes
    // inflate return the item view itself rather than parent. That keeps bind working on the right
    // view.
    View root = inflater.inflate(R.layout.listview_item_carmode_client_playlist, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarmodeClientPlaylistItemBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block with its id in "id".
    int id;
    missingId: {
      id = R.id.label_subtitle;
      TextView labelSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (labelSubtitle == null) {
        break missingId;
      }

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

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // A root of any other type fails this cast with ClassCastException, even when all four
      // children were found.
      return new CarmodeClientPlaylistItemBinding((ConstraintLayout) rootView, labelSubtitle,
          labelTitle, viewCover, viewDivider);
    }
    // The int id is turned into its full resource name, so a missing title yields a message ending
    // in ":id/label_title". That makes the failing layout easy to find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
