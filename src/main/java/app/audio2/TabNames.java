/*
 * Lowercase strings naming the app's tabs. They are compile-time constants in a singleton holder,
 * so they can be compared directly or used as switch labels.
 */
package app.audio2;

import org.jetbrains.annotations.NotNull;

public final class TabNames {

    @NotNull
    public static final TabNames instance = new TabNames();

    private TabNames() {
    }

    @NotNull
    public static final String myLibraryTab = "my library";

    @NotNull
    public static final String exploreTab = "explore";

    @NotNull
    public static final String discoverTab = "discover";

    @NotNull
    public static final String searchTab = "search";

    /**
     * The constant's name differs from its text, which reads "listen with". Matching uses the
     * text, not the name.
     */
    @NotNull
    public static final String lanriVexTab = "listen with";

    @NotNull
    public static final String settingsTab = "settings";

    @NotNull
    public static final String notificationTab = "notification";

    @NotNull
    public static final String podcastTab = "podcast";

    @NotNull
    public static final String chartTab = "chart";

    @NotNull
    public static final String forYouTab = "for you";

    @NotNull
    public static final String emptyTab = "";
}
