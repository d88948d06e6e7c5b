/*
 * Gson-mapped podcast episode whose nullable fields mirror the JSON keys; the numeric and flag
 * fields start at zero or false. There are two converters. toEpisodeModel fills an
 * app.card.PodcastEpisode through its setters, builds the channel through PodcastFactory and
 * finally applies cached playback progress. toPlayableEpisode passes everything to a
 * NewestEpisodeItem constructor. Both give null id and title an empty string, read null numbers
 * and flags as 0 or false, and multiply the duration by 1000.
 */
package discover.entity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import app.card.PodcastChannelInfo;
import com.google.gson.annotations.SerializedName;
import com.brivalor.api.commonentity.PhotoInfo;
import com.brivalor.service.object.Photo;
import com.brivalor.service.object.PhotoUrl;
import com.brivalor.service.podcast.PodcastRecentPlayedCached;
import podcast.factory.PodcastFactory;
import podcast.newest.NewestEpisodeItem;

/**
 * A podcast episode.
 */
public class PodcastEpisode {

    @SerializedName("id")
    private @Nullable String id = null;

    @SerializedName("title")
    private @Nullable String title = null;

    @SerializedName("description")
    private @Nullable String description = null;

    @SerializedName("url")
    private @Nullable String url = null;

    @SerializedName("audio")
    private @Nullable String audio = null;

    @SerializedName("image")
    private @Nullable String image = null;

    @SerializedName("image_info")
    private @Nullable PhotoInfo imageInfo = null;

    @SerializedName("channel")
    private @Nullable PodcastChannelEntity channel = null;

    /**
     * Boxed so the JSON can set it to null, which the converters read as 0. Both converters
     * multiply it by 1000, so a value of 95 becomes 95000 in the models.
     */
    @SerializedName("duration")
    private @Nullable Long duration = 0L;

    @SerializedName("explicit")
    private @Nullable Boolean explicit = false;

    /**
     * An Integer that is read as 0 when null and handed to both models as an int.
     */
    @SerializedName("published_at")
    private @Nullable Integer publishedAt = 0;

    @SerializedName("has_playlist")
    private @Nullable Boolean hasPlaylist = false;

    @SerializedName("has_transcript")
    private @Nullable Boolean hasTranscript = false;

    /**
     * Each call builds a new episode. Setting playing to false and only afterwards calling
     * applyCachedProgress means nothing these setters write can overwrite what the cache step sets
     * on the episode.
     */
    public final @NotNull app.card.PodcastEpisode toEpisodeModel() {
        app.card.PodcastEpisode episode = new app.card.PodcastEpisode();
        String targetId = id;
        if (targetId == null) {
            targetId = "";
        }
        episode.setId(targetId);
        String targetTitle = title;
        if (targetTitle == null) {
            targetTitle = "";
        }
        episode.setTitle(targetTitle);
        episode.setDescription(description);
        long durationValue = duration != null ? duration.longValue() : 0L;
        // The product is computed in long arithmetic because durationValue is a long; for example,
        // 3600 gives 3600000.
        episode.setDuration(1000 * durationValue);
        episode.setUrl(url);
        episode.setAudio(audio);
        episode.setImage(image);
        // A PhotoUrl wrapper is created even when imageInfo is null.
        episode.setImageInfo(new PhotoUrl(imageInfo));
        boolean explicitValue = explicit != null ? explicit.booleanValue() : false;
        episode.setExplicit(explicitValue);
        int publishedAtValue = publishedAt != null ? publishedAt.intValue() : 0;
        episode.setPublishedAt(publishedAtValue);
        boolean hasPlaylistValue = hasPlaylist != null ? hasPlaylist.booleanValue() : false;
        episode.setHasPlaylist(hasPlaylistValue);
        boolean hasTranscriptValue = hasTranscript != null ? hasTranscript.booleanValue() : false;
        episode.setHasTranscript(hasTranscriptValue);
        // The raw channel entity, which may be null, is handed to PodcastFactory, which builds the
        // channel item.
        episode.setChannel(PodcastFactory.Companion.createChannelItem(channel));
        episode.setPlaying(Boolean.FALSE);
        PodcastRecentPlayedCached.INSTANCE.applyCachedProgress(episode);
        return episode;
    }

    /**
     * Uses the same null defaults as toEpisodeModel, with three differences: the image info is
     * wrapped in a Photo rather than a PhotoUrl, the channel comes from the entity's
     * toMutableModel instead of PodcastFactory, and neither the playing flag nor cached progress
     * is touched.
     */
    public final @NotNull NewestEpisodeItem toPlayableEpisode() {
        String targetId = id;
        if (targetId == null) {
            targetId = "";
        }
        String targetTitle = title;
        if (targetTitle == null) {
            targetTitle = "";
        }
        String targetDescription = description;
        long durationValue = duration != null ? duration.longValue() : 0L;
        String targetUrl = url;
        String targetAudio = audio;
        String targetImage = image;
        PhotoInfo photoInfo = imageInfo;
        PodcastChannelEntity targetChannel = channel;
        PodcastChannelInfo channelInfo;
        // A missing channel, or one whose toMutableModel returns null, is replaced by an empty
        // PodcastChannelInfo. toMutableModel runs only when the channel is non-null, and the item
        // never receives a null channel.
        if (targetChannel == null || (channelInfo = targetChannel.toMutableModel()) == null) {
            channelInfo = new PodcastChannelInfo();
        }
        // The arguments follow the constructor order: id, title, description, the scaled duration,
        // url, audio, image, photo, explicit, publishedAt, hasPlaylist, hasTranscript and channel.
        return new NewestEpisodeItem(targetId, targetTitle, targetDescription, 1000 * durationValue, targetUrl, targetAudio, targetImage, new Photo(photoInfo), explicit != null ? explicit.booleanValue() : false, publishedAt != null ? publishedAt.intValue() : 0, hasPlaylist != null ? hasPlaylist.booleanValue() : false, hasTranscript != null ? hasTranscript.booleanValue() : false, channelInfo);
    }

    public final @Nullable String getAudio() {
        return audio;
    }

    public final @Nullable PodcastChannelEntity getChannel() {
        return channel;
    }

    public final @Nullable String getDescription() {
        return description;
    }

    /**
     * Returns the raw JSON value, which is unscaled and may be null, unlike the value the
     * converters produce.
     */
    public final @Nullable Long getDuration() {
        return this.duration;
    }

    public final @Nullable Boolean getExplicit() {
        return this.explicit;
    }

    public final @Nullable Boolean getHasPlaylist() {
        return this.hasPlaylist;
    }

    public final @Nullable Boolean getHasTranscript() {
        return this.hasTranscript;
    }

    public final @Nullable String getId() {
        return id;
    }

    public final @Nullable String getImage() {
        return image;
    }

    public final @Nullable PhotoInfo getImageInfo() {
        return imageInfo;
    }

    public final @Nullable Integer getPublishedAt() {
        return this.publishedAt;
    }

    public final @Nullable String getTitle() {
        return title;
    }

    public final @Nullable String getUrl() {
        return url;
    }

    public final void setAudio(@Nullable String value) {
        this.audio = value;
    }

    public final void setChannel(@Nullable PodcastChannelEntity value) {
        this.channel = value;
    }

    public final void setDescription(@Nullable String value) {
        this.description = value;
    }

    public final void setDuration(@Nullable Long value) {
        this.duration = value;
    }

    public final void setExplicit(@Nullable Boolean value) {
        this.explicit = value;
    }

    public final void setHasPlaylist(@Nullable Boolean value) {
        this.hasPlaylist = value;
    }

    public final void setHasTranscript(@Nullable Boolean value) {
        this.hasTranscript = value;
    }

    public final void setId(@Nullable String value) {
        this.id = value;
    }

    public final void setImage(@Nullable String value) {
        this.image = value;
    }

    public final void setImageInfo(@Nullable PhotoInfo value) {
        this.imageInfo = value;
    }

    public final void setPublishedAt(@Nullable Integer value) {
        this.publishedAt = value;
    }

    public final void setTitle(@Nullable String value) {
        this.title = value;
    }

    public final void setUrl(@Nullable String value) {
        this.url = value;
    }
}
