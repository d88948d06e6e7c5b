/*
 * Reports whether a video configuration can be encoded as H264 and as H265. gatherAvailableCodecs
 * copies the caller's video settings into a fresh preset configuration set to H264 and records a
 * locked H264 result. It then scans the device's MediaCodec encoders for an HEVC encoder that
 * supports the size and frame rate, and sends that outcome to analytics. If no encoder qualifies,
 * the H264 result and an H265 error are posted to the main thread. Otherwise the callback is
 * stored under a random key and native gatherCodecs is called. onAvailableCodecs later removes the
 * callback stored under that key and posts the results on the main thread.
 */
package com.amazonaws.ivs.broadcast;

import android.content.Context;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * <p>
 *     CodecDiscovery is a class used to check if specific H265 configurations are supported on the device.
 * </p>
 */
public class CodecDiscovery implements Releasable {

    /**
     * <p>
     *     {@link Result} holds results of the given configuration attempted in {@link CodecDiscovery#gatherAvailableCodecs(String, BroadcastConfiguration.Video, TypedLambda)} call.
     *     When {@link Result#exception} is not null, it represents an error for the codec named by {@link Result#videoCodecName}.
     * </p>
     */
    public static class Result {
        /**
         * {@link BroadcastConfiguration.Video} configuration derived from the one passed in {@link CodecDiscovery#gatherAvailableCodecs(String, BroadcastConfiguration.Video, TypedLambda)} call.
         */
        @Nullable public BroadcastConfiguration.Video configuration;

        /**
         * {@link BroadcastException} for the configuration passed in {@link CodecDiscovery#gatherAvailableCodecs(String, BroadcastConfiguration.Video, TypedLambda)} call.
         */
        @Nullable public BroadcastException exception;

        /**
         * The video codec name of the configuration used in {@link CodecDiscovery#gatherAvailableCodecs(String, BroadcastConfiguration.Video, TypedLambda)} call.
         */
        @NonNull public String videoCodecName;

        Result(@NonNull BroadcastConfiguration.Video configuration) {
            // The codec name is read before the configuration is stored.
            videoCodecName = configuration.getCodec().name;
            // The configuration is marked locked before it is handed to the caller in the result.
            configuration.isLocked = true;
            this.configuration = configuration;
        }
        /**
         * Used for a codec that failed the check; configuration stays null in this case.
         */
        Result(@NonNull String videoCodecName, @NonNull BroadcastException e) {
            this.videoCodecName = videoCodecName;
            this.exception = e;
        }
    }

    static {
        Platform.loadBroadcastLibrary();
    }

    /**
     * All result callbacks are posted through this main-looper handler, so callers always receive
     * them on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long handle = 0;

    /**
     * The map is keyed by the random UUIDs made in gatherAvailableCodecs, not by the caller's uid.
     * Access goes through synchronized instance methods.
     */
    private final Map<String, TypedLambda<List<Result>>> callbacks = new HashMap<>();

    /**
     * Removing the entry before posting means each stored callback fires at most once. An unknown
     * key is logged and dropped. Arrays.asList gives a fixed-size list backed by the results
     * array.
     */
    private synchronized void onAvailableCodecs(String uid, Result[] results) {
        TypedLambda<List<Result>> callback = callbacks.get(uid);
        if (callback == null) {
            Logging.w("CodecDiscovery - Callback not found");
            return;
        }

        callbacks.remove(uid);
        handler.post(() -> callback.op(Arrays.asList(results)));
    }

    private native long instantiate(Context context);
    private native void releaseImpl(long handle);
    private native void gatherCodecs(long handle, String uid, BroadcastConfiguration configuration,
                                     String h265EncoderName, String callbackUid);

    private static class H265DiscoveryResult {
        boolean isSupported = false;
        String encoderName = null;
        String unsupportedReason = null;
    }

    /**
     * The codec list is fetched once per process and reused. Static synchronization on the next
     * method guards this shared cache.
     */
    private static MediaCodecInfo[] cachedMediaCodecInfos = null;

    @NonNull
    private static synchronized H265DiscoveryResult supportedH265CodecName(BroadcastConfiguration.Video video) {
        if (cachedMediaCodecInfos == null) {
            MediaCodecList mediaCodecList = new MediaCodecList(MediaCodecList.REGULAR_CODECS);
            cachedMediaCodecInfos = mediaCodecList.getCodecInfos();
        }
        H265DiscoveryResult discoveryResult = new H265DiscoveryResult();
        discoveryResult.unsupportedReason = "No H265 codecs found";
        for (MediaCodecInfo codecInfo : cachedMediaCodecInfos) {
            // Decoders are skipped, so only encoders can satisfy the check.
            if (!codecInfo.isEncoder()) {
                continue;
            }
            // This check runs at the next encoder after a match, so the scan stops at the first
            // supporting encoder.
            if (discoveryResult.isSupported) {
                break;
            }
            for (String type : codecInfo.getSupportedTypes()) {
                if (type.equalsIgnoreCase("video/hevc") || type.equalsIgnoreCase("video/x265")) {
                    MediaCodecInfo.CodecCapabilities codecCapabilities = codecInfo.getCapabilitiesForType(type);

                    if (codecCapabilities == null) {
                        discoveryResult.unsupportedReason = "MediaCodecInfo.getCapabilitiesForType returned null";
                        continue;
                    }

                    MediaCodecInfo.VideoCapabilities videoCapabilities = codecCapabilities.getVideoCapabilities();
                    if (videoCapabilities == null) {
                        discoveryResult.unsupportedReason = "MediaCodecInfo.CodecCapabilities.getVideoCapabilities returned null";
                        continue;
                    }

                    // The size components are cast to int, which drops any fractional part.
                    if (videoCapabilities.areSizeAndRateSupported((int)video.getSize().x, (int)video.getSize().y, video.getTargetFramerate())) {
                        discoveryResult.isSupported = true;
                        discoveryResult.encoderName = codecInfo.getName();
                        break;
                    } else {
                        discoveryResult.unsupportedReason = "MediaCodecInfo.VideoCapabilities.areSizeAndRateSupported returned false";
                    }
                }
            }
        }
        return discoveryResult;
    }

    /**
     * Creates a codec discovery instance.
     * @param context The application context.
     */
    public CodecDiscovery(Context context) {
        // Analytics is set up before the native instance is created.
        Analytics.setup(context);
        handle = instantiate(context.getApplicationContext());
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // Reaching the finalizer with a live handle means release was never called; it is
            // logged and then released here.
            if (handle != 0) {
                Logging.e("CodecDiscovery not released, releasing from finalizer");
            }
            release();
        } finally {
            super.finalize();
        }
    }

    /**
     * Gathers all available supported codecs for the given video configuration.
     * @param uid A unique ID for the configuration.
     * @param videoConfiguration The {@link BroadcastConfiguration.Video} to check.
     * @param resultCallback The callback to receive the list of {@link Result} for each configuration.
     */
    @AmazonIVSBetaAPICodecDiscovery
    public synchronized void gatherAvailableCodecs(@NonNull String uid, @NonNull BroadcastConfiguration.Video videoConfiguration, @NonNull TypedLambda<List<Result>> resultCallback) {
        // The request starts from the standard landscape preset, and only its video part is
        // replaced with a copy of the caller's settings. The caller's object is therefore not
        // changed by the codec change below.
        BroadcastConfiguration cfg = new BroadcastConfiguration(Presets.Configuration.STANDARD_LANDSCAPE);
        cfg.video = new BroadcastConfiguration.Video(videoConfiguration);
        cfg.video.setCodec(new VideoCodec("H264"));

        List<Result> testConfigurations = new ArrayList<>();
        // The H264 result is always the first entry in the list.
        testConfigurations.add(new Result(cfg.video));

        H265DiscoveryResult discoveryResult = supportedH265CodecName(cfg.video);
        Analytics.emitCodecDiscoveryResult("CodecDiscovery", "H265", "mediacodec-report", discoveryResult.encoderName, (int)videoConfiguration.getSize().x, (int)videoConfiguration.getSize().y, videoConfiguration.getTargetFramerate(), videoConfiguration.getKeyframeInterval(), videoConfiguration.getInitialBitrate(), videoConfiguration.isUseBFrames(), discoveryResult.isSupported, discoveryResult.unsupportedReason);
        if (!discoveryResult.isSupported) {
            // With no usable H265 encoder, the native call is skipped and the callback gets
            // exactly two entries: the H264 result and an H265 error of type ERROR_NOT_AVAILABLE.
            testConfigurations.add(new Result("H265", new BroadcastException("CodecDiscovery", ErrorType.ERROR_NOT_AVAILABLE, 0,"H265 is not supported on this device", false)));
            handler.post(() -> resultCallback.op(Collections.unmodifiableList(testConfigurations)));
            return;
        }

        // When the instance has been released, only a warning is logged and the callback is not
        // invoked.
        if (handle != 0) {
            // A fresh UUID keys the callback, so two requests with the same uid do not replace
            // each other's callback.
            String key = UUID.randomUUID().toString();
            this.callbacks.put(key, resultCallback);
            gatherCodecs(handle, uid, cfg, discoveryResult.encoderName, key);
        } else {
            Logging.w("CodecDiscovery has been released, can't gather codecs");
        }
    }

    /**
     * Releases the resources used by the codec discovery instance.
     */
    @Override
    public synchronized void release() {
        // Release is idempotent. Because it shares the monitor with gatherAvailableCodecs, the
        // handle cannot be freed while a native gather call is being made.
        if (handle == 0)
            return;

        releaseImpl(handle);
        handle = 0;
    }
}
