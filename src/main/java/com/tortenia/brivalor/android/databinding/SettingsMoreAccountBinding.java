/*
 * Binds the account section of settings: sign-in, sign-up and sign-out controls, an image and a
 * constraint Barrier under a ConstraintLayout root. bind checks the five children in order and
 * throws naming the first one absent. The inflate overloads create the tree and delegate to bind.
 * Because every field is required, a layout variant without any one of these ids cannot be bound
 * by this class.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.AppResources;

/** ViewBinding class for {@code item_settings_more_account.xml}. */
public final class SettingsMoreAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper with its own id, so it is looked up and null-checked
   * like the visible views.
   */
  @NonNull
  public final Barrier barrierBottom;

  /**
   * Typed as TextView, unlike the sign-up and sign-out Buttons; keep the XML element type in step
   * with this field or the lookup fails with ClassCastException.
   */
  @NonNull
  public final TextView buttonSignIn;

  @NonNull
  public final Button buttonSignOut;

  @NonNull
  public final Button buttonSignUp;

  @NonNull
  public final ImageView viewLMark;

  private SettingsMoreAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierBottom, @NonNull TextView buttonSignIn,
      @NonNull Button buttonSignOut, @NonNull Button buttonSignUp, @NonNull ImageView viewLMark) {
    this.rootView = rootView;
    this.barrierBottom = barrierBottom;
    this.buttonSignIn = buttonSignIn;
    this.buttonSignOut = buttonSignOut;
    this.buttonSignUp = buttonSignUp;
    this.viewLMark = viewLMark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsMoreAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params only; attaching happens below when attachToParent is true,
   * which needs a non-null parent.
   */
  @NonNull
  public static SettingsMoreAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.Layout2.item_settings_more_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsMoreAccountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checked first, so a missing barrier is reported even when buttons are also absent.
      id = AppResources.Id.barrier_bottom;
      Barrier barrierBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierBottom == null) {
        break missingId;
      }

      id = AppResources.Id.button_sign_in;
      TextView buttonSignIn = ViewBindings.findChildViewById(rootView, id);
      if (buttonSignIn == null) {
        break missingId;
      }

      id = AppResources.Id.button_sign_out;
      Button buttonSignOut = ViewBindings.findChildViewById(rootView, id);
      if (buttonSignOut == null) {
        break missingId;
      }

      id = AppResources.Id.button_sign_up;
      Button buttonSignUp = ViewBindings.findChildViewById(rootView, id);
      if (buttonSignUp == null) {
        break missingId;
      }

      id = AppResources.Id.view_l_mark;
      ImageView viewLMark = ViewBindings.findChildViewById(rootView, id);
      if (viewLMark == null) {
        break missingId;
      }

      return new SettingsMoreAccountBinding((ConstraintLayout) rootView, barrierBottom,
          buttonSignIn, buttonSignOut, buttonSignUp, viewLMark);
    }
    // For example view_l_mark, when all four earlier views exist but the image does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
