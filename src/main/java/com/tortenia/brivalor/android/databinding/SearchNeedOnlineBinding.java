/*
 * Holds the go-online button and text label of the search-need-online layout, with a LinearLayout
 * root. The inflate overloads pass the built tree to bind, which finds both ids or throws naming
 * the first one absent.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.R;

public final class SearchNeedOnlineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Typed as TextView, so the view with id button_go_online must be a TextView or subclass, or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final TextView buttonGoOnline;

  @NonNull
  public final TextView labelText;

  private SearchNeedOnlineBinding(@NonNull LinearLayout root, @NonNull TextView buttonGoOnline,
      @NonNull TextView labelText) {
    this.root = root;
    this.buttonGoOnline = buttonGoOnline;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SearchNeedOnlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchNeedOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only shapes layout params; attaching, which needs a non-null parent, is done below on
    // request.
    View root = inflater.inflate(R.layout.layout_search_need_online, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchNeedOnlineBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.button_go_online;
      TextView buttonGoOnline = ViewBindings.findChildViewById(rootView, id);
      if (buttonGoOnline == null) {
        break missingId;
      }

      // Reached only after the button was found, so a failure from here names label_text.
      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // Both views were found; the root is cast to LinearLayout, so the layout's top-level view
      // must be one.
      return new SearchNeedOnlineBinding((LinearLayout) rootView, buttonGoOnline, labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
