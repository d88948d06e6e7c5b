/*
 * Binds a track list layout whose relative-layout root holds a fast scroller, a recycler view and
 * three message views. The inflate overloads create the view without letting the inflater attach
 * it, then call bind, which requires every child to exist and casts the root last. If a child is
 * absent, the name of the first absent one becomes the NullPointerException message.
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
import com.brivalor.ui.customUI.recyclerviewfastscroller.KKRecyclerViewFastScroller;
import com.tortenia.brivalor.android.R;

public final class TracklistWithHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final KKRecyclerViewFastScroller fastScroller;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final BRIVALORMessageView viewEmpty;

  @NonNull
  public final BRIVALORMessageView viewMessage;

  @NonNull
  public final BRIVALORMessageView viewNeedOnline;

  private TracklistWithHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull KKRecyclerViewFastScroller fastScroller, @NonNull RecyclerView recyclerView,
      @NonNull BRIVALORMessageView viewEmpty, @NonNull BRIVALORMessageView viewMessage,
      @NonNull BRIVALORMessageView viewNeedOnline) {
    this.rootView = rootView;
    this.fastScroller = fastScroller;
    this.recyclerView = recyclerView;
    this.viewEmpty = viewEmpty;
    this.viewMessage = viewMessage;
    this.viewNeedOnline = viewNeedOnline;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TracklistWithHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TracklistWithHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent while attaching later keeps the parent's layout parameters and makes bind
    // receive the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_tracklist_with_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TracklistWithHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Checks stop at the first null: with fast_scroller present but recyclerview absent, the three
    // message views are never looked up and the error names recyclerview.
    missingId: {
      id = R.id.fast_scroller;
      KKRecyclerViewFastScroller fastScroller = ViewBindings.findChildViewById(rootView, id);
      if (fastScroller == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // view_empty, view_message and view_need_online all share one type, so a layout change that
      // swaps these ids would still bind without error.
      id = R.id.view_empty;
      BRIVALORMessageView viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }

      id = R.id.view_message;
      BRIVALORMessageView viewMessage = ViewBindings.findChildViewById(rootView, id);
      if (viewMessage == null) {
        break missingId;
      }

      id = R.id.view_need_online;
      BRIVALORMessageView viewNeedOnline = ViewBindings.findChildViewById(rootView, id);
      if (viewNeedOnline == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException only here, after all five
      // children were found.
      return new TracklistWithHeaderBinding((RelativeLayout) rootView, fastScroller, recyclerView,
          viewEmpty, viewMessage, viewNeedOnline);
    }
    // getResourceName turns the saved int id into its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
