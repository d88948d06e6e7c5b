/*
 * Shows a reminder to users whose paid membership or free trial has expired. The title, the button
 * text and the log object name are chosen by MembershipUtils.isExpired first and isTrialExpired
 * second. onCreate builds the KKEventLog, and getCustomView then binds the buttons and title, so
 * the log must exist before the view is requested. Go premium passes the log to an
 * EventBroadcastClickListener, skip records it through EventLogController, and both then remove
 * the dialog from KKApp.dialogQueue. expiredListener goes to the controller's playTrack when the
 * Dialog is created, and to enqueueTrack on dismiss and cancel.
 */
package com.brivalor.ui.customUI;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.brivalor.library.dialog.KKDialogFragment;
import com.brivalor.service.ResourceIds;
import com.brivalor.service.controller.EventLogController;
import com.brivalor.service.controller.PlaybackController;
import com.brivalor.service.controller.PlaybackService;
import com.brivalor.service.object.UserInfo;
import com.brivalor.service.object.eventlog.KKEventLog;
import com.brivalor.service.object.eventlog.KKEventLogBuilder;
import com.brivalor.service.object.eventlog.EventLogBuilder;
import com.brivalor.service.util.FirebaseAnalyticsUtils;
import com.brivalor.service.util.MembershipUtils;
import com.brivalor.ui.KKApp;
import com.brivalor.ui.listener.EventBroadcastClickListener;
import com.tortenia.brivalor.android.AppResources;

import org.koin.java.KoinJavaComponent;

import app.playback.listener.LoginStateListener;

public class ExpiredMembershipReminderDialog extends KKDialogFragment {
    
    private final PlaybackService controller = KoinJavaComponent.get(PlaybackService.class);
    private final UserInfo                      planInfo      = KoinJavaComponent.get(UserInfo.class);
    private final PlaybackController                    accountManager      = KoinJavaComponent.get(PlaybackController.class);

    /**
     * Both buttons share this one object. bindButtons sets its name to Click, and the skip handler
     * renames the same object to Skip before recording it.
     */
    private KKEventLog eventLog;

    /**
     * On a login-state change this removes the dialog from the queue by the same view id the
     * promotion dialog uses.
     */
    private final LoginStateListener expiredListener = new LoginStateListener() {
        @Override
        public void onLoginStateChanged() {
            KKApp.dialogQueue.removeDialog(ResourceIds.ViewIds.notification_free_trial_promotion);
        }
    };

    private final Runnable onPremiumRunnable = new Runnable() {
        @Override
        public void run() {
            KKApp.dialogQueue.removeDialog(ResourceIds.ViewIds.notification_free_trial_promotion);
        }
    };
    /**
     * If neither expiry check is true, the go-premium button keeps the text from the layout.
     */
    private void bindButtons(View result) {
        TextView goPremiumButton = result.findViewById(AppResources.Id.button_1);
        TextView notNowButton = result.findViewById(AppResources.Id.button_2);
        eventLog.setEventName("Click");
        eventLog.putObject("object type", "subscription");
        eventLog.putObject("source type", "SP");
        eventLog.putObject("version", "1.1");
        goPremiumButton.setOnClickListener(new EventBroadcastClickListener(onPremiumRunnable, eventLog));
        notNowButton.setOnClickListener(skipClickListener);
        if (MembershipUtils.isExpired()) {
            goPremiumButton.setText(ResourceIds.StringIds.expired_membership_reminder_payment_action);
        } else if (MembershipUtils.isTrialExpired()) {
            goPremiumButton.setText(ResourceIds.StringIds.expired_membership_reminder_free_trial_action);
        }
    }

    /**
     * Skip reuses eventLog as bindButtons left it, so the recorded Skip event also carries an
     * object type of subscription.
     */
    private View.OnClickListener skipClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            eventLog.setEventName("Skip");
            eventLog.putObject("source type", "SP");
            eventLog.putObject("version", "1.1");
            EventLogController.INSTANCE.recordEvent(eventLog);

            KKApp.dialogQueue.removeDialog(ResourceIds.ViewIds.notification_free_trial_promotion);
        }
    };

    /**
     * The screen name is always Popup. The object name stays unset when neither expiry check
     * holds.
     */
    private void createEventLog() {   
        KKEventLogBuilder eventbuilder = (EventLogBuilder) new EventLogBuilder().setScreenName("Popup");
        if (MembershipUtils.isExpired()) {
            eventbuilder.setObjectName("Expired_status");
        } else if (MembershipUtils.isTrialExpired()) {
            eventbuilder.setObjectName("Trialover_status");
        }
        eventLog = eventbuilder.build();
    }

    /**
     * Formats the title with two arguments: the play item's user nickname and the device ad id. If
     * neither expiry check is true, the layout's own title stays.
     */
    private void bindTitle(View result) {
        TextView title = result.findViewById(AppResources.Id.text_title);
        String userName = accountManager.getPlayItem().userInfo.nickname;
        String deviceId = planInfo.getDeviceAdId(KKApp.getAppContext());
        if (MembershipUtils.isExpired()) {
            title.setText(getString(ResourceIds.StringIds.expired_membership_reminder_payment_title, userName, deviceId));
        } else if (MembershipUtils.isTrialExpired()) {
            title.setText(getString(ResourceIds.StringIds.expired_membership_reminder_free_trial_title, userName, deviceId));
        }
    }
    /**
     * @see com.brivalor.library.dialog.KKDialogFragment#getCustomView()
     */
    @Override
    public View getCustomView() {
        // inflate a view
        View result = View.inflate(KKApp.getAppContext(), AppResources.Layout2.dialog_expired_membership_reminder, null);
        // Buttons are bound before the title. Both rely on eventLog or the expiry checks, not on
        // each other.
        bindButtons(result);
        bindTitle(result);

        return result;
    }

    /**
     * @see com.brivalor.library.dialog.KKDialogFragment#dismiss()
     */
    @Override
    public void dismiss() {
        controller.enqueueTrack(expiredListener);
        super.dismiss();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        controller.enqueueTrack(expiredListener);
        super.onCancel(dialog);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        createEventLog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // There is no onDestroyView override here, so only dismiss and onCancel reach
        // enqueueTrack.
        controller.playTrack(expiredListener);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();

        FirebaseAnalyticsUtils.setCurrentScreen(getActivity(), "Popup for Expired/trialover");
    }

    /**
     * @see com.brivalor.library.dialog.KKDialogFragment#onStart()
     */
    @Override
    public void onStart() {
        // Applies the reminder's own width dimension after super.onStart, once the Dialog's window
        // exists. The height wraps the content.
        super.onStart();
        /*
         * setting the dialog width.
         */
        getDialog().getWindow().setLayout((int) getResources().getDimension(AppResources.DimenIds.expired_membership_reminder_dialog_width), LayoutParams.WRAP_CONTENT);
    }

}
