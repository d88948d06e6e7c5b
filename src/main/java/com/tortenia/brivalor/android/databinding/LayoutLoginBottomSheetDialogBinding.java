/*
 * Binds the layout_login_bottom_sheet_dialog layout, a LinearLayout root holding a
 * LoginWithAUButton, an email Button, a tip TextView and an ImageView. inflate creates the tree
 * and delegates to bind. bind requires all four children and throws NullPointerException with the
 * first missing ID's name. The fields are final and public, so callers attach listeners to them
 * directly after binding.
 */
package com.tortenia.brivalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivalor.ui.customUI.LoginWithAUButton;
import com.tortenia.brivalor.android.R;

public final class LayoutLoginBottomSheetDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the custom LoginWithAUButton; the assignment in bind casts the found view, so a plain
   * view with this ID would raise ClassCastException.
   */
  @NonNull
  public final LoginWithAUButton buttonLoginWithAuId;

  @NonNull
  public final Button buttonLoginWithEmail;

  @NonNull
  public final TextView labelLoginAndSignUpTip;

  @NonNull
  public final ImageView viewJpLmark;

  private LayoutLoginBottomSheetDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LoginWithAUButton buttonLoginWithAuId, @NonNull Button buttonLoginWithEmail,
      @NonNull TextView labelLoginAndSignUpTip, @NonNull ImageView viewJpLmark) {
    this.rootView = rootView;
    this.buttonLoginWithAuId = buttonLoginWithAuId;
    this.buttonLoginWithEmail = buttonLoginWithEmail;
    this.labelLoginAndSignUpTip = labelLoginAndSignUpTip;
    this.viewJpLmark = viewJpLmark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoginBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoginBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the LinearLayout root while still using parent for
    // layout params. Manual attachment then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_login_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoginBottomSheetDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup exits the labeled block with id naming the view that was not found. The
    // order button_login_with_au_id, button_login_with_email, label_login_and_sign_up_tip,
    // view_jp_lmark decides which one is reported when several are absent.
    missingId: {
      id = R.id.button_login_with_au_id;
      LoginWithAUButton buttonLoginWithAuId = ViewBindings.findChildViewById(rootView, id);
      if (buttonLoginWithAuId == null) {
        break missingId;
      }

      id = R.id.button_login_with_email;
      Button buttonLoginWithEmail = ViewBindings.findChildViewById(rootView, id);
      if (buttonLoginWithEmail == null) {
        break missingId;
      }

      id = R.id.label_login_and_sign_up_tip;
      TextView labelLoginAndSignUpTip = ViewBindings.findChildViewById(rootView, id);
      if (labelLoginAndSignUpTip == null) {
        break missingId;
      }

      id = R.id.view_jp_lmark;
      ImageView viewJpLmark = ViewBindings.findChildViewById(rootView, id);
      if (viewJpLmark == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all lookups
      // have succeeded.
      return new LayoutLoginBottomSheetDialogBinding((LinearLayout) rootView, buttonLoginWithAuId,
          buttonLoginWithEmail, labelLoginAndSignUpTip, viewJpLmark);
    }
    // getResourceName maps the numeric ID to its full resource name for a readable failure
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
