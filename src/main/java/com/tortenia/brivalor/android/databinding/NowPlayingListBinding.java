package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.AppResources;

/**
 * Three fields are nested bindings of included layouts, not plain views. Each one wraps the root
 * of its include.
 */
public final class NowPlayingListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ItemNowplayinglistTitleCurrentTrackBinding currentTrackTitle;

  @NonNull
  public final ItemNowplayinglistTitleQueueBinding queueTitle;

  @NonNull
  public final NowPlayingListUpNextTitleBinding upNextTitle;

  @NonNull
  public final Toolbar toolbar;

  private NowPlayingListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView,
      @NonNull ItemNowplayinglistTitleCurrentTrackBinding currentTrackTitle,
      @NonNull ItemNowplayinglistTitleQueueBinding queueTitle,
      @NonNull NowPlayingListUpNextTitleBinding upNextTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.currentTrackTitle = currentTrackTitle;
    this.queueTitle = queueTitle;
    this.upNextTitle = upNextTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NowPlayingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NowPlayingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching so bind() gets the inflated root. A null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(AppResources.Layout.fragment_nowplayinglist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NowPlayingListBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = AppResources.Id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = AppResources.Id.title_current_track;
      // The include is found as a plain View and then handed to its own layout's bind(). That call
      // checks the included layout's required children, and it can throw its own missing-view
      // exception before the remaining lookups here run.
      View titleCurrentTrack = ViewBindings.findChildViewById(rootView, id);
      if (titleCurrentTrack == null) {
        break missingId;
      }
      ItemNowplayinglistTitleCurrentTrackBinding currentTrackTitle = ItemNowplayinglistTitleCurrentTrackBinding.bind(titleCurrentTrack);

      id = AppResources.Id.title_queue;
      View titleQueue = ViewBindings.findChildViewById(rootView, id);
      if (titleQueue == null) {
        break missingId;
      }
      // This runs before title_up_next and toolbar are looked up. A fault inside the queue title
      // is therefore reported ahead of any missing view later in this layout.
      ItemNowplayinglistTitleQueueBinding queueTitle = ItemNowplayinglistTitleQueueBinding.bind(titleQueue);

      id = AppResources.Id.title_up_next;
      View titleUpNext = ViewBindings.findChildViewById(rootView, id);
      if (titleUpNext == null) {
        break missingId;
      }
      NowPlayingListUpNextTitleBinding upNextTitle = NowPlayingListUpNextTitleBinding.bind(titleUpNext);

      id = AppResources.Id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast comes after every lookup and nested bind. A wrong root type surfaces only
      // once all of them have succeeded.
      return new NowPlayingListBinding((ConstraintLayout) rootView, recyclerView, currentTrackTitle,
          queueTitle, upNextTitle, toolbar);
    }
    // This message only covers ids in this layout. A view missing inside an included layout is
    // reported by that layout's own bind().
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
