/*
 * Binds layout_footer_collection, exposing a title label and two RelativeLayout panels named for
 * online and offline states. inflate builds the root and passes it to bind. bind requires all
 * three children and the root to be a RelativeLayout.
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

import com.tortenia.brivalor.android.R;

public final class LayoutFooterCollectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView onlineTitle;

  @NonNull
  public final RelativeLayout viewOffline;

  @NonNull
  public final RelativeLayout viewOnline;

  private LayoutFooterCollectionBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView onlineTitle, @NonNull RelativeLayout viewOffline,
      @NonNull RelativeLayout viewOnline) {
    this.rootView = rootView;
    this.onlineTitle = onlineTitle;
    this.viewOffline = viewOffline;
    this.viewOnline = viewOnline;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFooterCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFooterCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Nothing is attached by the inflater; when attachToParent is true, addView joins the root to
    // parent, so parent must not be null.
    View root = inflater.inflate(R.layout.layout_footer_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFooterCollectionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order label_online_title, view_offline, view_online, and stop at the
    // first miss. Example: if view_offline is missing, view_online is never searched, and the
    // exception names view_offline.
    missingId: {
      id = R.id.label_online_title;
      TextView onlineTitle = ViewBindings.findChildViewById(rootView, id);
      if (onlineTitle == null) {
        break missingId;
      }

      id = R.id.view_offline;
      // findChildViewById returns a generic type, so a view with this ID that is not a
      // RelativeLayout fails with ClassCastException at this assignment rather than returning
      // null.
      RelativeLayout viewOffline = ViewBindings.findChildViewById(rootView, id);
      if (viewOffline == null) {
        break missingId;
      }

      id = R.id.view_online;
      RelativeLayout viewOnline = ViewBindings.findChildViewById(rootView, id);
      if (viewOnline == null) {
        break missingId;
      }

      // This cast fails with ClassCastException if the root is not a RelativeLayout, even though
      // all three children were found.
      return new LayoutFooterCollectionBinding((RelativeLayout) rootView, onlineTitle, viewOffline,
          viewOnline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
