/*
 * Binds the layout_primary_floating_action layout. Its root is a PrimaryActionLayout holding add,
 * add-to-queue, collection, download-all and shuffle controls, a play label and icon, a download
 * icon and divider images. bind looks up thirteen children by id and takes the root itself as
 * primaryActionLayout, so the constructor receives fifteen references. The controls are of mixed
 * view types, so callers must use each field's declared type.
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

import com.brivalor.tracklist.base.PrimaryActionLayout;
import com.tortenia.brivalor.android.R;

public final class PrimaryFloatingActionBinding implements ViewBinding {
  /**
   * Typed as PrimaryActionLayout so getRoot returns that class without a cast at the call site.
   */
  @NonNull
  private final PrimaryActionLayout rootView;

  /**
   * buttonAdd, buttonCollection and buttonDownloadAll are ConstraintLayouts, buttonShuffle is a
   * RelativeLayout and buttonAddToQueue is an ImageView; changing an element's type in the layout
   * changes the type here.
   */
  @NonNull
  public final ConstraintLayout buttonAdd;

  @NonNull
  public final ImageView buttonAddToQueue;

  @NonNull
  public final ConstraintLayout buttonCollection;

  @NonNull
  public final ConstraintLayout buttonDownloadAll;

  @NonNull
  public final RelativeLayout buttonShuffle;

  @NonNull
  public final TextView labelPlay;

  /**
   * Same object as rootView and getRoot; it is not looked up by id.
   */
  @NonNull
  public final PrimaryActionLayout primaryActionLayout;

  @NonNull
  public final ImageView viewCollection;

  /**
   * The four divider fields are required like every other view, so removing one from the layout
   * makes bind throw.
   */
  @NonNull
  public final ImageView viewDividerButtonAdd;

  @NonNull
  public final ImageView viewDividerButtonAddToQueue;

  @NonNull
  public final ImageView viewDividerCollection;

  @NonNull
  public final ImageView viewDividerDownloadAll;

  @NonNull
  public final ImageView viewDownload;

  @NonNull
  public final ImageView viewPlay;

  /**
   * Fifteen arguments in a fixed order that bind must follow exactly; many share the ImageView
   * type, so a transposed argument compiles and wires the wrong view.
   */
  private PrimaryFloatingActionBinding(@NonNull PrimaryActionLayout rootView,
      @NonNull ConstraintLayout buttonAdd, @NonNull ImageView buttonAddToQueue,
      @NonNull ConstraintLayout buttonCollection, @NonNull ConstraintLayout buttonDownloadAll,
      @NonNull RelativeLayout buttonShuffle, @NonNull TextView labelPlay,
      @NonNull PrimaryActionLayout primaryActionLayout, @NonNull ImageView viewCollection,
      @NonNull ImageView viewDividerButtonAdd, @NonNull ImageView viewDividerButtonAddToQueue,
      @NonNull ImageView viewDividerCollection, @NonNull ImageView viewDividerDownloadAll,
      @NonNull ImageView viewDownload, @NonNull ImageView viewPlay) {
    this.rootView = rootView;
    this.buttonAdd = buttonAdd;
    this.buttonAddToQueue = buttonAddToQueue;
    this.buttonCollection = buttonCollection;
    this.buttonDownloadAll = buttonDownloadAll;
    this.buttonShuffle = buttonShuffle;
    this.labelPlay = labelPlay;
    this.primaryActionLayout = primaryActionLayout;
    this.viewCollection = viewCollection;
    this.viewDividerButtonAdd = viewDividerButtonAdd;
    this.viewDividerButtonAddToQueue = viewDividerButtonAddToQueue;
    this.viewDividerCollection = viewDividerCollection;
    this.viewDividerDownloadAll = viewDividerDownloadAll;
    this.viewDownload = viewDownload;
    this.viewPlay = viewPlay;
  }

  @Override
  @NonNull
  public PrimaryActionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrimaryFloatingActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrimaryFloatingActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The resource name differs from the class name. Inflating without attaching lets this method
    // apply attachToParent through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_primary_floating_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrimaryFloatingActionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order the fields are declared, and at each one id is set first so a null
    // can break out with the right id. Example: a layout without button_shuffle clears the first
    // four lookups, breaks with id equal to R.id.button_shuffle, and never reaches view_play.
    missingId: {
      id = R.id.button_add;
      ConstraintLayout buttonAdd = ViewBindings.findChildViewById(rootView, id);
      if (buttonAdd == null) {
        break missingId;
      }

      id = R.id.button_add_to_queue;
      ImageView buttonAddToQueue = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddToQueue == null) {
        break missingId;
      }

      id = R.id.button_collection;
      ConstraintLayout buttonCollection = ViewBindings.findChildViewById(rootView, id);
      if (buttonCollection == null) {
        break missingId;
      }

      id = R.id.button_download_all;
      ConstraintLayout buttonDownloadAll = ViewBindings.findChildViewById(rootView, id);
      if (buttonDownloadAll == null) {
        break missingId;
      }

      id = R.id.button_shuffle;
      RelativeLayout buttonShuffle = ViewBindings.findChildViewById(rootView, id);
      if (buttonShuffle == null) {
        break missingId;
      }

      id = R.id.label_play;
      TextView labelPlay = ViewBindings.findChildViewById(rootView, id);
      if (labelPlay == null) {
        break missingId;
      }

      // This cast in mid-sequence does not touch id; a root of another type throws
      // ClassCastException before the remaining seven lookups.
      PrimaryActionLayout primaryActionLayout = (PrimaryActionLayout) rootView;

      id = R.id.view_collection;
      ImageView viewCollection = ViewBindings.findChildViewById(rootView, id);
      if (viewCollection == null) {
        break missingId;
      }

      id = R.id.view_divider_button_add;
      ImageView viewDividerButtonAdd = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerButtonAdd == null) {
        break missingId;
      }

      id = R.id.view_divider_button_add_to_queue;
      ImageView viewDividerButtonAddToQueue = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerButtonAddToQueue == null) {
        break missingId;
      }

      id = R.id.view_divider_collection;
      ImageView viewDividerCollection = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerCollection == null) {
        break missingId;
      }

      id = R.id.view_divider_download_all;
      ImageView viewDividerDownloadAll = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerDownloadAll == null) {
        break missingId;
      }

      id = R.id.view_download;
      ImageView viewDownload = ViewBindings.findChildViewById(rootView, id);
      if (viewDownload == null) {
        break missingId;
      }

      id = R.id.view_play;
      ImageView viewPlay = ViewBindings.findChildViewById(rootView, id);
      if (viewPlay == null) {
        break missingId;
      }

      // rootView is cast again for the root field; both casts yield the same object.
      return new PrimaryFloatingActionBinding((PrimaryActionLayout) rootView, buttonAdd,
          buttonAddToQueue, buttonCollection, buttonDownloadAll, buttonShuffle, labelPlay,
          primaryActionLayout, viewCollection, viewDividerButtonAdd, viewDividerButtonAddToQueue,
          viewDividerCollection, viewDividerDownloadAll, viewDownload, viewPlay);
    }
    // Reports only the first absent view; views after it in the order are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
