/*
 * Dialog telling a car-mode user that the feature needs a premium membership. It offers a
 * go-premium button and a switch-to-phone-mode button. setConfig takes the callback from the
 * dialog config, and getCustomView builds the view with both buttons and the message, with a
 * background matching night mode. Button presses and cancellation go to that callback; onStart
 * fixes the window width from a dimension resource.
 */
package com.brivalor.feature.carmode.v4.view.fragment;

import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.brivalor.library.dialog.DialogObjectBase;
import com.brivalor.library.dialog.KKDialogFragment;
import com.brivalor.service.util.DarkModeHelper;
import com.tortenia.brivalor.android.AppResources;
import com.brivalor.service.ResourceIds;

import carmode.CarModeDialog;

public class ExpiredMembershipDialog extends KKDialogFragment {
    /**
     * Null until setConfig runs; each use checks it, so early clicks or a cancel do nothing.
     */
    private ExpiredMembershipDialogCallback callback;

    @Nullable
    @Override
    public View getCustomView() {
        View dialogView = View.inflate(requireContext(), AppResources.Layout2.dialog_expired_membership_promotion, null);
        TextView goPremiumButton = dialogView.findViewById(AppResources.Id.button_1);
        TextView switchToPhoneModeButton = dialogView.findViewById(AppResources.Id.button_2);

        // Picks the gray or white background to match the current night-mode state when the view
        // is built.
        dialogView.setBackgroundResource(DarkModeHelper.INSTANCE.isNightMode()
                ? ResourceIds.Colors.brivalor_gray95 : ResourceIds.Colors.brivalor_white);

        goPremiumButton.setText(ResourceIds.StringIds.go_premium);
        switchToPhoneModeButton.setText(ResourceIds.StringIds.switch_to_phone_mode);

        goPremiumButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    callback.onGoPremium();
                }
            }
        });
        switchToPhoneModeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    callback.onSwitchToPhoneMode();
                }
            }
        });

        TextView messageLabel = dialogView.findViewById(AppResources.Id.label_message);
        messageLabel.setText(ResourceIds.StringIds.premium_exclusive_for_car_mode);

        return dialogView;
    }

    @Override
    public void setConfig(@Nullable DialogObjectBase config) {
        super.setConfig(config);
        // The config must be a non-null CarModeDialog, because the cast and the getter run without
        // checks.
        CarModeDialog dialogObject = (CarModeDialog) config;
        this.callback = dialogObject.getCarModeFragment();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Cancelling with back or by tapping outside reports onCancel, separate from the two
        // button actions.
        if (this.callback != null) {
            this.callback.onCancel();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // The width is applied in onStart because the dialog window exists by then. The height
        // wraps the content.
        Window window = getDialog().getWindow();
        int dialogWidth = (int) getResources().getDimension(AppResources.DimenIds.expired_membership_reminder_dialog_width);
        window.setLayout(dialogWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    public interface ExpiredMembershipDialogCallback {
        void onSwitchToPhoneMode();

        void onGoPremium();

        void onCancel();
    }
}
