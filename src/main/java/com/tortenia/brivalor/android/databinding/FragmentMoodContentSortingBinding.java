/*
 * Binds the mood content sorting layout, which holds an embedded toolbar layout, a list and a
 * status bar view inside a ConstraintLayout root. bind finds each required child by ID and wraps
 * the embedded toolbar in its own binding. If any required view is missing, it throws with that
 * view's resource name.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.R;

public final class FragmentMoodContentSortingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * This holds a nested binding for the included toolbar layout, not a plain view, so its own
   * views are reached through this field.
   */
  @NonNull
  public final ToolbarMyMoodsEditCategoryBinding appBarLayout;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View statusBar;

  private FragmentMoodContentSortingBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ToolbarMyMoodsEditCategoryBinding appBarLayout,
      @NonNull ConstraintLayout container, @NonNull RecyclerView recyclerView,
      @NonNull View statusBar) {
    this.rootLayout = rootLayout;
    this.appBarLayout = appBarLayout;
    this.container = container;
    this.recyclerView = recyclerView;
    this.statusBar = statusBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentMoodContentSortingBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.layout_appbar;
      View appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      // The included layout's root is looked up as a plain View and handed to the nested binding's
      // bind. That call runs before the later lookups, so its checks come first.
      ToolbarMyMoodsEditCategoryBinding binding_appBarLayout = ToolbarMyMoodsEditCategoryBinding.bind(appBarLayout);

      // container is the root itself, not a child lookup, so container and getRoot() return the
      // same ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.view_status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      return new FragmentMoodContentSortingBinding((ConstraintLayout) rootView,
          binding_appBarLayout, container, recyclerView, statusBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentMoodContentSortingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoodContentSortingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent only provides layout parameters, attaches manually when
    // asked, then binds. A true attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_mood_content_sorting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
