/*
 * Describes the config payload that Gson reads into a tree of plain classes: the outer object
 * holds only the data section, whose fields each bind to one JSON key and point to small nested
 * classes. Every section reference in the data section is nullable and stays null when its key is
 * absent, while flags inside default to false and numbers to zero, so callers must null-check each
 * level before reading a value.
 */
package app.config

import com.google.gson.annotations.SerializedName
import com.google.gson.JsonObject
class ConfigResponse {
    /**
     * Null when the response has no data key, so every lookup starts with a null check here.
     */
    @SerializedName("data")
    var data: ConfigData? = null

    class ConfigData {
        @SerializedName("options_list")
        var optionsList: AutoSubscribe? = null

        @SerializedName("music_category")
        var musicCategory: List<MusicCategory>? = null

        @SerializedName("audio_recognition")
        var audioRecognition: List<AudioRecognition>? = null

        @SerializedName("sponsor")
        var sponsor: SupportUser? = null

        @SerializedName("norv")
        var norv: NorvConfig? = null

        /**
         * Kept as raw JsonObject entries, so each option's fields are read by the caller instead
         * of being bound to a class.
         */
        @SerializedName("audio_quality_options_v3")
        var audioQualityOptionsV3: ArrayList<JsonObject>? = null

        @SerializedName("song")
        var song: SongSettings? = null

        @SerializedName("achievement_badge")
        var achievementBadge: AchievementBadge? = null

        @SerializedName("achievement_badge_v2")
        var achievementBadgeV2: AchievementBadgeV2? = null

        @SerializedName("podcast")
        var podcast: PodcastSwitch? = null

        @SerializedName("my_library")
        var myLibrary: MyLibrary? = null

        /**
         * Reuses the card shape, so its strings default to empty rather than null.
         */
        @SerializedName("ad_fallback")
        var adFallback: CardContent? = null

        /**
         * Each entry pairs a name with a minimum support version.
         */
        @SerializedName("ad_service")
        var adService: Array<NamedVersion>? = null

        @SerializedName("ai_playlist")
        var aiPlaylist: AiPlaylist? = null

        class AchievementBadge {
            @SerializedName("switch")
            var enabled: Boolean = false
        }

        class AchievementBadgeV2 {
            /**
             * Bound to the event key rather than switch, unlike the other flag classes.
             */
            @SerializedName("event")
            var enabled: Boolean = false
        }

        class AudioRecognition {
            @SerializedName("name")
            var name: String? = null

            /**
             * Zero when the key is absent.
             */
            @SerializedName("minimum_support_version")
            var minimumSupportVersion: Int = 0
        }

        class SponsorInfo {
            @SerializedName("title")
            var title: String? = null

            @SerializedName("url_type")
            var urlType: String? = null

            @SerializedName("url_key")
            var urlKey: JsonObject? = null
        }

        class AiPlaylist {
            @SerializedName("switch")
            var enabled: Boolean = false

            @SerializedName("title")
            var title: String = ""

            @SerializedName("message")
            var message: String = ""

            @SerializedName("button")
            var button: String = ""
        }

        class MusicCategory {
            @SerializedName("music_category_name")
            var musicCategoryName: String? = null

            /**
             * Type is inferred as Int from the zero default.
             */
            @SerializedName("music_category_id")
            var musicCategoryId = 0
        }

        class MyLibrary {
            @SerializedName("recommendation")
            var recommendation: Boolean = false
        }

        class NorvConfig {
            @SerializedName("switch")
            var enabled: Boolean = false

            @SerializedName("value")
            var value: Float = 0.0f
        }

        class AutoSubscribe {
            @SerializedName("autosubscribe")
            var autoSubscribe: Boolean = false
        }

        /**
         * Each setting reuses the single-switch PodcastSwitch shape, so a setting whose key is
         * missing is null rather than disabled.
         */
        class SongSettings {
            @SerializedName("also_listened")
            var alsoListened: PodcastSwitch? = null

            @SerializedName("autoplay")
            var autoplay: PodcastSwitch? = null

            @SerializedName("lyrics_story_sharing")
            var lyricsStorySharing: PodcastSwitch? = null

            @SerializedName("lyrics_editor")
            var lyricsEditor: PodcastSwitch? = null
        }

        class SupportUser {
            @SerializedName("is_support_user")
            var isSupportUser: Boolean = false

            @SerializedName("minimum_support_version")
            var minimumSupportVersion: Int = 0
        }

        /**
         * Shared one-flag shape used by the podcast section and by every song setting.
         */
        class PodcastSwitch {
            @SerializedName("switch")
            var enabled: Boolean = false
        }
    }
}
