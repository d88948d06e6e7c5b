/*
 * Binds the shared playlist screen's views into final fields for callers. The inflate overloads
 * build the tree from the fragment_shared_playlist layout and pass its root to bind. bind finds
 * each required child by id, wraps the app bar include in its own binding, and builds the object
 * only after every lookup succeeds; otherwise it throws an exception naming the first missing id.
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

import com.brivalor.ui.customUI.BRIVALORMessageView;
import com.brivalor.ui.customUI.SpecialStatusMessageView;
import com.tortenia.brivalor.android.R;

/**
 * No field is nullable once the object is built, and container and the private rootView refer to
 * the same ConstraintLayout.
 */
public final class FragmentSharedPlaylistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ToolbarMyMoodsEditCategoryBinding appBar;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View clickMask;

  @NonNull
  public final BRIVALORMessageView messageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SpecialStatusMessageView specialStatusMessageView;

  @NonNull
  public final View statusBar;

  private FragmentSharedPlaylistBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarMyMoodsEditCategoryBinding appBar, @NonNull ConstraintLayout container,
      @NonNull View clickMask, @NonNull BRIVALORMessageView messageView,
      @NonNull RecyclerView recyclerView, @NonNull SpecialStatusMessageView specialStatusMessageView,
      @NonNull View statusBar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.container = container;
    this.clickMask = clickMask;
    this.messageView = messageView;
    this.recyclerView = recyclerView;
    this.specialStatusMessageView = specialStatusMessageView;
    this.statusBar = statusBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSharedPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSharedPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the tree here. When attachToParent is true, addView adds the
    // root instead, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_shared_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSharedPlaylistBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block leaves id set to the id whose lookup returned null; because the
    // lookups run in a fixed order, only the first missing view is reported.
    missingId: {
      id = R.id.layout_appbar;
      View viewlayoutappbar = ViewBindings.findChildViewById(rootView, id);
      if (viewlayoutappbar == null) {
        break missingId;
      }
      // The included toolbar layout's root is wrapped in its own binding object.
      ToolbarMyMoodsEditCategoryBinding appBar = ToolbarMyMoodsEditCategoryBinding.bind(viewlayoutappbar);

      // The root itself becomes container, so a root that is not a ConstraintLayout throws
      // ClassCastException here instead of the missing-view error.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.view_click_mask;
      View clickMask = ViewBindings.findChildViewById(rootView, id);
      if (clickMask == null) {
        break missingId;
      }

      id = R.id.view_message;
      BRIVALORMessageView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.view_recycler;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.view_special_status_message;
      SpecialStatusMessageView specialStatusMessageView = ViewBindings.findChildViewById(rootView, id);
      if (specialStatusMessageView == null) {
        break missingId;
      }

      id = R.id.view_status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      return new FragmentSharedPlaylistBinding((ConstraintLayout) rootView, appBar, container,
          clickMask, messageView, recyclerView, specialStatusMessageView, statusBar);
    }
    // Converts the int id to its resource name, for example the view_status_bar entry when the
    // status bar is absent, and reports it as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
