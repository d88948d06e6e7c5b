/*
 * Gives typed access to the views of the nickname dialog layout. inflate builds the view tree from
 * its layout resource and hands the root to bind. bind looks up the four required children by id
 * and stores them in final fields next to the LinearLayout root. Either route raises a
 * NullPointerException naming the resource of a missing child, so a returned instance has every
 * field set.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.R;

public final class DialogModifyNicknameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView buttonCancel;

  @NonNull
  public final TextView buttonSave;

  @NonNull
  public final TextView labelErrorMessage;

  @NonNull
  public final EditText textNickname;

  private DialogModifyNicknameBinding(@NonNull LinearLayout root, @NonNull TextView buttonCancel,
      @NonNull TextView buttonSave, @NonNull TextView labelErrorMessage,
      @NonNull EditText textNickname) {
    this.root = root;
    this.buttonCancel = buttonCancel;
    this.buttonSave = buttonSave;
    this.labelErrorMessage = labelErrorMessage;
    this.textNickname = textNickname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogModifyNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogModifyNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from the parent
    // without adding the view. Attaching is done by hand below, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_modify_nickname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogModifyNicknameBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the throw, with id still holding
    // the id of the first view not found. For example, if button_cancel is found but button_save
    // is not, the message names button_save.
    missingId: {
      id = R.id.button_cancel;
      TextView buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_save;
      TextView buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.label_error_message;
      TextView labelErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (labelErrorMessage == null) {
        break missingId;
      }

      id = R.id.text_nickname;
      EditText textNickname = ViewBindings.findChildViewById(rootView, id);
      if (textNickname == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new DialogModifyNicknameBinding((LinearLayout) rootView, buttonCancel, buttonSave,
          labelErrorMessage, textNickname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
