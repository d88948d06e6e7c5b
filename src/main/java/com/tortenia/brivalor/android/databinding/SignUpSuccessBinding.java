package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.AppResources;

/**
 * Binding for the sign-up success screen, with nine required descendants under a ConstraintLayout
 * root.
 */
public final class SignUpSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonSearch;

  @NonNull
  public final TextView buttonTellUs;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final TextView iconDescription;

  @NonNull
  public final ImageView successImage;

  @NonNull
  public final TextView labelDescription;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final LinearLayoutCompat descriptionLayout;

  private SignUpSuccessBinding(@NonNull ConstraintLayout rootView, @NonNull TextView buttonSearch,
      @NonNull TextView buttonTellUs, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull TextView iconDescription,
      @NonNull ImageView successImage, @NonNull TextView labelDescription,
      @NonNull TextView labelTitle, @NonNull LinearLayoutCompat descriptionLayout) {
    this.rootView = rootView;
    this.buttonSearch = buttonSearch;
    this.buttonTellUs = buttonTellUs;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.iconDescription = iconDescription;
    this.successImage = successImage;
    this.labelDescription = labelDescription;
    this.labelTitle = labelTitle;
    this.descriptionLayout = descriptionLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignUpSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignUpSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; attaching is done by hand afterwards. With
    // attachToParent true, parent must not be null, or addView throws NullPointerException.
    View root = inflater.inflate(AppResources.Layout.fragment_sign_up_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignUpSuccessBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // Views are checked in this order, and only the first missing one is reported. A layout
      // missing both buttons names button_search only.
      id = AppResources.Id.button_search;
      TextView buttonSearch = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (buttonSearch == null) {
        break missingId;
      }

      id = AppResources.Id.button_tell_us;
      TextView buttonTellUs = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (buttonTellUs == null) {
        break missingId;
      }

      // Guidelines only position other views, yet bind still requires both. Removing either from
      // the layout makes bind throw with its id.
      id = AppResources.Id.guideline_left;
      Guideline guidelineLeft = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = AppResources.Id.guideline_right;
      Guideline guidelineRight = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = AppResources.Id.icon_description;
      TextView iconDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (iconDescription == null) {
        break missingId;
      }

      // The field name differs from the id: this lookup uses image_success_picture, and the
      // exception names that id if it is absent.
      id = AppResources.Id.image_success_picture;
      ImageView successImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (successImage == null) {
        break missingId;
      }

      id = AppResources.Id.label_description;
      TextView labelDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelDescription == null) {
        break missingId;
      }

      id = AppResources.Id.label_title;
      TextView labelTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      id = AppResources.Id.layout_description;
      // The cast targets the AppCompat LinearLayoutCompat. A plain LinearLayout under this id
      // throws ClassCastException.
      LinearLayoutCompat descriptionLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (descriptionLayout == null) {
        break missingId;
      }

      // The root is cast only at the end, after all nine lookups have passed.
      return new SignUpSuccessBinding((ConstraintLayout) rootView, buttonSearch, buttonTellUs,
          guidelineLeft, guidelineRight, iconDescription, successImage, labelDescription, labelTitle,
          descriptionLayout);
    }
    // id still holds the id of the lookup that broke out of the block, so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
