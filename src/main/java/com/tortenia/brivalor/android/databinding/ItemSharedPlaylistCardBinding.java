/*
 * Binds the item_shared_playlist_card layout to typed fields. inflate builds the views and hands
 * the root to bind. bind looks up ten children by id and stops at the first absent one, throwing
 * with its name. The root is exposed twice: through getRoot and as layoutCard, both holding the
 * same ConstraintLayout. Two Groups, groupEmpty and groupGeneral, let callers switch whole sets of
 * views at once.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.tortenia.brivalor.android.AppResources;

public final class ItemSharedPlaylistCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a ConstraintLayout rather than a button class. A view of another class at
   * button_collect makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final ConstraintLayout buttonCollect;

  /**
   * Sets the visibility of the views this Group references in the layout; groupGeneral works the
   * same way for its own set.
   */
  @NonNull
  public final Group groupEmpty;

  @NonNull
  public final Group groupGeneral;

  @NonNull
  public final TextView labelCollectedCount;

  @NonNull
  public final TextView labelTitle;

  /**
   * An image view despite its label-style name, so it takes drawables, not text.
   */
  @NonNull
  public final ShapeableImageView labelTitleEmpty;

  /**
   * The same object as rootView, not a child: bind assigns it by casting the root, not by a
   * lookup.
   */
  @NonNull
  public final ConstraintLayout layoutCard;

  @NonNull
  public final MaterialCardView layoutCover;

  @NonNull
  public final MaterialCardView layoutCoverEmpty;

  @NonNull
  public final ImageView viewCollectIcon;

  @NonNull
  public final ImageView viewCover;

  /**
   * Only called from bind after every lookup has returned non-null.
   */
  private ItemSharedPlaylistCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout buttonCollect, @NonNull Group groupEmpty,
      @NonNull Group groupGeneral, @NonNull TextView labelCollectedCount,
      @NonNull TextView labelTitle, @NonNull ShapeableImageView labelTitleEmpty,
      @NonNull ConstraintLayout layoutCard, @NonNull MaterialCardView layoutCover,
      @NonNull MaterialCardView layoutCoverEmpty, @NonNull ImageView viewCollectIcon,
      @NonNull ImageView viewCover) {
    this.rootView = rootView;
    this.buttonCollect = buttonCollect;
    this.groupEmpty = groupEmpty;
    this.groupGeneral = groupGeneral;
    this.labelCollectedCount = labelCollectedCount;
    this.labelTitle = labelTitle;
    this.labelTitleEmpty = labelTitleEmpty;
    this.layoutCard = layoutCard;
    this.layoutCover = layoutCover;
    this.layoutCoverEmpty = layoutCoverEmpty;
    this.viewCollectIcon = viewCollectIcon;
    this.viewCover = viewCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSharedPlaylistCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSharedPlaylistCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the new root instead of parent, while parent still
    // supplies the root's layout params.
    View root = inflater.inflate(com.tortenia.brivalor.android.AppResources.Layout2.item_shared_playlist_card, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSharedPlaylistCardBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so the error can name the one that is missing.
    int id;
    // The first null lookup breaks out of this block to the throw below. For example, if
    // group_empty is absent, id stays at group_empty and group_general is never searched.
    missingId: {
      id = AppResources.Id.button_collect;
      ConstraintLayout buttonCollect = ViewBindings.findChildViewById(rootView, id);
      if (buttonCollect == null) {
        break missingId;
      }

      id = AppResources.Id.group_empty;
      Group groupEmpty = ViewBindings.findChildViewById(rootView, id);
      if (groupEmpty == null) {
        break missingId;
      }

      id = AppResources.Id.group_general;
      Group groupGeneral = ViewBindings.findChildViewById(rootView, id);
      if (groupGeneral == null) {
        break missingId;
      }

      id = AppResources.Id.label_collected_count;
      TextView labelCollectedCount = ViewBindings.findChildViewById(rootView, id);
      if (labelCollectedCount == null) {
        break missingId;
      }

      id = AppResources.Id.label_title;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      id = AppResources.Id.label_title_empty;
      ShapeableImageView labelTitleEmpty = ViewBindings.findChildViewById(rootView, id);
      if (labelTitleEmpty == null) {
        break missingId;
      }

      // Taken from rootView by cast, so it needs no null check and does not update id. A root of
      // another class throws ClassCastException here, before the remaining lookups run.
      ConstraintLayout layoutCard = (ConstraintLayout) rootView;

      id = AppResources.Id.layout_cover;
      MaterialCardView layoutCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutCover == null) {
        break missingId;
      }

      id = AppResources.Id.layout_cover_empty;
      MaterialCardView layoutCoverEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutCoverEmpty == null) {
        break missingId;
      }

      id = AppResources.Id.view_collect_icon;
      ImageView viewCollectIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewCollectIcon == null) {
        break missingId;
      }

      id = AppResources.Id.view_cover;
      ImageView viewCover = ViewBindings.findChildViewById(rootView, id);
      if (viewCover == null) {
        break missingId;
      }

      // Passes rootView twice in effect, as the root and as layoutCard.
      return new ItemSharedPlaylistCardBinding((ConstraintLayout) rootView, buttonCollect,
          groupEmpty, groupGeneral, labelCollectedCount, labelTitle, labelTitleEmpty, layoutCard,
          layoutCover, layoutCoverEmpty, viewCollectIcon, viewCover);
    }
    // Names the first missing id in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
