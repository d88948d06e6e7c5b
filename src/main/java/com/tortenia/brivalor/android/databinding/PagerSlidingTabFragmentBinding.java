/*
 * Inflates fragment_pager_sliding_tab, or wraps a view already inflated from it, and holds its
 * FrameLayout root, a RecyclerView, four BRIVALORMessageView instances and a ViewPager as final
 * fields. Both inflate overloads pass the inflated root to bind. bind first casts the root, then
 * looks up six children by id, and builds the holder only if none is missing.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.brivalor.ui.customUI.BRIVALORMessageView;
import com.tortenia.brivalor.android.AppResources;

public final class PagerSlidingTabFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, because bind assigns both from the one root view.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RecyclerView recyclerViewSuggestion;

  @NonNull
  public final BRIVALORMessageView viewCplSync;

  @NonNull
  public final BRIVALORMessageView viewLoginProgress;

  @NonNull
  public final BRIVALORMessageView viewMessage;

  @NonNull
  public final BRIVALORMessageView viewNeedOnline;

  @NonNull
  public final ViewPager viewPager;

  private PagerSlidingTabFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull RecyclerView recyclerViewSuggestion,
      @NonNull BRIVALORMessageView viewCplSync, @NonNull BRIVALORMessageView viewLoginProgress,
      @NonNull BRIVALORMessageView viewMessage, @NonNull BRIVALORMessageView viewNeedOnline,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.container = container;
    this.recyclerViewSuggestion = recyclerViewSuggestion;
    this.viewCplSync = viewCplSync;
    this.viewLoginProgress = viewLoginProgress;
    this.viewMessage = viewMessage;
    this.viewNeedOnline = viewNeedOnline;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerSlidingTabFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false. The returned root is detached, and the layout_
    // attributes on its own tag are not applied through any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerSlidingTabFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the inflater can generate layout params for the root. false keeps
    // inflate returning the root, which the next lines attach if asked.
    View root = inflater.inflate(AppResources.Layout2.fragment_pager_sliding_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerSlidingTabFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup and before id is set. A root of another class throws
      // ClassCastException here and never reaches the missing-view message.
      FrameLayout container = (FrameLayout) rootView;

      id = AppResources.Id.recycler_view_suggestion;
      // findChildViewById searches the children of rootView and their descendants and returns the
      // first match. The assignment then casts it to RecyclerView.
      RecyclerView recyclerViewSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSuggestion == null) {
        break missingId;
      }

      id = AppResources.Id.view_cpl_sync;
      BRIVALORMessageView viewCplSync = ViewBindings.findChildViewById(rootView, id);
      if (viewCplSync == null) {
        break missingId;
      }

      id = AppResources.Id.view_login_progress;
      BRIVALORMessageView viewLoginProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewLoginProgress == null) {
        break missingId;
      }

      id = AppResources.Id.view_message;
      BRIVALORMessageView viewMessage = ViewBindings.findChildViewById(rootView, id);
      if (viewMessage == null) {
        break missingId;
      }

      id = AppResources.Id.view_need_online;
      BRIVALORMessageView viewNeedOnline = ViewBindings.findChildViewById(rootView, id);
      if (viewNeedOnline == null) {
        break missingId;
      }

      id = AppResources.Id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all six lookups return non-null views, which is what lets every field
      // carry NonNull.
      return new PagerSlidingTabFragmentBinding((FrameLayout) rootView, container,
          recyclerViewSuggestion, viewCplSync, viewLoginProgress, viewMessage, viewNeedOnline,
          viewPager);
    }
    // id holds the value assigned just before the failing lookup, for example view_need_online
    // when that is the first absent id. getResourceName expands it for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
