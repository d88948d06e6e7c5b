/*
 * Binds the search section title row: a title label and a more label under a ConstraintLayout
 * root. inflate loads the layout and passes the root to bind, which finds label_more first and
 * label_title second, then builds the binding through the private constructor. A null lookup ends
 * binding with a NullPointerException naming that ID, so only the first missing view is reported.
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

public final class SearchTitleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView labelMore;

  @NonNull
  public final TextView labelTitle;

  private SearchTitleItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView labelMore,
      @NonNull TextView labelTitle) {
    this.rootView = rootView;
    this.labelMore = labelMore;
    this.labelTitle = labelTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; attachToParent only triggers the addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(AppResources.Layout2.item_search_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchTitleItemBinding bind(@NonNull View rootView) {
    // Every required child view must be found; otherwise the missing ID is reported.
    int id;
    missingId: {
      id = AppResources.Id.label_more;
      TextView labelMore = ViewBindings.findChildViewById(rootView, id);
      if (labelMore == null) {
        break missingId;
      }

      id = AppResources.Id.label_title;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast is checked only here, after both labels are found.
      return new SearchTitleItemBinding((ConstraintLayout) rootView, labelMore, labelTitle);
    }
    // id still holds whichever lookup failed, for example label_title's ID when label_more was
    // found but label_title was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
