/*
 * Binds a followed-user list row under a ConstraintLayout root. The row holds a swipe layout,
 * content containers, an icon, a title and subtitle, a subscribe switch text, and reorder and
 * delete image views. inflate loads the layout and passes the root to bind, which looks up ten
 * children in a fixed order. The binding is built through the private constructor only when every
 * child is found. The first absent view stops binding with a NullPointerException carrying its
 * resource name, so each field of a returned binding is non-null.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daimajia.swipe.SwipeLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.tortenia.brivalor.android.AppResources;

public final class UserFollowingItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonDeleteRight;

  @NonNull
  public final ImageView buttonReorder;

  @NonNull
  public final TextView buttonSubscribeSwitch;

  @NonNull
  public final TextView labelSubtitle;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final RelativeLayout layoutActions;

  @NonNull
  public final ConstraintLayout layoutContent;

  /**
   * SwipeLayout comes from the com.daimajia.swipe library; this binding only holds the reference
   * and sets up no swipe behaviour.
   */
  @NonNull
  public final SwipeLayout layoutSwipe;

  @NonNull
  public final ConstraintLayout layoutTitleContent;

  /**
   * Typed as ShapeableImageView, so the view_icon lookup requires that class or a subclass.
   */
  @NonNull
  public final ShapeableImageView viewIcon;

  private UserFollowingItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonDeleteRight, @NonNull ImageView buttonReorder,
      @NonNull TextView buttonSubscribeSwitch, @NonNull TextView labelSubtitle,
      @NonNull TextView labelTitle, @NonNull RelativeLayout layoutActions,
      @NonNull ConstraintLayout layoutContent, @NonNull SwipeLayout layoutSwipe,
      @NonNull ConstraintLayout layoutTitleContent, @NonNull ShapeableImageView viewIcon) {
    this.rootView = rootView;
    this.buttonDeleteRight = buttonDeleteRight;
    this.buttonReorder = buttonReorder;
    this.buttonSubscribeSwitch = buttonSubscribeSwitch;
    this.labelSubtitle = labelSubtitle;
    this.labelTitle = labelTitle;
    this.layoutActions = layoutActions;
    this.layoutContent = layoutContent;
    this.layoutSwipe = layoutSwipe;
    this.layoutTitleContent = layoutTitleContent;
    this.viewIcon = viewIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserFollowingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserFollowingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so parent only supplies layout parameters. When attachToParent is true
    // the root is then added with addView, which needs a non-null parent.
    View root = inflater.inflate(AppResources.Layout2.item_user_following, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFollowingItemBinding bind(@NonNull View rootView) {
    // Every required child view must be found; otherwise the missing ID is reported.
    int id;
    // Lookups run in declaration order, and each failure breaks out with id set to that view's ID.
    // For example, with layout_content and view_icon both absent, only layout_content is reported,
    // because the block exits before view_icon is tried.
    missingId: {
      id = AppResources.Id.button_delete_right;
      ImageView buttonDeleteRight = ViewBindings.findChildViewById(rootView, id);
      if (buttonDeleteRight == null) {
        break missingId;
      }

      id = AppResources.Id.button_reorder;
      ImageView buttonReorder = ViewBindings.findChildViewById(rootView, id);
      if (buttonReorder == null) {
        break missingId;
      }

      // buttonSubscribeSwitch is resolved from the ID button_subcribe_switch as spelled here, so
      // the layout must use that same ID.
      id = AppResources.Id.button_subcribe_switch;
      TextView buttonSubscribeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubscribeSwitch == null) {
        break missingId;
      }

      id = AppResources.Id.label_subtitle;
      TextView labelSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (labelSubtitle == null) {
        break missingId;
      }

      id = AppResources.Id.label_title;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      id = AppResources.Id.layout_actions;
      RelativeLayout layoutActions = ViewBindings.findChildViewById(rootView, id);
      if (layoutActions == null) {
        break missingId;
      }

      id = AppResources.Id.layout_content;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = AppResources.Id.layout_swipe;
      SwipeLayout layoutSwipe = ViewBindings.findChildViewById(rootView, id);
      if (layoutSwipe == null) {
        break missingId;
      }

      id = AppResources.Id.layout_title_content;
      ConstraintLayout layoutTitleContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleContent == null) {
        break missingId;
      }

      id = AppResources.Id.view_icon;
      ShapeableImageView viewIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewIcon == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all ten lookups succeed, and a root of
      // another type throws ClassCastException here.
      return new UserFollowingItemBinding((ConstraintLayout) rootView, buttonDeleteRight,
          buttonReorder, buttonSubscribeSwitch, labelSubtitle, labelTitle, layoutActions,
          layoutContent, layoutSwipe, layoutTitleContent, viewIcon);
    }
    // getResourceName turns the failing numeric ID into its package-qualified name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
