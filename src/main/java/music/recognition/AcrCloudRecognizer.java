/*
 * Records audio through an ACRCloud client, has it recognized remotely and reports matched tracks
 * to a Callback. start configures and initializes a fresh client for a mode, startRecording begins
 * capture, and the client answers through onResult and onVolumeChanged on this same object. A
 * response that arrives while not cancelled goes to two follow-up requests: one gets the raw text,
 * the other turns it into songs that deliverResults trims and hands to the callback. The
 * cancelled, recognizing and initialized flags are shared across these calls, and release tears
 * the client down.
 */
package music.recognition;

import android.content.Context;
import android.util.Log;

import com.acrcloud.rec.sdk.ACRCloudClient;
import com.acrcloud.rec.sdk.ACRCloudConfig;
import com.acrcloud.rec.sdk.IACRCloudListener;
import com.acrcloud.rec.sdk.utils.ACRCloudLogger;
import com.brivalor.api.implementation.search.AudioRecognitionRequest;
import com.brivalor.api.implementation.search.SongRecognitionRequest;
import com.brivalor.library.utils.KKDebug;
import com.brivalor.service.object.Track;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AcrCloudRecognizer implements IACRCloudListener {
    /**
     * Chooses the credential pair in configure; any value other than PRIMARY gets the secondary
     * pair, and only PRIMARY responses have a play offset parsed.
     */
    public static class Mode {
        public static final int PRIMARY = 1;
        public static final int SECONDARY = 2;
    }

    /**
     * onMatch gets up to MAX_RESULTS tracks plus the play offset in milliseconds; onNoMatch covers
     * an empty song list or a failed song request; onError covers a recognition status other than
     * 0.
     */
    public interface Callback {
        void onMatch(ArrayList<Track> tracks, int playTime);
        void onNoMatch();
        void onError();
    }

    private static final String HOST = "identify-ap-southeast-1.acrcloud.com";
    private static final String ACCESS_KEY_PRIMARY = "YOUR_PRIMARY_ACCESS_KEY";
    private static final String ACCESS_SECRET_PRIMARY = "YOUR_PRIMARY_ACCESS_SECRET";
    private static final String ACCESS_KEY_SECONDARY = "YOUR_SECONDARY_ACCESS_KEY";
    private static final String ACCESS_SECRET_SECONDARY = "YOUR_SECONDARY_ACCESS_SECRET";

    /**
     * Given to the client as its request timeout and also used by onVolumeChanged to stop
     * recording once this many milliseconds have passed since startRecording.
     */
    private static final int REQUEST_TIMEOUT_MS = 12000;
    private static final int MAX_RESULTS = 6;

    private ACRCloudClient client;
    private ACRCloudConfig config;
    /**
     * Set true only by startRecording and cleared by cancel, which also runs when a result is
     * handled.
     */
    private boolean recognizing = false;
    private boolean initialized = false;
    /**
     * While true, onResult drops responses; cancel sets it to its argument and startRecording
     * clears it.
     */
    private boolean cancelled = false;
    /**
     * Both request objects are created on first use and then reused, with their body and listeners
     * replaced on each search.
     */
    private AudioRecognitionRequest trackSearch;
    private SongRecognitionRequest songSearch;
    private final Callback listener;
    /**
     * Set by startRecording and read by onVolumeChanged to measure elapsed recording time.
     */
    private long lastStartTime;
    private int mode;


    public AcrCloudRecognizer(Callback listener) {
        this.listener = listener;
    }

    /**
     * Copies at most MAX_RESULTS songs in order, so 9 songs give 6 tracks and 2 give 2; an empty
     * song list ends in onNoMatch instead of onMatch.
     */
    private void deliverResults(final int playTime, SongRecognitionRequest.SongRecognitionResult result) {
        final int numResults = Math.min(result.songs.size(), MAX_RESULTS);
        ArrayList<Track> tracks = new ArrayList<>();

        for (int i = 0; i < numResults; i++) {
            tracks.add(result.songs.get(i));
        }

        if (tracks.size() > 0) {
            listener.onMatch(tracks, playTime);
        } else {
            listener.onNoMatch();
        }
    }

    /**
     * A failed song request is reported as no match rather than as an error; the code and body are
     * ignored.
     */
    private void onSearchError(int error, String result) {
        listener.onNoMatch();
    }

    private static void onSearchFailure(int error, String result) {

    }

    private static void onSearchResponse(String result) {
    }

    /**
     * In PRIMARY mode reads metadata.music[0].play_offset_ms; any other mode, an empty music
     * array, a missing field (optInt gives 0) or any exception while reading yields 0.
     */
    private Integer parsePlayOffset(String response) {
        int playOffsetMs = 0;

        if (mode == Mode.PRIMARY) {
            try {
                JSONObject json = new JSONObject(response);
                JSONObject metadata = json.optJSONObject("metadata");
                JSONArray musics = metadata.optJSONArray("music");

                if (musics.length() > 0) {
                    JSONObject metaItem = (JSONObject) musics.get(0);
                    playOffsetMs = metaItem.optInt("play_offset_ms");
                }
            } catch (Exception e) {
                KKDebug.error(Log.getStackTraceString(e));
            }
        }

        return playOffsetMs;
    }

    /**
     * Returns status.code, or -1 when the text does not parse as JSON; handleResult treats only 0
     * as success.
     */
    private int parseStatusCode(String response) {
        int statusCode = -1;

        try {
            JSONObject json = new JSONObject(response);
            JSONObject status = json.optJSONObject("status");
            statusCode = status.optInt("code");
        } catch (JSONException e) {
            KKDebug.error(Log.getStackTraceString(e));
        }

        return statusCode;
    }

    private void handleResult(String response) {
        // Stops the client and clears recognizing but leaves cancelled false, so a later response
        // would still be handled.
        cancel(false);
        // The raw response goes to the track request whatever its status, before the status is
        // checked.
        searchTrack(response);

        if (parseStatusCode(response) == 0) {
            searchSong(response);
        } else {
            listener.onError();
        }
    }

    private void searchSong(String acrCloudResponse) {
        if (songSearch == null) {
            songSearch = new SongRecognitionRequest();
        }

        // Parsed before the request starts so the success lambda captures a fixed value instead of
        // reading mode later.
        final int playTime = parsePlayOffset(acrCloudResponse);

        songSearch
            .setRequestBody(acrCloudResponse)
            .setSuccessListener((result) -> deliverResults(playTime, result))
            .setErrorListener((error, result) -> onSearchError(error, result))
            .start();
    }

    private void searchTrack(String acrCloudResponse) {
        if (trackSearch == null) {
            trackSearch = new AudioRecognitionRequest();
        }

        trackSearch
            .setAcrCloudResponse(acrCloudResponse)
            .setSuccessListener(result -> onSearchResponse(result))
            .setErrorListener((error, result) -> onSearchFailure(error, result))
            .start();
    }

    /**
     * Builds a new config on each call, registers this object as the client listener, and selects
     * remote recognition over HTTPS with the credential pair for the mode.
     */
    private void configure(int mode, Context context) {
        this.mode = mode;
        config = new ACRCloudConfig();
        config.acrcloudListener = this;
        config.requestTimeout = REQUEST_TIMEOUT_MS;
        config.context = context;
        config.host = HOST;
        config.protocol = ACRCloudConfig.ACRCloudNetworkProtocol.PROTOCOL_HTTPS;
        config.accessKey = mode == Mode.PRIMARY ? ACCESS_KEY_PRIMARY : ACCESS_KEY_SECONDARY;
        config.accessSecret = mode == Mode.PRIMARY ? ACCESS_SECRET_PRIMARY : ACCESS_SECRET_SECONDARY;
        config.reqMode = ACRCloudConfig.ACRCloudRecMode.REC_MODE_REMOTE;
    }

    /**
     * true makes onResult ignore later responses; false only stops the current recognition.
     * client.cancel runs only when the last initialization succeeded.
     */
    public void cancel(boolean cancelled) {
        this.cancelled = cancelled;

        if (this.isInitialized()) {
            client.cancel();
        }

        recognizing = false;
    }

    public int getTimeout() {
        return REQUEST_TIMEOUT_MS;
    }

    /**
     * Must run before startRecording, which dereferences client. Any earlier client is released
     * first so only one is alive, and initialized records whether initWithConfig succeeded.
     */
    public void start(int mode, Context context) {
        ACRCloudLogger.print = KKDebug.isDebugEnabled();

        if (this.client != null) {
            this.client.release();
            this.client = null;
        }

        this.configure(mode, context);
        this.client = new ACRCloudClient();
        this.initialized = client.initWithConfig(this.config);

        if (this.initialized) {
            KKDebug.info("init success");
        } else {
            KKDebug.info("init failed");
        }
    }

    public boolean isInitialized() {
        return initialized;
    }

    public boolean isRecognizing() {
        return recognizing;
    }

    @Override
    public void onResult(String response) {
        KKDebug.info("onResult: " + this.cancelled);

        if (!this.cancelled) {
            handleResult(response);
        }
    }

    /**
     * Serves as a periodic timeout check: starting at 1000 ms and updating at 13500 ms gives 12500
     * > 12000, so stopRecordToRecognize is called.
     */
    @Override
    public void onVolumeChanged(double v) {
        KKDebug.info("onVolumeChanged");
        long time = System.currentTimeMillis() - this.lastStartTime;

        if (time > REQUEST_TIMEOUT_MS) {
            if (this.client != null) {
                this.client.stopRecordToRecognize();
            }
        }
    }

    /**
     * cancel(true) runs while initialized may still be true, so client.cancel is reached before
     * the client is released; isInitialized then reports false until start runs again.
     */
    public void release() {
        cancel(true);

        if (client != null) {
            client.release();
            client = null;
        }

        config = null;
        initialized = false;
    }

    /**
     * Clears cancelled so this recognition's response is handled, and stamps the start time for
     * onVolumeChanged's timeout check.
     */
    public void startRecording() {
        KKDebug.info("startRecording");
        this.cancelled = false;
        this.client.startRecognize();
        this.recognizing = true;
        this.lastStartTime = System.currentTimeMillis();
    }
}
