/*
 * Wraps the activity_au_binding_brivalor layout so callers get its root LinearLayout and seven
 * child views as typed final fields. Callers either inflate the layout through one of the two
 * inflate methods or pass an existing view to bind. Both paths end in bind, the only caller of the
 * private constructor. bind checks every required child before building the object, so a returned
 * instance never holds a null field.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.AppResources;

/**
 * Binding for activity_au_binding_brivalor. Three fields are EditTexts and two are TextViews, so
 * arguments of the same type could be swapped in the constructor call and still compile.
 */
public final class ActivityAuBindingBrivalorBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. bind gets it by casting the view it receives, so that
   * view must be a LinearLayout or the cast throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button registerButton;

  @NonNull
  public final TextView emailError;

  @NonNull
  public final EditText emailField;

  @NonNull
  public final TextView passwordError;

  @NonNull
  public final EditText passwordField;

  @NonNull
  public final EditText passwordReconfirmField;

  @NonNull
  public final Toolbar toolbar;

  private ActivityAuBindingBrivalorBinding(@NonNull LinearLayout rootView,
      @NonNull Button registerButton, @NonNull TextView emailError,
      @NonNull EditText emailField, @NonNull TextView passwordError,
      @NonNull EditText passwordField, @NonNull EditText passwordReconfirmField,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.registerButton = registerButton;
    this.emailError = emailError;
    this.emailField = emailField;
    this.passwordError = passwordError;
    this.passwordField = passwordField;
    this.passwordReconfirmField = passwordReconfirmField;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuBindingBrivalorBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root takes no layout parameters from a container and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuBindingBrivalorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true. The parent only shapes layout
    // parameters, and the addView below does the attaching.
    View root = inflater.inflate(AppResources.Layout2.activity_au_binding_brivalor, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuBindingBrivalorBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by ID.
    int id;
    // A break skips the return and falls through to the throw, with id still holding the ID that
    // failed. Lookups run in alphabetical order of ID names, not constructor order. For example,
    // if text_email and toolbar are both absent, the message names text_email.
    missingId: {
      id = AppResources.Id.button_register;
      Button registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      id = AppResources.Id.label_email_error;
      TextView emailError = ViewBindings.findChildViewById(rootView, id);
      if (emailError == null) {
        break missingId;
      }

      id = AppResources.Id.label_password_error;
      TextView passwordError = ViewBindings.findChildViewById(rootView, id);
      if (passwordError == null) {
        break missingId;
      }

      id = AppResources.Id.text_email;
      EditText emailField = ViewBindings.findChildViewById(rootView, id);
      if (emailField == null) {
        break missingId;
      }

      id = AppResources.Id.text_password;
      EditText passwordField = ViewBindings.findChildViewById(rootView, id);
      if (passwordField == null) {
        break missingId;
      }

      id = AppResources.Id.text_password_reconfirm;
      EditText passwordReconfirmField = ViewBindings.findChildViewById(rootView, id);
      if (passwordReconfirmField == null) {
        break missingId;
      }

      id = AppResources.Id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityAuBindingBrivalorBinding((LinearLayout) rootView, registerButton, emailError,
          emailField, passwordError, passwordField, passwordReconfirmField, toolbar);
    }
    // Turns the numeric ID into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
