/*
 * Turns the fans badge list layout into a binding that holds its RecyclerView and message view.
 * inflate loads the layout, optionally adds it to a parent, and always finishes in bind, which is
 * also the entry point for a view inflated elsewhere. bind checks the list first and the message
 * view second, so when both are missing only the RecyclerView's ID appears in the exception.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivalor.ui.customUI.BRIVALORMessageView;
import com.tortenia.brivalor.android.AppResources;

/**
 * Binding for the fans badge list: a RecyclerView and a BRIVALORMessageView under a ConstraintLayout
 * root. Both are required.
 */
public final class FansBadgeListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final BRIVALORMessageView viewMessage;

  private FansBadgeListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull BRIVALORMessageView viewMessage) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.viewMessage = viewMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FansBadgeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FansBadgeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached even when attachToParent is true and is then added with
    // addView, which needs a non-null parent in that case.
    View root = inflater.inflate(AppResources.Layout2.layout_fans_badge_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FansBadgeListBinding bind(@NonNull View rootView) {
    // Every required child view must be found; otherwise the missing ID is reported.
    int id;
    missingId: {
      id = AppResources.Id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = AppResources.Id.view_message;
      BRIVALORMessageView viewMessage = ViewBindings.findChildViewById(rootView, id);
      if (viewMessage == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout, and it is reached only after
      // both lookups succeed.
      return new FansBadgeListBinding((ConstraintLayout) rootView, recyclerView, viewMessage);
    }
    // getResourceName converts the numeric ID kept in id into its package-qualified resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
