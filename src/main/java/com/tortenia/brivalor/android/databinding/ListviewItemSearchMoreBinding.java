/*
 * Wraps a list row whose RelativeLayout root holds a count label, a title label and a divider
 * image. The inflate overloads create the row from listview_item_search_more and delegate to bind.
 * bind looks up the three children by ID and throws a NullPointerException with the resource name
 * of the first missing one; otherwise it returns a binding with every field set.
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

public final class ListviewItemSearchMoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView countLabel;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final ImageView divider;

  private ListviewItemSearchMoreBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView countLabel, @NonNull TextView titleLabel, @NonNull ImageView divider) {
    this.rootView = rootView;
    this.countLabel = countLabel;
    this.titleLabel = titleLabel;
    this.divider = divider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewItemSearchMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewItemSearchMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView rather than by the inflater, so a true flag with a null
    // parent throws a NullPointerException.
    View root = inflater.inflate(AppResources.Layout2.listview_item_search_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewItemSearchMoreBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its ID for the error below.
    int id;
    // Lookups run count, title, divider. A missing label_count is reported even if later views are
    // also absent, because the block is left at the first failure.
    missingId: {
      id = AppResources.Id.label_count;
      TextView countLabel = ViewBindings.findChildViewById(rootView, id);
      if (countLabel == null) {
        break missingId;
      }

      id = AppResources.Id.label_title;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = AppResources.Id.view_divider;
      ImageView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new ListviewItemSearchMoreBinding((RelativeLayout) rootView, countLabel, titleLabel,
          divider);
    }
    // Reached only after a break, so id is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
