/*
 * Turns the fragment_recyclerview layout into a binding in two steps: inflate creates the tree,
 * then bind resolves each required id beneath the root and either builds the binding or throws.
 * The fields are final and public, so callers reach each view directly without further
 * findViewById calls.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivalor.ui.customUI.BRIVALORMessageView;
import com.tortenia.brivalor.android.AppResources;

/**
 * Holds fragment_recyclerview under a RelativeLayout root: the list, four BRIVALORMessageView views
 * and a mask view. All six are required.
 */
public final class RecyclerViewFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final BRIVALORMessageView viewCplSync;

  @NonNull
  public final BRIVALORMessageView viewEmpty;

  /**
   * Only this field is a plain View, so the mask may be any view class, while the four message
   * fields require BRIVALORMessageView.
   */
  @NonNull
  public final View viewMask;

  @NonNull
  public final BRIVALORMessageView viewMessage;

  @NonNull
  public final BRIVALORMessageView viewNeedOnline;

  private RecyclerViewFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull BRIVALORMessageView viewCplSync,
      @NonNull BRIVALORMessageView viewEmpty, @NonNull View viewMask,
      @NonNull BRIVALORMessageView viewMessage, @NonNull BRIVALORMessageView viewNeedOnline) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.viewCplSync = viewCplSync;
    this.viewEmpty = viewEmpty;
    this.viewMask = viewMask;
    this.viewMessage = viewMessage;
    this.viewNeedOnline = viewNeedOnline;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false so that inflate returns the inflated root rather than the parent,
    // which is the view bind needs. Attachment happens separately through addView.
    View root = inflater.inflate(AppResources.Layout2.fragment_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Checks run recyclerview, view_cpl_sync, view_empty, view_mask, view_message,
    // view_need_online. A layout missing both view_empty and view_message reports view_empty, the
    // third check.
    missingId: {
      id = AppResources.Id.recyclerview;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = AppResources.Id.view_cpl_sync;
      // The typed assignment casts the found view, so a view with this id that is not a
      // BRIVALORMessageView throws ClassCastException instead of breaking out.
      BRIVALORMessageView viewCplSync = ViewBindings.findChildViewById(rootView, id);
      if (viewCplSync == null) {
        break missingId;
      }

      id = AppResources.Id.view_empty;
      BRIVALORMessageView viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }

      id = AppResources.Id.view_mask;
      View viewMask = ViewBindings.findChildViewById(rootView, id);
      if (viewMask == null) {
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

      return new RecyclerViewFragmentBinding((RelativeLayout) rootView, recyclerView, viewCplSync,
          viewEmpty, viewMask, viewMessage, viewNeedOnline);
    }
    // This line is reached only through a break, so id is the last one assigned before the failed
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
