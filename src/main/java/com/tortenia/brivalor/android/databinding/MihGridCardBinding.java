/*
 * Binds a grid card made of a header label and a RecyclerView inside a ConstraintLayout root.
 * inflate produces the tree from the layout resource and delegates to bind. bind looks up the
 * header first, then the list. It returns a binding only when both exist, and otherwise throws
 * with the name of the first absent id.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.AppResources;

public final class MihGridCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView labelHeader;

  @NonNull
  public final RecyclerView recyclerView;

  private MihGridCardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView labelHeader,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.labelHeader = labelHeader;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MihGridCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MihGridCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the card root itself, not parent, so bind gets the
    // view it expects; parent still shapes the layout params.
    View root = inflater.inflate(AppResources.Layout.layout_mih_grid_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MihGridCardBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      id = AppResources.Id.label_header;
      TextView labelHeader = ViewBindings.findChildViewById(rootView, id);
      if (labelHeader == null) {
        break missingId;
      }

      id = AppResources.Id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded, so neither field is null; the root must be a
      // ConstraintLayout for the cast to pass.
      return new MihGridCardBinding((ConstraintLayout) rootView, labelHeader, recyclerView);
    }
    // id holds whichever lookup broke out: label_header if the header was missing, or
    // recycler_view if only the list was.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
