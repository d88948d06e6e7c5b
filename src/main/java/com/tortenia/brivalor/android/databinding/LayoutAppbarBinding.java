package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.R;

/**
 * Typed view references for layout_appbar.
 */
public final class LayoutAppbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView labelToolbarAction;

  @NonNull
  public final TextView labelToolbarTitle;

  @NonNull
  public final View layoutToolbar;

  @NonNull
  public final View viewStatusBar;

  @NonNull
  public final View viewToolbarDelete;

  @NonNull
  public final ImageView viewToolbarNavigation;

  private LayoutAppbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView labelToolbarAction, @NonNull TextView labelToolbarTitle,
      @NonNull View layoutToolbar, @NonNull View viewStatusBar, @NonNull View viewToolbarDelete,
      @NonNull ImageView viewToolbarNavigation) {
    this.rootView = rootView;
    this.labelToolbarAction = labelToolbarAction;
    this.labelToolbarTitle = labelToolbarTitle;
    this.layoutToolbar = layoutToolbar;
    this.viewStatusBar = viewStatusBar;
    this.viewToolbarDelete = viewToolbarDelete;
    this.viewToolbarNavigation = viewToolbarNavigation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_appbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.label_toolbar_action;
      TextView labelToolbarAction = ViewBindings.findChildViewById(rootView, id);
      if (labelToolbarAction == null) {
        break missingId;
      }

      id = R.id.label_toolbar_title;
      TextView labelToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelToolbarTitle == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }

      id = R.id.view_status_bar;
      View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      id = R.id.view_toolbar_delete;
      View viewToolbarDelete = ViewBindings.findChildViewById(rootView, id);
      if (viewToolbarDelete == null) {
        break missingId;
      }

      id = R.id.view_toolbar_navigation;
      ImageView viewToolbarNavigation = ViewBindings.findChildViewById(rootView, id);
      if (viewToolbarNavigation == null) {
        break missingId;
      }

      return new LayoutAppbarBinding((ConstraintLayout) rootView, labelToolbarAction,
          labelToolbarTitle, layoutToolbar, viewStatusBar, viewToolbarDelete,
          viewToolbarNavigation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
