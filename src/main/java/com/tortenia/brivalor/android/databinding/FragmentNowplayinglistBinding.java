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

import com.tortenia.brivalor.android.R;

/**
 * Typed view references for fragment_nowplayinglist.
 */
public final class FragmentNowplayinglistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ItemNowplayinglistTitleCurrentTrackBinding titleCurrentTrack;

  @NonNull
  public final ItemNowplayinglistTitleQueueBinding titleQueue;

  @NonNull
  public final NowPlayingListUpNextTitleBinding titleUpNext;

  @NonNull
  public final Toolbar toolbar;

  private FragmentNowplayinglistBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView,
      @NonNull ItemNowplayinglistTitleCurrentTrackBinding titleCurrentTrack,
      @NonNull ItemNowplayinglistTitleQueueBinding titleQueue,
      @NonNull NowPlayingListUpNextTitleBinding titleUpNext, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.titleCurrentTrack = titleCurrentTrack;
    this.titleQueue = titleQueue;
    this.titleUpNext = titleUpNext;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNowplayinglistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNowplayinglistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_nowplayinglist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNowplayinglistBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_current_track;
      View titleCurrentTrack = ViewBindings.findChildViewById(rootView, id);
      if (titleCurrentTrack == null) {
        break missingId;
      }
      ItemNowplayinglistTitleCurrentTrackBinding binding_titleCurrentTrack = ItemNowplayinglistTitleCurrentTrackBinding.bind(titleCurrentTrack);

      id = R.id.title_queue;
      View titleQueue = ViewBindings.findChildViewById(rootView, id);
      if (titleQueue == null) {
        break missingId;
      }
      ItemNowplayinglistTitleQueueBinding binding_titleQueue = ItemNowplayinglistTitleQueueBinding.bind(titleQueue);

      id = R.id.title_up_next;
      View titleUpNext = ViewBindings.findChildViewById(rootView, id);
      if (titleUpNext == null) {
        break missingId;
      }
      NowPlayingListUpNextTitleBinding binding_titleUpNext = NowPlayingListUpNextTitleBinding.bind(titleUpNext);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentNowplayinglistBinding((ConstraintLayout) rootView, recyclerView,
          binding_titleCurrentTrack, binding_titleQueue, binding_titleUpNext, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
