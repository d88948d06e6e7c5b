package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortenia.brivalor.android.R;

/**
 * Typed view references for fragment_sign_up_success.
 */
public final class FragmentSignUpSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonSearch;

  @NonNull
  public final TextView buttonTellUs;

  @NonNull
  public final LinearLayoutCompat descriptionLayout;

  private FragmentSignUpSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonSearch, @NonNull TextView buttonTellUs,
      @NonNull LinearLayoutCompat descriptionLayout) {
    this.rootView = rootView;
    this.buttonSearch = buttonSearch;
    this.buttonTellUs = buttonTellUs;
    this.descriptionLayout = descriptionLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUpSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sign_up_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpSuccessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_search;
      TextView buttonSearch = ViewBindings.findChildViewById(rootView, id);
      if (buttonSearch == null) {
        break missingId;
      }

      id = R.id.button_tell_us;
      TextView buttonTellUs = ViewBindings.findChildViewById(rootView, id);
      if (buttonTellUs == null) {
        break missingId;
      }

      id = R.id.layout_description;
      LinearLayoutCompat descriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLayout == null) {
        break missingId;
      }

      return new FragmentSignUpSuccessBinding((ConstraintLayout) rootView, buttonSearch,
          buttonTellUs, descriptionLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
