package com.sdk.imp.internal.loader;

/**
 * One ad of an ad server response: its texts, addresses, sizes, counters and state. The ad server
 * is not part of this build, so an ad holds only what the SDK sets on it; every other value is
 * empty or 0.
 */
public class AdData {
    private String templateId = "";
    private String title = "";
    private String name = "";
    private String subtitle = "";
    private String description = "";
    private String content = "";
    private String buttonText = "";
    private String bannerUrl = "";
    private String imageUrl = "";
    private String imageUrl3 = "";
    private String fileUrl = "";
    private String playUrl = "";
    private String videoUrl = "";
    private String clickUrl = "";
    private String landingUrl = "";
    private String requestUrl = "";
    private String trackingUrl = "";
    private String placementId = "";
    private String posId = "";
    private int type;
    private int status;
    private int state;
    private int priority;
    private int position;
    private int sortIndex;
    private int displayMode;
    private int width;
    private int height;
    private int bannerHeight;
    private int duration;
    private int impressionCount;
    private int clickCount;
    private int skipCount;
    private int skipTime;
    private int loadCount;
    private int count;
    private int cacheMinutes;
    private int closeDelay;
    private long loadTime;
    private long expireTime;
    private long lastShowTime;
    private double price;
    private float progress;
    private String json = "";
    private boolean clicked;
    private boolean shown;
    private boolean abandoned;

    public String getTemplateId() {
        return templateId;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getDescription() {
        return description;
    }

    public String getContent() {
        return content;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getImageUrl3() {
        return imageUrl3;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public String getLandingUrl() {
        return landingUrl;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public String getTrackingUrl() {
        return trackingUrl;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getPosId() {
        return posId;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public int getState() {
        return state;
    }

    public int getPriority() {
        return priority;
    }

    public int getPosition() {
        return position;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public int getDisplayMode() {
        return displayMode;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getBannerHeight() {
        return bannerHeight;
    }

    public int getDuration() {
        return duration;
    }

    public int getImpressionCount() {
        return impressionCount;
    }

    public int getClickCount() {
        return clickCount;
    }

    public int getSkipCount() {
        return skipCount;
    }

    public int getSkipTime() {
        return skipTime;
    }

    public int getLoadCount() {
        return loadCount;
    }

    public int getCount() {
        return count;
    }

    public int getCacheMinutes() {
        return cacheMinutes;
    }

    public int getCloseDelay() {
        return closeDelay;
    }

    public long getLoadTime() {
        return loadTime;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public long getLastShowTime() {
        return lastShowTime;
    }

    public double getPrice() {
        return price;
    }

    public float getProgress() {
        return progress;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setTrackingUrl(String trackingUrl) {
        this.trackingUrl = trackingUrl;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setJson(String json) {
        this.json = json;
    }

    /** Whether the ad's media are cached and can be shown: nothing is cached without a server. */
    public boolean isCacheValid() {
        return false;
    }

    public boolean hasLoaded() {
        return false;
    }

    /** Whether the ad is of a type the SDK shows: 0 is a normal ad. */
    public boolean isNormalAdType() {
        return type == 0;
    }

    public boolean isTypeValid() {
        return type >= 0;
    }

    public boolean isClicked() {
        return clicked;
    }

    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }

    public void markClicked() {
        clicked = true;
    }

    public void onAdClicked() {
        clicked = true;
    }

    public boolean isShown() {
        return shown;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }

    /** Marks the ad as dropped; it is not shown again. */
    public void abandon() {
        abandoned = true;
    }
}
