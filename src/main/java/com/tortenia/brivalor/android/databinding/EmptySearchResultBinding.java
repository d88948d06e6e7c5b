/*
 * Wraps the empty-search-result layout, a ConstraintLayout root holding two text labels and an
 * image. The no-argument inflate delegates to the three-argument form, which inflates detached,
 * optionally adds the root to a parent, and then calls bind. bind resolves the three children in
 * declaration order and either returns a complete binding or throws naming the first missing id.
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

import com.tortenia.brivalor.android.AppResources;

public final class EmptySearchResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView labelButtonDescription;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final ImageView viewEmpty;

  private EmptySearchResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView labelButtonDescription, @NonNull TextView labelText,
      @NonNull ImageView viewEmpty) {
    this.rootView = rootView;
    this.labelButtonDescription = labelButtonDescription;
    this.labelText = labelText;
    this.viewEmpty = viewEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptySearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptySearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root instead of parent, which is what bind
    // must receive. parent, if non-null, still provides layout params.
    View root = inflater.inflate(AppResources.Layout.layout_empty_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptySearchResultBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      id = AppResources.Id.label_button_description;
      TextView labelButtonDescription = ViewBindings.findChildViewById(rootView, id);
      if (labelButtonDescription == null) {
        break missingId;
      }

      id = AppResources.Id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = AppResources.Id.view_empty;
      ImageView viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }

      // Only reached after all three lookups succeeded; the cast assumes the layout's root element
      // is a ConstraintLayout.
      return new EmptySearchResultBinding((ConstraintLayout) rootView, labelButtonDescription,
          labelText, viewEmpty);
    }
    // Converts the numeric id to its package-qualified resource name, so the error says which view
    // was absent rather than printing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
