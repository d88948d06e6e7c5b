/*
 * Exposes eight views of a dialog layout under a ScrollView root: three TextView buttons, a
 * description label, an icon, the button row and two RelativeLayout containers. Both inflate
 * overloads inflate layout_notification_rate_on_google_play and route the result through bind, the
 * one place where ids are resolved and checked. The binding holds only final references, so it
 * keeps the views found at bind time and adds no state of its own.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivalor.service.R;

public final class NotificationRateDialogBinding implements ViewBinding {
  /**
   * Typed as ScrollView so getRoot returns the concrete type without a cast at call sites.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView buttonClose;

  @NonNull
  public final TextView buttonRate;

  @NonNull
  public final TextView buttonSendFeedback;

  @NonNull
  public final TextView labelDescription;

  @NonNull
  public final LinearLayout layoutButtonList;

  @NonNull
  public final RelativeLayout layoutDialog;

  @NonNull
  public final RelativeLayout layoutHeader;

  @NonNull
  public final ImageView viewIcon;

  /**
   * Private, so instances come only from bind, after every argument has passed its null check.
   */
  private NotificationRateDialogBinding(@NonNull ScrollView rootView, @NonNull TextView buttonClose,
      @NonNull TextView buttonRate, @NonNull TextView buttonSendFeedback,
      @NonNull TextView labelDescription, @NonNull LinearLayout layoutButtonList,
      @NonNull RelativeLayout layoutDialog, @NonNull RelativeLayout layoutHeader,
      @NonNull ImageView viewIcon) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.buttonRate = buttonRate;
    this.buttonSendFeedback = buttonSendFeedback;
    this.labelDescription = labelDescription;
    this.layoutButtonList = layoutButtonList;
    this.layoutDialog = layoutDialog;
    this.layoutHeader = layoutHeader;
    this.viewIcon = viewIcon;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationRateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationRateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_notification_rate_on_google_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationRateDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up; breaking out reports it as missing.
    int id;
    missingId: {
      id = R.id.button_close;
      TextView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.button_rate;
      TextView buttonRate = ViewBindings.findChildViewById(rootView, id);
      if (buttonRate == null) {
        break missingId;
      }

      id = R.id.button_send_feedback;
      TextView buttonSendFeedback = ViewBindings.findChildViewById(rootView, id);
      if (buttonSendFeedback == null) {
        break missingId;
      }

      id = R.id.label_description;
      TextView labelDescription = ViewBindings.findChildViewById(rootView, id);
      if (labelDescription == null) {
        break missingId;
      }

      id = R.id.layout_button_list;
      LinearLayout layoutButtonList = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtonList == null) {
        break missingId;
      }

      // findChildViewById calls findViewById on each direct child, so nested containers such as
      // layout_dialog resolve at any depth below the root.
      id = R.id.layout_dialog;
      RelativeLayout layoutDialog = ViewBindings.findChildViewById(rootView, id);
      if (layoutDialog == null) {
        break missingId;
      }

      id = R.id.layout_header;
      RelativeLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.view_icon;
      ImageView viewIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewIcon == null) {
        break missingId;
      }

      // The ScrollView cast runs only after all eight lookups succeed, so a wrong root type shows
      // up as ClassCastException only when no id is missing.
      return new NotificationRateDialogBinding((ScrollView) rootView, buttonClose, buttonRate,
          buttonSendFeedback, labelDescription, layoutButtonList, layoutDialog, layoutHeader,
          viewIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
