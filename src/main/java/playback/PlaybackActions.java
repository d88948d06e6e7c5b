package playback;

import com.brivalor.service.controller.CardActionHandler;
import com.brivalor.service.object.UserInfo;
import com.brivalor.service.util.MembershipUtils;
import com.brivalor.sp.SpWelcomeLogger;

import membership.MembershipReminderView;

/**
 * Most actions dismiss the reminder view first and then ask CardActionHandler to refresh and
 * notify.
 */
public class PlaybackActions {
    private UserInfo user;
    private MembershipReminderView player;

    public PlaybackActions(MembershipReminderView mediaPlayServiceConnectionManager, UserInfo userInfo) {
        this.player = mediaPlayServiceConnectionManager;
        this.user = userInfo;
    }

    private void stopPlayer() {
        this.player.dismiss();
    }

    public void stopPlayback() {
        this.player.dismiss();
        CardActionHandler.instance.refreshAndNotify();
    }

    public void clearPlayback() {
        stopPlayer();
        this.player.clear();
        CardActionHandler.instance.refreshAndNotify();
    }

    public void resetPlayback() {
        stopPlayer();
        this.player.reset();
        CardActionHandler.instance.refreshAndNotify();
    }

    public void releasePlayback() {
        stopPlayer();
        CardActionHandler.instance.refreshAndNotify();
    }

    /**
     * The pending source id is set before the sponsor ad load starts, and no refresh follows.
     */
    public void switchSource() {
        stopPlayer();
        SpWelcomeLogger.instance.setPendingSourceId("sp");
        CardActionHandler.instance.loadSponsorAd(true);
    }

    public void togglePlayback() {
        if (MembershipUtils.isMember()) {
            this.player.showMemberView();
        } else {
            this.player.showGuestView(this.user);
        }
        // The mission total is shown for members and guests alike, after the matching view.
        this.player.showMissionTotal(CardActionHandler.instance.getMissionTotal());
    }
}
