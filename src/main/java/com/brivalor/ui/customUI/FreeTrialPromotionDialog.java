/*
 * Promotion dialog for expired or trial-over memberships. setConfig takes the promotion type from
 * the ActionDialog. onCreateDialog then picks the icon and message, fills up to three button texts
 * and listeners from the user profile, and hands trialStateListener to sessionManager.playTrack.
 * getCustomView inflates the layout and applies that prepared state, so it depends on
 * onCreateDialog having run first. Every dismissing path removes this dialog's entry from
 * KKApp.dialogQueue. Dismiss and cancel pass the same listener to enqueueTrack.
 */
package com.brivalor.ui.customUI;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import app.playback.listener.LoginStateListener;
import com.brivalor.library.dialog.DialogObjectBase;
import com.brivalor.library.dialog.KKDialogFragment;
import com.brivalor.service.controller.PlaybackService;
import com.brivalor.service.object.PaymentMessage;
import com.brivalor.service.object.UserInfo;
import com.brivalor.service.util.FirebaseAnalyticsUtils;
import com.brivalor.service.util.MembershipUtils;
import com.brivalor.ui.KKApp;
import com.brivalor.ui.listener.EventBroadcastClickListener;
import com.brivalor.ui.listener.PaymentClickListener;
import com.brivalor.ui.object.ActionDialog;
import com.tortenia.brivalor.android.R;
import org.koin.java.KoinJavaComponent;

public class FreeTrialPromotionDialog extends KKDialogFragment {
    /**
     * Resolved from Koin when the dialog object is constructed.
     */
    private final PlaybackService sessionManager = KoinJavaComponent.get(PlaybackService.class);
    private final UserInfo memberInfo = KoinJavaComponent.get(UserInfo.class);

    public static class PromotionButtonIndex {
        public static final int FIRST = 0;
        public static final int SECOND = 1;
        public static final int THIRD = 2;
        public static final int FOURTH = 3;
    }

    /**
     * Compared against promotionType in setupIconAndMessage; any other value leaves both the icon
     * and the message unset.
     */
    public static class PromotionIconType {
        public static final int TYPE_DEFAULT = 0;
        public static final int TYPE_TRIAL_OVER = 7;
    }

    public static final int BUTTON_COUNT = 3;
    private int iconResId;
    private TextView[] buttons = new TextView[BUTTON_COUNT];
    private String[] buttonTexts = new String[BUTTON_COUNT];
    private View.OnClickListener[] buttonListeners = new View.OnClickListener[BUTTON_COUNT];
    private ImageView iconView;
    private int promotionType;
    private String messageText;
    private TextView messageLabel;
    private View rootView;
    private String screenName = null;

    /**
     * These three callbacks each remove the notification_free_trial_promotion entry from
     * KKApp.dialogQueue.
     */
    private final LoginStateListener trialStateListener = new LoginStateListener() {

        @Override
        public void onStateChanged() {
            KKApp.dialogQueue.removeDialog(com.brivalor.service.R.id.notification_free_trial_promotion);
        }
    };

    /**
     * Also serves as the fallback for any button left without a listener of its own.
     */
    private View.OnClickListener defaultClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            KKApp.dialogQueue.removeDialog(com.brivalor.service.R.id.notification_free_trial_promotion);
        }
    };

    private final Runnable promotionAction = new Runnable() {
        @Override
        public void run() {
            KKApp.dialogQueue.removeDialog(com.brivalor.service.R.id.notification_free_trial_promotion);
        }
    };

    private void bindPromotionInfo(PaymentMessage message) {
        // Without a profile, every text stays empty and every button ends up hidden.
        if (message == null) {
            return;
        }

        PaymentMessage paymentMessage = message;
        // Example: action "Subscribe", aux "Redeem" and close "Later" fill slots 0, 1 and 2. With
        // no aux button, "Later" moves to slot 1 and slot 2 stays empty.
        if (TextUtils.isEmpty(paymentMessage.actionButtonTitle) == false) {
            //first button
            buttonTexts[PromotionButtonIndex.FIRST] = message.actionButtonTitle;
            buttonListeners[PromotionButtonIndex.FIRST] = new EventBroadcastClickListener(promotionAction, null);
        }
        if (paymentMessage.auxActionButton != null) {
            //second button
            buttonTexts[PromotionButtonIndex.SECOND] = paymentMessage.auxActionButton.title;
            // The second button gets PaymentClickListener only when its link equals the redeem
            // link string. Otherwise its listener stays null and bindClickListeners falls back to
            // defaultClickListener.
            if (paymentMessage.auxActionButton.link.equals("brivalor://redeem")) {
                buttonListeners[PromotionButtonIndex.SECOND] = new PaymentClickListener(promotionAction);
            }
            //third button
            if (TextUtils.isEmpty(paymentMessage.closeButtonTitle) == false) {
                buttonTexts[PromotionButtonIndex.THIRD] = paymentMessage.closeButtonTitle;
                buttonListeners[PromotionButtonIndex.THIRD] = defaultClickListener;
            }
        } else if (TextUtils.isEmpty(paymentMessage.closeButtonTitle) == false) {
            //second button
            buttonTexts[PromotionButtonIndex.SECOND] = paymentMessage.closeButtonTitle;
            buttonListeners[PromotionButtonIndex.SECOND] = defaultClickListener;
        }

    }

    private void bindClickListeners() {
        for (int index = 0; index < BUTTON_COUNT; index++) {
            if (buttonListeners[index] != null) {
                buttons[index].setOnClickListener(buttonListeners[index]);
            } else {
                buttons[index].setOnClickListener(defaultClickListener);
            }
        }
    }

    private void bindButtonTexts() {
        for (int index = 0; index < BUTTON_COUNT; index++) {
            // An empty text clears the label and hides the button.
            if (TextUtils.isEmpty(buttonTexts[index]) == false) {
                buttons[index].setText(buttonTexts[index]);
            } else {
                buttons[index].setText("");
                buttons[index].setVisibility(View.GONE);
            }
        }
    }

    private void updateButtonVisibility() {
        // If the trial is over, only the third button changes: it is visible exactly when the
        // profile has an aux button, and the others keep what bindButtonTexts set. Otherwise each
        // button is visible exactly when it has text.
        if (MembershipUtils.isTrialExpired()) {
            if (memberInfo.getProfile().auxActionButton == null) {
                buttons[2].setVisibility(View.GONE);
            } else {
                buttons[2].setVisibility(View.VISIBLE);
            }
        } else {
            for (int index = 0; index < BUTTON_COUNT; index++) {
                if (TextUtils.isEmpty(buttonTexts[index]) == false) {
                    buttons[index].setVisibility(View.VISIBLE);
                } else {
                    buttons[index].setVisibility(View.GONE);
                }
            }
        }
    }

    private void setupIconAndMessage(final int type) {
        switch (type) {
            case PromotionIconType.TYPE_TRIAL_OVER:
                iconResId = R.drawable.icon_free_trial_hint_dialog_icon3;
                messageText = memberInfo.getSettings().content;
                break;
            case PromotionIconType.TYPE_DEFAULT:
                if (MembershipUtils.isTrialExpired()) {
                    iconResId = R.drawable.icon_free_trial_hint_dialog_icon2;
                } else {
                    iconResId = R.drawable.icon_free_trial_hint_dialog_icon3;
                }
                // For the default type with neither expiry check true, messageText stays null and
                // the layout's own label text remains.
                if (MembershipUtils.isTrialExpired() || MembershipUtils.isExpired()) {
                    messageText = memberInfo.getProfile().content;
                }
                break;
        }
    }

    @Override
    public View getCustomView() {

        // Inflated with the application context. Texts are bound before listeners, and visibility
        // is applied last so it overrides the hiding done by bindButtonTexts.
        rootView = View.inflate(KKApp.getAppContext(), R.layout.dialog_free_trail_promotion, null);
        buttons[PromotionButtonIndex.FIRST] = rootView.findViewById(R.id.button1);
        buttons[PromotionButtonIndex.SECOND] = rootView.findViewById(R.id.button2);
        buttons[PromotionButtonIndex.THIRD] = rootView.findViewById(R.id.button3);
        bindButtonTexts();
        bindClickListeners();
        updateButtonVisibility();


        iconView = rootView.findViewById(R.id.icon);
        // An iconResId of 0 means no case set it, and the background is left alone.
        if (iconResId > 0)
            iconView.setBackgroundResource(iconResId);

        messageLabel = rootView.findViewById(R.id.label_message);
        if (!TextUtils.isEmpty(messageText)) {
            messageLabel.setText(messageText);
        }

        return rootView;
    }

    @Override
    public void setConfig(@Nullable DialogObjectBase config) {
        super.setConfig(config);

        // config must be an ActionDialog; its title resource value is reused as the promotion
        // type.
        ActionDialog actionDialog = (ActionDialog) config;
        promotionType = actionDialog.getTitleRes();
    }

    @Override
    public void dismiss() {
        // Same listener object that onCreateDialog passed to playTrack.
        sessionManager.enqueueTrack(trialStateListener);
        super.dismiss();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        sessionManager.enqueueTrack(trialStateListener);
        super.onCancel(dialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Icon, message and buttons are prepared before super.onCreateDialog, for getCustomView to
        // read.
        setupIconAndMessage(promotionType);
        screenName = "Popup for Expired/trialover";
        bindPromotionInfo(memberInfo.getProfile());
        sessionManager.playTrack(trialStateListener);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (screenName != null) {
            FirebaseAnalyticsUtils.setCurrentScreen(getActivity(), screenName);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after super.onStart, when the dialog window exists; width comes from
        // free_trial_dialog_width and height wraps the content.
        Window window = getDialog().getWindow();
        int paddingWidth = (int) getResources().getDimension(R.dimen.free_trial_dialog_width);
        window.setLayout(paddingWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

}
