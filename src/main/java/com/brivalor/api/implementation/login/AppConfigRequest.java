/*
 * Uploads the user's app settings as a JSON body to the analytics domain's /v1/app-config
 * endpoint, and treats any response that reaches parsing as success. The caller fills an
 * AppConfigs instance and passes it to the constructor. getBody serializes that same object when
 * it is called, so changes made to its public fields before then are sent. AppConfigs also exposes
 * the same values as a key/value map through getParams and as readable text through toString, each
 * keyed by the @SerializedName strings. The request requires login.
 */
package com.brivalor.api.implementation.login;

import java.nio.charset.StandardCharsets;
import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.brivalor.api.base.ApiRequest;
import com.brivalor.library.utils.KKDebug;
import com.brivalor.library.utils.ParamsProvider;

import java.lang.reflect.Field;
import java.util.HashMap;

public class AppConfigRequest extends ApiRequest<AppConfigRequest, Boolean> {
    private AppConfigs appConfigs;

    public AppConfigRequest(AppConfigs appConfigs) {
        this.appConfigs = appConfigs;
    }

    @Override
    protected Boolean parseEntity(Gson gson, String result) throws Exception {
        // The response text is ignored, so any response that reaches parseEntity yields true
        // whatever its content.
        return true;
    }

    @Override
    protected String getRequestPath() {
        return getRequestUrl() + "/v1/app-config";
    }

    @Override
    protected int getEncryptionMode() {
        return 1;
    }

    @Override
    protected String getDomainType() {
        return "analytics";
    }

    @Override
    public String getContentType() {
        return "application/json; charset=UTF-8";
    }

    @Override
    public byte[] getBody() {
        // appConfigs is serialized at call time with getParser(), so the keys follow the
        // @SerializedName values; the bytes are UTF-8 to match the charset declared in
        // getContentType.
        return getParser().toJson(appConfigs).getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public int getCacheTime() {
        return 1;
    }

    @Override
    protected boolean isLoginRequired() {
        return true;
    }

    public static class AppConfigs implements ParamsProvider {
        @SerializedName("publish_activity_facebook")
        public boolean publishActivityFacebook;
        @SerializedName("auto_sync_playlist")
        public boolean autoSyncPlaylist;
        @SerializedName("login_while_start")
        public boolean loginWhileStart;
        @SerializedName("auto_normalize_volume")
        public boolean autoNormalizeVolume;
        @SerializedName("audio_quality_wifi_v3")
        public String audioQualityWifi;
        @SerializedName("audio_quality_cellular_v3")
        public String audioQualityCellular;
        @SerializedName("audio_cache")
        public String audioCache;
        @SerializedName("download_only_wifi")
        public boolean downloadOnlyWifi;
        @SerializedName("playback_timer")
        public String playbackTimer;
        @SerializedName("eq")
        public String eq;
        @SerializedName("modify")
        public boolean modify;
        @SerializedName("cache_while_playing")
        public boolean cacheWhilePlaying;
        @SerializedName("add_new_playlist_to_top")
        public boolean addNewPlaylistToTop;
        @SerializedName("shuffle")
        public boolean shuffle;
        @SerializedName("crossfade")
        public int crossfade;
        @SerializedName("floating_lyrics")
        public boolean floatingLyrics;
        @SerializedName("dark_mode")
        public boolean darkMode;
        @SerializedName("show_dynamic_lyrics")
        public boolean showDynamicLyrics;
        @SerializedName("autoplay_song")
        public boolean autoplaySong;
        @SerializedName("repeat")
        public String repeat;
        @SerializedName("lyrics_alignment_left")
        public boolean lyricsLeftAlignment;
        @SerializedName("cache_location")
        public String cacheLocation;
        @SerializedName("storage")
        public String storage;
        @SerializedName("app_push_notification")
        public boolean appPushNotification;

        // Maps each field's serialized name to its current value via reflection
        @NonNull
        @Override
        public HashMap getParams() {
            // Keys are the serialized names and values are the live field values, with primitives
            // boxed. For example, darkMode true becomes dark_mode -> Boolean.TRUE, and an unset
            // String field maps to null.
            HashMap<String, Object> params = new HashMap<>();
            // getDeclaredFields returns only fields declared on this class, not inherited ones, in
            // no guaranteed order; the order does not matter because a HashMap keeps none.
            Field[] fields = getClass().getDeclaredFields();
            for (Field field : fields) {
                field.setAccessible(true);
                try {
                    params.put(field.getAnnotation(SerializedName.class).value(), field.get(this));
                } catch (IllegalAccessException e) {
                    // A field that cannot be read is logged and left out of the map, and the loop
                    // goes on with the remaining fields.
                    KKDebug.error(e);
                }
            }
            return params;
        }

        @NonNull
        @Override
        public String toString() {
            // The lines follow declaration order and use the serialized keys. Unlike getParams,
            // this list is kept by hand, so a new field does not appear here until a line is added
            // for it.
            StringBuffer strBuf = new StringBuffer();
            strBuf.append("AppConfigs").append("\n");
            strBuf.append("publish_activity_facebook: ").append(publishActivityFacebook).append("\n");
            strBuf.append("auto_sync_playlist: ").append(autoSyncPlaylist).append("\n");
            strBuf.append("login_while_start: ").append(loginWhileStart).append("\n");
            strBuf.append("auto_normalize_volume: ").append(autoNormalizeVolume).append("\n");
            strBuf.append("audio_quality_wifi_v3: ").append(audioQualityWifi).append("\n");
            strBuf.append("audio_quality_cellular_v3: ").append(audioQualityCellular).append("\n");
            strBuf.append("audio_cache: ").append(audioCache).append("\n");
            strBuf.append("download_only_wifi: ").append(downloadOnlyWifi).append("\n");
            strBuf.append("playback_timer: ").append(playbackTimer).append("\n");
            strBuf.append("eq: ").append(eq).append("\n");
            strBuf.append("modify: ").append(modify).append("\n");
            strBuf.append("cache_while_playing: ").append(cacheWhilePlaying).append("\n");
            strBuf.append("add_new_playlist_to_top: ").append(addNewPlaylistToTop).append("\n");
            strBuf.append("shuffle: ").append(shuffle).append("\n");
            strBuf.append("crossfade: ").append(crossfade).append("\n");
            strBuf.append("floating_lyrics: ").append(floatingLyrics).append("\n");
            strBuf.append("dark_mode: ").append(darkMode).append("\n");
            strBuf.append("show_dynamic_lyrics: ").append(showDynamicLyrics).append("\n");
            strBuf.append("autoplay_song: ").append(autoplaySong).append("\n");
            strBuf.append("repeat: ").append(repeat).append("\n");
            strBuf.append("lyrics_alignment_left: ").append(lyricsLeftAlignment).append("\n");
            strBuf.append("cache_location: ").append(cacheLocation).append("\n");
            strBuf.append("storage: ").append(storage).append("\n");
            strBuf.append("app_push_notification: ").append(appPushNotification).append("\n");
            return strBuf.toString();
        }
    }
}
