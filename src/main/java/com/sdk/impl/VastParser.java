/*
 * Turns a VAST document, given inline as XML or as a URL to fetch, into a VastModel and reports
 * the outcome once, through a ParseCallback posted to the main thread. parse logs a start event
 * and moves the work to a background thread, where parseAsync either parses the string directly or
 * fetches it with VastLoadCallback. parseXml walks pull-parser events and hands each start tag to
 * parseTag, which relies on flags on the model to know which section it is inside. A wrapper
 * document with an ad tag URL starts another fetch and passes the same model along with it.
 * Results go through finish with code 0 for success, or a failure code of 100, 301, 302, 303, 401
 * or 403.
 */
package com.sdk.impl;

import android.text.TextUtils;

import com.sdk.api.AdError;
import com.sdk.api.AdSdk;
import com.sdk.imp.internal.loader.AdData;
import com.sdk.impl.AdEventLogger;
import com.sdk.utils.BackgroundExecutor;
import com.sdk.utils.HttpUtils;
import com.sdk.utils.ThreadUtils;

import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import com.sdk.utils.FileUtils;

public class VastParser {

    /**
     * Event-logging context. It must be set through setLoader before parse, because both parse and
     * notifyResult dereference it.
     */
    private AdData loader;

    /**
     * The last error recorded by parseTag, the catch in parseXml, or finish. There is one slot per
     * instance, and parseXml reads it when it reports a dropped or failed model.
     */
    private AdError error;

    public void setLoader(AdData loader) {
        this.loader = loader;
    }

    /**
     * 解析vst
     *
     * @param vastContent xml或url
     * @param callback    回调
     */
    public void parse(final String vastContent, final ParseCallback callback) {
        loader.getContent();
        AdEventLogger.reportEvent("vast_parse_start", loader, loader.getTemplateId(), null, null);
        // The rest of the work runs on BackgroundExecutor, and the outcome returns later through
        // the callback on the main thread.
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                parseAsync(VastParser.this, vastContent, callback);
            }
        });
    }

    /**
     * Creates a fresh model for each call, keeps the input as its tag, and uses FileUtils.isXml to
     * choose between inline parsing and fetching. Any exception escaping either path is reported
     * as EXCEPTION_ERROR with code 100.
     */
    static void parseAsync(VastParser parser, String vastXmlOrUrl, final ParseCallback callback) {
        final VastModel model = new VastModel();
        model.setVastTag(vastXmlOrUrl);

        boolean isVastXml = FileUtils.isXml(vastXmlOrUrl);
        try {
            if (isVastXml) {
                parser.parseXml(model, vastXmlOrUrl, callback);
            } else {
                HttpUtils.requestWithCallback(vastXmlOrUrl, new VastLoadCallback(parser, model, callback));
            }
        } catch (Exception e) {
            e.getMessage();
            parser.finish(model, AdError.EXCEPTION_ERROR.withException(e), 100, callback);
        }

    }

    /**
     * Handles one START_TAG. It returns false only for a null model or a Duration longer than one
     * minute, and parseXml then drops the model. Sections are tracked by flags that are set on the
     * opening tag and cleared on the matching end tag in parseXml: muted for Linear, closed for
     * CompanionAds, mraid for NonLinearAds, fullscreen for Extensions and interstitial for
     * AdVerifications. The branches are tested in that order, so only the first active section
     * handles a tag, and openers are recognised only while no flag is set.
     */
    private boolean parseTag(VastModel model, XmlPullParser xmlParser) throws Exception {
        if (model == null)
            return false;
        String name = xmlParser.getName();
        // Inside Linear. The skippable flag marks an open Icon; while it is set, only
        // StaticResource is read (as the icon URL) and every other child is ignored.
        if (model.isMuted()) {
            if ("Icon".equals(name)) {
                model.setSkippable(true);
            } else if (model.isSkippable()) {
                if ("StaticResource".equals(name)) {
                    model.setIconUrl(xmlParser.nextText());
                }
            } else if ("Tracking".equals(name)) {
                // A Tracking entry is kept only when both the event attribute and the URL text are
                // non-empty. It is stored twice: as a LinearTracking with its offset under
                // trackingEvents, and as a bare URL through addTrackingUrl.
                String trackingEvent = xmlParser.getAttributeValue(null, "event");
                String trackingOffset = xmlParser.getAttributeValue(null, "offset");
                String trackingUrl = xmlParser.nextText();

                if (!TextUtils.isEmpty(trackingEvent) && !TextUtils.isEmpty(trackingUrl)) {
                    VastModel.LinearTracking linearTracking = new VastModel.LinearTracking();
                    linearTracking.setEvent(trackingEvent);
                    linearTracking.setOffset(trackingOffset);
                    linearTracking.setTrackingUrl(trackingUrl);

                    VastTracker.TrackingEvent linearTrackEvent = VastTracker.TrackingEvent.fromVastName(trackingEvent);
                    List<VastModel.LinearTracking> trackList = model.getTrackingEvents().get(linearTrackEvent);
                    if (trackList == null) {
                        trackList = new ArrayList<>();
                        model.getTrackingEvents().put(linearTrackEvent, trackList);
                    }
                    trackList.add(linearTracking);

                    VastTracker.TrackingEvent event = VastTracker.TrackingEvent.fromVastName(trackingEvent);
                    addTrackingUrl(model, event, trackingUrl);
                }

            } else if ("ClickThrough".equals(name)) {
                String clickThrough = xmlParser.nextText();
                if (!TextUtils.isEmpty(clickThrough)) {
                    model.setClickThrough(clickThrough.trim());
                }
            } else if ("ClickTracking".equals(name)) {
                String trackingUrl = xmlParser.nextText();
                VastTracker.TrackingEvent event = VastTracker.TrackingEvent.fromVastName(name);
                addTrackingUrl(model, event, trackingUrl);
            } else if ("MediaFile".equals(name)) {
                // The list is created when absent and stored back on every MediaFile tag, even
                // when this file is rejected.
                List<VastModel.MediaFile> mediaFileList = model.getMediaFiles();
                if (mediaFileList == null)
                    mediaFileList = new ArrayList<>();


                VastModel.MediaFile mediaFile = null;

                String delivery = xmlParser.getAttributeValue(null, "delivery");
                String mediaType = xmlParser.getAttributeValue(null, "type");
                String bitRate = xmlParser.getAttributeValue(null, "bitrate");
                String width = xmlParser.getAttributeValue(null, "width");
                String height = xmlParser.getAttributeValue(null, "height");
                String id = xmlParser.getAttributeValue(null, "id");
                String scalable = xmlParser.getAttributeValue(null, "scalable");
                String encode = xmlParser.getAttributeValue(null, "encode");
                String maintainAspectRatio = xmlParser.getAttributeValue(null, "maintainAspectRatio");

                String fileUrl = xmlParser.nextText();

                if (!TextUtils.isEmpty(fileUrl)) {

                    // The suffix is the text after the last dot; with no dot, lastIndexOf gives -1
                    // and the whole URL is used. For example, .../clip.mp4 gives mp4, while
                    // .../clip.mp4?x=1 gives mp4?x=1, which misses the extension list and falls
                    // back to the type attribute.
                    String suffix = fileUrl.substring(fileUrl.lastIndexOf(".") + 1);

                    if (!TextUtils.isEmpty(suffix) || !TextUtils.isEmpty(mediaType)) {

                        boolean isAvailableType = false;
                        if (mediaType == null)
                            mediaType = "";
                        // A file is accepted by a listed extension first. Failing that, it is
                        // accepted by the first known format contained in the type attribute,
                        // which then replaces the suffix; video/mp4 gives mp4. Anything else
                        // produces no MediaFile.
                        if ("mp4".equals(suffix.trim()) || "3gp".equals(suffix.trim()) || "webm".equals(suffix.trim()) || "mp3".equals(suffix.trim()) || "ogg".equals(suffix.trim())) {
                            isAvailableType = true;
                        } else if (mediaType.contains("mp4")) {
                            isAvailableType = true;
                            suffix = "mp4";
                        } else if (mediaType.contains("3gp")) {
                            isAvailableType = true;
                            suffix = "3gp";

                        } else if (mediaType.contains("webm")) {
                            isAvailableType = true;
                            suffix = "webm";
                        } else if (mediaType.contains("ogg")) {
                            isAvailableType = true;
                            suffix = "ogg";
                        } else if (mediaType.contains("mpeg")) {
                            isAvailableType = true;
                            suffix = "mpeg";
                        }

                        if (isAvailableType) {
                            mediaFile = new VastModel.MediaFile();
                            // Numeric attributes are read only when they consist of digits alone,
                            // so values such as 1280.0 or -1 leave the field unset.
                            if (!TextUtils.isEmpty(bitRate) && bitRate.matches("[0-9]+")) {
                                mediaFile.setBitrate(Integer.parseInt(bitRate));
                            }
                            int videoW = 0;
                            int videoH = 0;
                            if (!TextUtils.isEmpty(width) && width.matches("[0-9]+")) {
                                videoW = Integer.parseInt(width);
                                mediaFile.setVideoWidth(videoW);
                            }

                            if (!TextUtils.isEmpty(height) && height.matches("[0-9]+")) {
                                videoH = Integer.parseInt(height);
                                mediaFile.setVideoHeight(videoH);
                            }

                            mediaFile.setScalable("true".equals(scalable));
                            mediaFile.setMaintainAspectRatio("true".equals(maintainAspectRatio));
                            mediaFile.setDelivery(delivery);
                            mediaFile.setId(id);
                            mediaFile.setPlayable(true);

                            mediaFile.setVideoType(suffix);
                            mediaFile.setVideoUrl(fileUrl.trim());
                            mediaFile.setEncode(encode);
                            // Sizes that are missing or not numeric stay 0, so such a file gets
                            // landscape false; 1280 by 720 gives true.
                            mediaFile.setLandscape(videoW > videoH);
                        }
                    }
                }

                if (mediaFile != null)
                    mediaFileList.add(mediaFile);
                model.setMediaFiles(mediaFileList);
            } else if ("Duration".equals(name)) {
                try {
                    // Eight characters means HH:mm:ss; longer strings carry milliseconds after a
                    // dot or a colon. Parsing in UTC makes getTime equal the length itself, e.g.
                    // 00:00:30 gives 30000 and 00:00:15.500 gives 15500.
                    String duration = xmlParser.nextText();
                    SimpleDateFormat format;
                    if (duration.length() == 8) {
                        format = new SimpleDateFormat("HH:mm:ss");
                    } else {
                        format = new SimpleDateFormat(duration.contains(".") ? "HH:mm:ss.SSS" : "HH:mm:ss:SSS");
                    }

                    format.setTimeZone(TimeZone.getTimeZone("UTC"));
                    Date date = format.parse(duration);

                    // More than 60000 ms records MEDIA_DURATION_ERROR and drops the model, while
                    // exactly 00:01:00 passes. A parse failure is swallowed and leaves the value
                    // unset.
                    if (date.getTime() > 60 * 1000) {
                        error = AdError.MEDIA_DURATION_ERROR;
                        return false;
                    }
                    model.setCreatedTime(date.getTime());
                } catch (Exception ignored) {

                }
            }
        } else if (model.isClosed()) {
            // Each Companion is inserted at index 0, so the most recently opened one is always
            // first and receives the StaticResource and tracking tags that follow it.
            if ("Companion".equals(name)) {
                List<VastModel.CompanionAds> companionAdsList = model.getCompanionAds();
                if (companionAdsList == null)
                    companionAdsList = new ArrayList<>();

                VastModel.CompanionAds companionAds = new VastModel().new CompanionAds();
                String width = xmlParser.getAttributeValue(null, "width");
                String height = xmlParser.getAttributeValue(null, "height");
                String id = xmlParser.getAttributeValue(null, "id");

                if (!TextUtils.isEmpty(width) && width.matches("[0-9]+")) {
                    companionAds.setAdWidth(Integer.parseInt(width));
                }

                if (!TextUtils.isEmpty(height) && height.matches("[0-9]+")) {
                    companionAds.setAdHeight(Integer.parseInt(height));
                }

                if (!TextUtils.isEmpty(id)) {
                    companionAds.setAdId(id);
                }
                companionAdsList.add(0, companionAds);
                model.setCompanionAds(companionAdsList);
            } else if ("StaticResource".equals(name)) {
                // A resource with no Companion before it is dropped. Each new resource goes to the
                // front of the current companion's list, so the latest appears first.
                List<VastModel.CompanionAds> companionAdsList = model.getCompanionAds();
                if (companionAdsList != null && companionAdsList.size() > 0) {
                    List<String> resources = companionAdsList.get(0).getStaticResourceList();
                    if (resources == null)
                        resources = new ArrayList<>();
                    String src = xmlParser.nextText();
                    if (!TextUtils.isEmpty(src)) {
                        resources.add(0, src);
                        companionAdsList.get(0).setStaticResourceList(resources);
                    }
                }
            } else if ("Tracking".equals(name) || "CompanionClickTracking".equals(name)) {
                // Tracking takes its event from the attribute, while CompanionClickTracking uses
                // the tag name. The URL is stored untrimmed, even when empty, and only if a
                // companion exists.
                String event = null;
                if ("Tracking".equals(name)) {
                    event = xmlParser.getAttributeValue(null, "event");
                } else if ("CompanionClickTracking".equals(name)) {
                    event = name;
                }
                String linearTrackingUrl = xmlParser.nextText();
                VastTracker.TrackingEvent linearTrackEvent = VastTracker.TrackingEvent.fromVastName(event);
                List<VastModel.CompanionAds> companionAdsList = model.getCompanionAds();

                if (companionAdsList != null && companionAdsList.size() > 0) {
                    List<String> companionReportUrls = companionAdsList.get(0).getCompanionReportUrls().get(linearTrackEvent);
                    if (companionReportUrls == null) {
                        companionReportUrls = new ArrayList<>();
                        companionAdsList.get(0).getCompanionReportUrls().put(linearTrackEvent, companionReportUrls);
                    }
                    companionReportUrls.add(linearTrackingUrl);
                }
            }
        } else if (model.isFullscreen()) {
            // Inside Extensions, the text of each recognised child is stored as it is; a Button
            // whose name attribute differs from the literal is skipped without reading its text.
            if ("MType".equals(name)) {
                model.setSkipDelay(xmlParser.nextText());
            } else if ("DeepLink".equals(name)) {
                model.setClickThroughUrl(xmlParser.nextText());
            } else if ("Button".equals(name)) {
                String network = xmlParser.getAttributeValue(null, "name");
                if ("orion".equals(network)) {
                    model.setButton(xmlParser.nextText());
                }
            } else if ("Rating".equals(name)) {
                model.setDuration(xmlParser.nextText());
            } else if ("DownloadNum".equals(name)) {
                model.setVastVersion(xmlParser.nextText());
            }
        } else if (model.isInterstitial()) {

            // Inside AdVerifications, each JavaScriptResource becomes a vendor with key omid in
            // the model's set. If construction throws, the set is still stored, just without this
            // entry.
            if ("JavaScriptResource".equals(name)) {

                String js = xmlParser.nextText();
                Set<ViewabilityVendor> htmlResourceViewabilityVendorList = model.getVerificationVendors();

                if (htmlResourceViewabilityVendorList == null) {
                    htmlResourceViewabilityVendorList = new HashSet<>();
                }
                final ViewabilityVendor.Builder builder = new ViewabilityVendor.Builder(js);
                builder.setVendorKey("omid");

                ViewabilityVendor htmlResourceViewabilityVendor = null;
                try {
                    htmlResourceViewabilityVendor = new ViewabilityVendor(builder);
                } catch (Exception e) {
                    e.getLocalizedMessage();
                }

                if (htmlResourceViewabilityVendor != null) {
                    htmlResourceViewabilityVendorList.add(htmlResourceViewabilityVendor);
                }
                model.setVerificationVendors(htmlResourceViewabilityVendorList);
            }

        } else if (!model.isMraid()) {
            // Outside all sections. Wrapper marks the current document as a wrapper and increments
            // the count that parseXml limits. Of the section openers below, only AdVerifications
            // is matched ignoring case.
            if ("Wrapper".equals(name)) {
                model.setWrapper(true);
                model.setWrapperFrequency(model.getWrapperFrequency() + 1);
            } else if ("VASTAdTagURI".equals(name)) {
                String adTag = xmlParser.nextText();
                if (!TextUtils.isEmpty(adTag)) {
                    model.setVastAdTagUrl(adTag.trim());
                }
            } else if ("Ad".equals(name)) {
                model.setAdId(xmlParser.getAttributeValue(null, "id"));
                model.setAdType(xmlParser.getAttributeValue(null, "adType"));
            } else if ("AdTitle".equals(name)) {
                model.setAdTitle(xmlParser.nextText());
            } else if ("Description".equals(name)) {
                model.setDescription(xmlParser.nextText());
            } else if ("Button".equals(name)) {
                xmlParser.getAttributeValue(null, "name");

            } else if ("Error".equals(name)) {
                // Error and Impression URLs are filed under the event named by the tag itself,
                // with duplicates kept.
                String errUrl = xmlParser.nextText();
                VastTracker.TrackingEvent event = VastTracker.TrackingEvent.fromVastName(name);
                addTrackingUrl(model, event, errUrl);
            } else if ("Impression".equals(name)) {
                String impressUrl = xmlParser.nextText();
                VastTracker.TrackingEvent event = VastTracker.TrackingEvent.fromVastName(name);
                addTrackingUrl(model, event, impressUrl);
            } else if ("Linear".equals(name)) {
                model.setMuted(true);
            } else if ("CompanionAds".equals(name)) {
                model.setClosed(true);
            } else if ("NonLinearAds".equals(name)) {
                model.setMraid(true);
            } else if ("Extensions".equals(name)) {
                model.setFullscreen(true);
            } else if ("AdVerifications".equalsIgnoreCase(name)) {
                model.setInterstitial(true);
            }
        }
        return true;
    }

    /**
     * Parses one document into the model, or fails at once: code 303 for empty input, or 302 once
     * more than five Wrapper tags have been counted on the model. On success it either fetches the
     * wrapped document with the same model or finishes, with 401 when no video URL resolves and 0
     * otherwise.
     */
    final void parseXml(VastModel vastModel, String xml, ParseCallback callback) {
        if (TextUtils.isEmpty(xml)) {
            finish(vastModel, AdError.XML_NO_AD_DATA_ERROR, 303, callback);
            return;
        }

        // The count is checked before parsing, so a model that has counted six Wrapper tags is
        // refused while one at five still parses.
        if (vastModel.getWrapperFrequency() > 5) {
            finish(vastModel, AdError.WRAPPER_LIMIT_ERROR, 302, callback);
            return;
        }

        // the parsed model may be dropped, failures are reported on the original one
        VastModel originalModel = vastModel;
        // A parse exception stores the error and calls setSkipAllowed on the model, which sends it
        // to the failure branch below.
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser xmlParser = factory.newPullParser();
            xmlParser.setInput(new StringReader(xml));

            int eventType = xmlParser.getEventType();
            while (true) {
                if (eventType == XmlPullParser.END_DOCUMENT) {
                    break;
                }
                if (eventType == XmlPullParser.START_DOCUMENT) {
                    if (vastModel == null) {
                        vastModel = new VastModel();
                    }
                    // The wrapper flag is reset for each document, so only this document's Wrapper
                    // tag leads to a follow-up fetch; the wrapper count is not reset.
                    vastModel.setWrapper(false);
                }

                if (eventType == XmlPullParser.START_TAG && vastModel != null) {
                    // A false result nulls the model, so later tags are skipped but the loop still
                    // runs to END_DOCUMENT. Tags read with nextText are already at their end tag
                    // when parseTag returns, and next() moves past it, so their END_TAG never
                    // reaches the check below.
                    if (!parseTag(vastModel, xmlParser)) {
                        vastModel = null;
                    }
                }

                if (eventType == XmlPullParser.END_TAG && vastModel != null) {
                    String name = xmlParser.getName();
                    // The first end tag seen while both flags are set closes the Icon, e.g.
                    // </Icon> after its StaticResource child; no other section flag is examined
                    // for that tag.
                    if (vastModel.isMuted() && vastModel.isSkippable()) {
                        vastModel.setSkippable(false);
                    } else if ("Linear".equals(name)) {
                        vastModel.setMuted(false);
                    } else if ("CompanionAds".equals(name)) {
                        vastModel.setClosed(false);
                    } else if ("NonLinearAds".equals(name)) {
                        vastModel.setMraid(false);
                    } else if ("Extensions".equals(name)) {
                        vastModel.setFullscreen(false);
                    } else if ("AdVerifications".equals(name)) {
                        vastModel.setInterstitial(false);
                    }
                }
                eventType = xmlParser.next();
            }
        } catch (Exception e) {
            error = AdError.EXCEPTION_ERROR.withException(e);
            if (vastModel != null)
                vastModel.setSkipAllowed(true);
        }
        // A dropped or failed model is reported on the original object. The code is 403 while its
        // Linear flag is still set, as after an over-long Duration, which nulls the model before
        // </Linear> is handled; otherwise it is 100.
        if (vastModel == null || vastModel.isSkipAllowed()) {
            if (originalModel.isMuted()) {
                finish(originalModel, error, 403, callback);
            } else {
                finish(originalModel, error, 100, callback);
            }

        } else {
            String vastTagUrl = vastModel.getVastAdTagUrl();
            // A wrapper without an ad tag URL is treated as a final document.
            if (vastModel.isWrapper() && !TextUtils.isEmpty(vastTagUrl)) {
                HttpUtils.requestWithCallback(vastTagUrl, new VastLoadCallback(this, vastModel, callback));
            } else {
                if (TextUtils.isEmpty(vastModel.getVideoUrl(AdSdk.getAppContext()))) {
                    finish(vastModel, AdError.NO_MEDIA_URL_ERROR, 401, callback);
                } else
                    finish(vastModel, null, 0, callback);
            }
        }
    }

    /**
     * Trims the URL and appends it under the event in the model's linear tracking map, creating
     * the list on first use and keeping duplicates.
     */
    private void addTrackingUrl(VastModel vastAd, VastTracker.TrackingEvent event, String trackingUrl) {
        trackingUrl = trackingUrl.trim();
        List<String> trackingUrls = vastAd.getLinearTrackings().get(event);
        if (trackingUrls == null) {
            trackingUrls = new ArrayList<>();
            vastAd.getLinearTrackings().put(event, trackingUrls);
        }
        trackingUrls.add(trackingUrl);
    }

    /**
     * Logs the end event with vps 1 for success or 2 for failure, even when there is no callback.
     * It then posts the callback to the main thread handler, so the result never runs on the
     * parsing thread.
     */
    private void notifyResult(final VastModel vast, final boolean success, final ParseCallback callback, final AdError error, final int code) {
        loader.getContent();
        HashMap<String, String> customData = new HashMap<>();
        customData.put("vps", success ? "1" : "2");
        AdEventLogger.reportEvent("vast_parse_end", loader, loader.getTemplateId(), null, customData);
        if (callback == null) {
            return;
        }

        final Runnable task = new Runnable() {
            @Override
            public void run() {
                if (success) {
                    callback.onSuccess(vast);
                } else {
                    error.getErrorCode();
                    error.getErrorMessage();
                    callback.onError(vast, error, code);
                }
            }
        };
        ThreadUtils.getMainHandler().post(task);
    }

    /**
     * Treats a null model as failure, and replaces a null error on that path with UNKNOWN_ERROR.
     * For example, finish(null, null, 100, cb) reaches onError with UNKNOWN_ERROR and code 100.
     */
    final void finish(VastModel vast, AdError error, int code, ParseCallback callback) {
        this.error = error;
        if (error != null || vast == null) {
            notifyResult(vast, false, callback, error == null ? AdError.UNKNOWN_ERROR : error, code);
        } else {
            notifyResult(vast, true, callback, null, code);
        }
    }

    public interface ParseCallback {
        void onSuccess(VastModel vastAd);

        /**
         * Called on the main thread; the model may be null.
         */
        void onError(VastModel vasAd, final AdError error, int code);
    }

}
