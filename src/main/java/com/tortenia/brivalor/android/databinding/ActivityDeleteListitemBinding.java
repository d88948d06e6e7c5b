/*
 * Wraps the views of the activity_delete_listitem layout so callers reach them through typed final
 * fields instead of repeated id lookups. The inflate overloads create the layout and hand its root
 * to bind. bind resolves seven children in a fixed order and wraps the view_message subtree in an
 * EmptySingleTextBinding. It then returns a binding with every field set. If any child is missing,
 * no binding is made and a NullPointerException names the first missing id.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding.EmptySingleTextBinding;

import com.tortenia.brivalor.android.AppResources;

public final class ActivityDeleteListitemBinding implements ViewBinding {
  /**
   * Root of the layout, handed out by getRoot; kept private so callers reach it through the
   * ViewBinding interface.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ImageView confirmButton;

  @NonNull
  public final CheckBox selectAllCheckBox;

  @NonNull
  public final RelativeLayout checkboxLayout;

  @NonNull
  public final ListView listView;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Holds the nested binding built over the view_message subtree, not that View itself.
   */
  @NonNull
  public final EmptySingleTextBinding messageView;

  private ActivityDeleteListitemBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ImageView confirmButton, @NonNull CheckBox selectAllCheckBox,
      @NonNull RelativeLayout checkboxLayout, @NonNull ListView listView,
      @NonNull ProgressBar loadingProgress, @NonNull Toolbar toolbar,
      @NonNull EmptySingleTextBinding messageView) {
    this.rootLayout = rootLayout;
    this.confirmButton = confirmButton;
    this.selectAllCheckBox = selectAllCheckBox;
    this.checkboxLayout = checkboxLayout;
    this.listView = listView;
    this.loadingProgress = loadingProgress;
    this.toolbar = toolbar;
    this.messageView = messageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityDeleteListitemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeleteListitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent only supplies layout params, and attaching is
    // done by hand below so that root stays the layout's own top view rather than the parent that
    // LayoutInflater returns when it attaches.
    View root = inflater.inflate(AppResources.Layout2.activity_delete_listitem, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeleteListitemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Each lookup stores its id first, so a break leaves id on the child that failed. The block
    // ends by returning, so reaching the lines after it means a lookup failed, and lookups after
    // the first failure are never done.
    missingId: {
      id = AppResources.Id.button_confirm;
      ImageView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = AppResources.Id.checkbox_select_all;
      CheckBox selectAllCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (selectAllCheckBox == null) {
        break missingId;
      }

      id = AppResources.Id.layout_checkbox;
      RelativeLayout checkboxLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkboxLayout == null) {
        break missingId;
      }

      id = AppResources.Id.listview;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = AppResources.Id.progress_loading;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = AppResources.Id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = AppResources.Id.view_message;
      View messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }
      // The nested bind runs only after view_message is known to exist, so it never receives null
      // from here.
      EmptySingleTextBinding binding_messageView = EmptySingleTextBinding.bind(messageView);

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ActivityDeleteListitemBinding((RelativeLayout) rootView, confirmButton,
          selectAllCheckBox, checkboxLayout, listView, loadingProgress, toolbar,
          binding_messageView);
    }
    // getResourceName turns the numeric id into its package:id/name form, so a missing listview is
    // reported by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
