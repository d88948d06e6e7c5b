/*
 * Binds activity_tell_us_what_you_like, a CoordinatorLayout screen with an app bar, a toolbar and
 * its two title texts, and several content areas. The content areas are a custom layout, an
 * error-retry frame, a fragment container and an included loading layout. inflate builds the
 * screen and hands the root to bind, which checks seven child IDs in order and wraps the loading
 * include in PlaidLoadingBinding. The root also appears as the coordinatorLayout field, so two
 * fields share one object. Any missing ID aborts with a NullPointerException that names it.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.tortenia.brivalor.android.R;

public final class TellUsWhatYouLikeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final RelativeLayout customLayout;

  @NonNull
  public final FrameLayout errorRetryLayout;

  @NonNull
  public final FrameLayout fragmentContentLayout;

  @NonNull
  public final PlaidLoadingBinding loadingLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarCustomTitle;

  @NonNull
  public final TextView toolbarSubTitle;

  private TellUsWhatYouLikeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull RelativeLayout customLayout, @NonNull FrameLayout errorRetryLayout,
      @NonNull FrameLayout fragmentContentLayout, @NonNull PlaidLoadingBinding loadingLayout,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarCustomTitle,
      @NonNull TextView toolbarSubTitle) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.customLayout = customLayout;
    this.errorRetryLayout = errorRetryLayout;
    this.fragmentContentLayout = fragmentContentLayout;
    this.loadingLayout = loadingLayout;
    this.toolbar = toolbar;
    this.toolbarCustomTitle = toolbarCustomTitle;
    this.toolbarSubTitle = toolbarSubTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TellUsWhatYouLikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TellUsWhatYouLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This binding inflates a layout whose name differs from the class name, so searching by
    // layout name leads here.
    View root = inflater.inflate(R.layout.activity_tell_us_what_you_like, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TellUsWhatYouLikeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each of the seven lookups assigns id first, so a break reports the exact view not found.
      id = R.id.tellUsActivity_appbar;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // The root's own ID is not looked up; the root is cast and reused, so coordinatorLayout and
      // getRoot() are the same view. This cast runs right after the app bar check, so a root of
      // another type throws ClassCastException before customLayout is searched.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.tellUsActivity_customLayout;
      RelativeLayout customLayout = ViewBindings.findChildViewById(rootView, id);
      if (customLayout == null) {
        break missingId;
      }

      id = R.id.tellUsActivity_errorRetryLayout;
      FrameLayout errorRetryLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorRetryLayout == null) {
        break missingId;
      }

      id = R.id.tellUsActivity_fragmentContentLayout;
      FrameLayout fragmentContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContentLayout == null) {
        break missingId;
      }

      id = R.id.tellUsActivity_loadingLayout;
      // Only the include's root is found here; its inner views are resolved by the nested bind on
      // the next line.
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      // If the nested bind throws, that exception propagates as is, not the missing-ID message
      // below.
      PlaidLoadingBinding binding_loadingLayout = PlaidLoadingBinding.bind(loadingLayout);

      id = R.id.tellUsActivity_toolbar;
      // This is the androidx.appcompat Toolbar, so the layout must use that class at this ID, or
      // the assignment throws ClassCastException.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tellUsActivity_toolbarCustomTitle;
      TextView toolbarCustomTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCustomTitle == null) {
        break missingId;
      }

      id = R.id.tellUsActivity_toolbarSubTitle;
      TextView toolbarSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSubTitle == null) {
        break missingId;
      }

      // The constructor receives the root twice, once as rootView and once as coordinatorLayout,
      // both from the same object.
      return new TellUsWhatYouLikeBinding((CoordinatorLayout) rootView, appBarLayout,
          coordinatorLayout, customLayout, errorRetryLayout, fragmentContentLayout,
          binding_loadingLayout, toolbar, toolbarCustomTitle, toolbarSubTitle);
    }
    // Example: with tellUsActivity_toolbarSubTitle absent, all earlier views and the loading
    // binding are built and then dropped, and the message names that last ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
