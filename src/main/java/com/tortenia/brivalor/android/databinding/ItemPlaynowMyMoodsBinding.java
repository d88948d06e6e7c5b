/*
 * Binds the item_playnow_my_moods layout: a ConstraintLayout root and 29 child views, among them a
 * TabLayout, a RecyclerView, a ProgressBar, two FrameLayout buttons, nested layouts and plain
 * placeholder views. inflate builds the tree and passes its root to bind, and bind can also be
 * called directly on a tree inflated elsewhere. bind looks up each child by id in a fixed order
 * and returns a binding only when all are found. The first missing id stops the lookups and is
 * reported in a NullPointerException. The class only holds the references and sets no listeners,
 * adapters or visibility.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.tortenia.brivalor.android.AppResources;

/**
 * Fields are public and final, so callers read the views directly but cannot replace them after
 * bind.
 */
public final class ItemPlaynowMyMoodsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed ConstraintLayout, as are containerSkeletonTab and four of the layout fields. The
   * lookup's result is cast to the declared type, so a view of another class under this id makes
   * bind throw ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final ConstraintLayout backgroundAddPlaylist;

  /**
   * Both buttons are typed FrameLayout, so callers get FrameLayout and View methods without a cast
   * but no Button-specific API.
   */
  @NonNull
  public final FrameLayout buttonAddPlaylist;

  @NonNull
  public final FrameLayout buttonRetry;

  @NonNull
  public final ConstraintLayout containerSkeletonTab;

  /**
   * The icon and viewEdit use AppCompatImageView, while the labels use AppCompatTextView. For bind
   * to succeed, the layout must declare these ids with those classes or a subclass.
   */
  @NonNull
  public final AppCompatImageView iconAdd;

  @NonNull
  public final AppCompatTextView labelAdd;

  @NonNull
  public final AppCompatTextView labelCustomize;

  @NonNull
  public final AppCompatTextView labelDescription;

  @NonNull
  public final AppCompatTextView labelErrorSubtitle;

  @NonNull
  public final AppCompatTextView labelErrorTitle;

  @NonNull
  public final ConstraintLayout layoutEdit;

  @NonNull
  public final ConstraintLayout layoutEmptyPlaylist;

  @NonNull
  public final ConstraintLayout layoutErrorStatusContainer;

  @NonNull
  public final ConstraintLayout layoutNormalContainer;

  /**
   * The only LinearLayout in the item; a layout change that turns it into another container breaks
   * bind at this lookup.
   */
  @NonNull
  public final LinearLayout layoutSkeletonBlock;

  @NonNull
  public final ProgressBar progressLoading;

  /**
   * bind only locates the list; this class sets no adapter or layout manager, so the caller must
   * attach them before items appear.
   */
  @NonNull
  public final RecyclerView recyclerViewPlaylist;

  /**
   * Material components TabLayout; this class adds no tabs, so it starts with whatever tabs the
   * layout itself declares.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView textEdit;

  /**
   * Bound to the view_1 id and, like viewTwo, typed AppCompatTextView.
   */
  @NonNull
  public final AppCompatTextView viewOne;

  @NonNull
  public final AppCompatTextView viewTwo;

  /**
   * From here on, the seven fields typed plain View (all but viewEdit) expose only View methods;
   * callers that need more must cast.
   */
  @NonNull
  public final View viewAddPlaylist;

  @NonNull
  public final View viewBaseline;

  @NonNull
  public final AppCompatImageView viewEdit;

  /**
   * The three numbered fields map to view_skeleton_tab_1 through view_skeleton_tab_3 in the same
   * order.
   */
  @NonNull
  public final View viewSkeletonTab1;

  @NonNull
  public final View viewSkeletonTab2;

  @NonNull
  public final View viewSkeletonTab3;

  @NonNull
  public final View viewSkeletonTabSelectedBottomLine;

  @NonNull
  public final View viewTabBackground;

  /**
   * Takes the root and the 29 children in field order. Many share a type, so swapping two
   * same-typed arguments would still compile yet bind views to the wrong fields; the call in bind
   * must keep this order.
   */
  private ItemPlaynowMyMoodsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout backgroundAddPlaylist, @NonNull FrameLayout buttonAddPlaylist,
      @NonNull FrameLayout buttonRetry, @NonNull ConstraintLayout containerSkeletonTab,
      @NonNull AppCompatImageView iconAdd, @NonNull AppCompatTextView labelAdd,
      @NonNull AppCompatTextView labelCustomize, @NonNull AppCompatTextView labelDescription,
      @NonNull AppCompatTextView labelErrorSubtitle, @NonNull AppCompatTextView labelErrorTitle,
      @NonNull ConstraintLayout layoutEdit, @NonNull ConstraintLayout layoutEmptyPlaylist,
      @NonNull ConstraintLayout layoutErrorStatusContainer,
      @NonNull ConstraintLayout layoutNormalContainer, @NonNull LinearLayout layoutSkeletonBlock,
      @NonNull ProgressBar progressLoading, @NonNull RecyclerView recyclerViewPlaylist,
      @NonNull TabLayout tabLayout, @NonNull AppCompatTextView textEdit,
      @NonNull AppCompatTextView viewOne, @NonNull AppCompatTextView viewTwo,
      @NonNull View viewAddPlaylist, @NonNull View viewBaseline, @NonNull AppCompatImageView viewEdit,
      @NonNull View viewSkeletonTab1, @NonNull View viewSkeletonTab2,
      @NonNull View viewSkeletonTab3, @NonNull View viewSkeletonTabSelectedBottomLine,
      @NonNull View viewTabBackground) {
    this.rootView = rootView;
    this.backgroundAddPlaylist = backgroundAddPlaylist;
    this.buttonAddPlaylist = buttonAddPlaylist;
    this.buttonRetry = buttonRetry;
    this.containerSkeletonTab = containerSkeletonTab;
    this.iconAdd = iconAdd;
    this.labelAdd = labelAdd;
    this.labelCustomize = labelCustomize;
    this.labelDescription = labelDescription;
    this.labelErrorSubtitle = labelErrorSubtitle;
    this.labelErrorTitle = labelErrorTitle;
    this.layoutEdit = layoutEdit;
    this.layoutEmptyPlaylist = layoutEmptyPlaylist;
    this.layoutErrorStatusContainer = layoutErrorStatusContainer;
    this.layoutNormalContainer = layoutNormalContainer;
    this.layoutSkeletonBlock = layoutSkeletonBlock;
    this.progressLoading = progressLoading;
    this.recyclerViewPlaylist = recyclerViewPlaylist;
    this.tabLayout = tabLayout;
    this.textEdit = textEdit;
    this.viewOne = viewOne;
    this.viewTwo = viewTwo;
    this.viewAddPlaylist = viewAddPlaylist;
    this.viewBaseline = viewBaseline;
    this.viewEdit = viewEdit;
    this.viewSkeletonTab1 = viewSkeletonTab1;
    this.viewSkeletonTab2 = viewSkeletonTab2;
    this.viewSkeletonTab3 = viewSkeletonTab3;
    this.viewSkeletonTabSelectedBottomLine = viewSkeletonTabSelectedBottomLine;
    this.viewTabBackground = viewTabBackground;
  }

  /**
   * Returns the root given to bind, typed ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout params declared on the item's root element are dropped and
   * the view stays detached until a caller adds it.
   */
  @NonNull
  public static ItemPlaynowMyMoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlaynowMyMoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build the root's layout params; inflating with attach set to
    // true would return the parent, not the item root that bind needs.
    View root = inflater.inflate(AppResources.Layout2.item_playnow_my_moods, parent, false);
    if (attachToParent) {
      // Attaches after inflation; this branch requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaynowMyMoodsBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Every step assigns id before its lookup, so a break leaves id on the view that failed. For
    // example, if label_add and view_edit are both absent, the message names label_add because it
    // is checked first and the block stops there.
    missingId: {
      id = AppResources.Id.background_add_playlist;
      // Lookups go through ViewBindings.findChildViewById, which searches beneath the root and
      // returns null when no view has the id.
      ConstraintLayout backgroundAddPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (backgroundAddPlaylist == null) {
        break missingId;
      }

      id = AppResources.Id.button_add_playlist;
      FrameLayout buttonAddPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddPlaylist == null) {
        break missingId;
      }

      id = AppResources.Id.button_retry;
      FrameLayout buttonRetry = ViewBindings.findChildViewById(rootView, id);
      if (buttonRetry == null) {
        break missingId;
      }

      id = AppResources.Id.container_skeleton_tab;
      ConstraintLayout containerSkeletonTab = ViewBindings.findChildViewById(rootView, id);
      if (containerSkeletonTab == null) {
        break missingId;
      }

      id = AppResources.Id.icon_add;
      AppCompatImageView iconAdd = ViewBindings.findChildViewById(rootView, id);
      if (iconAdd == null) {
        break missingId;
      }

      id = AppResources.Id.label_add;
      AppCompatTextView labelAdd = ViewBindings.findChildViewById(rootView, id);
      if (labelAdd == null) {
        break missingId;
      }

      id = AppResources.Id.label_customize;
      AppCompatTextView labelCustomize = ViewBindings.findChildViewById(rootView, id);
      if (labelCustomize == null) {
        break missingId;
      }

      id = AppResources.Id.label_description;
      AppCompatTextView labelDescription = ViewBindings.findChildViewById(rootView, id);
      if (labelDescription == null) {
        break missingId;
      }

      id = AppResources.Id.label_error_subtitle;
      AppCompatTextView labelErrorSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (labelErrorSubtitle == null) {
        break missingId;
      }

      id = AppResources.Id.label_error_title;
      AppCompatTextView labelErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelErrorTitle == null) {
        break missingId;
      }

      id = AppResources.Id.layout_edit;
      ConstraintLayout layoutEdit = ViewBindings.findChildViewById(rootView, id);
      if (layoutEdit == null) {
        break missingId;
      }

      id = AppResources.Id.layout_empty_playlist;
      ConstraintLayout layoutEmptyPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyPlaylist == null) {
        break missingId;
      }

      id = AppResources.Id.layout_error_status_container;
      ConstraintLayout layoutErrorStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutErrorStatusContainer == null) {
        break missingId;
      }

      id = AppResources.Id.layout_normal_container;
      ConstraintLayout layoutNormalContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutNormalContainer == null) {
        break missingId;
      }

      id = AppResources.Id.layout_skeleton_block;
      LinearLayout layoutSkeletonBlock = ViewBindings.findChildViewById(rootView, id);
      if (layoutSkeletonBlock == null) {
        break missingId;
      }

      id = AppResources.Id.progress_loading;
      ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      id = AppResources.Id.recycler_view_playlist;
      RecyclerView recyclerViewPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPlaylist == null) {
        break missingId;
      }

      id = AppResources.Id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = AppResources.Id.text_edit;
      AppCompatTextView textEdit = ViewBindings.findChildViewById(rootView, id);
      if (textEdit == null) {
        break missingId;
      }

      // Checked after text_edit and before view_2; the lookup order follows the field order.
      id = AppResources.Id.view_1;
      AppCompatTextView viewOne = ViewBindings.findChildViewById(rootView, id);
      if (viewOne == null) {
        break missingId;
      }

      id = AppResources.Id.view_2;
      AppCompatTextView viewTwo = ViewBindings.findChildViewById(rootView, id);
      if (viewTwo == null) {
        break missingId;
      }

      id = AppResources.Id.view_add_playlist;
      View viewAddPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (viewAddPlaylist == null) {
        break missingId;
      }

      id = AppResources.Id.view_baseline;
      View viewBaseline = ViewBindings.findChildViewById(rootView, id);
      if (viewBaseline == null) {
        break missingId;
      }

      id = AppResources.Id.view_edit;
      AppCompatImageView viewEdit = ViewBindings.findChildViewById(rootView, id);
      if (viewEdit == null) {
        break missingId;
      }

      id = AppResources.Id.view_skeleton_tab_1;
      View viewSkeletonTab1 = ViewBindings.findChildViewById(rootView, id);
      if (viewSkeletonTab1 == null) {
        break missingId;
      }

      id = AppResources.Id.view_skeleton_tab_2;
      View viewSkeletonTab2 = ViewBindings.findChildViewById(rootView, id);
      if (viewSkeletonTab2 == null) {
        break missingId;
      }

      id = AppResources.Id.view_skeleton_tab_3;
      View viewSkeletonTab3 = ViewBindings.findChildViewById(rootView, id);
      if (viewSkeletonTab3 == null) {
        break missingId;
      }

      id = AppResources.Id.view_skeleton_tab_selected_bottom_line;
      View viewSkeletonTabSelectedBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (viewSkeletonTabSelectedBottomLine == null) {
        break missingId;
      }

      id = AppResources.Id.view_tab_background;
      View viewTabBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewTabBackground == null) {
        break missingId;
      }

      // The root is cast without a check, so a root of another class throws ClassCastException
      // only after all 29 lookups succeed.
      return new ItemPlaynowMyMoodsBinding((ConstraintLayout) rootView, backgroundAddPlaylist,
          buttonAddPlaylist, buttonRetry, containerSkeletonTab, iconAdd, labelAdd, labelCustomize,
          labelDescription, labelErrorSubtitle, labelErrorTitle, layoutEdit, layoutEmptyPlaylist,
          layoutErrorStatusContainer, layoutNormalContainer, layoutSkeletonBlock, progressLoading,
          recyclerViewPlaylist, tabLayout, textEdit, viewOne, viewTwo, viewAddPlaylist, viewBaseline,
          viewEdit, viewSkeletonTab1, viewSkeletonTab2, viewSkeletonTab3,
          viewSkeletonTabSelectedBottomLine, viewTabBackground);
    }
    // Reached only through a break. getResourceName expands the failed id to its
    // package:type/entry name, and an id unknown to these resources would throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
