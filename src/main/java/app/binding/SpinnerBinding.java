/*
 * Binds layout_spinner, whose RelativeLayout root contains a Spinner with id layout_spinner. bind
 * finds the Spinner among the root's descendants and exposes the root twice, through getRoot and
 * through layoutSpinnerContainer.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivalor.service.R;

public final class SpinnerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Spinner layoutSpinner;

  /**
   * Refers to the root itself, not a child, so changes made through it affect the view returned by
   * getRoot.
   */
  @NonNull
  public final RelativeLayout layoutSpinnerContainer;

  private SpinnerBinding(@NonNull RelativeLayout rootView, @NonNull Spinner layoutSpinner,
      @NonNull RelativeLayout layoutSpinnerContainer) {
    this.rootView = rootView;
    this.layoutSpinner = layoutSpinner;
    this.layoutSpinnerContainer = layoutSpinnerContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up; breaking out reports it as missing.
    int id;
    missingId: {
      id = R.id.layout_spinner;
      Spinner layoutSpinner = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpinner == null) {
        break missingId;
      }

      // The root is taken by a cast because findChildViewById searches only below the root. A root
      // that is not a RelativeLayout throws ClassCastException here, after the Spinner lookup has
      // succeeded.
      RelativeLayout layoutSpinnerContainer = (RelativeLayout) rootView;

      return new SpinnerBinding((RelativeLayout) rootView, layoutSpinner, layoutSpinnerContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
