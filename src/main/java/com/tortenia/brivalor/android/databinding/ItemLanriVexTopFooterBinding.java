/*
 * Connects item_lanrivex_top_footer to its binding: both inflate overloads build the view tree and
 * delegate to bind. bind finds the button by id or throws a NullPointerException naming that
 * resource.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.AppResources;

/**
 * Binding for item_lanrivex_top_footer. The only bound child is buttonMoreDj, under a
 * RelativeLayout root.
 */
public final class ItemLanriVexTopFooterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView buttonMoreDj;

  private ItemLanriVexTopFooterBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView buttonMoreDj) {
    this.rootView = rootView;
    this.buttonMoreDj = buttonMoreDj;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLanriVexTopFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanriVexTopFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. When attachToParent is true, parent must be
    // non-null because addView is called on it directly.
    View root = inflater.inflate(AppResources.Layout2.item_lanrivex_top_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanriVexTopFooterBinding bind(@NonNull View rootView) {
    // A missing view breaks out to report its resource name.
    int id;
    // With one lookup, any break means button_more_dj was not found, and the message names that
    // id.
    missingId: {
      id = AppResources.Id.button_more_dj;
      TextView buttonMoreDj = ViewBindings.findChildViewById(rootView, id);
      if (buttonMoreDj == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout, so a root of any other type throws ClassCastException
      // after the button is found.
      return new ItemLanriVexTopFooterBinding((RelativeLayout) rootView, buttonMoreDj);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
