/*
 * Wraps the activity_main layout so callers get typed references to its views instead of repeated
 * id lookups. Callers get an instance through inflate, which builds the view tree and hands its
 * root to bind, or they call bind directly on a tree inflated elsewhere. bind looks up each
 * required child by id and throws if one is absent, so a returned binding never holds a null view.
 * Every field is final and set once by the private constructor, so a binding stays tied to the one
 * view tree it was built from.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivalor.ui.customUI.TabNavigationView;
import com.tortenia.brivalor.android.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentNowplaying;

  @NonNull
  public final FrameLayout fragmentVideoNowplaying;

  @NonNull
  public final TextView labelLoginStatus;

  @NonNull
  public final RelativeLayout layoutHeader;

  @NonNull
  public final CoordinatorLayout layoutMainCoordinator;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final TabNavigationView layoutTabNavigation;

  @NonNull
  public final FrameLayout subFragment;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View viewStatusBar;

  /**
   * Private, so instances come only from bind, which has already checked each view argument for
   * null.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentNowplaying, @NonNull FrameLayout fragmentVideoNowplaying,
      @NonNull TextView labelLoginStatus, @NonNull RelativeLayout layoutHeader,
      @NonNull CoordinatorLayout layoutMainCoordinator, @NonNull ConstraintLayout layoutRoot,
      @NonNull TabNavigationView layoutTabNavigation, @NonNull FrameLayout subFragment,
      @NonNull Toolbar toolbar, @NonNull View viewStatusBar) {
    this.rootView = rootView;
    this.fragmentNowplaying = fragmentNowplaying;
    this.fragmentVideoNowplaying = fragmentVideoNowplaying;
    this.labelLoginStatus = labelLoginStatus;
    this.layoutHeader = layoutHeader;
    this.layoutMainCoordinator = layoutMainCoordinator;
    this.layoutRoot = layoutRoot;
    this.layoutTabNavigation = layoutTabNavigation;
    this.subFragment = subFragment;
    this.toolbar = toolbar;
    this.viewStatusBar = viewStatusBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params
    // from parent without adding it; adding happens below only when asked.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing, the exception is thrown after the root
    // may already have been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block gives a single exit: each failed lookup breaks out with id still holding
    // the id that failed, and only the path where every lookup succeeds returns from inside.
    missingId: {
      id = R.id.fragment_nowplaying;
      FrameLayout fragmentNowplaying = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNowplaying == null) {
        break missingId;
      }

      id = R.id.fragment_video_nowplaying;
      FrameLayout fragmentVideoNowplaying = ViewBindings.findChildViewById(rootView, id);
      if (fragmentVideoNowplaying == null) {
        break missingId;
      }

      id = R.id.label_login_status;
      TextView labelLoginStatus = ViewBindings.findChildViewById(rootView, id);
      if (labelLoginStatus == null) {
        break missingId;
      }

      id = R.id.layout_header;
      RelativeLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layout_main_coordinator;
      CoordinatorLayout layoutMainCoordinator = ViewBindings.findChildViewById(rootView, id);
      if (layoutMainCoordinator == null) {
        break missingId;
      }

      // layoutRoot is the root view itself, so no lookup is needed, and id is left unchanged here.
      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.layout_tab_navigation;
      TabNavigationView layoutTabNavigation = ViewBindings.findChildViewById(rootView, id);
      if (layoutTabNavigation == null) {
        break missingId;
      }

      id = R.id.sub_fragment;
      FrameLayout subFragment = ViewBindings.findChildViewById(rootView, id);
      if (subFragment == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_status_bar;
      View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; rootView is passed twice, once as the root and
      // once as layoutRoot.
      return new ActivityMainBinding((ConstraintLayout) rootView, fragmentNowplaying,
          fragmentVideoNowplaying, labelLoginStatus, layoutHeader, layoutMainCoordinator,
          layoutRoot, layoutTabNavigation, subFragment, toolbar, viewStatusBar);
    }
    // Lookups run in a fixed order, so only the first missing view is reported. For example, if
    // toolbar and view_status_bar were both absent, id would still name toolbar, and
    // getResourceName turns that into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
