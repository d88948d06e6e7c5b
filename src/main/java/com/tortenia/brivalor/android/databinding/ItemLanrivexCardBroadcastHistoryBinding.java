/*
 * Wraps one inflated broadcast-history card and holds typed references to its ten child views, so
 * callers need no repeated lookups. Both inflate overloads build the view tree and pass it to
 * bind. bind finds every child by ID and creates the instance through the private constructor.
 * bind can also be called directly on a tree inflated elsewhere. All ten children are required, so
 * a tree missing any of them makes bind throw a NullPointerException that names the first missing
 * ID.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.R;

/**
 * All fields are final and set once in the constructor, so an instance never points at different
 * views later.
 */
public final class ItemLanrivexCardBroadcastHistoryBinding implements ViewBinding {
  /**
   * Private and returned through getRoot, which gives the ConstraintLayout type while still
   * meeting the ViewBinding contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group, so changing its visibility also changes every view it references.
   */
  @NonNull
  public final Group groupButtonGoOnAir;

  @NonNull
  public final Group groupButtonHistoryMore;

  @NonNull
  public final TextView labelBroadcastHistorySubtitle;

  @NonNull
  public final TextView labelBroadcastHistoryTitle;

  @NonNull
  public final TextView labelGoOnAir;

  @NonNull
  public final ConstraintLayout layoutBroadcastHistory;

  @NonNull
  public final CardView layoutBroadcastHistoryAlbumCover;

  @NonNull
  public final ImageView viewBroadcastHistoryAlbumCover;

  @NonNull
  public final ImageView viewBroadcastHistoryNext;

  @NonNull
  public final ImageView viewDjIcon;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ItemLanrivexCardBroadcastHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupButtonGoOnAir, @NonNull Group groupButtonHistoryMore,
      @NonNull TextView labelBroadcastHistorySubtitle, @NonNull TextView labelBroadcastHistoryTitle,
      @NonNull TextView labelGoOnAir, @NonNull ConstraintLayout layoutBroadcastHistory,
      @NonNull CardView layoutBroadcastHistoryAlbumCover,
      @NonNull ImageView viewBroadcastHistoryAlbumCover, @NonNull ImageView viewBroadcastHistoryNext,
      @NonNull ImageView viewDjIcon) {
    this.rootView = rootView;
    this.groupButtonGoOnAir = groupButtonGoOnAir;
    this.groupButtonHistoryMore = groupButtonHistoryMore;
    this.labelBroadcastHistorySubtitle = labelBroadcastHistorySubtitle;
    this.labelBroadcastHistoryTitle = labelBroadcastHistoryTitle;
    this.labelGoOnAir = labelGoOnAir;
    this.layoutBroadcastHistory = layoutBroadcastHistory;
    this.layoutBroadcastHistoryAlbumCover = layoutBroadcastHistoryAlbumCover;
    this.viewBroadcastHistoryAlbumCover = viewBroadcastHistoryAlbumCover;
    this.viewBroadcastHistoryNext = viewBroadcastHistoryNext;
    this.viewDjIcon = viewDjIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLanrivexCardBroadcastHistoryBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root gets no layout params from a container and
    // is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanrivexCardBroadcastHistoryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the tree unattached; a parent, if given, only
    // supplies layout params for the root.
    View root = inflater.inflate(R.layout.item_lanrivex_card_boardcast_history, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if bind fails, the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ItemLanrivexCardBroadcastHistoryBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value survives a break and names the view
    // that was not found.
    int id;
    // Each failed lookup breaks to the error path below; reaching the return means all ten views
    // were found.
    missingId: {
      // id is set before each lookup. For example, if this Group is found but
      // group_button_history_more is not, id keeps that second ID for the message.
      id = R.id.group_button_go_on_air;
      // The result is typed by the variable, so a view with this ID but a different class throws
      // ClassCastException instead of breaking out.
      Group groupButtonGoOnAir = ViewBindings.findChildViewById(rootView, id);
      if (groupButtonGoOnAir == null) {
        break missingId;
      }

      id = R.id.group_button_history_more;
      Group groupButtonHistoryMore = ViewBindings.findChildViewById(rootView, id);
      if (groupButtonHistoryMore == null) {
        break missingId;
      }

      id = R.id.label_broadcast_history_subtitle;
      TextView labelBroadcastHistorySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (labelBroadcastHistorySubtitle == null) {
        break missingId;
      }

      id = R.id.label_broadcast_history_title;
      TextView labelBroadcastHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelBroadcastHistoryTitle == null) {
        break missingId;
      }

      id = R.id.label_go_on_air;
      TextView labelGoOnAir = ViewBindings.findChildViewById(rootView, id);
      if (labelGoOnAir == null) {
        break missingId;
      }

      id = R.id.layout_broadcast_history;
      ConstraintLayout layoutBroadcastHistory = ViewBindings.findChildViewById(rootView, id);
      if (layoutBroadcastHistory == null) {
        break missingId;
      }

      id = R.id.layout_broadcast_history_album_cover;
      CardView layoutBroadcastHistoryAlbumCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutBroadcastHistoryAlbumCover == null) {
        break missingId;
      }

      id = R.id.view_broadcast_history_album_cover;
      ImageView viewBroadcastHistoryAlbumCover = ViewBindings.findChildViewById(rootView, id);
      if (viewBroadcastHistoryAlbumCover == null) {
        break missingId;
      }

      id = R.id.view_broadcast_history_next;
      ImageView viewBroadcastHistoryNext = ViewBindings.findChildViewById(rootView, id);
      if (viewBroadcastHistoryNext == null) {
        break missingId;
      }

      id = R.id.view_dj_icon;
      ImageView viewDjIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewDjIcon == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout; any other root class throws ClassCastException
      // here, after all children were found.
      return new ItemLanrivexCardBroadcastHistoryBinding((ConstraintLayout) rootView,
          groupButtonGoOnAir, groupButtonHistoryMore, labelBroadcastHistorySubtitle,
          labelBroadcastHistoryTitle, labelGoOnAir, layoutBroadcastHistory,
          layoutBroadcastHistoryAlbumCover, viewBroadcastHistoryAlbumCover, viewBroadcastHistoryNext,
          viewDjIcon);
    }
    // getResourceName turns the numeric ID into its full resource name for the message; only the
    // first missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
