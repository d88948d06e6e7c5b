/*
 * Binds the item_tellus_footer layout, a RelativeLayout root holding a footer TextView, which can
 * be reached through inflate or directly through bind on an existing view.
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

public final class ItemTellusFooterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final TextView footerText;

  private ItemTellusFooterBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layout, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.layout = layout;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTellusFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTellusFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent must be non-null when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(AppResources.Layout2.item_tellus_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTellusFooterBinding bind(@NonNull View rootView) {
    // This cast runs before the lookup, so a root that is not a RelativeLayout fails with
    // ClassCastException even if the footer text exists; layout and rootView end up as the same
    // object.
    RelativeLayout layout = (RelativeLayout) rootView;
    int id;
    missingId: {
      // Only one child is required; if tellUsItem_footerText is absent, the break skips the return
      // and that id's resource name goes into the exception message.
      id = AppResources.Id.tellUsItem_footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      return new ItemTellusFooterBinding((RelativeLayout) rootView, layout, footerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
