/*
 * Holds the parsed data for one VAST ad (texts, click targets, tracking maps, companion ads and
 * candidate media files) and chooses which media file to play. A parser fills it through the
 * setters. getVideoUrl runs pickMediaFile once and caches the pick in selectedMediaFile, which
 * isSelectedPlayable and toString then read. pickMediaFile tries, in order, the first file for
 * audio ads, a vp8 file, an mp4 file, the closest bitrate, and finally the best fit to the screen.
 * bindAdPlayer attaches an AdData and can copy parsed values onto it.
 */
package com.sdk.impl;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import com.sdk.api.AdSdk;
import com.sdk.api.ResourceIds;
import com.sdk.imp.internal.loader.AdConfig;
import com.sdk.imp.internal.loader.AdData;
import com.sdk.impl.AdEventLogger;
import com.sdk.utils.FileUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class VastModel implements Serializable {
    private static final long serialVersionUID = -5809782578272977791L;

    /**
     * Read only by pickMediaFile: when Build.MODEL equals one of these entries exactly, the vp8
     * stage is skipped and selection starts at mp4.
     */
    private static final String[] excludedDeviceModels = {"X907"};

    private String adTitle;
    private int wrapperFrequency;
    private String adId;
    private String description;
    private String button;
    private String clickThrough;
    private String clickThroughUrl;
    private boolean skippable = false;
    private String iconUrl;
    /**
     * Stays 0 until setDuration gets text that Double.valueOf can parse.
     */
    private double duration = 0;
    private boolean muted = false;
    private boolean closed = false;
    private long createdTime;
    private boolean mraid = false;
    private boolean fullscreen = false;
    private boolean interstitial = false;
    private boolean skipAllowed = false;
    /**
     * Stays 0 until setSkipDelay gets text that Integer.valueOf can parse; bindAdPlayer copies it
     * only when positive.
     */
    private int skipDelay = 0;
    private String vastTag;
    private boolean wrapper;
    private AdData adPlayer;
    private String vastAdTagUrl;
    /**
     * Set only by getVideoUrl, so a later call returns the same file even if mediaFiles or the
     * screen changes.
     */
    private MediaFile selectedMediaFile;
    private List<MediaFile> mediaFiles;
    private Set<ViewabilityVendor> verificationVendors;
    private List<CompanionAds> companionAds;

    /**
     * Long side over short side of the default display, with the area in density-independent units
     * below; both are written only in pickMediaFile's screen-fit stage and keep their last values
     * between calls.
     */
    private double screenAspectRatio;
    private int screenArea;

    /**
     * Any value containing "audio" makes pickMediaFile return the first media file with no further
     * checks.
     */
    private String adType = "video";

    private String vastVersion;

    /**
     * Both tracking maps are created on first access through their getters, so callers can add
     * entries straight into the returned map.
     */
    private Map<VastTracker.TrackingEvent, List<String>> linearTrackings;

    private Map<VastTracker.TrackingEvent, List<LinearTracking>> trackingEvents;


    public void setWrapper(boolean wrapper) {
        this.wrapper = wrapper;
    }

    public boolean isWrapper() {
        return wrapper;
    }


    public double getDuration() {
        return duration;
    }


    public void setVastTag(String vastTag) {
        this.vastTag = vastTag;
    }

    /**
     * When unset, a new empty set is returned and not stored, so anything added to it is not kept.
     */
    public Set<ViewabilityVendor> getVerificationVendors() {
        if (verificationVendors == null) {
            return new HashSet<>();
        } else {
            return verificationVendors;
        }
    }


    /**
     * Returns the first file with a positive bitrate at or below the target, even if a later file
     * is closer. Otherwise it returns the file with the smallest excess. Example, target 800: for
     * [1200, 900, 500] the 1200 and then 900 become the best-so-far, but 500 is returned; for
     * [1200, 900] the result is 900.
     */
    private MediaFile selectByBitrate(List<MediaFile> mediaFiles, int bitrate) {
        if (mediaFiles.isEmpty()) {
            return null;
        }
        MediaFile optimalBitrateFile = null;
        // Acts as the starting best difference, so a file 1000000 or more above the target is
        // never picked; null comes back when no file qualifies.
        int optimalBitrateDiff = 1000000;


        for (MediaFile mediaFile : mediaFiles) {

            // Files with a zero or negative bitrate take no part in this stage.
            if (mediaFile.bitrate > 0) {
                if (mediaFile.bitrate <= bitrate)
                    return mediaFile;
                else {
                    int bitrateDiff = mediaFile.bitrate - bitrate;
                    if (bitrateDiff < optimalBitrateDiff) {
                        optimalBitrateDiff = bitrateDiff;
                        optimalBitrateFile = mediaFile;
                    }
                }
            }
        }

        return optimalBitrateFile;
    }

    /**
     * Returns the first file whose encode equals mimeType exactly, with case counting; a file with
     * a null encode just fails the comparison.
     */
    private MediaFile findByType(List<MediaFile> mediaFiles, String mimeType) {
        if (mediaFiles.isEmpty() || TextUtils.isEmpty(mimeType)) {
            return null;
        }

        for (MediaFile mediaFile : mediaFiles) {
            if (mimeType.equals(mediaFile.encode))
                return mediaFile;
        }
        return null;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public void setSkipAllowed(boolean skipAllowed) {
        this.skipAllowed = skipAllowed;
    }

    public String getVastVersion() {
        return vastVersion;
    }

    public void setVastVersion(String vastVersion) {
        this.vastVersion = vastVersion;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public String getAdTitle() {
        return adTitle;
    }


    /**
     * Picks and caches the media file on the first call only; returns null when nothing can be
     * picked.
     */
    public String getVideoUrl(Context context) {
        if (selectedMediaFile == null) {
            selectedMediaFile = pickMediaFile(context);
        }
        if (selectedMediaFile != null) {
            new StringBuilder().append(selectedMediaFile.getBitrate()).append("");
        }
        return selectedMediaFile != null ? selectedMediaFile.getVideoUrl() : null;
    }

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }


    public void setMediaFiles(List<MediaFile> mediaFiles) {
        this.mediaFiles = mediaFiles;
    }

    public void setClosed(boolean closed) {
        this.closed = closed;
    }

    public boolean isInterstitial() {
        return interstitial;
    }

    public boolean isClosed() {
        return closed;
    }

    public String getButton() {
        return button;
    }

    /**
     * An empty or null value is replaced by the localized default string from app resources. If
     * that lookup throws, the previous value stays. Non-empty values are trimmed.
     */
    public void setButton(String button) {
        if (TextUtils.isEmpty(button)) {
            try {
                this.button = AdSdk.getAppContext().getResources().getString(ResourceIds.StringRes2.brand_learn_more_text);
            } catch (Exception e) {

            }
        } else {
            this.button = button.trim();
        }
    }


    public void setFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
    }


    public boolean isSkipAllowed() {
        return skipAllowed;
    }

    public boolean isFullscreen() {
        return fullscreen;
    }

    public boolean isSkippable() {
        return skippable;
    }

    public Map<VastTracker.TrackingEvent, List<String>> getLinearTrackings() {
        if (linearTrackings == null) {
            linearTrackings = new HashMap<>();
        }
        return linearTrackings;
    }

    public boolean isMuted() {
        return muted;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setMraid(boolean mraid) {
        this.mraid = mraid;
    }


    public List<CompanionAds> getCompanionAds() {
        return companionAds;
    }

    public String getVastAdTagUrl() {
        return vastAdTagUrl;
    }


    public void setClickThroughUrl(String clickThroughUrl) {
        this.clickThroughUrl = clickThroughUrl;
    }

    /**
     * False until getVideoUrl has made a selection.
     */
    public boolean isSelectedPlayable() {
        return selectedMediaFile != null ? selectedMediaFile.isPlayable() : false;
    }

    /**
     * Does nothing until bindAdPlayer has set adPlayer; it then logs the bound AdData under its
     * template id.
     */
    public void notifyAdState(boolean friendlyobstructon) {
        if (adPlayer != null) {
            AdEventLogger.log(adPlayer.getTemplateId(), adPlayer, null);
        }
    }


    public String getClickThrough() {
        return clickThrough;
    }

    public Map<VastTracker.TrackingEvent, List<LinearTracking>> getTrackingEvents() {
        if (trackingEvents == null) {
            trackingEvents = new HashMap<>();
        }
        return trackingEvents;
    }

    public void setClickThrough(String clickThrough) {
        this.clickThrough = clickThrough;
    }

    /**
     * Text that does not parse as a plain integer (null, "abc", "00:00:05") leaves the previous
     * value; "5" gives 5.
     */
    public void setSkipDelay(String skipDelay) {

        try {
            this.skipDelay = Integer.valueOf(skipDelay);

        } catch (Exception e) {

        }
    }

    public void setSkippable(boolean skippable) {
        this.skippable = skippable;
    }

    public List<MediaFile> getMediaFiles() {
        return mediaFiles;
    }

    public int getWrapperFrequency() {
        return wrapperFrequency;
    }

    /**
     * Parses with Double.valueOf, so "15.5" gives 15.5; null or unparsable text leaves the
     * previous value.
     */
    public void setDuration(String duration) {
        try {
            this.duration = Double.valueOf(duration);
        } catch (Exception e) {

        }
    }

    public int getSkipDelay() {
        return skipDelay;
    }

    public void setVastAdTagUrl(String vastAdTagUrl) {
        this.vastAdTagUrl = vastAdTagUrl;
    }

    public boolean isMraid() {
        return mraid;
    }

    public AdData getAdPlayer() {
        return adPlayer;
    }


    /**
     * Falls through stages and returns at the first that yields a file. It does not store its
     * result; only getVideoUrl caches it. The last stage removes URL-less entries from the
     * mediaFiles list itself, which is the same list given to setMediaFiles.
     */
    public MediaFile pickMediaFile(Context context) {

        // Once getVideoUrl has cached a pick, it wins over every stage below.
        if (selectedMediaFile != null)
            return selectedMediaFile;


        MediaFile candidate = null;


        if (mediaFiles == null || mediaFiles.isEmpty()) {

            return null;
        }




        // Audio ads skip codec, bitrate and screen checks, and the first entry is used as is.
        if (!TextUtils.isEmpty(adType) && adType.contains("audio")) {

            if (mediaFiles.size() > 0) {

                return mediaFiles.get(0);
            } else {

                return null;
            }
        }

        // Check for devices that should not use VP8 codec
        boolean excludeVP8 = false;
        for (String excludedModel : excludedDeviceModels) {
            if (Build.MODEL.equals(excludedModel)) {
                excludeVP8 = true;
                break;
            }
        }

        // Check for VP8
        if (!excludeVP8) {
            // vp8 is tried before mp4 on every device not in the excluded list, so a list holding
            // both formats yields the vp8 file there.
            MediaFile vp8Candidate = findByType(mediaFiles, "vp8");
            if (vp8Candidate != null) {
                return vp8Candidate;

            }
        }

        MediaFile mp4Candidate = findByType(mediaFiles, "mp4");
        if (mp4Candidate != null) {

            return mp4Candidate;
        }

        if (!mediaFiles.isEmpty()) {

            // Only values from 50 to 1000000 count as usable targets; outside that range the
            // configured maximum bitrate is tried under the same bounds, and if both fail this
            // stage is skipped.
            int bandwidth = AdSdk.getBufferSize();
            if (bandwidth >= 50 && bandwidth <= 1000000)
                candidate = selectByBitrate(mediaFiles, AdSdk.getBufferSize());
            else {
                bandwidth = AdConfig.getMaxBitrate();
                if (bandwidth >= 50 && bandwidth <= 1000000)
                    candidate = selectByBitrate(mediaFiles, AdConfig.getMaxBitrate());
            }
        }

        if (candidate != null)
            return candidate;

        if (context != null) {

            // Screen size is measured only when a context is given; without one, the aspect ratio
            // and area from an earlier call, or 0 on first use, are used.
            Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            int screenWidth = display.getWidth();
            int screenHeight = display.getHeight();
            float density = context.getResources().getDisplayMetrics().density;
            // Guards the area division below against a zero or negative density.
            if (density <= 0) {
                density = 1;
            }
            int longSide = Math.max(screenWidth, screenHeight);
            int shortSide = Math.min(screenWidth, screenHeight);

            // Width and height are ordered as long over short, so portrait and landscape screens
            // give the same ratio. Example: 1080x1920 at density 3 gives 1920/1080 ≈ 1.778 and an
            // area of 640*360 = 230400.
            screenAspectRatio = (double) longSide / shortSide;

            screenArea = (int) ((longSide / density) * (shortSide / density));
        }

        // Drop files without a URL and score the rest by how closely aspect ratio and area match the screen
        double diff = Double.POSITIVE_INFINITY;
        Iterator<MediaFile> iterator = mediaFiles.iterator();
        while (iterator.hasNext()) {
            MediaFile mediaFile = iterator.next();
            // Removing during iteration goes through the Iterator, which keeps the loop over the
            // list valid while it shrinks.
            if (TextUtils.isEmpty(mediaFile.getVideoUrl())) {
                iterator.remove();
                continue;
            }

            int width = mediaFile.getVideoWidth();
            int height = mediaFile.getVideoHeight();
            // Files with no usable size stay in the list but are never scored, so if no file has a
            // size the result is null.
            if (width <= 0 || height <= 0)
                continue;
            // Both terms are ratios to the screen, so a perfect match gives 1 and its log 0. The
            // absolute log punishes twice too big and half as big the same way, and aspect
            // mismatch is weighted 70 against 30 for size.
            double aspectRatio = (double) width / height / screenAspectRatio;
            double size = (double) (width * height) / screenArea;
            // Example on the 1080x1920 screen above: 640x360 scores 0 (ratio 1, size 1); 1280x720
            // scores 30*|ln 4| ≈ 41.6; portrait 720x1280 has ratio 0.5625/1.778 ≈ 0.316, so about
            // 70*1.15 + 30*|ln 4| ≈ 122. The 640x360 file wins.
            double currentDiff = 70 * Math.abs(Math.log(aspectRatio)) + 30 * Math.abs(Math.log(size));
            if (currentDiff < diff) {
                candidate = mediaFile;
                diff = currentDiff;
            }
        }
        // Null if every file lacked a URL or a positive width and height.
        return candidate;
    }

    public void setWrapperFrequency(int wrapperFrequency) {
        this.wrapperFrequency = wrapperFrequency;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    /**
     * The AdData is always stored. With override true, only non-empty strings and a positive
     * skipDelay are pushed onto it, so values the parse did not fill keep the AdData's own
     * settings.
     */
    public void bindAdPlayer(AdData adPlayer, boolean override) {
        this.adPlayer = adPlayer;

        if (!override)
            return;
        if (!TextUtils.isEmpty(this.adTitle)) {
            adPlayer.setTitle(this.adTitle);
        }
        if (this.skipDelay > 0) {
            adPlayer.setStatus(this.skipDelay);
        }
        if (!TextUtils.isEmpty(this.clickThroughUrl)) {
            adPlayer.setTrackingUrl(this.clickThroughUrl);
        }
        if (!TextUtils.isEmpty(this.clickThrough)) {
            adPlayer.setImageUrl(this.clickThrough);
        }

    }


    @Override
    public String toString() {
        // The video URL appears only after a selection has been cached; before that it prints as
        // "null".
        return "VastModel{" +
                "id='" + adId + '\'' +
                ", adTitle='" + adTitle + '\'' +
                ", description='" + description + '\'' +
                ", button='" + button + '\'' +
                ", clickThrough='" + clickThrough + '\'' +
                ", mediaFile=" + mediaFiles +
                ", companionAds=" + companionAds +
                ", iconUrl='" + iconUrl + '\'' +
                ", vastTag='" + vastTag + '\'' +
                ", videoUrl='" + (selectedMediaFile != null ? selectedMediaFile.getVideoUrl() : "null") + '\'' +
                ", isWapperType=" + wrapper +
                ", ad=" + adPlayer +
                ", vastAdTagUrl='" + vastAdTagUrl + '\'' +
                ", wapperFrequency=" + wrapperFrequency +
                ", reportEventUrls=" + linearTrackings +
                ", adVerificationVendor=" + verificationVendors +
                ", adType=" + adType +
                '}';
    }

    public void setCompanionAds(List<CompanionAds> companionAds) {
        this.companionAds = companionAds;
    }


    public void setVerificationVendors(Set<ViewabilityVendor> verificationVendors) {
        this.verificationVendors = verificationVendors;
    }

    public void setInterstitial(boolean interstitial) {
        this.interstitial = interstitial;
    }

    /**
     * A key never stored reads as 0, so it counts as expired. Otherwise it expires once more than
     * 3600000 ms, one hour, has passed since the stored time.
     */
    public boolean isCacheExpired(String cacheKey) {
        String key = FileUtils.toKey(cacheKey);
        long storedTime = AdConfig.getLongSetting(key, 0);
        long curTime = System.currentTimeMillis();
        return curTime - storedTime > 3600000L;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Raw values for one tracking event; offset and event are kept as the text given to them, with
     * no parsing here.
     */
    public static class LinearTracking implements Serializable {
        private static final long serialVersionUID = -5809782578272718887L;
        private String event;
        private String offset;
        private String trackingUrl;
        private boolean repeatable;

        public String getOffset() {
            return offset;
        }

        public void setEvent(String event) {
            this.event = event;
        }

        public void setRepeatable(boolean repeatable) {
            this.repeatable = repeatable;
        }

        public void setTrackingUrl(String trackingUrl) {
            this.trackingUrl = trackingUrl;
        }

        public boolean isRepeatable() {
            return repeatable;
        }

        public String getTrackingUrl() {
            return trackingUrl;
        }

        public void setOffset(String offset) {
            this.offset = offset;
        }

        @Override
        public String toString() {
            return "LinearTracking{" +
                    "event='" + event + '\'' +
                    ", offset='" + offset + '\'' +
                    ", trackingUrl='" + trackingUrl + '\'' +
                    '}';
        }
    }

    /**
     * One candidate rendition. pickMediaFile reads encode for the format stages, bitrate for the
     * bitrate stage, and width, height and videoUrl for the screen-fit stage.
     */
    public static class MediaFile implements Serializable {
        private static final long serialVersionUID = -5809782578272711995L;

        private int videoWidth;
        private int videoHeight;
        /**
         * A value of 0 or below excludes the file from the bitrate stage.
         */
        private int bitrate;

        private String id;
        private String delivery;
        private boolean scalable;
        private boolean maintainAspectRatio;

        private String videoUrl;

        private String videoType;

        /**
         * Compared exactly against "vp8" and "mp4" by findByType.
         */
        private String encode;
        private boolean playable;
        private boolean landscape;


        public int getBitrate() {
            return bitrate;
        }

        public void setBitrate(int bitrate) {
            this.bitrate = bitrate;
        }

        public void setDelivery(String delivery) {
            this.delivery = delivery;
        }

        public void setLandscape(boolean landscape) {
            this.landscape = landscape;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoWidth(int videoWidth) {
            this.videoWidth = videoWidth;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setScalable(boolean scalable) {
            this.scalable = scalable;
        }

        public int getVideoHeight() {
            return videoHeight;
        }

        public void setVideoHeight(int videoHeight) {
            this.videoHeight = videoHeight;
        }

        public void setEncode(String encode) {
            this.encode = encode;
        }

        public void setMaintainAspectRatio(boolean maintainAspectRatio) {
            this.maintainAspectRatio = maintainAspectRatio;
        }

        public int getVideoWidth() {
            return videoWidth;
        }

        public void setVideoType(String videoType) {
            this.videoType = videoType;
        }

        public void setPlayable(boolean playable) {
            this.playable = playable;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public boolean isPlayable() {
            return playable;
        }

        @Override
        public String toString() {
            return "MediaFile{" +
                    "videoWidth=" + videoWidth +
                    ", videoHeight=" + videoHeight +
                    ", bitrate=" + bitrate +
                    ", id='" + id + '\'' +
                    ", delivery='" + delivery + '\'' +
                    ", scalable=" + scalable +
                    ", maintainAspectRatio=" + maintainAspectRatio +
                    ", videoUrl='" + videoUrl + '\'' +
                    ", videoType='" + videoType + '\'' +
                    ", encode='" + encode + '\'' +
                    ", isLandscape='" + landscape + '\'' +
                    '}';
        }
    }


    /**
     * A non-static inner class, so each instance holds a reference to its enclosing VastModel, and
     * serializing one also serializes that model.
     */
    public class CompanionAds implements Serializable {
        private static final long serialVersionUID = -580978257827271543L;
        private int adWidth;
        private int adHeight;
        private String adId;
        private List<String> staticResourceList;

        /**
         * Created on first access by its getter so callers can add entries directly.
         */
        private Map<VastTracker.TrackingEvent, List<String>> companionReportUrls;

        public int getAdHeight() {
            return adWidth;
        }

        public void setAdHeight(int adHeight) {
            this.adWidth = adHeight;
        }

        public void setAdId(String adId) {
            this.adId = adId;
        }

        public void setStaticResourceList(List<String> staticResourceList) {
            this.staticResourceList = staticResourceList;
        }

        public Map<VastTracker.TrackingEvent, List<String>> getCompanionReportUrls() {
            if (companionReportUrls == null) {
                companionReportUrls = new HashMap<>();
            }
            return companionReportUrls;
        }

        public int getAdWidth() {
            return adHeight;
        }

        public void setAdWidth(int adWidth) {
            this.adHeight = adWidth;
        }

        public List<String> getStaticResourceList() {
            return staticResourceList;
        }

        @Override
        public String toString() {
            return "CompanionAds{" +
                    "adWidth=" + adHeight +
                    ", adHeight=" + adWidth +
                    ", adId=" + adId +
                    ", staticResourceList=" + staticResourceList +
                    ", companionReportUrls=" + companionReportUrls +
                    '}';
        }
    }
}
