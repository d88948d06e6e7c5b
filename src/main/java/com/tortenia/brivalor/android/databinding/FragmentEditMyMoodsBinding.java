package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.R;

/**
 * Typed view references for fragment_edit_my_moods.
 */
public final class FragmentEditMyMoodsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView addCategoryLabel;

  @NonNull
  public final AppCompatImageView addImage;

  @NonNull
  public final View contentLayout;

  @NonNull
  public final ConstraintLayout layoutAddCategory;

  @NonNull
  public final ToolbarMyMoodsEditCategoryBinding layoutAppbar;

  @NonNull
  public final ConstraintLayout layoutErrorStatusContainer;

  @NonNull
  public final CircleLoadingProgressBinding progressLoading;

  @NonNull
  public final RecyclerView recyclerViewEditCategory;

  @NonNull
  public final AppCompatTextView retryButton;

  @NonNull
  public final View viewMask;

  @NonNull
  public final View viewStatusBar;

  private FragmentEditMyMoodsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView addCategoryLabel, @NonNull AppCompatImageView addImage,
      @NonNull View contentLayout, @NonNull ConstraintLayout layoutAddCategory,
      @NonNull ToolbarMyMoodsEditCategoryBinding layoutAppbar,
      @NonNull ConstraintLayout layoutErrorStatusContainer,
      @NonNull CircleLoadingProgressBinding progressLoading,
      @NonNull RecyclerView recyclerViewEditCategory, @NonNull AppCompatTextView retryButton,
      @NonNull View viewMask, @NonNull View viewStatusBar) {
    this.rootView = rootView;
    this.addCategoryLabel = addCategoryLabel;
    this.addImage = addImage;
    this.contentLayout = contentLayout;
    this.layoutAddCategory = layoutAddCategory;
    this.layoutAppbar = layoutAppbar;
    this.layoutErrorStatusContainer = layoutErrorStatusContainer;
    this.progressLoading = progressLoading;
    this.recyclerViewEditCategory = recyclerViewEditCategory;
    this.retryButton = retryButton;
    this.viewMask = viewMask;
    this.viewStatusBar = viewStatusBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditMyMoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditMyMoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_edit_my_moods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditMyMoodsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.label_add_category;
      AppCompatTextView addCategoryLabel = ViewBindings.findChildViewById(rootView, id);
      if (addCategoryLabel == null) {
        break missingId;
      }

      id = R.id.image_add;
      AppCompatImageView addImage = ViewBindings.findChildViewById(rootView, id);
      if (addImage == null) {
        break missingId;
      }

      id = R.id.content_layout;
      View contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.layout_add_category;
      ConstraintLayout layoutAddCategory = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddCategory == null) {
        break missingId;
      }

      id = R.id.layout_appbar;
      View layoutAppbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutAppbar == null) {
        break missingId;
      }
      ToolbarMyMoodsEditCategoryBinding binding_layoutAppbar = ToolbarMyMoodsEditCategoryBinding.bind(layoutAppbar);

      id = R.id.layout_error_status_container;
      ConstraintLayout layoutErrorStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutErrorStatusContainer == null) {
        break missingId;
      }

      id = R.id.progress_loading;
      View progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }
      CircleLoadingProgressBinding binding_progressLoading = CircleLoadingProgressBinding.bind(progressLoading);

      id = R.id.recycler_view_edit_category;
      RecyclerView recyclerViewEditCategory = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewEditCategory == null) {
        break missingId;
      }

      id = R.id.button_retry;
      AppCompatTextView retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.view_mask;
      View viewMask = ViewBindings.findChildViewById(rootView, id);
      if (viewMask == null) {
        break missingId;
      }

      id = R.id.view_status_bar;
      View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      return new FragmentEditMyMoodsBinding((ConstraintLayout) rootView, addCategoryLabel,
          addImage, contentLayout, layoutAddCategory, binding_layoutAppbar,
          layoutErrorStatusContainer, binding_progressLoading, recyclerViewEditCategory,
          retryButton, viewMask, viewStatusBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
