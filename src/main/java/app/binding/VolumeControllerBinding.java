/*
 * Binds a layout whose RelativeLayout root contains one VolumeView child with id
 * volume_controller, and gives callers that view as a typed field. inflate builds the tree, and
 * bind checks for the child before wrapping it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivalor.service.R;
import com.brivalor.third.party.kingwaytek.VolumeView;

public final class VolumeControllerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as VolumeView, so the view under volume_controller must be that class or a subclass. The
   * generic return of findChildViewById is checked only on assignment, so a different view class
   * fails there with ClassCastException.
   */
  @NonNull
  public final VolumeView volumeController;

  private VolumeControllerBinding(@NonNull RelativeLayout rootView,
      @NonNull VolumeView volumeController) {
    this.rootView = rootView;
    this.volumeController = volumeController;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VolumeControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VolumeControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toyota_layout_volume_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VolumeControllerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up; breaking out reports it as missing.
    int id;
    missingId: {
      id = R.id.volume_controller;
      VolumeView volumeController = ViewBindings.findChildViewById(rootView, id);
      if (volumeController == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after the lookup succeeds, so a missing
      // volume_controller is reported first.
      return new VolumeControllerBinding((RelativeLayout) rootView, volumeController);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
