/*
 * Wraps the discover-category item layout, giving access to its root plus a required title and
 * icon. Both inflate overloads build the tree and defer to bind, which resolves both children and
 * throws a NullPointerException naming the first id it cannot find. As a result, a returned
 * instance never has a null field.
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

public final class ItemDiscoverCategoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView title;

  /**
   * Not a lookup: bind assigns the root itself here, so this equals getRoot().
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ImageView icon;

  private ItemDiscoverCategoryBinding(@NonNull RelativeLayout rootView, @NonNull TextView title,
      @NonNull RelativeLayout rootLayout, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.title = title;
    this.rootLayout = rootLayout;
    this.icon = icon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscoverCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscoverCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_discover_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscoverCategoryBinding bind(@NonNull View rootView) {
    int id;
    // Title is checked before icon, so if the title is missing the icon is never searched, and id
    // at the break is label_title.
    missingId: {
      id = R.id.label_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException, not the missing-view error, when the root is another layout
      // class.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.view_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      return new ItemDiscoverCategoryBinding((RelativeLayout) rootView, title, rootLayout, icon);
    }
    // getResourceName turns the failing numeric id into its full package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
