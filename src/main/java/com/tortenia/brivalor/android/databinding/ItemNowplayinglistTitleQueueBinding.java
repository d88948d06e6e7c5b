/*
 * Binds the item_nowplayinglist_title_queue layout: a ConstraintLayout root holding a clear-all
 * button, a description label and a queue title, all TextViews. inflate builds the tree detached,
 * attaches it to the parent on request, and hands it to bind. bind looks up the three children in
 * order and stops at the first missing one with a NullPointerException naming its id. The layout
 * field is not a separate child but the root itself.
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

public final class ItemNowplayinglistTitleQueueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView clearAllButton;

  @NonNull
  public final TextView descriptionLabel;

  @NonNull
  public final TextView queueTitle;

  /**
   * Same object as rootView, because bind sets both from the root view.
   */
  @NonNull
  public final ConstraintLayout layout;

  private ItemNowplayinglistTitleQueueBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView clearAllButton, @NonNull TextView descriptionLabel,
      @NonNull TextView queueTitle, @NonNull ConstraintLayout layout) {
    this.rootView = rootView;
    this.clearAllButton = clearAllButton;
    this.descriptionLabel = descriptionLabel;
    this.queueTitle = queueTitle;
    this.layout = layout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNowplayinglistTitleQueueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNowplayinglistTitleQueueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here, so it must be non-null whenever attachToParent
    // is true, since addView is called on it.
    View root = inflater.inflate(AppResources.Layout2.item_nowplayinglist_title_queue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNowplayinglistTitleQueueBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order clear-all, description, title; if two are missing, the exception
      // names only the first of them.
      id = AppResources.Id.button_clear_all;
      TextView clearAllButton = ViewBindings.findChildViewById(rootView, id);
      if (clearAllButton == null) {
        break missingId;
      }

      id = AppResources.Id.label_description;
      TextView descriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLabel == null) {
        break missingId;
      }

      id = AppResources.Id.label_queue_title;
      TextView queueTitle = ViewBindings.findChildViewById(rootView, id);
      if (queueTitle == null) {
        break missingId;
      }

      // No lookup here: the root doubles as the layout field, so getRoot() and layout return the
      // same ConstraintLayout.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      return new ItemNowplayinglistTitleQueueBinding((ConstraintLayout) rootView, clearAllButton,
          descriptionLabel, queueTitle, layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
