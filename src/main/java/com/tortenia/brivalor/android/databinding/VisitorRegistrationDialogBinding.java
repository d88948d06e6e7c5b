/*
 * Binds a dialog layout shown inside a ScrollView root, with a title, a background image, a
 * content container, and continue and sign-up buttons that are typed as TextView. inflate creates
 * the view unattached, and bind resolves the five children in id-name order before casting the
 * root and building the binding.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.R;

public final class VisitorRegistrationDialogBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * findChildViewById casts without a check, so a view of another type under this id throws
   * ClassCastException at the assignment in bind.
   */
  @NonNull
  public final TextView buttonContinue;

  @NonNull
  public final TextView buttonSignUp;

  @NonNull
  public final ImageView imageContentBackground;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final TextView textTitle;

  private VisitorRegistrationDialogBinding(@NonNull ScrollView rootView,
      @NonNull TextView buttonContinue, @NonNull TextView buttonSignUp,
      @NonNull ImageView imageContentBackground, @NonNull ConstraintLayout layoutContent,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.buttonSignUp = buttonSignUp;
    this.imageContentBackground = imageContentBackground;
    this.layoutContent = layoutContent;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static VisitorRegistrationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VisitorRegistrationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the dialog's root; attaching with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_visitor_registration_while_playing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VisitorRegistrationDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // The order here decides which id is reported: if both buttons are missing, button_continue
      // is named because it is looked up first.
      id = R.id.button_continue;
      TextView buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.button_sign_up;
      TextView buttonSignUp = ViewBindings.findChildViewById(rootView, id);
      if (buttonSignUp == null) {
        break missingId;
      }

      id = R.id.image_content_background;
      ImageView imageContentBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageContentBackground == null) {
        break missingId;
      }

      // layout_content is found below the root by search, not taken from the root itself.
      id = R.id.layout_content;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new VisitorRegistrationDialogBinding((ScrollView) rootView, buttonContinue,
          buttonSignUp, imageContentBackground, layoutContent, textTitle);
    }
    // id still holds the failed lookup's value, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
