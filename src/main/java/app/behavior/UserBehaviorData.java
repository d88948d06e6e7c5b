/*
 * Describes where a tracked user action came from: tab, screen, source type and id, parent id,
 * search details, a nested BehaviorCriteria and test-case ids. The fields are public and can also
 * be set through chained setters that return this. toJson and fromJson use the same snake_case
 * keys, with the criteria nested under "criteria_data", so an object written by one reads back
 * through the other. The nested TabNames and SourceTypes classes hold the string constants used as
 * tab names and source types.
 */
package app.behavior;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 使用者行為追蹤資訊
 */
public class UserBehaviorData implements Cloneable, Serializable {

    /**
     * sourceId goes through String.valueOf, so the number 42 becomes "42" and null becomes the
     * text "null".
     */
    public UserBehaviorData(String tabName, String screenName, String sourceType, Object sourceId) {
        this.tabName = tabName;
        this.screenName = screenName;
        this.sourceType = sourceType;
        this.sourceId = String.valueOf(sourceId);
    }

    /**
     * Leaves every field at its initializer value: empty strings and a fresh BehaviorCriteria.
     */
    public UserBehaviorData() {

    }

    /**
     * super.clone() makes a shallow copy. The string fields are copied, but the criteria reference
     * is shared, so editing the clone's criteria also changes the original's. The catch branch
     * returns a blank instance.
     */
    public UserBehaviorData clone() {
        try {
            UserBehaviorData newValue = (UserBehaviorData) super.clone();

            return newValue;

        } catch (CloneNotSupportedException e) {

            return new UserBehaviorData();
        }
    }

    /**
     * Field initializers run before either constructor body, so the four-argument constructor
     * overwrites these defaults rather than being overwritten by them.
     */
    public String tabName = "";

    public String screenName = "";
    public String sourceType = "";
    public String sourceId = "";
    public String parentId = "";

    public String searchType = "";
    public String searchTerm = "";

    /**
     * Non-null after construction. setCriteria accepts null, and toJson handles that by leaving
     * out criteria_data.
     */
    public BehaviorCriteria criteria = new BehaviorCriteria();
    public String testCaseId = "";
    public String testCaseSessionId = "";

    public UserBehaviorData setTabName(String name) {
        tabName = name;
        return this;
    }

    public UserBehaviorData setSourceType(String type) {
        sourceType = type;
        return this;
    }

    /**
     * Accepts any object and stores its String.valueOf text, so 7 becomes "7".
     */
    public UserBehaviorData setSourceId(Object id) {
        sourceId = String.valueOf(id);
        return this;
    }

    public UserBehaviorData setCriteria(BehaviorCriteria value) {
        criteria = value;
        return this;
    }

    public UserBehaviorData setScreenName(String value) {
        screenName = value;
        return this;
    }

    public UserBehaviorData setSearchTerm(String value) {
        searchTerm = value;
        return this;
    }

    public UserBehaviorData setSearchType(String value) {
        searchType = value;
        return this;
    }

    /**
     * Missing keys read as empty strings. criteria is replaced with a new object on every call, so
     * nothing from an earlier criteria carries over, and it stays empty unless criteria_data is
     * present.
     */
    public void fromJson(JSONObject jsonObject) {
        tabName = jsonObject.optString("tab_name");
        screenName = jsonObject.optString("screen_name");
        sourceType = jsonObject.optString("source_type");
        sourceId = jsonObject.optString("source_id");
        parentId = jsonObject.optString("parent_id");
        searchType = jsonObject.optString("search_type");
        searchTerm = jsonObject.optString("search_term");
        criteria = new BehaviorCriteria();
        if (jsonObject.has("criteria_data")) {
            criteria.fromJson(jsonObject.optJSONObject("criteria_data"));
        }
        testCaseId = jsonObject.optString("test_case_id");
        testCaseSessionId = jsonObject.optString("test_case_session_id");
    }

    /**
     * Returns null if building the object throws.
     */
    public JSONObject toJson() {
        try {
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("tab_name", tabName);
            jsonObject.put("screen_name", screenName);
            jsonObject.put("source_type", sourceType);
            jsonObject.put("source_id", sourceId);
            jsonObject.put("parent_id", parentId);
            jsonObject.put("search_type", searchType);
            jsonObject.put("search_term", searchTerm);
            if (criteria != null) {
                jsonObject.put("criteria_data", criteria.toJson());
            }
            jsonObject.put("test_case_id", testCaseId);
            jsonObject.put("test_case_session_id", testCaseSessionId);

            return jsonObject;
        } catch (JSONException e) {
            return null;
        }
    }
    // --------------------------------------------------------------------
    // 追蹤使用埸ID定義
    // --------------------------------------------------------------------

    public static class TabNames {
        /**
         * Tab name values: plain labels with spaces and mixed case, unlike the hyphenated source
         * types.
         */
        public static final String TAB_SEARCH = "Search";
        public static final String TAB_SEARCH_HOME = "Search Home";
        public static final String TAB_SEARCH_LIST = "Search list";
        public static final String TAB_MY_LIBRARY_SEARCH = "My library_Search";
        public static final String TAB_NOW_PLAYING = "Now Playing list";
        public static final String TAB_ONLINE_PLAYLIST_MORE = "Tag list_Online playlist more";
        public static final String TAB_MUSIC_BUZZ = "Tag list_Music Buzz";
        public static final String TAB_CAR_MODE = "Car Mode";
        public static final String TAB_MORE_LIST = "More list";
        public static final String TAB_RESUMED_NOW_PLAYING = "Resumed now playing";
    }


    // --------------------------------------------------------------------
    // 追蹤用來源定義
    // --------------------------------------------------------------------

    public static class SourceTypes {
        /**
         * Hyphenated source type values; UserBehaviorDataFactory maps numeric play types onto
         * several of these.
         */
        public static final String SOURCE_ONLINE_PLAYLIST = "online-playlist";
        public static final String SOURCE_LOCAL_PLAYLIST = "local-playlist";

        public static final String SOURCE_LOCAL_LIBRARY_ALL_SONGS = "local-library-all-songs";
        public static final String SOURCE_LOCAL_LIBRARY_OFFLINE_SONGS = "local-library-offline-songs";
        public static final String SOURCE_LOCAL_LIBRARY_COLLECTED_SONGS = "local-library-collected-songs";
        public static final String SOURCE_LOCAL_LIBRARY_COLLECTED_ALBUM = "local-library-collected-album";
        public static final String SOURCE_LOCAL_LIBRARY_COLLECTED_PLAYLIST = "local-library-collected-playlist";
        public static final String SOURCE_LOCAL_LIBRARY_SHARED_PLAYLIST = "local-library-shared-playlist";
        public static final String SOURCE_LOCAL_LIBRARY_SEARCH_SONGS = "local-library-search-songs";
        public static final String SOURCE_LOCAL_LIBRARY_PLAY_HISTORY = "local-library-play-history";
        public static final String SOURCE_LOCAL_LIBRARY_PLAY_HISTORY_PLAYLIST = "local-library-play-history-playlist";
        public static final String SOURCE_LOCAL_LIBRARY_PLAY_HISTORY_ALBUM = "local-library-play-history-album";


        public static final String SOURCE_TOPIC_ARTICLE_PLAYLIST = "topic-article-playlist";
        public static final String SOURCE_TOP_HITS_FOR_ARTIST = "top-hits-for-artist";
        public static final String SOURCE_SONG_HIGHLIGHT = "song-highlight";
        public static final String SOURCE_ALBUM = "album";
        public static final String SOURCE_SONG = "song";
        public static final String SOURCE_LISTEN_WITH = "listen-with";

        public static final String SOURCE_LISTEN_WITH_PLAYLIST = "listen-with-playlist";
        public static final String SOURCE_SONG_ALSO_LISTENED_PLAYLIST = "song-also-listened-playlist";

        public static final String SOURCE_MY_DAILY_PLAYLIST = "my-daily-playlist";
        public static final String SOURCE_SONG_LIST = "song-list";
    }


}
