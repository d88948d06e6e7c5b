/*
 * Binds the list row for a person with followers: a name label, a divider and an icon under a
 * RelativeLayout root. inflate creates the row from listview_item_people_with_follower and passes
 * it to bind. bind finds the three children by id, in that order, and returns a holder of final
 * references. If any child is absent, bind throws a NullPointerException naming the first missing
 * id, so a returned binding never has a null field.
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

public final class PeopleWithFollowerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final ImageView dividerView;

  @NonNull
  public final ImageView iconView;

  private PeopleWithFollowerBinding(@NonNull RelativeLayout rootView, @NonNull TextView nameLabel,
      @NonNull ImageView dividerView, @NonNull ImageView iconView) {
    this.root = rootView;
    this.nameLabel = nameLabel;
    this.dividerView = dividerView;
    this.iconView = iconView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static PeopleWithFollowerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PeopleWithFollowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left false in the inflate call and done by addView, so the returned view is the
    // row root that bind expects. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(AppResources.Layout2.listview_item_people_with_follower, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PeopleWithFollowerBinding bind(@NonNull View rootView) {
    // Leaving the block early means the view with the current id is missing.
    int id;
    // If view_divider is missing, the block exits with id still set to it, and view_icon is never
    // looked up.
    missingId: {
      id = AppResources.Id.label_name;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = AppResources.Id.view_divider;
      ImageView dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = AppResources.Id.view_icon;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // The root is reached only through getRoot. A root that is not a RelativeLayout throws
      // ClassCastException here, after all three children were found.
      return new PeopleWithFollowerBinding((RelativeLayout) rootView, nameLabel, dividerView,
          iconView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
