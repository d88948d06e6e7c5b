package app.audio2;

import app.annotation3.NonNull2;

public final class TabNames {

    /**
     * Holder of string constants; the private constructor leaves instance as the only object.
     */
    @NonNull2
    public static final TabNames instance = new TabNames();

    private TabNames() {
    }

    /**
     * Names are lower-case and may contain spaces; compare them exactly.
     */
    @NonNull2
    public static final String myLibraryTab = "my library";

    @NonNull2
    public static final String exploreTab = "explore";

    @NonNull2
    public static final String discoverTab = "discover";

    @NonNull2
    public static final String searchTab = "search";

    @NonNull2
    public static final String lanriVexTab = "listen with";

    @NonNull2
    public static final String settingsTab = "settings";

    @NonNull2
    public static final String notificationTab = "notification";

    @NonNull2
    public static final String podcastTab = "podcast";

    @NonNull2
    public static final String chartTab = "chart";

    @NonNull2
    public static final String forYouTab = "for you";

    @NonNull2
    public static final String emptyTab = "";
}
