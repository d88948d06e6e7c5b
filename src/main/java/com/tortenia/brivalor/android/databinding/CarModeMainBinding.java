/*
 * Gives typed access to the views of the activity_carmode_main layout, whose root is a
 * DrawerLayout. Both inflate overloads inflate that layout unattached, optionally add it to a
 * parent, and pass its root to bind, which is the only caller of the private constructor. bind
 * looks up each required child by ID in a fixed order and stops at the first absent one, throwing
 * a NullPointerException that names that ID. The root is exposed twice, through getRoot and
 * through the drawerLayout field, as the same object.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.tortenia.brivalor.android.R;

public final class CarModeMainBinding implements ViewBinding {
  /**
   * Same instance as drawerLayout, because bind casts rootView for both.
   */
  @NonNull
  private final DrawerLayout root;

  @NonNull
  public final ImageView buttonDrawer;

  @NonNull
  public final NavigationView drawerNavigation;

  @NonNull
  public final FrameLayout fragmentContent;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final ProgressBar viewLoading;

  @NonNull
  public final View viewMask;

  private CarModeMainBinding(@NonNull DrawerLayout root, @NonNull ImageView buttonDrawer,
      @NonNull NavigationView drawerNavigation, @NonNull FrameLayout fragmentContent,
      @NonNull DrawerLayout drawerLayout, @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle,
      @NonNull ProgressBar viewLoading, @NonNull View viewMask) {
    this.root = root;
    this.buttonDrawer = buttonDrawer;
    this.drawerNavigation = drawerNavigation;
    this.fragmentContent = fragmentContent;
    this.drawerLayout = drawerLayout;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.viewLoading = viewLoading;
    this.viewMask = viewMask;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return root;
  }

  @NonNull
  public static CarModeMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarModeMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater returns the layout's own root instead of the
    // parent; the parent, when given, still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_carmode_main, parent, false);
    // parent is dereferenced when attachToParent is true, so that case needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarModeMainBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be reported by name.
    int id;
    // Every failed lookup breaks out of this labeled block, and success returns from inside it, so
    // the code after the block runs only when a view is missing.
    missingId: {
      id = R.id.button_drawer;
      ImageView buttonDrawer = ViewBindings.findChildViewById(rootView, id);
      if (buttonDrawer == null) {
        break missingId;
      }

      id = R.id.drawer_navigation;
      NavigationView drawerNavigation = ViewBindings.findChildViewById(rootView, id);
      if (drawerNavigation == null) {
        break missingId;
      }

      id = R.id.fragment_content;
      FrameLayout fragmentContent = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContent == null) {
        break missingId;
      }

      // The drawer layout is rootView itself, so it is not looked up and cannot be reported
      // missing; a root of another type fails this cast.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.view_loading;
      ProgressBar viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }

      id = R.id.view_mask;
      View viewMask = ViewBindings.findChildViewById(rootView, id);
      if (viewMask == null) {
        break missingId;
      }

      return new CarModeMainBinding((DrawerLayout) rootView, buttonDrawer, drawerNavigation,
          fragmentContent, drawerLayout, toolbar, toolbarTitle, viewLoading, viewMask);
    }
    // For example, if the toolbar is absent, id still holds R.id.toolbar, so getResourceName
    // yields the full package:id/toolbar name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
