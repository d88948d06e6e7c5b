/*
 * Holds typed references to the views of the fragment_add_playlist layout so callers can reach
 * them without repeated lookups. Either inflate overload builds the view tree and hands it to
 * bind. bind finds each required child by ID, wraps the two included sub-layouts in their own
 * binding classes, and only then builds the instance through the private constructor. If a
 * required view is absent, bind stops at the first one in its lookup order and throws with that
 * view's resource name, so it never returns a half-filled binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.AppResources;

public final class AddPlaylistFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView buttonCancel;

  @NonNull
  public final ImageView buttonDone;

  @NonNull
  public final ImageView divider;

  @NonNull
  public final ImageView dividerTitle;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final TextView labelTrackCount;

  /**
   * Wraps the included loading layout, so the views inside it are reached through this nested
   * binding rather than as fields of this class.
   */
  @NonNull
  public final CircleLoadingProgressBinding loadingState;

  @NonNull
  public final RecyclerViewFragmentBinding recyclerviewLayout;

  @NonNull
  public final RelativeLayout titleLayout;

  private AddPlaylistFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView buttonCancel, @NonNull ImageView buttonDone, @NonNull ImageView divider,
      @NonNull ImageView dividerTitle, @NonNull TextView labelTitle,
      @NonNull TextView labelTrackCount, @NonNull CircleLoadingProgressBinding loadingState,
      @NonNull RecyclerViewFragmentBinding recyclerviewLayout,
      @NonNull RelativeLayout titleLayout) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonDone = buttonDone;
    this.divider = divider;
    this.dividerTitle = dividerTitle;
    this.labelTitle = labelTitle;
    this.labelTrackCount = labelTrackCount;
    this.loadingState = loadingState;
    this.recyclerviewLayout = recyclerviewLayout;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddPlaylistFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddPlaylistFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attachToRoot false lets the inflater build layout params
    // from the parent without adding the view, and the result is the new root rather than the
    // parent; the explicit addView below then attaches it.
    View root = inflater.inflate(AppResources.Layout2.fragment_add_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddPlaylistFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Lookups run in alphabetical order of ID name, not field order, so when several views are
    // missing the one reported is the earliest here, for example button_cancel before label_title.
    missingId: {
      id = AppResources.Id.button_cancel;
      ImageView buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = AppResources.Id.button_done;
      ImageView buttonDone = ViewBindings.findChildViewById(rootView, id);
      if (buttonDone == null) {
        break missingId;
      }

      id = AppResources.Id.label_title;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      id = AppResources.Id.label_track_count;
      TextView labelTrackCount = ViewBindings.findChildViewById(rootView, id);
      if (labelTrackCount == null) {
        break missingId;
      }

      id = AppResources.Id.layout_loading;
      View loadingState = ViewBindings.findChildViewById(rootView, id);
      if (loadingState == null) {
        break missingId;
      }
      // The nested bind runs straight away, so anything it raises surfaces here, before the
      // remaining IDs of this layout are checked.
      CircleLoadingProgressBinding binding_loadingState = CircleLoadingProgressBinding.bind(loadingState);

      id = AppResources.Id.layout_recyclerview;
      View recyclerviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewLayout == null) {
        break missingId;
      }
      RecyclerViewFragmentBinding binding_recyclerviewLayout = RecyclerViewFragmentBinding.bind(recyclerviewLayout);

      id = AppResources.Id.layout_title;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = AppResources.Id.view_divider;
      ImageView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = AppResources.Id.view_divider_title;
      ImageView dividerTitle = ViewBindings.findChildViewById(rootView, id);
      if (dividerTitle == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a root of the wrong type raises
      // ClassCastException rather than the missing-view error.
      return new AddPlaylistFragmentBinding((RelativeLayout) rootView, buttonCancel, buttonDone,
          divider, dividerTitle, labelTitle, labelTrackCount, binding_loadingState,
          binding_recyclerviewLayout, titleLayout);
    }
    // Reached only through a break, with id still holding the ID whose lookup returned null; that
    // ID is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
