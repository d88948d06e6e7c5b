/*
 * Binds the search history header, a ConstraintLayout whose only bound child is the delete-all
 * image. inflate builds it from layout_search_history_header and passes it to bind. bind looks up
 * that one view and wraps it with the root; if the view is missing, bind throws a
 * NullPointerException with its id name.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.AppResources;

public final class SearchHistoryHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView deleteAllButton;

  private SearchHistoryHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView deleteAllButton) {
    this.root = rootView;
    this.deleteAllButton = deleteAllButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SearchHistoryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchHistoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the header root; addView then attaches it,
    // which needs a non-null parent.
    View root = inflater.inflate(AppResources.Layout2.layout_search_history_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchHistoryHeaderBinding bind(@NonNull View rootView) {
    // Leaving the block early means the view with the current id is missing.
    int id;
    // With a single lookup, id can only be button_delete_all when the exit below is reached.
    missingId: {
      id = AppResources.Id.button_delete_all;
      ImageView deleteAllButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteAllButton == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after the child was
      // found.
      return new SearchHistoryHeaderBinding((ConstraintLayout) rootView, deleteAllButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
