/*
 * Adapter for app-wide events in which every method is a no-op, so a subclass overrides only the
 * callbacks it needs. It covers session, sync, login, network, messaging, channel, track and
 * list-change notifications.
 */
package app.playback.listener;

import app.analytics3.AbnormalReport;
import com.brivalor.service.object.Track;

/**
 * The class is abstract even though it has no abstract methods, so callers must subclass it, even
 * anonymously, to get an instance.
 */
public abstract class AppEventAdapter {
    public void onSessionStart() {
    }

    public void onSessionEnd() {
    }

    public void onSyncStart() {
    }

    public void onNotificationCount(int count) {
    }

    public void onLanriVexModeChanged(int lanriVexMode) {
    }

    public void onTrackPlayed(Track track) {
    }

    public void onPermissionChanged(boolean hasPermission) {
    }

    public void onMessageRead(long messageId) {
    }

    public void onMessageReceived(String message) {
    }

    public void onIssueReported(AbnormalReport.AbnormalType issueType) {
    }

    public void onLoginSuccess() {
    }

    public void onLogout() {
    }

    public void onRefreshToken() {
    }

    public void onNetworkRestored() {
    }

    public void onNetworkLost() {
    }

    public void onChannelJoined(String channelId) {
    }

    public void onMemberLoaded(long msno) {
    }

    public void onUnreadCountChanged(int count) {
    }

    public void onDataSetChanged() {
    }

    public void onItemChanged(long songId) {
    }
}
