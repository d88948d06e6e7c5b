/*
 * Gives typed access to a list row whose RelativeLayout root holds a title, a description, an icon
 * and a divider image. inflate loads the row and, when asked, adds it to a parent by hand. bind
 * resolves the four children in order and builds the binding only when each one is present;
 * otherwise it throws for the first one absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.R;

public final class SearchArticleItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView labelDescription;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final ImageView viewDivider;

  @NonNull
  public final ImageView viewIcon;

  private SearchArticleItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView labelDescription, @NonNull TextView labelTitle,
      @NonNull ImageView viewDivider, @NonNull ImageView viewIcon) {
    this.rootView = rootView;
    this.labelDescription = labelDescription;
    this.labelTitle = labelTitle;
    this.viewDivider = viewDivider;
    this.viewIcon = viewIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchArticleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchArticleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only. Attaching is left to addView below, which
    // throws when attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.listview_item_search_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchArticleItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups search below the root only, so an id placed on the RelativeLayout itself counts as
      // missing.
      id = R.id.label_description;
      TextView labelDescription = ViewBindings.findChildViewById(rootView, id);
      if (labelDescription == null) {
        break missingId;
      }

      id = R.id.label_title;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      id = R.id.view_divider;
      ImageView viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.view_icon;
      ImageView viewIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewIcon == null) {
        break missingId;
      }

      // Throws ClassCastException when bind gets a root that is not a RelativeLayout.
      return new SearchArticleItemBinding((RelativeLayout) rootView, labelDescription, labelTitle,
          viewDivider, viewIcon);
    }
    // Resolves the id left by the failed lookup into its resource name, so the
    // NullPointerException message names, for example, view_divider rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
