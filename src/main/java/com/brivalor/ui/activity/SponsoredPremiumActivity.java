/*
 * Steps through a sponsored ad flow built from the mission that AdvertisementManager holds.
 * currentSlot names the step: SLOT_2 is a start image, SLOT_3 the video from
 * SponsoredVideoActivity, SLOT_4 an "enjoy" image and SLOT_6 an ending screen with premium and
 * learn-more actions. The step comes from the intent or saved state, decides what back does, and
 * is saved again on rotation. Reporting the mission with the SLOT_5 ad can return result 101 with
 * the SLOT_3 click URL in AD_URL_EXTRA. onCreate needs the service to be running and a mission to
 * exist.
 */
package com.brivalor.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import org.jetbrains.annotations.NotNull;
import app.annotation3.Nullable2;
import com.brivalor.library.dialog.DialogBuilder;
import com.brivalor.library.dialog.DialogManager;
import com.brivalor.service.BRIVALORService;
import com.brivalor.service.ResourceIds;
import com.brivalor.service.controller.AdvertisementManager;
import com.brivalor.service.controller.EventLogController;
import com.brivalor.service.controller.MediaNotificationController;
import com.brivalor.service.image.GlideImageLoader;
import com.brivalor.service.object.AdSlotGroup;
import com.brivalor.service.object.Advertisement;
import com.brivalor.service.object.UserInfo;
import com.brivalor.service.object.eventlog.EventLogBuilder;
import com.brivalor.payment.PaymentHelper;
import com.brivalor.ui.KKApp;
import com.brivalor.ui.behavior.PopupEventLogger2;
import com.brivalor.ui.util.WebBrowserUtil;
import org.koin.java.KoinJavaComponent;

public class SponsoredPremiumActivity extends SponsoredVideoActivity {
    /**
     * Intent key under which a click URL goes back to the caller together with result code 101.
     */
    public static final String AD_URL_EXTRA = "sponsored_premium_ad_url";
    /**
     * The current step. It is read by back handling, the report callback and onResume, and saved
     * under "slot".
     */
    private String currentSlot = AdSlotGroup.AdSlotName.SLOT_2;
    private AdSlotGroup adData;
    private final PopupEventLogger2 sponsorTracker = new PopupEventLogger2();
    /**
     * Set only when onCreate received saved state, so that resetAdView shows the SLOT_2
     * notification again after a recreate.
     */
    private boolean restoredFromState = false;

    private final UserInfo userInfo = KoinJavaComponent.get(UserInfo.class);

    /**
     * Shows the SLOT_2 image and a watch button. pendingCheck runs when the button is tapped, or
     * after SLOT_2's closeDelayMs, or after 3000 ms if there is no SLOT_2 ad. When it runs, a
     * missing SLOT_3 ad skips straight to the enjoy step; otherwise the video step starts.
     */
    private void showStartSlot() {
        currentSlot = AdSlotGroup.AdSlotName.SLOT_2;
        final Runnable pendingCheck = new Runnable() {
            @Override
            public void run() {
                // The delayed post can outlive the screen, so a run after finishing does nothing.
                if (isFinishing()) return;
                if (adData.adsBySlot.get(AdSlotGroup.AdSlotName.SLOT_3) == null) {
                    showEnjoySlot();
                } else if (!AdSlotGroup.AdSlotName.SLOT_3.equals(currentSlot)) {
                    actionButton.setVisibility(View.INVISIBLE);
                    resetAdView();
                }
            }
        };

        actionButton.setVisibility(View.VISIBLE);
        actionButton.setText(ResourceIds.StringIds.watch_now);
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing the pending post first cancels the delayed run, so the check runs once
                // from the tap and not again when the delay ends.
                handler2.removeCallbacks(pendingCheck);
                handler2.post(pendingCheck);
            }
        });

        long delay = 3000;
        Advertisement ad = adData.adsBySlot.get(AdSlotGroup.AdSlotName.SLOT_2);
        if (ad != null) {
            MediaNotificationController.INSTANCE.showAdNotification(ad);
            GlideImageLoader.forActivity(this)
                    .load(ad.impressionUrl)
                    .build()
                    .loadInto(adImage);
            // For example, a closeDelayMs of 5000 advances to the next step 5 s after the image
            // shows.
            delay = ad.closeDelayMs;
        }
        handler2.postDelayed(pendingCheck, delay);
    }

    /**
     * Reports the mission with the SLOT_5 ad and no callback, then hides the close button. With a
     * SLOT_4 ad, it logs a popup view and shows the image with an enjoy button that closes the
     * screen. Without one, it backs out; because currentSlot is now SLOT_4, that leads straight to
     * exitApp.
     */
    private void showEnjoySlot() {
        currentSlot = AdSlotGroup.AdSlotName.SLOT_4;

        AdvertisementManager.INSTANCE.reportMission(adData.name, adData.adsBySlot.get(AdSlotGroup.AdSlotName.SLOT_5), false, null);
        Advertisement ad = adData.adsBySlot.get(AdSlotGroup.AdSlotName.SLOT_4);

        closeButton.setVisibility(View.GONE);
        if (ad != null) {
            EventLogController.INSTANCE.recordEvent(
                    new EventLogBuilder("View")
                            .setScreenName("Popup")
                            .setSourceType("sp hint")
                            .setVersion("1.1")
                            .build());
            MediaNotificationController.INSTANCE.showAdNotification(ad);
            GlideImageLoader.forActivity(this)
                    .load(ad.impressionUrl)
                    .build()
                    .loadInto(adImage);
            actionButton.setText(ResourceIds.StringIds.enjoy_now);
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setOnClickListener(closeClickListener);
        } else {
            onBackPressed();
        }
    }

    /**
     * Clears the mission and finishes whichever activity KKApp reports as current, which is not
     * necessarily this one.
     */
    private void exitApp() {
        AdvertisementManager manager = AdvertisementManager.INSTANCE;
        if (manager != null) {
            manager.clearMission();
        }
        KKApp.getCurrentActivity().finish();
    }

    /**
     * Both outcomes check whether the flow is still on SLOT_3. On success in SLOT_3, the result is
     * set to 101 with the SLOT_3 click URL when that ad exists, and the flow exits. On failure,
     * the video is restored in SLOT_3, and the network-error dialog is queued whatever the slot.
     */
    private AdvertisementManager.MissionCallback createReportCallback() {
        return new AdvertisementManager.MissionCallback() {
            @Override
            public void onSuccess() {
                if (currentSlot.equals(AdSlotGroup.AdSlotName.SLOT_3)) {
                    Advertisement ad = SponsoredPremiumActivity.this.adData.adsBySlot.get(AdSlotGroup.AdSlotName.SLOT_3);
                    if (ad != null) {
                        Intent intent = new Intent();
                        intent.putExtra(AD_URL_EXTRA, ad.clickUrl);
                        SponsoredPremiumActivity.this.setResult(101, intent);
                    }
                    exitApp();
                }
            }

            @Override
            public void onFailure() {
                if (currentSlot.equals(AdSlotGroup.AdSlotName.SLOT_3)) {
                    SponsoredPremiumActivity.this.videoLayout.setVisibility(View.VISIBLE);
                    SponsoredPremiumActivity.this.videoProgress.setVisibility(View.GONE);
                }
                KKApp.dialogQueue.addDialog(
                        new DialogBuilder.AlertBuilder(ResourceIds.ViewIds.notification_network_connection_lost)
                                .setTitle(KKApp.getAppContext().getString(ResourceIds.StringIds.sponsored_report_mission_error_title))
                                .setMessage(KKApp.getAppContext().getString(ResourceIds.StringIds.sponsored_report_mission_error))
                                .setPositiveButton(KKApp.getAppContext().getString(ResourceIds.StringIds.sponsored_report_mission_error_confirm), null)
                                .build());
            }
        };
    }

    private void onBannerClicked(final Advertisement ad, View v) {
        String url = ad.clickUrl;
        if (url.startsWith("brivalor://")) {
            videoLayout.setVisibility(View.GONE);
            videoProgress.setVisibility(View.VISIBLE);
            AdvertisementManager.INSTANCE.reportMission(adData.name, adData.adsBySlot.get(AdSlotGroup.AdSlotName.SLOT_5), false, createReportCallback());
        } else {
            WebBrowserUtil.INSTANCE.browseSimple(this, url);
        }
    }

    private void showLearnMoreSlot() {
        currentSlot = AdSlotGroup.AdSlotName.SLOT_6;

        final Advertisement ad = adData.adsBySlot.get(currentSlot);
        if (ad != null) {
            MediaNotificationController.INSTANCE.showAdNotification(ad);
            GlideImageLoader.forActivity(this)
                    .load(ad.impressionUrl)
                    .build()
                    .loadInto(adImage);
            if (!TextUtils.isEmpty(ad.clickUrl)) {
                adImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        WebBrowserUtil.INSTANCE.browseSimple(SponsoredPremiumActivity.this, ad.clickUrl);
                    }
                });
            }
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sponsorTracker.logSkipPopupClick("sp ending slot");
                    onBackPressed();
                }
            });
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setText(ResourceIds.StringIds.try_premium);
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sponsorTracker.logSubscriptionPopupClick("sp ending slot");
                    if (KKApp.getCurrentActivity() != null) {
                        PaymentHelper.startPayment(KKApp.getCurrentActivity());
                    }
                    onBackPressed();
                }
            });
            actionButton2.setVisibility(View.VISIBLE);
            actionButton2.setText(ResourceIds.StringIds.learn_more);
            actionButton2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(ad.clickUrl)) {
                        if (ad.clickUrl.startsWith("brivalor://")) {
                            Intent intent = new Intent();
                            intent.putExtra(AD_URL_EXTRA, ad.clickUrl);
                            SponsoredPremiumActivity.this.setResult(101, intent);
                        } else {
                            WebBrowserUtil.INSTANCE.browseSimple(SponsoredPremiumActivity.this, ad.clickUrl);
                        }
                    }
                    onBackPressed();
                }
            });
        } else {
            onBackPressed();
        }
    }

    @Override
    protected Boolean canShowMoreLabel() {
        final Advertisement ad = adData.adsBySlot.get(AdSlotGroup.AdSlotName.SLOT_3);
        // True only when a SLOT_3 ad exists and its click URL is non-empty.
        return ad != null ? !ad.clickUrl.isEmpty() : false;
    }

    /**
     * When the video ends, the image view takes its place and the flow moves to the enjoy step.
     */
    @Override
    protected void onVideoFinished() {
        videoLayout.setVisibility(View.GONE);
        adImage.setVisibility(View.VISIBLE);
        showEnjoySlot();
    }

    /**
     * Enters the video step. After a recreate, the SLOT_2 notification is shown again. The app's
     * player is paused when its state is 1, and the more label opens the SLOT_3 click URL when
     * there is one. The base class then resets the view.
     */
    @Override
    protected void resetAdView() {
        currentSlot = AdSlotGroup.AdSlotName.SLOT_3;
        actionButton.setVisibility(View.INVISIBLE);
        if (restoredFromState) {
            Advertisement ad = adData.adsBySlot.get(AdSlotGroup.AdSlotName.SLOT_2);
            if (ad != null) {
                MediaNotificationController.INSTANCE.showAdNotification(ad);
            }
        }
        if (BRIVALORService.getCurrentPlayer() != null && BRIVALORService.getCurrentPlayer().getPlayerState() == 1) {
            BRIVALORService.getCurrentPlayer().pause();
        }
        Advertisement ad = adData.adsBySlot.get(AdSlotGroup.AdSlotName.SLOT_3);
        if (ad != null && !ad.clickUrl.isEmpty()) {
            moreLabel.setOnClickListener(view -> {
                onBannerClicked(ad, view);
            });
        }
        super.resetAdView();
    }

    @Override
    public void onBackPressed() {
        // During the video, back pauses playback and asks first. Continue and cancel resume only
        // if the flow is still on SLOT_3 when the dialog answers; leave exits.
        if (AdSlotGroup.AdSlotName.SLOT_3.equals(currentSlot)) {
            togglePlayback(false);
            KKApp.dialogQueue.addDialog(
                    new DialogBuilder.AlertBuilder(ResourceIds.ViewIds.notification_exit_sponsored)
                            .setTitle(KKApp.getAppContext().getString(ResourceIds.StringIds.brivalor_reminder))
                            .setMessage(KKApp.getAppContext().getString(ResourceIds.StringIds.exit_sponsored_video))
                            .setPositiveButton(KKApp.getAppContext().getString(ResourceIds.StringIds.continue_watching), new DialogManager.ClickCallback() {
                                @Override
                                public void onClicked(@NotNull Context context, @Nullable2 DialogInterface dialog, int which) {
                                    if (AdSlotGroup.AdSlotName.SLOT_3.equals(currentSlot)) {
                                        togglePlayback(true);
                                    }
                                }
                            })
                            .setNegativeButton(KKApp.getAppContext().getString(ResourceIds.StringIds.leave), new DialogManager.ClickCallback() {
                                @Override
                                public void onClicked(@NotNull Context context, @Nullable2 DialogInterface dialog, int which) {
                                    exitApp();
                                }
                            })
                            .setCancelListener(new DialogManager.CancelCallback() {
                                @Override
                                public void onCancelled(@NotNull Context context, @Nullable2 DialogInterface dialog) {
                                    if (AdSlotGroup.AdSlotName.SLOT_3.equals(currentSlot)) {
                                        togglePlayback(true);
                                    }
                                }
                            })
                            .build());
            return;
        } else if (AdSlotGroup.AdSlotName.SLOT_6.equals(currentSlot)) {
        }
        // Every other step, including SLOT_6 through its empty branch, exits at once.
        exitApp();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without a running service, the default SLOT_2 step makes onBackPressed go straight to
        // exitApp, which does not touch adData.
        if (!BRIVALORService.isRunningState()) {
            onBackPressed();
            return;
        }
        adData = AdvertisementManager.INSTANCE.getMission();
        // Without a mission, nothing is set up and the screen stays empty.
        if (adData == null) return;

        // Saved state overrides the intent, defaulting to SLOT_2. With neither, currentSlot is
        // null and none of the branches below shows a step.
        currentSlot = getIntent().getStringExtra("slot");
        if (savedInstanceState != null) {
            currentSlot = savedInstanceState.getString("slot", AdSlotGroup.AdSlotName.SLOT_2);
            restoredFromState = true;
        }

        // The video is prepared whenever a SLOT_3 ad exists, whatever the starting step, so it is
        // ready when resetAdView runs.
        Advertisement ad = adData.adsBySlot.get(AdSlotGroup.AdSlotName.SLOT_3);
        if (ad != null) {
            prepareVideo(ad.impressionUrl);
        }
        if (AdSlotGroup.AdSlotName.SLOT_2.equals(currentSlot)) {
            showStartSlot();
        } else if (AdSlotGroup.AdSlotName.SLOT_3.equals(currentSlot)) {
            resetAdView();
        } else if (AdSlotGroup.AdSlotName.SLOT_4.equals(currentSlot)) {
            showEnjoySlot();
        } else if (AdSlotGroup.AdSlotName.SLOT_6.equals(currentSlot)) {
            showLearnMoreSlot();
        }
    }

    @Override
    protected void onDestroy() {
        // The notification controller is reset and refreshed before teardown.
        MediaNotificationController.INSTANCE.resetMode();
        MediaNotificationController.INSTANCE.refresh();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume, so the ad listener is attached only while the activity is in the
        // foreground.
        AdvertisementManager manager = AdvertisementManager.INSTANCE;
        if (manager != null) {
            manager.removeListener(adListener);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AdvertisementManager manager = AdvertisementManager.INSTANCE;
        if (manager != null) {
            manager.addListener(adListener);
        }

        // Returning to the video step shows the progress indicator again while playback resumes.
        if (AdSlotGroup.AdSlotName.SLOT_3.equals(currentSlot)) {
            videoProgress.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("slot", currentSlot);
    }

    /**
     * A null ad from the manager ends the screen.
     */
    private final AdvertisementManager.Listener adListener = new AdvertisementManager.Listener() {
        @Override
        public void onAdLoaded(Advertisement ad) {
            if (ad == null) {
                finish();
            }
        }
    };
}
