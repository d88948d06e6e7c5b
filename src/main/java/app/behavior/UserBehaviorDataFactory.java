/*
 * Builds UserBehaviorData objects for playback tracking. Most factories take the tab name from
 * KKApp.referrerUrl and, unless a screen name is passed in, the screen name from KKApp.lastSource,
 * both read at call time. createFromParams and createFromParamsWithTab then pass the object to
 * applySourceFromParams. That method turns the numeric PlayParams.type into a source type and, for
 * some types, copies PlayParams.key into the source id.
 */
package app.behavior;

import com.brivalor.service.media.PlayParams;
import com.brivalor.ui.KKApp;

public class UserBehaviorDataFactory {

    /**
     * Tab and screen come from KKApp's current fields, so the result depends on that state at the
     * moment of the call.
     */
    public static UserBehaviorData createFromParams(PlayParams params) {
        // 建立新的追蹤資訊
        UserBehaviorData points = new UserBehaviorData().setTabName(KKApp.referrerUrl).setScreenName(KKApp.lastSource);

        return applySourceFromParams(points, params);
    }

    /**
     * Same as createFromParams, but with a caller-supplied tab and screen instead of KKApp's
     * fields.
     */
    public static UserBehaviorData createFromParamsWithTab(PlayParams params, String tabName, String screenName) {
        // 建立新的追蹤資訊
        UserBehaviorData points = new UserBehaviorData().setTabName(tabName).setScreenName(screenName);

        return applySourceFromParams(points, params);
    }

    /**
     * Changes the given object in place and returns that same object. Types 1, 4, 6, 7, 8, 9 and
     * 12 set only the source type, so sourceId keeps whatever it held, which is an empty string on
     * a fresh object. The rest also store String.valueOf(params.key). Several codes share a source
     * type; for example, 0, 13 and 29 all give online-playlist. For type 14 with key 123,
     * sourceType becomes "album" and sourceId becomes "123".
     */
    public static UserBehaviorData applySourceFromParams(UserBehaviorData userBehaviorData, PlayParams params) {
        // 定義來源
        switch (params.type) {
            case 1:
                userBehaviorData.setSourceType(UserBehaviorData.SourceTypes.SOURCE_LOCAL_LIBRARY_ALL_SONGS);
                break;
            case 2:
                userBehaviorData.setSourceType(UserBehaviorData.SourceTypes.SOURCE_LOCAL_LIBRARY_ALL_SONGS).setSourceId(params.key);
                break;
            case 3:
                userBehaviorData.setSourceType(UserBehaviorData.SourceTypes.SOURCE_LOCAL_LIBRARY_ALL_SONGS).setSourceId(params.key);
                break;
            case 4:
                userBehaviorData.setSourceType(UserBehaviorData.SourceTypes.SOURCE_LOCAL_LIBRARY_COLLECTED_SONGS);
                break;
            case 5:
                userBehaviorData.setSourceType(UserBehaviorData.SourceTypes.SOURCE_LOCAL_PLAYLIST).setSourceId(params.key);
                break;
            case 6:
                userBehaviorData.setSourceType(UserBehaviorData.SourceTypes.SOURCE_LOCAL_LIBRARY_OFFLINE_SONGS);
                break;
            case 7:
                userBehaviorData.setSourceType(UserBehaviorData.SourceTypes.SOURCE_LOCAL_LIBRARY_OFFLINE_SONGS);
                break;
            case 8:
                userBehaviorData.setSourceType(UserBehaviorData.SourceTypes.SOURCE_LOCAL_LIBRARY_PLAY_HISTORY);
                break;
            case 9:
                userBehaviorData.setSourceType(UserBehaviorData.SourceTypes.SOURCE_LOCAL_LIBRARY_PLAY_HISTORY);
                break;
            case 10:
                userBehaviorData.setSourceType(UserBehaviorData.SourceTypes.SOURCE_LISTEN_WITH).setSourceId(params.key);
                break;
            case 12:
                userBehaviorData.setSourceType(UserBehaviorData.SourceTypes.SOURCE_LOCAL_LIBRARY_PLAY_HISTORY);
                break;
            case 0:
            case 13:
                userBehaviorData.setSourceType(UserBehaviorData.SourceTypes.SOURCE_ONLINE_PLAYLIST).setSourceId(params.key);
                break;
            case 14:
                userBehaviorData.setSourceType(UserBehaviorData.SourceTypes.SOURCE_ALBUM).setSourceId(params.key);
                break;
            case 15:
                userBehaviorData.setSourceType(UserBehaviorData.SourceTypes.SOURCE_TOP_HITS_FOR_ARTIST).setSourceId(params.key);
                break;
            case 16:
                userBehaviorData.setSourceType(UserBehaviorData.SourceTypes.SOURCE_SONG_HIGHLIGHT).setSourceId(params.key);
                break;
            case 17:
                userBehaviorData.setSourceType(UserBehaviorData.SourceTypes.SOURCE_SONG).setSourceId(params.key);
                break;
            case 20:
                userBehaviorData.setSourceType(UserBehaviorData.SourceTypes.SOURCE_TOPIC_ARTICLE_PLAYLIST).setSourceId(params.key);
                break;
            case 23:
                userBehaviorData.setSourceType(UserBehaviorData.SourceTypes.SOURCE_MY_DAILY_PLAYLIST).setSourceId(params.key);
                break;
            case 24:
                userBehaviorData.setSourceType(UserBehaviorData.SourceTypes.SOURCE_LISTEN_WITH_PLAYLIST).setSourceId(params.key);
                break;
            case 25:
                userBehaviorData.setSourceType(UserBehaviorData.SourceTypes.SOURCE_SONG).setSourceId(params.key);
                break;
            case 27:
                userBehaviorData.setSourceType(UserBehaviorData.SourceTypes.SOURCE_TOP_HITS_FOR_ARTIST).setSourceId(params.key);
                break;
            case 28:
                userBehaviorData.setSourceType(UserBehaviorData.SourceTypes.SOURCE_ALBUM).setSourceId(params.key);
                break;
            case 29:
                userBehaviorData.setSourceType(UserBehaviorData.SourceTypes.SOURCE_ONLINE_PLAYLIST).setSourceId(params.key);
                break;
            // Any other type, such as 11 or 26, leaves the object unchanged.
            default:
                break;
        }

        return userBehaviorData;
    }

    /**
     * The source id passed in is an empty string, so sourceId stays empty.
     */
    public static UserBehaviorData createForSourceType(String sourceType) {
        return new UserBehaviorData(KKApp.referrerUrl, KKApp.lastSource, sourceType, "");
    }

    /**
     * String.valueOf runs here and again in the constructor, so a null sourceId ends up as the
     * text "null".
     */
    public static UserBehaviorData createForSourceId(String sourceType, Object sourceId) {
        return new UserBehaviorData(KKApp.referrerUrl, KKApp.lastSource, sourceType, String.valueOf(sourceId));
    }

    /**
     * Only the screen name is caller-supplied; the tab still comes from KKApp.referrerUrl.
     */
    public static UserBehaviorData createForScreen(String screenName, String sourceType, Object sourceId) {
        return new UserBehaviorData(KKApp.referrerUrl, screenName, sourceType, String.valueOf(sourceId));
    }

    /**
     * playlistId becomes the sourceId, and the argument named sourceId is stored as parentId.
     */
    public static UserBehaviorData createOnlinePlaylist(String playlistId, String sourceId) {
        UserBehaviorData userBehaviorData = new UserBehaviorData(KKApp.referrerUrl, KKApp.lastSource, UserBehaviorData.SourceTypes.SOURCE_ONLINE_PLAYLIST, String.valueOf(playlistId));
        userBehaviorData.parentId = sourceId;
        return userBehaviorData;
    }
}
