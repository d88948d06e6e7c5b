/*
 * Wraps an inflated layout_card_theme_default view tree in an object that holds typed references
 * to its RelativeLayout root, a TextView and an ImageView. Both inflate overloads inflate the
 * layout and hand the result to bind. bind finds each required child and builds the instance, so
 * every path to an object runs through bind. Once built, the references never change, because
 * every field is final and is set only in the private constructor.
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

public final class CardThemeDefaultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView buttonDownload;

  @NonNull
  public final ImageView viewIcon;

  private CardThemeDefaultBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView buttonDownload, @NonNull ImageView viewIcon) {
    this.rootView = rootView;
    this.buttonDownload = buttonDownload;
    this.viewIcon = viewIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardThemeDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardThemeDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed here even when attaching, so the parent only supplies layout params.
    // Attaching is left to addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_card_theme_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardThemeDefaultBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // id is assigned just before each lookup, so a break leaves it naming the view that failed.
    // For example, if button_download is found but view_icon is not, id holds R.id.view_icon and
    // the message ends with that view's resource name.
    missingId: {
      id = R.id.button_download;
      TextView buttonDownload = ViewBindings.findChildViewById(rootView, id);
      if (buttonDownload == null) {
        break missingId;
      }

      id = R.id.view_icon;
      ImageView viewIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewIcon == null) {
        break missingId;
      }

      // This cast throws ClassCastException if rootView is not a RelativeLayout, even after both
      // children were found.
      return new CardThemeDefaultBinding((RelativeLayout) rootView, buttonDownload, viewIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
