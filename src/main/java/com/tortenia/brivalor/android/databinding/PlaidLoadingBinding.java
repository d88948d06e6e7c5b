/*
 * Binds the plaid loading layout, a RelativeLayout holding a label and a loading image. inflate
 * hands the new tree to bind, which finds label_text and then view_plaid_loading, and throws
 * naming whichever is missing first.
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

import com.tortenia.brivalor.android.AppResources;

public final class PlaidLoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final ImageView loadingView;

  /**
   * Private constructor: bind is the only path, and it passes only references it has null-checked.
   */
  private PlaidLoadingBinding(@NonNull RelativeLayout rootView, @NonNull TextView labelText,
      @NonNull ImageView loadingView) {
    this.rootView = rootView;
    this.labelText = labelText;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaidLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaidLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned root is this layout; attachment happens below only
    // when attachToParent is set, and then parent must be non-null.
    View root = inflater.inflate(AppResources.Layout2.layout_plaid_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaidLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.Id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = AppResources.Id.view_plaid_loading;
      ImageView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      return new PlaidLoadingBinding((RelativeLayout) rootView, labelText, loadingView);
    }
    // For example, if label_text is present but view_plaid_loading is not, id still holds
    // view_plaid_loading and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
