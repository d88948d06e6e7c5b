/*
 * Shows an upgrade prompt whose log event and message depend on a popup type, which setConfig
 * takes from the count of a NumberDialog. onCreate builds the KKEventLog for that type.
 * getCustomView then inflates the layout and binds the buttons and the message, and the go-premium
 * click carries that same log. Every close path (go premium, not now, or the login-state callback)
 * removes the dialog from KKApp.dialogQueue by one fixed view id. promotionListener goes to the
 * controller's playTrack when the Dialog is created, and to enqueueTrack on dismiss, cancel and
 * view destruction.
 */
package com.brivalor.ui.customUI;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.brivalor.library.dialog.DialogObjectBase;
import com.brivalor.library.dialog.KKDialogFragment;
import com.brivalor.service.ResourceIds;
import com.brivalor.service.controller.PlaybackService;
import com.brivalor.service.object.eventlog.EventLogBuilder;
import com.brivalor.service.object.eventlog.KKEventLog;
import com.brivalor.service.util.DarkModeHelper;
import com.brivalor.service.util.FirebaseAnalyticsUtils;
import com.brivalor.ui.KKApp;
import com.brivalor.ui.listener.EventBroadcastClickListener;
import com.brivalor.ui.object.NumberDialog;
import com.tortenia.brivalor.android.AppResources;

import org.koin.java.KoinJavaComponent;

import app.playback.listener.LoginStateListener;

public class ExpiredMembershipPromotionDialog extends KKDialogFragment {
    
    /**
     * Popup type codes that createEventLog and bindMessage read. setConfig stores one of them in
     * popupType.
     */
    public static class PromotionType {
        public static final int TYPE_DEFAULT             = 0;
        public static final int TYPE_DOWNLOAD_WIFI_ONLY  = 1;
        public static final int TYPE_AUDIO_QUALITY       = 2;
        public static final int TYPE_CACHE_WHILE_PLAYING = 3;
        public static final int TYPE_EXPIRED_PLAY        = 4;
        public static final int TYPE_DOWNLOAD_ALL        = 5;
        public static final int TYPE_ON_AIR              = 6;
        public static final int TYPE_LIVE_EVENT          = 7;
        public static final int TYPE_CHROMECAST          = 8;
        public static final int TYPE_TRIAL_OVER_PLAY     = 9;
        public static final int TYPE_AUDIO_QUALITY_SECONDARY = 10;
        public static final int TYPE_DTS                 = 11;
        public static final int TYPE_SP_NOT_LICENSED     = 12;
    }

    private final       PlaybackService controller        = KoinJavaComponent.get(PlaybackService.class);
    /**
     * Built in onCreate by createEventLog, then given click details in bindButtons. It stays null
     * until onCreate has run.
     */
    private       KKEventLog        logEvent;

    /**
     * Handed to the controller in onCreateDialog and on each teardown path. On a login-state
     * change it takes this dialog off the queue.
     */
    private final LoginStateListener promotionListener = new LoginStateListener() {
        @Override
        public void onLoginStateChanged() {
            KKApp.dialogQueue.removeDialog(ResourceIds.ViewIds.notification_free_trial_promotion);
        }
    };

    /**
     * The go-premium button's EventBroadcastClickListener runs this, so that click also removes
     * the dialog from the queue.
     */
    private final Runnable promotionRunnable = new Runnable() {
        @Override
        public void run() {
            KKApp.dialogQueue.removeDialog(ResourceIds.ViewIds.notification_free_trial_promotion);
        }
    };
    /**
     * Holds TYPE_DEFAULT until setConfig runs. setConfig must come before onCreate so that
     * createEventLog picks the matching log.
     */
    private int popupType = PromotionType.TYPE_DEFAULT;

    /**
     * Needs logEvent from createEventLog, so it only works after onCreate. The click fields added
     * here sit beside the per-type screen and object names, so the go-premium event carries both.
     */
    private void bindButtons(View result) {
        TextView goPremiumButton = result.findViewById(AppResources.Id.button_1);
        TextView notNowButton = result.findViewById(AppResources.Id.button_2);
        goPremiumButton.setText(ResourceIds.StringIds.expired_membership_promotion_go_premium);
        notNowButton.setText(ResourceIds.StringIds.expired_membership_promotion_not_now);
        notNowButton.setOnClickListener(promotionClickListener);
        logEvent.setEventName("Click");
        logEvent.putObject("object type", "subscription");
        logEvent.putObject("source type", "SP");
        logEvent.putObject("version", "1.1");
        goPremiumButton.setOnClickListener(new EventBroadcastClickListener(promotionRunnable, logEvent));
        notNowButton.setOnClickListener(promotionClickListener);
    }


    /**
     * The not-now handler only removes the dialog from the queue and records no event of its own.
     */
    private View.OnClickListener promotionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            KKApp.dialogQueue.removeDialog(ResourceIds.ViewIds.notification_free_trial_promotion);
        }
    };

    /**
     * Every type gets the payment message except TYPE_SP_NOT_LICENSED, which gets its own text.
     */
    private void bindMessage(View result) {
        TextView message = result.findViewById(AppResources.Id.label_message);

        int stringId = ResourceIds.StringIds.expired_membership_promotion_payment_message;

        if (popupType == PromotionType.TYPE_SP_NOT_LICENSED) {
            stringId = ResourceIds.StringIds.expired_membership_promotion_sp_not_licensed;
        }

        message.setText(stringId);
    }

    /**
     * Maps popupType to a Popup-screen log with one object name per feature. TYPE_AUDIO_QUALITY
     * and TYPE_AUDIO_QUALITY_SECONDARY share a name, and so do TYPE_EXPIRED_PLAY and
     * TYPE_TRIAL_OVER_PLAY. A value outside the thirteen PromotionType codes matches no case and
     * leaves logEvent as it was.
     */
    private void createEventLog() {

        switch (popupType) {
        case PromotionType.TYPE_AUDIO_QUALITY_SECONDARY:
        case PromotionType.TYPE_AUDIO_QUALITY:
            logEvent = new EventLogBuilder()
                    .setScreenName("Popup")
                    .setObjectName("Change_audio_quality")
                    .build();
            break;
        case PromotionType.TYPE_DOWNLOAD_WIFI_ONLY:
            logEvent = new EventLogBuilder()
                    .setScreenName("Popup")
                    .setObjectName("Download_via_wifi_only")
                    .build();
            break;
        case PromotionType.TYPE_CACHE_WHILE_PLAYING:
            logEvent = new EventLogBuilder()
                    .setScreenName("Popup")
                    .setObjectName("Cache_while_playing")
                    .build();
            break;
        case PromotionType.TYPE_DOWNLOAD_ALL:
            logEvent = new EventLogBuilder()
                    .setScreenName("Popup")
                    .setObjectName("Download_all")
                    .build();
            break;
        case PromotionType.TYPE_EXPIRED_PLAY:
        case PromotionType.TYPE_TRIAL_OVER_PLAY:
            logEvent = new EventLogBuilder()
                    .setScreenName("Popup")
                    .setObjectName("Expired/trialover play")
                    .build();
            break;
        case PromotionType.TYPE_ON_AIR:
            logEvent = new EventLogBuilder()
                    .setScreenName("Popup")
                    .setObjectName("On_air")
                    .build();
            break;
        case PromotionType.TYPE_LIVE_EVENT:
            logEvent = new EventLogBuilder()
                    .setScreenName("Popup")
                    .setObjectName("Live_event")
                    .build();
            break;
        case PromotionType.TYPE_CHROMECAST:
            logEvent = new EventLogBuilder()
                    .setScreenName("Popup")
                    .setObjectName("Chromecast")
                    .build();
            break;
        case PromotionType.TYPE_DTS:
            logEvent = new EventLogBuilder()
                    .setScreenName("Popup")
                    .setObjectName("DTS")
                    .build();
            break;
        // The default type gets a log with neither a screen name nor an object name set.
        case PromotionType.TYPE_DEFAULT:
            logEvent = new EventLogBuilder().build();
            break;
        case PromotionType.TYPE_SP_NOT_LICENSED:
            logEvent = new EventLogBuilder()
                    .setScreenName("Popup")
                    .setObjectName("SP_not_licensed")
                    .build();
            break;
        }
    }
    
    /**
     * @see com.brivalor.library.dialog.KKDialogFragment#getCustomView()
     */
    @Override
    public View getCustomView() {
        // inflate a view
        View result = View.inflate(KKApp.getAppContext(), AppResources.Layout2.dialog_expired_membership_promotion, null);
        // The background colour is chosen from the night-mode state each time the view is built.
        result.setBackgroundResource(
                DarkModeHelper.isNightMode() ? ResourceIds.ColorRes.brivalor_gray95 : ResourceIds.ColorRes.brivalor_white);
        bindButtons(result);
        bindMessage(result);

        return result;
    }

    @Override
    public void setConfig(DialogObjectBase config) {
        super.setConfig(config);
        // config must be a NumberDialog, or the cast throws. Its count is used as the popup type;
        // for example, a count of 12 selects the SP-not-licensed message and log.
        this.popupType = ((NumberDialog) config).getCount();
    }

    /**
     * @see com.brivalor.library.dialog.KKDialogFragment#dismiss()
     */
    @Override
    public void dismiss() {
        // Passes the same listener instance that onCreateDialog gave to playTrack.
        controller.enqueueTrack(promotionListener);
        super.dismiss();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        controller.enqueueTrack(promotionListener);
        super.onCancel(dialog);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        createEventLog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // promotionListener is handed to playTrack before the base class builds the Dialog. The
        // teardown overrides later pass this same instance to enqueueTrack.
        controller.playTrack(promotionListener);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Besides dismiss and onCancel, view destruction also calls enqueueTrack. One dialog's
        // close can therefore reach enqueueTrack more than once, for example dismiss followed by
        // onDestroyView.
        controller.enqueueTrack(promotionListener);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Sets the analytics screen name on every resume, using the same name as the reminder
        // dialog.
        FirebaseAnalyticsUtils.setCurrentScreen(getActivity(), "Popup for Expired/trialover");
    }

    /**
     * @see com.brivalor.library.dialog.KKDialogFragment#onStart()
     */
    @Override
    public void onStart() {
        // The width comes from a dimension resource and is applied after super.onStart, when the
        // Dialog's window exists. The height wraps the content.
        super.onStart();
        /*
         * setting the dialog width.
         */
        getDialog().getWindow().setLayout((int) getResources().getDimension(AppResources.DimenIds.free_trial_dialog_width), LayoutParams.WRAP_CONTENT);
    }

}
