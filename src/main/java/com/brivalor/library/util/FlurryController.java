/*
 * Sends app usage analytics to Flurry, and every Flurry call is gated by the Flurry-session
 * preference held in BrivaLorService.preference. onStartSession saves the context, builds and
 * starts the agent, then runs four startup senders in a UserTask, each guarded by its own stored
 * marker so it logs at most once per condition: once per install for device info, once per app
 * version, once per calendar day and once per seven days. The other public methods log single
 * events on demand, turning counts and durations into fixed range labels. Tap-game play time is
 * measured between setTapgameStartTime and sendTapgamePlayTime through one shared field.
 */
package com.brivalor.library.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.flurry.android.FlurryAgent;
import com.brivalor.library.BrivaLorService;
import com.brivalor.library.network.api.BrivaLorAPIBase;
import com.brivalor.library.object.Track;
import com.brivalor.library.utils.UserTask;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class FlurryController {
    private Context context;
    /**
     * Day-level date strings; the daily and weekly checks compare or parse stored values in this
     * same pattern.
     */
    private final String DATE_FORMAT = "yyyy/MM/dd";

    /**
     * Event names passed to FlurryAgent.logEvent; CLICK_RUNWAY is a String.format pattern that
     * needs one value appended.
     */
    public static class EventID {
        public static final String TAPGAME_EXIT = "tapgame_exit";
        public static final String TAPGAME_CLICK = "tapgame_click";
        public static final String LOGIN_INFO = "login_info";
        public static final String PLAY_NEXT_SONG = "play_next_song";
        public static final String TAPGAME_REPLAY_GAME = "tapgame_replay_game";
        public static final String TAPGAME_HOME = "tapgame_home";
        public static final String MYMIX_RECORDS = "mymix_records";
        public static final String CLICK_RUNWAY = "click_runway_%s";
        public static final String APP_INFO = "app_info";
        public static final String DAILY_UNIQUE_MEMBER_INFO = "daily_unique_member_info";
        public static final String DAILY_UNIQUE_MEMBER_INFO_2 = "daily_unique_member_info_2";
        public static final String WEEK_UNIQUE_MEMBER_INFO = "week_unique_member_info";
        public static final String ALL_SONGS = "all_songs";
        public static final String OFFLINE_SONGS = "offline_songs";
        public static final String NEW_PLAYLIS = "new_playlis";
        public static final String TAPGAME_START = "tapgame_start";
        public static final String TAPGAME_SONG = "tapgame_song";
        public static final String TAPGAME_SONG_LEVEL = "tapgame_song_level";
        public static final String TAPGAME_PLAY_TIME = "tapgame_play_time";
        public static final String TAPGAME_RANK = "tapgame_rank";
        public static final String SETTING_EXIT = "setting_exit";
        public static final String UNIQUE_DEVICE_INFO = "unique_device_info";
    }

    /**
     * Zero means no timed run is pending; sendTapgamePlayTime only logs when this is positive.
     */
    private long tapgameStartTime;

    public FlurryController() {}

    /**
     * Returns before saving the context when the preference is off, so the startup senders and
     * onEndSession use the context saved by the last call that got past this check.
     */
    public void onStartSession(Context context) {
        boolean isOpen = BrivaLorService.preference.getFlurrySessionOpenPreference();
        if (isOpen == false) return;

        this.context = context;
        new FlurryAgent.Builder().build(context, "YOUR_FLURRY_API_KEY");
        FlurryAgent.onStartSession(context);

        executeStartSendInfo();
        BrivaLorDebug.i("FlurryAgent version = " + FlurryAgent.getAgentVersion());
    }

    /**
     * Ends the session with the context saved by onStartSession.
     */
    public void onEndSession() {
        boolean isOpen = BrivaLorService.preference.getFlurrySessionOpenPreference();
        if (isOpen == false) return;

        BrivaLorDebug.i("flurry close.");
        FlurryAgent.onEndSession(context);
    }

    /**
     * Only stores the preference; it neither starts nor ends a session, but every later gated call
     * reads the new value.
     */
    public void setIsOpenFlurry(boolean isOpenFlurry) {
        BrivaLorService.preference.setFlurrySessionOpenPreference(isOpenFlurry);
    }

    private void executeStartSendInfo() {
        boolean isOpen = BrivaLorService.preference.getFlurrySessionOpenPreference();
        if (isOpen == false) return;

        // The senders run in this order inside doInBackground; the daily and weekly senders do not
        // check the preference themselves and rely on the check above.
        new UserTask<Void, Void, Void>() {

            @Override
            public Void doInBackground(Void... params) {
                sendUniqueDeviceInfo();
                sendAppInfo();
                sendDailyUniqueMemberInfo();
                sendWeekUniqueMemberInfo();
                return null;
            }

        }.execute();
    }


    /**
     * Logs device model and screen size once per install: a boolean in the "key_flurry"
     * preferences marks it as sent.
     */
    private void sendUniqueDeviceInfo() {
        SharedPreferences flurryPrefs = context.getSharedPreferences("key_flurry", Context.MODE_PRIVATE);
        if (flurryPrefs != null) {
            boolean isUniqueDeviceInfo = flurryPrefs.getBoolean("key_unique_device_info", false);
            if (!isUniqueDeviceInfo) {
                // The marker is committed before the event is logged, so this event is not sent
                // again even if logging it fails.
                flurryPrefs.edit().putBoolean("key_unique_device_info", true).commit();
                WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                Display display = wm.getDefaultDisplay();
                DisplayMetrics displayMetrics = new DisplayMetrics();
                display.getMetrics(displayMetrics);

                Map<String, String> parameters = new HashMap<String, String>();
                parameters.put("device_model", String.format("%s %s", Build.MANUFACTURER, Build.MODEL));
                // Height comes before width, so a 1080-wide, 1920-high screen at 480 dpi gives
                // "1920 x 1080 (dpi: 480)".
                parameters.put("screen_info", String.format("%d x %d (dpi: %d)", display.getHeight(), display.getWidth(), displayMetrics.densityDpi));
                FlurryAgent.logEvent(EventID.UNIQUE_DEVICE_INFO, parameters);
            }
        }
    }

    /**
     * Logs the version once each time it differs from the stored one; on the first run the stored
     * value is null, so the event is sent and the version saved.
     */
    private void sendAppInfo() {
        SharedPreferences flurryPrefs = context.getSharedPreferences("key_flurry", Context.MODE_PRIVATE);
        String version = BrivaLorAPIBase.getVersion(context);
        if (flurryPrefs != null && version != null) {
            String savedVersion = flurryPrefs.getString("key_app_version_code", null);
            if (!version.equals(savedVersion)) {
                flurryPrefs.edit().putString("key_app_version_code", version).commit();
                Map<String, String> parameters = new HashMap<String, String>();
                parameters.put("version", version);
                FlurryAgent.logEvent(EventID.APP_INFO, parameters);
            }
        }
    }

    /**
     * Sends the settings snapshot at most once per day by comparing today's formatted date with
     * the stored one.
     */
    private void sendDailyUniqueMemberInfo() {
        SimpleDateFormat formatter = new SimpleDateFormat(DATE_FORMAT);
        Calendar calendar = Calendar.getInstance();
        String date = formatter.format(calendar.getTime());
        // The new date is stored before logging, so later starts on the same day skip both events.
        if (!date.equals(BrivaLorService.preference.getDailyRecordDate())) {
            BrivaLorService.preference.setDailyRecordDate(date);
            Map<String, String> parameters = new HashMap<String, String>();
            parameters.put("auto_online", String.valueOf(BrivaLorService.preference.isAutoOnline()));
            parameters.put("playlist_auto_sync", String.valueOf(BrivaLorService.preference.isCPLInitializedBefore()));
            parameters.put("add_new_playlist_to_top", String.valueOf(BrivaLorService.preference.isNewPlaylistAtTop()));
            parameters.put("cache_while_playing", String.valueOf(BrivaLorService.preference.isAutoCaching()));
            parameters.put("offline_song_capacity", String.valueOf(BrivaLorService.preference.getCacheSize()));
            parameters.put("normalize_volume", String.valueOf(BrivaLorService.preference.isVolumeNormalized()));
            parameters.put("equalizer", String.valueOf(BrivaLorService.preference.getEqualizerType()));
            parameters.put("bass_boost", String.valueOf(BrivaLorService.preference.useBassBoost()));
            parameters.put("aac_height_quality", String.valueOf(BrivaLorService.preference.isHighQualityAudio()));
            FlurryAgent.logEvent(EventID.DAILY_UNIQUE_MEMBER_INFO, parameters);

            // Social-connection flags go in a second event with its own event name, sent under the
            // same daily check.
            Map<String, String> parameters2 = new HashMap<String, String>();
            parameters2.put("connect_twitter", String.valueOf(BrivaLorService.preference.isTwitterSessionValid()));
            parameters2.put("connect_facebook", String.valueOf(BrivaLorService.preference.isFacebookPostEnabled()));
            parameters2.put("connect_wibo", String.valueOf(BrivaLorService.preference.isWeiboSessionValid()));
            FlurryAgent.logEvent(EventID.DAILY_UNIQUE_MEMBER_INFO_2, parameters2);
        }
    }

    /**
     * Sends the weekly action counters when needSendWeekUniqueMemberInfo allows it, storing
     * today's date as the new starting point for the next seven days.
     */
    private void sendWeekUniqueMemberInfo() {
        String recorNextWeekDate = BrivaLorService.preference.getWeekRecordDate();
        Date today = Calendar.getInstance().getTime();
        if (needSendWeekUniqueMemberInfo(recorNextWeekDate, today)) {
            SimpleDateFormat formatter = new SimpleDateFormat(DATE_FORMAT);
            BrivaLorService.preference.setWeekRecordDate(formatter.format(today));
            Map<String, String> parameters = new HashMap<String, String>();
            parameters.put("long_click", String.valueOf(BrivaLorService.preference.getLongClickCount()));
            parameters.put("playlist_backup", String.valueOf(BrivaLorService.preference.getPlaylistBackupCount()));
            parameters.put("clear_offline_songs", String.valueOf(BrivaLorService.preference.getClearOfflineSongsCount()));
            parameters.put("clear_search_history", String.valueOf(BrivaLorService.preference.getClearSearchHistoryCount()));
            parameters.put("logout", String.valueOf(BrivaLorService.preference.getLogoutCount()));
            FlurryAgent.logEvent(EventID.WEEK_UNIQUE_MEMBER_INFO, parameters);
            // Counters are zeroed only after they are logged, so each weekly event reports the
            // actions since the previous one.
            resetWeekPreference();
        }
    }

    /**
     * Returns true when no date is stored, when the stored date cannot be parsed, or when at least
     * seven days have passed since the stored day.
     */
    private boolean needSendWeekUniqueMemberInfo(String recorNextWeekDate, Date today) {
        boolean isNeed = true;
        try {
            if (recorNextWeekDate != null) {
                SimpleDateFormat formatter = new SimpleDateFormat(DATE_FORMAT);
                Calendar recordNextWeekDate = Calendar.getInstance();
                // The parsed date is midnight of the stored day, so adding 7 days gives midnight
                // seven days later.
                recordNextWeekDate.setTime(formatter.parse(recorNextWeekDate));
                recordNextWeekDate.add(Calendar.DATE, 7);

                // If the stored day is D, any time before midnight of D+7 keeps isNeed false; from
                // that midnight on, the event is due.
                if (today.compareTo(recordNextWeekDate.getTime()) < 0) isNeed = false;
            }
        } catch (ParseException e) {
            BrivaLorDebug.e(e.toString());
        }
        return isNeed;
    }

    private void resetWeekPreference() {
        BrivaLorService.preference.setLongClickCount(0);
        BrivaLorService.preference.setPlaylistBackupCount(0);
        BrivaLorService.preference.setClearOfflineSongsCount(0);
        BrivaLorService.preference.setClearSearchHistoryCount(0);
        BrivaLorService.preference.setLogoutCount(0);
    }

    /**
     * Logs a range label instead of an exact count for ALL_SONGS, OFFLINE_SONGS and NEW_PLAYLIS.
     */
    public void sendSongCountRecord(String eventID) {
        boolean isOpen = BrivaLorService.preference.getFlurrySessionOpenPreference();
        if (isOpen == false) return;

        String trackCount = null;
        if (EventID.ALL_SONGS.equals(eventID)) {
            int count = BrivaLorService.library.getLibraryTrackCount();
            // For example, 1500 library tracks fall past 1000 but within 5000, giving "1001,5000";
            // every count above 10000 gets the last label.
            if (count <= 1000) {
                trackCount = "0,1000";
            } else if (count <=5000) {
                trackCount = "1001,5000";
            } else if (count <=10000) {
                trackCount = "5001,10000";
            } else {
                trackCount = "10001,20000";
            }
        } else if (EventID.OFFLINE_SONGS.equals(eventID)) {
            int count = BrivaLorService.library.getCachedTrackCount();
            if (count <= 100) {
                trackCount = "0,100";
            } else if (count <=200) {
                trackCount = "101,200";
            } else if (count <=500) {
                trackCount = "201,500";
            } else if (count <=1000) {
                trackCount = "501,1000";
            } else {
                trackCount = "1001,2000";
            }
        } else if (EventID.NEW_PLAYLIS.equals(eventID)) {
            // For playlists the number counted is the size of the playlist list, e.g. 50 playlists
            // give "0,100".
            int count = BrivaLorService.library.getPlaylists().size();
            if (count <= 100) {
                trackCount = "0,100";
            } else if (count <=1000) {
                trackCount = "101,1000";
            } else if (count <=3000) {
                trackCount = "1001,3000";
            } else {
                trackCount = "3001,5000";
            }
        }

        // Any other event ID leaves trackCount null, so nothing is logged.
        if (trackCount != null) {
            Map<String, String> parameters = new HashMap<String, String>();
            parameters.put("count", String.valueOf(trackCount));
            FlurryAgent.logEvent(eventID, parameters);
        }
    }

    /**
     * Logs a bare event with no parameters.
     */
    public void sendClickRecord(String eventID) {
        boolean isOpen = BrivaLorService.preference.getFlurrySessionOpenPreference();
        if (isOpen) {
            FlurryAgent.logEvent(eventID);
        }
    }

    /**
     * The mood, year and genre values are passed on as given, with no parsing.
     */
    public void sendMyMixRecord(String moods, String years, String genres, String mixName) {
        boolean isOpen = BrivaLorService.preference.getFlurrySessionOpenPreference();
        if (isOpen) {
            Map<String, String> parameters = new HashMap<String, String>();
            parameters.put("mix_name", mixName);
            parameters.put("mood_ids", moods);
            parameters.put("year_ids", years);
            parameters.put("genre_ids", genres);
            FlurryAgent.logEvent(EventID.MYMIX_RECORDS, parameters);
        }
    }

    /**
     * Returns before the preference check when the track is null or its id is -1, so such tracks
     * are never logged.
     */
    public void sendSongRecord(String eventID, Track track) {
        if (track == null) return;
        if (track.id == -1) return;

        boolean isOpen = BrivaLorService.preference.getFlurrySessionOpenPreference();
        if (isOpen) {
            Map<String, String> parameters = new HashMap<String, String>();
            parameters.put("song_id", String.valueOf(track.id));
            FlurryAgent.logEvent(eventID, parameters);
        }
    }

    /**
     * Sends the track id and count joined by a comma, e.g. id 42 and count 3 give "42,3".
     */
    public void sendTapgameSongLevel(Track track, int count) {
        if (track == null) return;
        if (track.id == -1) return;

        boolean isOpen = BrivaLorService.preference.getFlurrySessionOpenPreference();
        if (isOpen) {
            Map<String, String> parameters = new HashMap<String, String>();
            String value = String.valueOf(track.id) + "," + count;
            parameters.put("song_level", value);
            FlurryAgent.logEvent(EventID.TAPGAME_SONG_LEVEL, parameters);
        }
    }

    /**
     * Must be called before sendTapgamePlayTime; calling it again restarts the timing.
     */
    public void setTapgameStartTime() {
        tapgameStartTime = System.currentTimeMillis();
    }

    /**
     * Logs the time since setTapgameStartTime as one of three range labels.
     */
    public void sendTapgamePlayTime() {
        boolean isOpen = BrivaLorService.preference.getFlurrySessionOpenPreference();
        if (isOpen && tapgameStartTime > 0) {
            long time = System.currentTimeMillis() - tapgameStartTime;
            double timeSecond = convertMillisToSecTime(time);
            // Resetting to zero means a second call without a new start time logs nothing.
            tapgameStartTime = 0;

            Map<String, String> parameters = new HashMap<String, String>();
            // Seconds are fractional, so 10.4 s falls in "0,10" while 10.5 s falls in "11,30";
            // 25400 ms becomes 25.4 s and also gives "11,30".
            if (timeSecond <= 10) {
                parameters.put("play_time", "0,10");
            } else if (timeSecond <= 30) {
                parameters.put("play_time", "11,30");
            } else {
                parameters.put("play_time", "31,end");
            }
            FlurryAgent.logEvent(EventID.TAPGAME_PLAY_TIME, parameters);
        }
    }

    /**
     * Divides by 1000f, so 2500 ms gives 2.5; zero is returned as 0.0 without dividing.
     */
    private double convertMillisToSecTime(long millisTime) {
        double sec = millisTime;
        if (millisTime != 0) {
            sec = millisTime / 1000f;
        }
        return sec;
    }

    /**
     * Every click logs URL and title, and the first click on a URL also adds the unique-count
     * parameters and records the URL.
     */
    public void sendClickRunway(String url, String title) {
        boolean isOpen = BrivaLorService.preference.getFlurrySessionOpenPreference();
        if (isOpen) {
            Map<String, String> parameters = new HashMap<String, String>();
            parameters.put("runway_url", url);
            parameters.put("runway_title", title);

            // Because the URL is stored before later clicks, each URL gets the unique-count
            // parameters once per stored list.
            if (!isContaintsRunwayUrl(url)) {
                addRunwayUrlsPreferences(url);
                parameters.put("runway_url_unique_count", url);
                parameters.put("runway_title_unique_count", title);
            }

            String terrRegionName = BrivaLorService.user.regionCode;
            // The region code fills the %s, e.g. region "ab" gives the event name
            // "click_runway_ab".
            String eventName = String.format(EventID.CLICK_RUNWAY, terrRegionName);
            FlurryAgent.logEvent(eventName, parameters);
        }
    }

    /**
     * Splits the stored comma-joined list and looks for an exact match with the URL.
     */
    private boolean isContaintsRunwayUrl(String url) {
        boolean isContains = false;
        String[] runwayUrls = BrivaLorService.preference.getRunwayUrls().split(",");
        for (String runwayUrl : runwayUrls) {
            if ((url.equals(runwayUrl))) {
                isContains = true;
                break;
            }
        }

        return isContains;
    }

    /**
     * Stores the URL alone when the list is empty, otherwise appends it after a comma, e.g. "u1"
     * then "u2" gives "u1,u2".
     */
    private void addRunwayUrlsPreferences(String url) {
        String urls = BrivaLorService.preference.getRunwayUrls();
        if ("".equals(urls)) {
            BrivaLorService.preference.setRunwayUrls(url);
        } else {
            String newUrls = urls + "," + url;
            BrivaLorService.preference.setRunwayUrls(newUrls);
        }
    }
}
