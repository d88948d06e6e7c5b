/*
 * Sends VAST video tracking for one ad model: linear tracking URLs from the model, per-event URLs
 * from attached companion ads, timed progress URLs, and a matching event log through
 * AdEventLogger. Player code calls onShown, onProgress, track, notifyEvent and onVisibilityChanged
 * as playback goes on, and these share per-session flags so that many events go out only once.
 * track also sends any earlier quartiles before a later one. reset() clears the play-session flags
 * and progress markers so the same model can be tracked again. Just before each request, the URL
 * placeholders {DURATION}, {CONTENTPLAYHEAD}, {CACHEBUSTING}, {TIMESTAMP} and {LOCKPKG} are filled
 * in.
 */
package com.sdk.impl;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.sdk.api.AdSdk;
import com.sdk.imp.click.ClickHandler;
import com.sdk.imp.internal.loader.AdConfig;
import com.sdk.imp.internal.loader.AdData;
import com.sdk.impl.AdEventLogger;
import com.sdk.utils.DeviceUtils;
import com.sdk.utils.HttpUtils;
import com.sdk.utils.ThreadUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class VastTracker {

    /**
     * Video view tracking events.
     */
    public static enum TrackingEvent {
        /**
         * The numeric codes become the "event" value in reportVastEvent; no constant has code 18
         * or 19.
         */
        CREATE_VIEW(0),
        SHOW(1),

        PLAY_COMPLETE(2),
        PUSH_BACK(3),
        PAUSE(4),
        FIRSTQUARTILE(5),
        MIDPOINT(6),
        THIRDQUARTILE(7),
        MUTE(8),
        UNMUTE(9),
        ERROR(10),
        RESUME(11),
        FULL_SCREEN(12),
        EXIT_FULL_SCREEN(13),
        IMPRESSION(14),
        START(15),
        CLOSE(16),
        CLICK_TRACKING(17),
        COMPANION_CREATE_VIEW(20),
        COMPANION_CLICK_TRACKING(21),
        PROGRESS(22),
        SKIP(23);

        private final int code;

        TrackingEvent(int code) {
            this.code = code;
        }

        /**
         * Maps a VAST tracking event name to its constant by exact, case-sensitive match; null,
         * empty or unknown names give null. SHOW, PUSH_BACK and COMPANION_CREATE_VIEW have no name
         * here, so they are only fired from code.
         */
        public static TrackingEvent fromVastName(String eventName) {
            if (TextUtils.isEmpty(eventName)) {
                return null;
            }
            if ("creativeView".equals(eventName)) {
                return CREATE_VIEW;
            } else if ("start".equals(eventName)) {
                return START;
            } else if ("firstQuartile".equals(eventName)) {
                return FIRSTQUARTILE;
            } else if ("midpoint".equals(eventName)) {
                return MIDPOINT;
            } else if ("thirdQuartile".equals(eventName)) {
                return THIRDQUARTILE;
            } else if ("complete".equals(eventName)) {
                return PLAY_COMPLETE;
            } else if ("close".equals(eventName)) {
                return CLOSE;
            } else if ("pause".equals(eventName)) {
                return PAUSE;
            } else if ("resume".equals(eventName)) {
                return RESUME;
            } else if ("mute".equals(eventName)) {
                return MUTE;
            } else if ("unmute".equals(eventName)) {
                return UNMUTE;
            } else if ("fullscreen".equals(eventName)) {
                return FULL_SCREEN;
            } else if ("exitFullscreen".equals(eventName)) {
                return EXIT_FULL_SCREEN;
            } else if ("ClickTracking".equals(eventName)) {
                return CLICK_TRACKING;
            } else if ("Error".equals(eventName)) {
                return ERROR;
            } else if ("Impression".equals(eventName)) {
                return IMPRESSION;
            } else if ("CompanionClickTracking".equals(eventName)) {
                return COMPANION_CLICK_TRACKING;
            } else if ("progress".equals(eventName)) {
                return PROGRESS;
            } else if ("skip".equals(eventName)) {
                return SKIP;
            }
            return null;
        }
    }

    /**
     * Template id of the ad data, sent as the position id in event logs; it stays empty when the
     * model has no ad data.
     */
    private String posId = "";
    private VastModel model;
    private AdData adResponse;
    /**
     * Gates every reportVastEvent call from this class and the "view" log in onShown; it is set
     * once in the constructor.
     */
    private boolean trackingEnabled = true;
    private boolean scheduled = false;
    /**
     * Companion ads whose per-event URLs notifyEvent sends; null until setTrackingListener is
     * called.
     */
    private VastModel.CompanionAds trackingListener;
    /**
     * Only gates the "view" log in onShown, not the VAST event logs.
     */
    private boolean reportEnabled = true;
    /**
     * When non-empty, replaces {LOCKPKG} in URLs and is added as "lockpkg" to logs.
     */
    private String lockPackage;
    /**
     * Per-session flags read by track() and onShown(); reset() clears only the create-view, start,
     * quartile, complete and show flags, so the mute, unmute, skip, full-screen, pause and resume
     * flags are kept across sessions.
     */
    private boolean createViewSent;
    private boolean startSent;
    private boolean muteSent;
    private boolean unmuteSent;
    private boolean skipSent;
    private boolean fullScreenSent;
    private boolean exitFullScreenSent;
    private boolean resumeSent;
    private boolean pauseSent;
    private boolean firstQuartileSent;
    private boolean midpointSent;
    private boolean thirdQuartileSent;
    private boolean completeSent;
    /**
     * Separate from createViewSent: it only guards CREATE_VIEW on the companion path in
     * notifyEvent.
     */
    private boolean createViewFired;
    /**
     * Latched by onVisibilityChanged; once true, later changes are ignored until reset().
     */
    private boolean visible;
    private boolean showSent;

    /**
     * A null model throws IllegalStateException. trackingEnabled becomes the negation of
     * v(r(subtitle)) on the ad data, and stays true when there is no ad data.
     */
    public VastTracker(VastModel model) {
        this.model = model;
        if (this.model == null) {
            throw new IllegalStateException("the vast model is null, please check");
        }
        adResponse = this.model.getAdPlayer();
        if (adResponse != null) {
            posId = adResponse.getTemplateId();
            trackingEnabled = !do_.do_.do_.do_.do_.break_.a_2.v(
                    do_.do_.do_.do_.do_.break_.a_2.r(adResponse.getSubtitle()));
        }
    }

    /**
     * Reports a VAST error code. When the model has ERROR linear tracking URLs, they are sent with
     * the code filled in. Otherwise, if there is ad data, a device and ad query string is sent to
     * the URL stored under key_rp. A null model does nothing.
     */
    public static void reportError(VastModel model, int i) {
        if (model == null) return;

        List<String> errorLinearTracking = (List) model.getLinearTrackings().get(VastTracker.TrackingEvent.ERROR);
        if (errorLinearTracking != null && errorLinearTracking.size() > 0) {
            ArrayList<String> stringList = new ArrayList<>();
            for (int index = 0; index < errorLinearTracking.size(); index++) {
                String urlItem = errorLinearTracking.get(index);
                if (!TextUtils.isEmpty(urlItem)) {
                    // The escaped pattern matches the literal [ERRORCODE]: code 400 turns
                    // "...&e=[ERRORCODE]" into "...&e=400". Empty entries are dropped.
                    String resultUrlItem = urlItem.replaceAll("\\[ERRORCODE\\]",
                            String.valueOf(i));
                    stringList.add(resultUrlItem);
                }
            }
            VastTracker.sendUrls(stringList);
        } else if (model.getAdPlayer() != null) {
            AdData adResponse = model.getAdPlayer();
            String posId = model.getAdPlayer().getTemplateId();
            StringBuffer stringBuffer = new StringBuffer();
            // Device fields are best effort; any exception here is swallowed and the query goes on
            // without the remaining device parts.
            try {
                String brand = DeviceUtils.getDeviceBrand(
                        AdSdk.getAppContext());
                stringBuffer.append("bud=").append(
                        URLEncoder.encode(brand, "UTF-8"));
                stringBuffer
                        .append("&mod=")
                        .append(Uri.encode(DeviceUtils.getSystemProperty(
                                "ro.product.model", "unknow")));
            } catch (Exception e2) {
            }

            if (adResponse != null) {
                stringBuffer
                        .append("&crid=")
                        .append(Uri.encode(adResponse.getDescription()));
                stringBuffer.append("&dsp=").append(
                        adResponse.getBannerHeight());
            }

            // Example result:
            // bud=...&mod=...&crid=...&dsp=...&errorcode=400&osv=...&sv=2.0.0&posid=...
            stringBuffer.append("&errorcode=").append(i)
                    .append("&osv=").append(Build.VERSION.SDK_INT)
                    .append("&sv=").append("2.0.0")
                    .append("&posid=").append(posId);

            String error = AdConfig.getStringSetting("key_rp", "");
            // Nothing is sent when no key_rp URL is set; a "?" is appended when the URL lacks one,
            // so the query attaches as parameters.
            if (!TextUtils.isEmpty(error)) {
                if (!error.contains("?")) {
                    error = error + "?";
                }
                HttpUtils.requestWithCallback(error + stringBuffer.toString(), null);
            }
        }

    }

    /**
     * Issues one request with a null callback per URL, after passing each URL through
     * AdEventLogger.appendParams with an empty suffix; a null list throws NullPointerException at
     * isEmpty().
     */
    public static void sendUrls(final List urls) {
        if (urls.isEmpty()) return;

        String suffix = new StringBuffer().toString();
        Iterator<String> it = urls.iterator();
        while (it.hasNext()) {
            String url = it.next();
            HttpUtils.requestWithCallback(AdEventLogger.appendParams(url, suffix), null);
        }
    }

    /**
     * Sends the linear tracking URLs registered for the given event.
     *
     * @param event    Event type.
     * @param duration Video duration in milliseconds.
     * @param playhead Current playback position.
     */
    private void sendEvent(TrackingEvent event, int duration, long playhead) {
        // Does nothing when the model has no URLs for the event. Placeholders are filled per URL,
        // so each URL gets its own g() value and the current time in seconds.
        if (model != null) {
            Map<TrackingEvent, List<String>> idx = model.getLinearTrackings();
            List trackingUrls = (List) idx.get(event);
            if (trackingUrls != null && trackingUrls.size() > 0) {
                ArrayList urls = new ArrayList();
                Iterator it = trackingUrls.iterator();

                while (it.hasNext()) {
                    String url = (String) it.next();
                    String cacheBusterValue = do_.do_.do_.do_.do_.break_.a_2.g();
                    // {CONTENTPLAYHEAD} is clamped to the duration: playhead 25000 with duration
                    // 20000 gives "20000".
                    url = url.replace("{DURATION}", String.valueOf(duration))
                            .replace("{CONTENTPLAYHEAD}",
                                    playhead <= (long) duration ? String.valueOf
                                            (playhead) : String.valueOf(duration))
                            .replace("{CACHEBUSTING}", cacheBusterValue)
                            .replace("{TIMESTAMP}",
                                    String.valueOf(System.currentTimeMillis() / 1000L));
                    //add lockPackage
                    if (lockPackage != null && !lockPackage.isEmpty()) {
                        // Without a lock package, the {LOCKPKG} placeholder stays in the URL as it
                        // is.
                        url = url.replace("{LOCKPKG}", lockPackage);
                    }

                    urls.add(url);
                }

                sendUrls(urls);
            }
        }
    }

    public VastModel.CompanionAds getTrackingListener() {
        return trackingListener;
    }

    /**
     * Consider that the vast content is 'shown' on the user device, so the necessary VAST events
     * can be sent : CREATE_VIEW, START, IMPRESSION
     * @param duration  Video duration in milliseconds.
     * @param contentPlayhead Current playback position.
     */
    public void onShown(int duration, int contentPlayhead) {
        // Runs once per session: showSent is set at the end even when the playhead is non-zero, so
        // if the first call comes at playhead 500, CREATE_VIEW, START and IMPRESSION are not sent
        // from here until reset().
        if (showSent) {
            return;
        }
        if (contentPlayhead == 0) {
            if (!createViewSent) {
                track(TrackingEvent.CREATE_VIEW, duration, contentPlayhead, true);
            }
            // startSent guards START and IMPRESSION, because track() does not deduplicate them
            // itself.
            if (!startSent) {
                startSent = true;
                track(TrackingEvent.START, duration, 0, true);
                track(TrackingEvent.IMPRESSION, duration, 0, true);
            }
        }
        // send monitor report
        if (trackingEnabled) {
            // With trackingEnabled, a "view" log is written (only when reportEnabled), followed by
            // a SHOW event log; SHOW sends no tracking URLs here, only the log.
            Map logMap = new HashMap();
            if (lockPackage != null && !lockPackage.isEmpty()) {
                logMap.put("lockpkg", lockPackage);
            }
            if (reportEnabled) {
                AdEventLogger.logEvent("view", adResponse, posId, "", (logMap.isEmpty() ?
                        null : logMap));
            }
            reportVastEvent(TrackingEvent.SHOW, false, duration, contentPlayhead);
        }
        showSent = true;
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                if (VastTracker.this.scheduled == false) {
                    VastTracker.this.scheduled = true;
                }

            }
        });
    }

    /**
     * Fires the progress tracking events whose offset (a percentage or
     * hh:mm:ss) has been reached, each only once.
     * @param duration  Video duration in milliseconds.
     * @param currentPosition Current playback position in milliseconds.
     */
    public void onProgress(int duration, long currentPosition) {
        // Reads model.getTrackingEvents(), not the linear tracking map, and uses each entry's
        // repeatable flag as its "already fired" marker.
        if (model != null) {
            Map idx = model.getTrackingEvents();
            List<VastModel.LinearTracking> linearTrackings = (List) idx
                    .get(TrackingEvent.PROGRESS);
            if (linearTrackings != null) {
                for (int index = 0; index < linearTrackings.size(); ++index) {
                    VastModel.LinearTracking linearTracking = linearTrackings.get(index);

                    // delay stays -1 for an empty or unparsable offset, and that skips the entry
                    // below.
                    long delay = -1;
                    long videoDuration = duration;
                    String offset = linearTracking.getOffset();
                    try {
                        if (!TextUtils.isEmpty(offset.trim())) {
                            if (offset.endsWith("%")) {
                                double percentage = Double.valueOf(offset.substring(0,
                                        offset.indexOf("%")));
                                // Example: "25%" with duration 20000 gives 5000 ms; percentages
                                // above 100 are capped at the duration.
                                delay = (long) (videoDuration * (percentage / 100));
                                if (delay >= videoDuration) {
                                    delay = videoDuration;
                                }
                            } else {
                                // hh:mm:ss.mmm, the milliseconds part is ignored
                                if (offset.contains(".")) {
                                    // "00:01:10.500" becomes "00:01:10", which is 70 s and so
                                    // 70000 ms; an offset that does not split into exactly three
                                    // parts keeps delay at -1.
                                    offset = offset.substring(0, offset.indexOf("."));
                                }
                                String[] timestamp = offset.split(":");
                                if (timestamp.length == 3) {
                                    int offsetTime = Integer.parseInt(timestamp[0]) * 3600
                                            + Integer.parseInt(timestamp[1]) * 60 + Integer
                                            .parseInt(timestamp[2]);
                                    delay = offsetTime * 1000;
                                }
                            }
                        }
                    } catch (Exception e2) {
                        // A null or malformed offset only prints the error, so the remaining
                        // entries are still checked.
                        e2.printStackTrace();
                    }

                    // Fires once the position reaches the offset, provided the offset lies within
                    // the duration and the entry has not fired yet.
                    if (delay >= 0 && delay <= videoDuration && currentPosition >= delay && !linearTracking.isRepeatable()) {
                        String url = linearTracking.getTrackingUrl();
                        url = url.replace("{DURATION}", String.valueOf(duration))
                                .replace("{CONTENTPLAYHEAD}", currentPosition
                                        <= videoDuration ? String.valueOf(currentPosition) : String
                                        .valueOf(videoDuration))
                                .replace("{CACHEBUSTING}", do_.do_.do_.do_.do_.break_.a_2.g())
                                .replace("{TIMESTAMP}",
                                        String.valueOf(System.currentTimeMillis() / 1000L));
                        if (lockPackage != null && !lockPackage.isEmpty()) {
                            url = url.replace("{LOCKPKG}", lockPackage);
                        }
                        HttpUtils.requestWithCallback(url, null);
                        // Marks the entry as fired; reset() clears the mark so the next session
                        // fires it again.
                        linearTracking.setRepeatable(true);
                    }
                }
            }
        }
    }

    /**
     * Passes the click to ClickHandler with the template id; nothing happens without ad data or a
     * context.
     */
    public void openClickThrough(Context context) {
        AdData adResponse = model.getAdPlayer();
        if (adResponse != null && context != null) {
            ClickHandler.handleClick(context, adResponse.getTemplateId(), adResponse, "", null);
        }
    }

    /**
     * Companion path: sends the companion URLs for the event, then logs it with fromCompanion true
     * and zero duration and playhead. CREATE_VIEW goes out once per session through
     * createViewFired, while other events go out on every call.
     */
    public void notifyEvent(TrackingEvent event) {
        if (event == TrackingEvent.CREATE_VIEW && createViewFired) {
            return;
        }
        if (trackingListener != null) {
            List companionUrls = (List) trackingListener
                    .getCompanionReportUrls().get(event);
            if (companionUrls != null && companionUrls.size() > 0) {
                sendUrls(companionUrls);
            }
        }

        // A companion click also sends the linear CLICK_TRACKING URLs, and both {DURATION} and
        // {CONTENTPLAYHEAD} become "0".
        if (event == TrackingEvent.CLICK_TRACKING) {
            sendEvent(event, 0, 0);
        }

        if (event == TrackingEvent.COMPANION_CLICK_TRACKING) {
            // Starts a TrackerRunnable for this tracker through ThreadUtils.
            ThreadUtils.execute(new TrackerRunnable(this));
        }

        if (event == TrackingEvent.CREATE_VIEW) {
            createViewFired = true;
        }
        //report event
        if (trackingEnabled) {
            reportVastEvent(event, true, 0, 0);
        }
    }

    /**
     * Same as the four-argument form with activeView set to true.
     */
    public void track(TrackingEvent event, final int duration, final long playhead) {
        track(event, duration, playhead, true);
    }

    /**
     * Fires the tracking URLs of the specified event.
     * This method will make sure that for each video session a specific event
     * (e.g.CREATE_VIEW / MIDPOINT / THIRDQUARTILE / PLAY_COMPLETE) will be
     * fired only once; quartile events fire the preceding quartiles first.
     * @param event    The event that should be fired
     *                 {@link VastTracker.TrackingEvent}.
     * @param duration Video duration in milliseconds.
     * @param playhead Current playback position.
     * @param activeView whether a CLICK_TRACKING event also starts the
     *                   {@link TrackerRunnable}.
     */
    public void track(final TrackingEvent event, final int duration, final long playhead, boolean activeView) {
        // 以下事件被固化缓存，所以某个视频session只报一次
        if (event == TrackingEvent.CREATE_VIEW && createViewSent) {
            return;
        }
        // Each of these events is dropped while its flag is set. The PAUSE and RESUME flags clear
        // each other further down; the create-view flag is cleared by reset(); the skip, mute,
        // unmute and full-screen flags stay set for the life of this tracker.
        if (event == TrackingEvent.SKIP && skipSent) {
            return;
        }
        if (event == TrackingEvent.MUTE && muteSent) {
            return;
        }
        if (event == TrackingEvent.UNMUTE && unmuteSent) {
            return;
        }
        if (event == TrackingEvent.FULL_SCREEN && fullScreenSent) {
            return;
        }
        if (event == TrackingEvent.EXIT_FULL_SCREEN && exitFullScreenSent) {
            return;
        }
        if (event == TrackingEvent.RESUME && resumeSent) {
            return;
        }
        if (event == TrackingEvent.PAUSE && pauseSent) {
            return;
        }

        // A first quartile implies the ad was shown, so onShown runs first with playhead 0, which
        // sends CREATE_VIEW, START and IMPRESSION if they are not yet sent.
        if (event == TrackingEvent.FIRSTQUARTILE) {
            if (!showSent) {
                onShown(duration, 0);
            }
            if (firstQuartileSent) {
                return;
            }
        }

        // Each later quartile first sends the one before it at its nominal point. PLAY_COMPLETE
        // with duration 20000 sends THIRDQUARTILE at 15000, which sends MIDPOINT at 10000, which
        // sends FIRSTQUARTILE at 5000; each step is skipped if already sent.
        if (event == TrackingEvent.MIDPOINT) {
            if (!firstQuartileSent) {
                track(TrackingEvent.FIRSTQUARTILE, duration, (int) (0.25f * duration), activeView);
            }
            if (midpointSent) {
                return;
            }
        }

        if (event == TrackingEvent.THIRDQUARTILE) {
            if (!midpointSent) {
                track(TrackingEvent.MIDPOINT, duration, (int) (0.5f * duration), activeView);
            }
            if (thirdQuartileSent) {
                return;
            }
        }

        // completeSent is not set in this method; onVisibilityChanged sets it after calling track.
        if (event == TrackingEvent.PLAY_COMPLETE) {
            if (!thirdQuartileSent) {
                track(TrackingEvent.THIRDQUARTILE, duration, (int) (0.75f * duration), activeView);
            }
            if (completeSent) {
                return;
            }
        }

        // Events without a flag, such as START, IMPRESSION, CLOSE, ERROR and CLICK_TRACKING, reach
        // this point on every call.
        sendEvent(event, duration, playhead);

        if (event == TrackingEvent.SKIP) {
            skipSent = true;
        }

        if (event == TrackingEvent.MUTE) {
            muteSent = true;
        }
        if (event == TrackingEvent.UNMUTE) {
            unmuteSent = true;
        }
        if (event == TrackingEvent.FULL_SCREEN) {
            fullScreenSent = true;
        }
        if (event == TrackingEvent.EXIT_FULL_SCREEN) {
            exitFullScreenSent = true;
        }
        if (event == TrackingEvent.CREATE_VIEW) {
            createViewSent = true;
        }
        if (event == TrackingEvent.MIDPOINT) {
            midpointSent = true;
        }
        if (event == TrackingEvent.FIRSTQUARTILE) {
            firstQuartileSent = true;
        }
        if (event == TrackingEvent.THIRDQUARTILE) {
            thirdQuartileSent = true;
        }
        // Because PAUSE and RESUME clear each other, pause, resume, pause sends three events,
        // while a second pause in a row is dropped.
        if (event == TrackingEvent.RESUME) {
            resumeSent = true;
            pauseSent = false;
        }
        if (event == TrackingEvent.PAUSE) {
            pauseSent = true;
            resumeSent = false;
        }
        // With activeView false, CLICK_TRACKING only sends its URLs and its log, without starting
        // a TrackerRunnable.
        if (event == TrackingEvent.CLICK_TRACKING && activeView) {
            ThreadUtils.execute(new TrackerRunnable(this));
        }
        //report event
        if (trackingEnabled) {
            reportVastEvent(event, false, duration, playhead);
        }
    }

    /**
     * Logs the event through AdEventLogger as "vast_click" for CLICK_TRACKING and as "vast_play"
     * otherwise; a negative duration logs nothing.
     */
    public void reportVastEvent(TrackingEvent event, boolean fromCompanion, int duration, long playhead) {
        if (duration >= 0) {
            String eventValue;
            HashMap<String, String> evValue = new HashMap<>();
            evValue.put("duration", String.valueOf(duration));
            evValue.put("playtime", String.valueOf(playhead));
            if (lockPackage != null && !lockPackage.isEmpty()) {
                evValue.put("lockpkg", lockPackage);
            }
            // CLICK_TRACKING logs "0", CREATE_VIEW on the companion path logs "20", and any other
            // event logs its own code, so MIDPOINT gives "6".
            boolean isClickType = (event == TrackingEvent.CLICK_TRACKING);
            if (isClickType) {
                eventValue = "0";
            } else if (event == TrackingEvent.CREATE_VIEW) {
                if (fromCompanion) {
                    eventValue = String.valueOf(TrackingEvent.COMPANION_CREATE_VIEW.code);
                } else {
                    eventValue = String.valueOf(event.code);
                }
            } else {
                eventValue = String.valueOf(event.code);
            }
            evValue.put("event", eventValue);
            AdEventLogger.logEvent((isClickType ? "vast_click" : "vast_play"), model
                    .getAdPlayer(), posId, null, evValue);
        }
    }

    public void setTrackingListener(VastModel.CompanionAds trackingListener) {
        this.trackingListener = trackingListener;
    }

    public void setLockPackage(String lockPackage) {
        this.lockPackage = lockPackage;
    }

    public void setReportEnabled(boolean reportEnabled) {
        this.reportEnabled = reportEnabled;
    }

    /**
     * Calls with visible false change nothing, and later calls are still handled; once visible is
     * true, every later call returns at once until reset(). Becoming visible with hasEnd sends
     * PLAY_COMPLETE with the playhead equal to the duration, sending any missing quartiles first,
     * and then sets completeSent.
     */
    public void onVisibilityChanged(boolean visible, int duration, boolean hasEnd) {
        if (this.visible) return;
        this.visible = visible;
        if (this.visible && hasEnd && !this.completeSent) {
            track(TrackingEvent.PLAY_COMPLETE, duration, duration);

            ThreadUtils.execute(new Runnable() {
                @Override
                public void run() {
                }
            });
            this.completeSent = true;
        }
    }

    public boolean isVisible() {
        return visible;
    }

    public VastModel getModel() {
        return model;
    }

    /**
     * Starts a new session for the same model by clearing the visibility, create-view, start,
     * quartile, complete and show flags and the progress markers; the mute, unmute, skip,
     * full-screen, pause and resume flags are kept.
     */
    public void reset() {
        visible = false;
        createViewSent = false;
        firstQuartileSent = false;
        midpointSent = false;
        thirdQuartileSent = false;
        completeSent = false;
        showSent = false;
        createViewFired = false;
        startSent = false;

        if (model != null) {
            List<VastModel.LinearTracking> trackingList = (List) model.getTrackingEvents().get(TrackingEvent.PROGRESS);
            if (trackingList != null) {
                for (int index = 0; index < trackingList.size(); ++index) {
                    VastModel.LinearTracking linearTracking = trackingList.get(index);
                    // Lets onProgress fire this offset again.
                    linearTracking.setRepeatable(false);
                }
            }

        }
    }


}
