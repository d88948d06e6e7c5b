/*
 * Binds R.layout.dialog_tracklist, a LinearLayout holding a cancel text, three RelativeLayout
 * button containers for edit, reorder and share, two labels and three icons. inflate creates the
 * view and passes it to bind, and bind resolves each child by id, building the object only when
 * all nine are present. Fields are final and set once, so a binding keeps pointing at the view
 * tree it was built from.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.R;

public final class DialogTracklistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Cancel is a plain TextView rather than a container, unlike the other three buttons.
   */
  @NonNull
  public final TextView buttonCancel;

  /**
   * Each button is a RelativeLayout container; its icon and label are separate fields below, and
   * share has an icon but no label field.
   */
  @NonNull
  public final RelativeLayout buttonEdit;

  @NonNull
  public final RelativeLayout buttonReorder;

  @NonNull
  public final RelativeLayout buttonShare;

  @NonNull
  public final TextView labelEdit;

  @NonNull
  public final TextView labelReorder;

  @NonNull
  public final ImageView viewEdit;

  @NonNull
  public final ImageView viewReorder;

  @NonNull
  public final ImageView viewShare;

  private DialogTracklistBinding(@NonNull LinearLayout root, @NonNull TextView buttonCancel,
      @NonNull RelativeLayout buttonEdit, @NonNull RelativeLayout buttonReorder,
      @NonNull RelativeLayout buttonShare, @NonNull TextView labelEdit,
      @NonNull TextView labelReorder, @NonNull ImageView viewEdit, @NonNull ImageView viewReorder,
      @NonNull ImageView viewShare) {
    this.root = root;
    this.buttonCancel = buttonCancel;
    this.buttonEdit = buttonEdit;
    this.buttonReorder = buttonReorder;
    this.buttonShare = buttonShare;
    this.labelEdit = labelEdit;
    this.labelReorder = labelReorder;
    this.viewEdit = viewEdit;
    this.viewReorder = viewReorder;
    this.viewShare = viewShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout passed to bind, the root of the whole dialog layout.
    return root;
  }

  @NonNull
  public static DialogTracklistBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTracklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed with attach false so the inflater can build layout params for the root;
    // attaching happens only in addView, which requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_tracklist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTracklistBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its id can be reported.
    int id;
    // Lookups follow a fixed order, so only the first absent view is reported: with both
    // label_edit and view_share missing, the message names label_edit.
    missingId: {
      id = R.id.button_cancel;
      TextView buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_edit;
      RelativeLayout buttonEdit = ViewBindings.findChildViewById(rootView, id);
      if (buttonEdit == null) {
        break missingId;
      }

      id = R.id.button_reorder;
      RelativeLayout buttonReorder = ViewBindings.findChildViewById(rootView, id);
      if (buttonReorder == null) {
        break missingId;
      }

      id = R.id.button_share;
      RelativeLayout buttonShare = ViewBindings.findChildViewById(rootView, id);
      if (buttonShare == null) {
        break missingId;
      }

      id = R.id.label_edit;
      TextView labelEdit = ViewBindings.findChildViewById(rootView, id);
      if (labelEdit == null) {
        break missingId;
      }

      id = R.id.label_reorder;
      TextView labelReorder = ViewBindings.findChildViewById(rootView, id);
      if (labelReorder == null) {
        break missingId;
      }

      id = R.id.view_edit;
      ImageView viewEdit = ViewBindings.findChildViewById(rootView, id);
      if (viewEdit == null) {
        break missingId;
      }

      id = R.id.view_reorder;
      ImageView viewReorder = ViewBindings.findChildViewById(rootView, id);
      if (viewReorder == null) {
        break missingId;
      }

      id = R.id.view_share;
      ImageView viewShare = ViewBindings.findChildViewById(rootView, id);
      if (viewShare == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root given to bind is not a LinearLayout.
      return new DialogTracklistBinding((LinearLayout) rootView, buttonCancel, buttonEdit,
          buttonReorder, buttonShare, labelEdit, labelReorder, viewEdit, viewReorder, viewShare);
    }
    // id keeps the value from the failed lookup, which getResourceName turns into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
