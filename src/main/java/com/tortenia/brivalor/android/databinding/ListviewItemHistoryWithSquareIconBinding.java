/*
 * Binds the listview_item_hisotry_with_square_icon layout, a list row whose root is a SwipeLayout,
 * to typed fields for its title, subtitle, icon, explicit image, divider and inner RelativeLayout.
 * inflate produces a fresh row and passes it to bind. bind can also be called on a row view that
 * already exists. The swipe container is the root itself, so rootView and swipeLayout always refer
 * to the same object.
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

import com.daimajia.swipe.SwipeLayout;
import com.tortenia.brivalor.android.R;

public final class ListviewItemHistoryWithSquareIconBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final TextView labelSubTitle;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final RelativeLayout layoutView;

  @NonNull
  public final ImageView viewDivider;

  @NonNull
  public final ImageView viewExplicit;

  @NonNull
  public final ImageView viewIcon;

  private ListviewItemHistoryWithSquareIconBinding(@NonNull SwipeLayout rootView,
      @NonNull TextView labelSubTitle, @NonNull TextView labelTitle,
      @NonNull SwipeLayout swipeLayout, @NonNull RelativeLayout layoutView,
      @NonNull ImageView viewDivider, @NonNull ImageView viewExplicit,
      @NonNull ImageView viewIcon) {
    this.rootView = rootView;
    this.labelSubTitle = labelSubTitle;
    this.labelTitle = labelTitle;
    this.swipeLayout = swipeLayout;
    this.layoutView = layoutView;
    this.viewDivider = viewDivider;
    this.viewExplicit = viewExplicit;
    this.viewIcon = viewIcon;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewItemHistoryWithSquareIconBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row's layout_ attributes are not applied until an adapter or container
    // adds the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewItemHistoryWithSquareIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the row itself. addView below does that only on request, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.listview_item_hisotry_with_square_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewItemHistoryWithSquareIconBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first. The first null result breaks out with that ID still in id, and
    // the views after it are not searched.
    missingId: {
      id = R.id.label_sub_title;
      TextView labelSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelSubTitle == null) {
        break missingId;
      }

      id = R.id.label_title;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      // There is no lookup here because findChildViewById searches only below rootView, so the
      // root's own view is taken by a cast. If the root is not a SwipeLayout, this cast throws
      // ClassCastException before layout_view and the rest are searched.
      SwipeLayout swipeLayout = (SwipeLayout) rootView;

      id = R.id.layout_view;
      RelativeLayout layoutView = ViewBindings.findChildViewById(rootView, id);
      if (layoutView == null) {
        break missingId;
      }

      id = R.id.view_divider;
      ImageView viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.view_explicit;
      ImageView viewExplicit = ViewBindings.findChildViewById(rootView, id);
      if (viewExplicit == null) {
        break missingId;
      }

      id = R.id.view_icon;
      ImageView viewIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewIcon == null) {
        break missingId;
      }

      // The same root is passed twice, once as rootView and once as swipeLayout.
      return new ListviewItemHistoryWithSquareIconBinding((SwipeLayout) rootView, labelSubTitle,
          labelTitle, swipeLayout, layoutView, viewDivider, viewExplicit, viewIcon);
    }
    // Only IDs that were looked up can reach this point. The root's swipe role never produces this
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
