/*
 * Wraps the dialog_edit layout so callers get its six required child views as typed fields instead
 * of looking each one up by id. Either inflate overload builds the view tree and hands its root to
 * bind. bind finds every child under that root, stops at the first absent one, and only then
 * builds the instance through the private constructor.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.tortenia.brivalor.android.AppResources;

public final class DialogEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonCancel;

  @NonNull
  public final TextView buttonConfirm;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final LinearLayoutCompat layoutCard;

  @NonNull
  public final EditText textEdit;

  @NonNull
  public final TextInputLayout textEditLayout;

  /**
   * Only bind calls this, and only after every lookup succeeded, so no public field is ever null.
   * Three arguments are TextViews, so swapping their order here or in bind would still compile but
   * bind the wrong views.
   */
  private DialogEditBinding(@NonNull ConstraintLayout rootView, @NonNull TextView buttonCancel,
      @NonNull TextView buttonConfirm, @NonNull TextView labelTitle,
      @NonNull LinearLayoutCompat layoutCard, @NonNull EditText textEdit,
      @NonNull TextInputLayout textEditLayout) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonConfirm = buttonConfirm;
    this.labelTitle = labelTitle;
    this.layoutCard = layoutCard;
    this.textEdit = textEdit;
    this.textEditLayout = textEditLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater drops the layout_ attributes of the layout's root
    // element; use the three-argument overload when they matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, because LayoutInflater would otherwise
    // return the parent, and bind needs the layout's own root. Passing parent still turns the
    // root's layout_ attributes into params for that parent type.
    View root = inflater.inflate(AppResources.Layout2.dialog_edit, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = AppResources.Id.button_cancel;
      TextView buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = AppResources.Id.button_confirm;
      TextView buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = AppResources.Id.label_title;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      id = AppResources.Id.layout_card;
      LinearLayoutCompat layoutCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutCard == null) {
        break missingId;
      }

      id = AppResources.Id.text_edit;
      EditText textEdit = ViewBindings.findChildViewById(rootView, id);
      if (textEdit == null) {
        break missingId;
      }

      id = AppResources.Id.text_edit_layout;
      TextInputLayout textEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (textEditLayout == null) {
        break missingId;
      }

      // This cast runs only after all six children are found, so a root of another type fails with
      // ClassCastException instead of the missing-view error.
      return new DialogEditBinding((ConstraintLayout) rootView, buttonCancel, buttonConfirm,
          labelTitle, layoutCard, textEdit, textEditLayout);
    }
    // id still holds the constant from the lookup that broke out. For example, if text_edit is
    // absent, the four earlier lookups succeed and the message ends with a name of the form
    // package:id/text_edit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
