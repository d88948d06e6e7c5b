/*
 * Drives a MembershipReminderView and the AdvertisementManager singleton. Every action except
 * togglePlayback first dismisses the view's dialog; clearPlayback and resetPlayback then open the
 * podcast category or the payment screen, and four actions end with refreshAndNotify.
 * togglePlayback picks a reminder, then shows the sponsor premium with the mission total.
 */
package playback;

import com.brivalor.service.controller.AdvertisementManager;
import com.brivalor.service.object.UserInfo;
import com.brivalor.service.util.MembershipUtils;
import com.brivalor.sp.SpWelcomeLogger;

import reminder.MembershipReminderView;

public class PlaybackActions {
    private UserInfo user;
    private MembershipReminderView player;

    public PlaybackActions(MembershipReminderView mediaPlayServiceConnectionManager, UserInfo userInfo) {
        this.player = mediaPlayServiceConnectionManager;
        this.user = userInfo;
    }

    private void stopPlayer() {
        this.player.dismissDialog();
    }

    public void stopPlayback() {
        this.player.dismissDialog();
        AdvertisementManager.INSTANCE.refreshAndNotify();
    }

    public void clearPlayback() {
        stopPlayer();
        this.player.openPodcastCategory();
        AdvertisementManager.INSTANCE.refreshAndNotify();
    }

    public void resetPlayback() {
        stopPlayer();
        this.player.openPayment();
        AdvertisementManager.INSTANCE.refreshAndNotify();
    }

    public void releasePlayback() {
        stopPlayer();
        AdvertisementManager.INSTANCE.refreshAndNotify();
    }

    public void switchSource() {
        stopPlayer();
        // The only dismiss path that skips refreshAndNotify: it sets "sp" as the pending source
        // and loads a sponsor ad with true.
        SpWelcomeLogger.INSTANCE.setPendingSourceId("sp");
        AdvertisementManager.INSTANCE.loadSponsorAd(true);
    }

    public void togglePlayback() {
        // An expired trial gets the free-trial reminder; otherwise the premium reminder gets the
        // user given at construction.
        if (MembershipUtils.isTrialExpired()) {
            this.player.showFreeTrialReminder();
        } else {
            this.player.showPremiumReminder(this.user);
        }
        this.player.showSponsorPremium(AdvertisementManager.INSTANCE.getMissionTotal());
    }
}
