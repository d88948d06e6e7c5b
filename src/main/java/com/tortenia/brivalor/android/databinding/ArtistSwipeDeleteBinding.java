/*
 * Binds the swipe-to-delete artist list row. inflate builds the row's view tree and hands it to
 * bind, which looks up the title label, divider and icon by id and wraps them, with the root, in a
 * holder of final references. The root must be a SwipeLayout and is exposed both through getRoot
 * and as the public layout field, so both name one object. If a child is absent, bind throws a
 * NullPointerException naming the first absent id.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daimajia.swipe.SwipeLayout;
import com.tortenia.brivalor.android.AppResources;

public final class ArtistSwipeDeleteBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout root;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final SwipeLayout layout;

  @NonNull
  public final ImageView dividerView;

  @NonNull
  public final ImageView iconView;

  private ArtistSwipeDeleteBinding(@NonNull SwipeLayout rootView, @NonNull TextView titleLabel,
      @NonNull SwipeLayout layout, @NonNull ImageView dividerView, @NonNull ImageView iconView) {
    this.root = rootView;
    this.titleLabel = titleLabel;
    this.layout = layout;
    this.dividerView = dividerView;
    this.iconView = iconView;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ArtistSwipeDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to turn the root's layout_ attributes into
    // LayoutParams, so the row gets those only when a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArtistSwipeDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching LayoutParams. Attaching is left
    // false here and done by addView below, so the returned view is the row root, which bind
    // needs. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(AppResources.Layout2.listview_item_artist_swipe_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArtistSwipeDeleteBinding bind(@NonNull View rootView) {
    // Leaving the block early means the view with the current id is missing.
    int id;
    missingId: {
      id = AppResources.Id.label_title;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      // The root is not looked up by id, because findChildViewById searches only below rootView;
      // it is taken by cast instead. A root that is not a SwipeLayout throws ClassCastException
      // here, after the title label was found.
      SwipeLayout layout = (SwipeLayout) rootView;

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

      return new ArtistSwipeDeleteBinding((SwipeLayout) rootView, titleLabel, layout, dividerView,
          iconView);
    }
    // id still holds the lookup that failed. For example, if label_title and view_divider resolve
    // but view_icon does not, the message carries view_icon's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
