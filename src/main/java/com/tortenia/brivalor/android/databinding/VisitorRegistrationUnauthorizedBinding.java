/*
 * Binds the dialog_visitor_registration_unauthorized_function layout, a ScrollView root whose
 * content holds a title, cancel and sign-up TextViews, a background image and a ConstraintLayout
 * content container. inflate builds the root without attaching it and defers to bind. bind finds
 * the five views by id in a fixed order and throws on the first one missing, so a returned binding
 * has every field set and getRoot gives the ScrollView.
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

public final class VisitorRegistrationUnauthorizedBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView buttonCancel;

  @NonNull
  public final TextView buttonSignUp;

  @NonNull
  public final ImageView imageContentBackground;

  /**
   * Found by its layout_content id in bind, not cast from the root, so it is a separate view from
   * the ScrollView.
   */
  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final TextView textTitle;

  private VisitorRegistrationUnauthorizedBinding(@NonNull ScrollView rootView,
      @NonNull TextView buttonCancel, @NonNull TextView buttonSignUp,
      @NonNull ImageView imageContentBackground, @NonNull ConstraintLayout layoutContent,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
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
  public static VisitorRegistrationUnauthorizedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VisitorRegistrationUnauthorizedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens by hand below and then needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.dialog_visitor_registration_unauthorized_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VisitorRegistrationUnauthorizedBinding bind(@NonNull View rootView) {
    // On the first missing child the block is left with its id still in "id".
    int id;
    missingId: {
      // Lookups follow the field order; the first null leaves the block, so later ids are never
      // searched.
      id = R.id.button_cancel;
      TextView buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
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

      // A root that is not a ScrollView fails this cast with ClassCastException.
      return new VisitorRegistrationUnauthorizedBinding((ScrollView) rootView, buttonCancel,
          buttonSignUp, imageContentBackground, layoutContent, textTitle);
    }
    // If layout_content is missing, the three earlier lookups succeed, id holds layout_content's
    // id, and the message names that resource, even though text_title was never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
