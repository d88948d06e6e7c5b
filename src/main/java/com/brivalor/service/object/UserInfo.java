/*
 * Declares the account and settings contract for the user: getters and setters for profile,
 * session, plan, playback and display flags, plus three default methods. Getters marked @NonNull
 * promise a value, so callers need no null check; the @Nullable ones (session, playback state,
 * payment method and device ad id) must be checked. The nested classes hold constants and each has
 * a private constructor and a single shared instance.
 */
package com.brivalor.service.object;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.audio2.MembershipPlan;

public interface UserInfo {
    /**
     * Interface fields are implicitly public static final, so every implementer and caller sees
     * the same trial string, taken from AccountConstants.
     */
    @NonNull
    String trialType = AccountConstants.trialType;
    /**
     * Exposes the AccountConstants instance, whose own field is package-private, to callers
     * outside this package.
     */
    @NonNull
    AccountConstants constants = AccountConstants.instance;

    @NonNull
    String getAvatarUrl();

    void setAvatarUrl(@NonNull String avatarUrl);

    void setAutoPlay(boolean autoPlay);

    @NonNull
    String getBirthday();

    boolean isVip();

    void setPlaybackQuality(int playbackQuality);

    void setVolumeLevel(int volumeLevel);

    @NonNull
    String getDisplayName();

    void setExplicitAllowed(boolean explicitAllowed);

    @NonNull
    String getEmail();

    void setCountryCode(@NonNull String countryCode);

    @NonNull
    FeatureSwitches getPlanInfo();

    boolean isLoggedIn();

    void setEvents(@NonNull ArrayList<EventCard> events);

    void setToken(@NonNull String token);

    /**
     * Accepts null, matching getSession, which may return null.
     */
    void setSession(@Nullable SubscriptionInfo session);

    @NonNull
    String getSessionId();

    @NonNull
    ArrayList<Integer> getFavoriteIds();

    void setNotificationsEnabled(boolean enabled);

    /**
     * Separate from isOnline, whose default is derived from isActive and not from this flag.
     */
    boolean isOfflineMode();

    /**
     * Online means an active session, the state the image fetchers check before loading.
     */
    default boolean isOnline() {
        // Implementers that override isActive change this result too unless they also override
        // isOnline.
        return isActive();
    }

    boolean isDownloadEnabled();

    boolean isCellularAllowed();

    void setSearchHistory(@NonNull ArrayList<String> searchHistory);

    @NonNull
    FirstLoginMessage getSettings();

    boolean isPremium();

    /**
     * What a partner app is told on login: a premium plan plays without limit; no other count of
     * remaining plays is stored, so the rest report an empty count.
     */
    default boolean isUnlimited() {
        return isPremium();
    }

    /**
     * Returns an empty string unless an implementation overrides it.
     */
    default String getRemainingCount() {
        return "";
    }

    @NonNull
    LinkedHashMap<String, String> getExtraParams();

    void setShuffleEnabled(boolean enabled);

    void setRepeatEnabled(boolean enabled);

    @NonNull
    String getLanguage();

    void setDarkMode(boolean dark);

    void setRegion(@NonNull String region);

    @NonNull
    ArrayList<AudioRecognizerConfig> getPlaylists();

    void setSyncEnabled(boolean enabled);

    int getPlayCount();

    boolean isAvailable();

    boolean isEmailVerified();

    @NonNull
    String getSecretKey();

    void setLyricsVisible(boolean visible);

    void setWifiOnly(boolean wifiOnly);

    @NonNull
    String getNickname();

    @NonNull
    String getPhotoUrl();

    void setPhotoUrl(@NonNull String url);

    void setMarketingOptIn(boolean accepted);

    boolean isTrialActive();

    void setAutoRenew(boolean enabled);

    @NonNull
    String getSignUpDate();

    void setLocale(@NonNull String locale);

    @NonNull
    String getLocale();

    void setUserToken(@NonNull String token);

    boolean isPhoneVerified();

    boolean isSubscribed();

    /**
     * Takes GPTEntrance, the same type getPaymentMethod returns, and accepts null.
     */
    void setPaymentInfo(@Nullable GPTEntrance info);

    boolean isActive();

    void setSessionKey(@NonNull String sessionKey);

    void setPlanInfo(@NonNull FeatureSwitches planInfo);

    long getExpireTime();

    void setGuestMode(boolean isGuestMode);

    boolean isGuest();

    @NonNull
    String getCountry();

    /**
     * Returns PlanInfo, the type setPlaybackState takes, and may be null; getPlanInfo is a
     * different accessor that returns FeatureSwitches.
     */
    @Nullable
    PlanInfo getPlaybackState();

    void setCountry(@NonNull String country);

    void setHapticEnabled(boolean enabled);

    void setHighQuality(boolean high);

    void setPlaylists(@NonNull ArrayList<AudioRecognizerConfig> playlists);

    @NonNull
    ArrayList<NotificationTab> getRecentTracks();

    void setDeviceId(@NonNull String deviceId);

    @NonNull
    String getDeviceName();

    boolean isFirstLaunch();

    @NonNull
    StickyMessage getPreferences();

    @NonNull
    MessageContent getAudioSettings();

    void setGcmToken(@NonNull String token);

    boolean isAdsEnabled();

    boolean isSocialLinked();

    /**
     * setAlbums and getAlbumList both use AudioQualityOption lists despite their different names.
     */
    void setAlbums(@NonNull ArrayList<AudioQualityOption> albums);

    @Nullable
    GPTEntrance getPaymentMethod();

    void setReferrer(@NonNull String referrer);

    @NonNull
    String getSourceApp();

    boolean isAutoPlayEnabled();

    void setSortOrder(int order);

    /**
     * Both the context and the result may be null, so implementations must work without a Context
     * and callers must check the returned id.
     */
    @Nullable
    String getDeviceAdId(@Nullable Context context);

    /**
     * 1 while this device holds the account's active playback session, 2 once another device
     * took it over, 0 before any session.
     */
    int getActiveSession();

    /**
     * Takes the same codes that getActiveSession reports.
     */
    void setActiveSession(int activeSession);

    boolean isDataSaver();

    void setDataSaver(boolean enabled);

    @NonNull
    String getCurrency();

    /**
     * MembershipPlan comes from the app.audio2 package; setBillingInfo takes the same type.
     */
    @NonNull
    MembershipPlan getBillingInfo();

    void setCrossfade(boolean enabled);

    boolean isCrossfadeEnabled();

    void setEqualizerEnabled(boolean enabled);

    void setPreferences(@NonNull StickyMessage preferences);

    @NonNull
    String getMarket();

    /**
     * Recent tracks and notification tabs share the NotificationTab element type but have separate
     * accessors.
     */
    void setRecentTracks(@NonNull ArrayList<NotificationTab> recentTracks);

    boolean isNewUser();

    @Nullable
    SubscriptionInfo getSession();

    void setSessionId(@NonNull String sessionId);

    @NonNull
    PaymentMessage getProfile();

    void setSettings(@NonNull FirstLoginMessage settings);

    void setDisplayName(@NonNull String displayName);

    void setPlaybackState(@Nullable PlanInfo planInfo);

    int getQuality();

    boolean isCached();

    void setCoverUrl(@NonNull String coverUrl);

    @NonNull
    String getCoverUrl();

    int getVersionCode();

    boolean isDeviceRegistered();

    boolean isBetaUser();

    void setDebugMode(boolean enabled);

    void setInviteCode(@NonNull String code);

    boolean isInviteUsed();

    @NonNull
    ArrayList<AudioQualityOption> getAlbumList();

    void setBillingInfo(@NonNull MembershipPlan info);

    void setAutoDownload(boolean enabled);

    void setExpireTime(long time);

    /**
     * Declared on its own, not derived from getExpireTime in this interface.
     */
    boolean isExpired();

    @NonNull
    ArrayList<EventCard> getEvents();

    boolean isInGracePeriod();

    void setAppVersion(@NonNull String version);

    void setHasSeenTutorial(boolean seen);

    void setMemberType(@NonNull String type);

    @NonNull
    ArrayList<String> getTags();

    void setNewsletterOptIn(boolean optIn);

    void setProfile(@NonNull PaymentMessage profile);

    void setAnalyticsEnabled(boolean enabled);

    void setLastSyncToken(@NonNull String token);

    /**
     * Marked non-null here, unlike the refresh token in AuthToken, which may be null.
     */
    @NonNull
    String getRefreshToken();

    void setBitrate(int bitrate);

    void setAudioSettings(@NonNull MessageContent audioSettings);

    boolean isSyncing();

    void setFavoriteIds(@NonNull ArrayList<Integer> ids);

    int getBitrate();

    void setExtraParams(@NonNull LinkedHashMap<String, String> map);

    @NonNull
    String getAction();

    @NonNull
    String getUid();

    /**
     * The session fields PreferenceManager2 saves and restores across restarts.
     */
    void setUid(@NonNull String uid);

    @NonNull
    String getDisplayUid();

    void setDisplayUid(@NonNull String displayUid);

    @NonNull
    String getUserToken();

    void setNickname(@NonNull String nickname);

    @NonNull
    ArrayList<String> getAcceptContentLang();

    void setAcceptContentLang(@NonNull ArrayList<String> languages);

    boolean isAutoRenew();

    boolean isShowPodcast();

    void setShowPodcast(boolean show);

    boolean isShowAlsoListened();

    void setShowAlsoListened(boolean show);

    boolean isShowAutoPlay();

    void setShowAutoPlay(boolean show);

    boolean isShowLyricsStorySharing();

    void setShowLyricsStorySharing(boolean show);

    boolean isShowLyricsEditor();

    void setShowLyricsEditor(boolean show);

    /**
     * This interface declares no constants for the login status and sub-status ints.
     */
    int getLoginStatus();

    void setLoginStatus(int status);

    int getLoginSubStatus();

    void setLoginSubStatus(int subStatus);

    @NonNull
    String getRegion();

    @NonNull
    String getCountryCode();

    @NonNull
    ArrayList<NotificationTab> getNotificationTabs();

    void setNotificationTabs(@NonNull ArrayList<NotificationTab> tabs);

    boolean isDebugMode();

    long getMsno();

    /**
     * Sync state codes run from 0 to 3; the private constructor leaves the shared instance as the
     * only one.
     */
    final class SyncState {
        public static final int stateIdle = 0;
        public static final int stateLoading = 1;
        public static final int stateDone = 2;
        public static final int stateError = 3;
        @NonNull
        public static final SyncState instance = new SyncState();

        private SyncState() {

        }
    }

    /**
     * Plan codes are not contiguous (0, 2, then 6 through 11), so compare against these constants
     * rather than numeric ranges.
     */
    final class PlanType {
        public static final int typeNone = 0;
        public static final int typeFree = 2;
        public static final int typeMonthly = 6;
        public static final int typeYearly = 7;
        public static final int typeTrial = 8;
        public static final int typeFamily = 9;
        public static final int typeStudent = 10;
        public static final int typeGift = 11;
        @NonNull
        public static final PlanType instance = new PlanType();

        private PlanType() {

        }
    }

    /**
     * Holds the public trial string; outside this package the single instance is reachable only
     * through UserInfo.constants.
     */
    final class AccountConstants {
        @NonNull
        public final static String trialType = "android_trial";
        static final AccountConstants instance = new AccountConstants();

        private AccountConstants() {

        }
    }
}
