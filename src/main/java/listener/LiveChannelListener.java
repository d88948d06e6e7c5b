package listener;

/**
 * Events of the live channel the user is in; each has a do-nothing default, so a listener
 * overrides only the ones it needs.
 */
public interface LiveChannelListener {
    default void onJoined() {
    }

    default void onWatchingCountChanged(int watchingCount) {
    }

    default void onLeft(long channelId) {
    }

    default void onChannelInfoChanged(int value) {
    }
}
