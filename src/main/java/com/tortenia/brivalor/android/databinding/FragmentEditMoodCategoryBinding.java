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

/**
 * Typed view references for fragment_edit_mood_category.
 */
public final class FragmentEditMoodCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View contentLayout;

  @NonNull
  public final ToolbarMyMoodsEditCategoryBinding layoutAppbar;

  @NonNull
  public final LayoutHeaderMyMoodsEditCategoryActionBinding layoutHeaderAction;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View viewStatusBar;

  private FragmentEditMoodCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull View contentLayout, @NonNull ToolbarMyMoodsEditCategoryBinding layoutAppbar,
      @NonNull LayoutHeaderMyMoodsEditCategoryActionBinding layoutHeaderAction,
      @NonNull RecyclerView recyclerView, @NonNull View viewStatusBar) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.layoutAppbar = layoutAppbar;
    this.layoutHeaderAction = layoutHeaderAction;
    this.recyclerView = recyclerView;
    this.viewStatusBar = viewStatusBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditMoodCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditMoodCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_edit_mood_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditMoodCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content_layout;
      View contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.layout_appbar;
      View layoutAppbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutAppbar == null) {
        break missingId;
      }
      ToolbarMyMoodsEditCategoryBinding binding_layoutAppbar = ToolbarMyMoodsEditCategoryBinding.bind(layoutAppbar);

      id = R.id.layout_header_action;
      View layoutHeaderAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeaderAction == null) {
        break missingId;
      }
      LayoutHeaderMyMoodsEditCategoryActionBinding binding_layoutHeaderAction = LayoutHeaderMyMoodsEditCategoryActionBinding.bind(layoutHeaderAction);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.view_status_bar;
      View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      return new FragmentEditMoodCategoryBinding((ConstraintLayout) rootView, contentLayout,
          binding_layoutAppbar, binding_layoutHeaderAction, recyclerView, viewStatusBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
