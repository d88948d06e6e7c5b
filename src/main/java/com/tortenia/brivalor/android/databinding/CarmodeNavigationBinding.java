/*
 * Binds the car-mode navigation layout to typed fields. inflate builds the view tree from the
 * layout resource and passes the root to bind, which looks up six child views by id and wraps them
 * in a holder that does not change afterwards. The root must be a CoordinatorLayout, and every
 * listed child must exist, or bind throws before any instance is created.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The constructor is private, so bind is the only path to an instance, and bind reaches it only
 * after all six lookups succeeded; every field is therefore non-null.
 */
public final class CarmodeNavigationBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView buttonBack;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final FrameLayout layoutMessageControl;

  @NonNull
  public final RelativeLayout layoutNavigationTitle;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final RecyclerView viewList;

  private CarmodeNavigationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView buttonBack, @NonNull TextView labelTitle,
      @NonNull FrameLayout layoutMessageControl, @NonNull RelativeLayout layoutNavigationTitle,
      @NonNull View viewDivider, @NonNull RecyclerView viewList) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.labelTitle = labelTitle;
    this.layoutMessageControl = layoutMessageControl;
    this.layoutNavigationTitle = layoutNavigationTitle;
    this.viewDivider = viewDivider;
    this.viewList = viewList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarmodeNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a parent and stays
    // detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarmodeNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent lets the inflater build layout params for the root while false keeps it
    // detached; parent must be non-null whenever attachToParent is true, since addView is then
    // called on it.
    View root = inflater.inflate(com.tortenia.brivalor.android.AppResources.Layout2.fragment_carmode_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarmodeNavigationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each step stores its id before searching, so after a break id names exactly the failed view;
    // for example, if button_back exists but label_title does not, the message names label_title
    // and the remaining views are never searched.
    missingId: {
      id = com.tortenia.brivalor.android.AppResources.Id.button_back;
      ImageView buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = com.tortenia.brivalor.android.AppResources.Id.label_title;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      id = com.tortenia.brivalor.android.AppResources.Id.layout_message_control;
      FrameLayout layoutMessageControl = ViewBindings.findChildViewById(rootView, id);
      if (layoutMessageControl == null) {
        break missingId;
      }

      id = com.tortenia.brivalor.android.AppResources.Id.layout_navigation_title;
      RelativeLayout layoutNavigationTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutNavigationTitle == null) {
        break missingId;
      }

      id = com.tortenia.brivalor.android.AppResources.Id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = com.tortenia.brivalor.android.AppResources.Id.view_list;
      RecyclerView viewList = ViewBindings.findChildViewById(rootView, id);
      if (viewList == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a CoordinatorLayout; any other type fails
      // here with ClassCastException even though all children were found.
      return new CarmodeNavigationBinding((CoordinatorLayout) rootView, buttonBack, labelTitle,
          layoutMessageControl, layoutNavigationTitle, viewDivider, viewList);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
