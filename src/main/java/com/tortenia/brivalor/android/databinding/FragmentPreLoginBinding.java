/*
 * Binds the inflated fragment_pre_login layout to typed references for its eighteen child views,
 * so callers reach them without findViewById. inflate builds the view hierarchy and hands its root
 * to bind. bind resolves every child id in a fixed order and stops at the first one absent; when
 * all are found it passes them to the private constructor. bind can also be called directly on a
 * view already inflated from this layout. All fields are final and set once, so a binding stays
 * tied to the single root view it was built from.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivalor.ui.customUI.AutoResizeTextView;
import com.tortenia.brivalor.android.AppResources;

public final class FragmentPreLoginBinding implements ViewBinding {
  /**
   * Root of the layout, held as a ConstraintLayout; it is kept private and exposed only through
   * getRoot, as the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  /**
   * Bound to id bg_choose_variant, not a background id, and typed as plain View, so only generic
   * View operations are available on it.
   */
  @NonNull
  public final View backgroundCover;

  @NonNull
  public final CheckBox autoTestVariant;

  @NonNull
  public final TextView guestLoginButton;

  @NonNull
  public final TextView loginButton;

  @NonNull
  public final CheckBox monkeyTestVariant;

  @NonNull
  public final CheckBox oauthTestRefreshEnv;

  @NonNull
  public final TextView refreshEnvButton;

  @NonNull
  public final TextView signUpButton;

  @NonNull
  public final CheckBox visitorVariant;

  /**
   * A ConstraintLayout Guideline draws nothing; it only serves as an anchor that sibling views are
   * constrained to, so moving it shifts those views.
   */
  @NonNull
  public final Guideline horizontalCenterGuideline;

  @NonNull
  public final AutoResizeTextView title1;

  @NonNull
  public final AutoResizeTextView title2;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so setting this
   * one field shows or hides that whole set at once.
   */
  @NonNull
  public final Group chooseVariantLayout;

  @NonNull
  public final AppCompatSpinner environmentSpinner;

  @NonNull
  public final EditText visitorSeriesText;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final CardView plateView;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument is non-null
   * when it is stored.
   */
  private FragmentPreLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundImage, @NonNull View backgroundCover,
      @NonNull CheckBox autoTestVariant, @NonNull TextView guestLoginButton,
      @NonNull TextView loginButton, @NonNull CheckBox monkeyTestVariant,
      @NonNull CheckBox oauthTestRefreshEnv, @NonNull TextView refreshEnvButton,
      @NonNull TextView signUpButton, @NonNull CheckBox visitorVariant,
      @NonNull Guideline horizontalCenterGuideline, @NonNull AutoResizeTextView title1,
      @NonNull AutoResizeTextView title2, @NonNull Group chooseVariantLayout,
      @NonNull AppCompatSpinner environmentSpinner, @NonNull EditText visitorSeriesText,
      @NonNull ImageView logoImage, @NonNull CardView plateView) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.backgroundCover = backgroundCover;
    this.autoTestVariant = autoTestVariant;
    this.guestLoginButton = guestLoginButton;
    this.loginButton = loginButton;
    this.monkeyTestVariant = monkeyTestVariant;
    this.oauthTestRefreshEnv = oauthTestRefreshEnv;
    this.refreshEnvButton = refreshEnvButton;
    this.signUpButton = signUpButton;
    this.visitorVariant = visitorVariant;
    this.horizontalCenterGuideline = horizontalCenterGuideline;
    this.title1 = title1;
    this.title2 = title2;
    this.chooseVariantLayout = chooseVariantLayout;
    this.environmentSpinner = environmentSpinner;
    this.visitorSeriesText = visitorSeriesText;
    this.logoImage = logoImage;
    this.plateView = plateView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no LayoutParams generated from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater create LayoutParams for the
    // root from the parent's type, and it returns the layout root itself rather than the parent,
    // which is the view bind must receive.
    View root = inflater.inflate(AppResources.Layout2.fragment_pre_login, parent, false);
    // Attaching happens by hand after inflation; parent must be non-null whenever attachToParent
    // is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreLoginBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labelled block, which skips the return and falls
    // through to the throw with id still holding the id just tried. Example: if background is
    // found but bg_choose_variant is not, id equals bg_choose_variant at the throw.
    missingId: {
      id = AppResources.Id.background;
      // findChildViewById searches the views below rootView and returns null when none matches;
      // its generic result is cast to the declared local type, so a view of another class under
      // this id throws ClassCastException.
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = AppResources.Id.bg_choose_variant;
      View backgroundCover = ViewBindings.findChildViewById(rootView, id);
      if (backgroundCover == null) {
        break missingId;
      }

      id = AppResources.Id.button_auto_test_variant;
      CheckBox autoTestVariant = ViewBindings.findChildViewById(rootView, id);
      if (autoTestVariant == null) {
        break missingId;
      }

      id = AppResources.Id.button_guest_login;
      TextView guestLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (guestLoginButton == null) {
        break missingId;
      }

      id = AppResources.Id.button_login;
      TextView loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = AppResources.Id.button_monkey_test_variant;
      CheckBox monkeyTestVariant = ViewBindings.findChildViewById(rootView, id);
      if (monkeyTestVariant == null) {
        break missingId;
      }

      id = AppResources.Id.button_oauth_test_refresh_env;
      CheckBox oauthTestRefreshEnv = ViewBindings.findChildViewById(rootView, id);
      if (oauthTestRefreshEnv == null) {
        break missingId;
      }

      id = AppResources.Id.button_refresh_env;
      TextView refreshEnvButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshEnvButton == null) {
        break missingId;
      }

      id = AppResources.Id.button_sign_up;
      TextView signUpButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpButton == null) {
        break missingId;
      }

      id = AppResources.Id.button_visitor_variant;
      CheckBox visitorVariant = ViewBindings.findChildViewById(rootView, id);
      if (visitorVariant == null) {
        break missingId;
      }

      id = AppResources.Id.guideline_horizontal_center;
      Guideline horizontalCenterGuideline = ViewBindings.findChildViewById(rootView, id);
      if (horizontalCenterGuideline == null) {
        break missingId;
      }

      id = AppResources.Id.label_title1;
      AutoResizeTextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = AppResources.Id.label_title2;
      AutoResizeTextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = AppResources.Id.layout_choose_variant;
      Group chooseVariantLayout = ViewBindings.findChildViewById(rootView, id);
      if (chooseVariantLayout == null) {
        break missingId;
      }

      id = AppResources.Id.spinner_environment;
      AppCompatSpinner environmentSpinner = ViewBindings.findChildViewById(rootView, id);
      if (environmentSpinner == null) {
        break missingId;
      }

      id = AppResources.Id.text_visitor_series;
      EditText visitorSeriesText = ViewBindings.findChildViewById(rootView, id);
      if (visitorSeriesText == null) {
        break missingId;
      }

      id = AppResources.Id.view_logo;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = AppResources.Id.view_plate;
      CardView plateView = ViewBindings.findChildViewById(rootView, id);
      if (plateView == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentPreLoginBinding((ConstraintLayout) rootView, backgroundImage,
          backgroundCover, autoTestVariant, guestLoginButton, loginButton, monkeyTestVariant,
          oauthTestRefreshEnv, refreshEnvButton, signUpButton, visitorVariant,
          horizontalCenterGuideline, title1, title2, chooseVariantLayout, environmentSpinner,
          visitorSeriesText, logoImage, plateView);
    }
    // getResourceName turns the int id into its package:type/entry form, ending for example in
    // id/bg_choose_variant, so the message names the missing view instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
