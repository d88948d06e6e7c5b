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
import com.tortenia.brivalor.android.AppResources;

/**
 * Holds the views of the no-icon swipe list item. The root itself is the SwipeLayout, so getRoot()
 * and swipeLayout return the same object.
 */
public final class SwipeItemNoIconBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final RelativeLayout layoutView;

  @NonNull
  public final ImageView isNewIcon;

  private SwipeItemNoIconBinding(@NonNull SwipeLayout rootView, @NonNull TextView labelTitle,
      @NonNull SwipeLayout swipeLayout, @NonNull RelativeLayout layoutView,
      @NonNull ImageView isNewIcon) {
    this.rootView = rootView;
    this.labelTitle = labelTitle;
    this.swipeLayout = swipeLayout;
    this.layoutView = layoutView;
    this.isNewIcon = isNewIcon;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeItemNoIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwipeItemNoIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout params. Attaching is done by hand so that
    // bind() always gets the inflated root. When attachToParent is true, parent must not be null,
    // or addView throws NullPointerException.
    View root = inflater.inflate(AppResources.Layout.listview_item_no_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeItemNoIconBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = AppResources.Id.label_title;
      TextView labelTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      // The root is reused as swipeLayout, not looked up. A root that is not a SwipeLayout fails
      // here with ClassCastException, not with the missing-view exception below.
      SwipeLayout swipeLayout = (SwipeLayout) rootView;

      id = AppResources.Id.layout_view;
      RelativeLayout layoutView = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutView == null) {
        break missingId;
      }

      id = AppResources.Id.view_isnew;
      ImageView isNewIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (isNewIcon == null) {
        break missingId;
      }

      return new SwipeItemNoIconBinding((SwipeLayout) rootView, labelTitle, swipeLayout, layoutView,
          isNewIcon);
    }
    // id still holds the lookup that failed, so the message names that view. getResourceName
    // throws Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
