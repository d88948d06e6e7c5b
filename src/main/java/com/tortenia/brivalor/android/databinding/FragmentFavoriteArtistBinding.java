/*
 * Binds the favorite-artist screen, whose ConstraintLayout root holds an included app bar, a click
 * mask, a message view, a recycler, a special-status message view and a status-bar view. The
 * included app bar is not kept as a raw view. Its root is found by id, passed to
 * ToolbarMyMoodsEditCategoryBinding.bind, and that nested binding is stored in appBar. inflate and
 * bind share the same missing-id check, so no partly filled binding is returned.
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
import com.tortenia.brivalor.android.AppResources;

public final class FragmentFavoriteArtistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the included app bar, not the view itself; the app bar's own children are
   * reached through this object.
   */
  @NonNull
  public final ToolbarMyMoodsEditCategoryBinding appBar;

  /**
   * Typed as plain View, so bind accepts a view of any class under view_click_mask; statusBar is
   * handled the same way.
   */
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

  private FragmentFavoriteArtistBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarMyMoodsEditCategoryBinding appBar, @NonNull View clickMask,
      @NonNull BRIVALORMessageView messageView, @NonNull RecyclerView recyclerView,
      @NonNull SpecialStatusMessageView specialStatusMessageView, @NonNull View statusBar) {
    this.rootView = rootView;
    this.appBar = appBar;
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
  public static FragmentFavoriteArtistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoriteArtistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflated root is bound; a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(AppResources.Layout2.fragment_favorite_artist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoriteArtistBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The include's root is looked up under layout_appbar. The nested bind runs right after
      // that, before the remaining ids are checked, so it is called even when a later id turns out
      // to be missing.
      id = com.tortenia.brivalor.android.AppResources.Id.layout_appbar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      ToolbarMyMoodsEditCategoryBinding appBinding = ToolbarMyMoodsEditCategoryBinding.bind(appBar);

      // From here each check sets id to its own view first, so a failure leaves that view's id for
      // the message.
      id = AppResources.Id.view_click_mask;
      View clickMask = ViewBindings.findChildViewById(rootView, id);
      if (clickMask == null) {
        break missingId;
      }

      id = AppResources.Id.view_message;
      BRIVALORMessageView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = AppResources.Id.view_recycler;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = AppResources.Id.view_special_status_message;
      SpecialStatusMessageView specialStatusMessageView = ViewBindings.findChildViewById(rootView, id);
      if (specialStatusMessageView == null) {
        break missingId;
      }

      id = AppResources.Id.view_status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      // Passes appBinding rather than the raw appBar view, and casts the root to ConstraintLayout,
      // which throws ClassCastException for any other root type.
      return new FragmentFavoriteArtistBinding((ConstraintLayout) rootView, appBinding, clickMask, messageView,
          recyclerView, specialStatusMessageView, statusBar);
    }
    // Reports the first absent id in check order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
