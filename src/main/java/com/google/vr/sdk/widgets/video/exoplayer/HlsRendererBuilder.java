/*
 * Builds ExoPlayer audio and video renderers for an HLS stream in two steps: buildRenderers starts
 * a one-shot playlist download, and the fetcher then calls back with either the parsed playlist or
 * an error. On success, a single load control, bandwidth meter and timestamp adjuster provider are
 * shared by the chunk sources. The finished renderers go to the listener that buildRenderers
 * saved, so buildRenderers must run first.
 */
package com.google.vr.sdk.widgets.video.exoplayer;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer.DefaultLoadControl;
import com.google.android.exoplayer.MediaCodecAudioTrackRenderer;
import com.google.android.exoplayer.MediaCodecSelector;
import com.google.android.exoplayer.MediaCodecVideoTrackRenderer;
import com.google.android.exoplayer.SampleSource;
import com.google.android.exoplayer.TrackRenderer;
import com.google.android.exoplayer.audio.AudioCapabilities;
import com.google.android.exoplayer.hls.DefaultHlsTrackSelector;
import com.google.android.exoplayer.hls.HlsChunkSource;
import com.google.android.exoplayer.hls.HlsMasterPlaylist;
import com.google.android.exoplayer.hls.HlsPlaylist;
import com.google.android.exoplayer.hls.HlsPlaylistParser;
import com.google.android.exoplayer.hls.HlsSampleSource;
import com.google.android.exoplayer.hls.PtsTimestampAdjusterProvider;
import com.google.android.exoplayer.upstream.DefaultAllocator;
import com.google.android.exoplayer.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer.upstream.DefaultUriDataSource;
import com.google.android.exoplayer.util.ManifestFetcher;

import java.io.IOException;

public class HlsRendererBuilder
  implements ManifestFetcher.ManifestCallback<HlsPlaylist>, RendererBuilder
{
  private static final int AUDIO_BUFFER_SEGMENTS = 54;
  private static final int MAIN_BUFFER_SEGMENTS = 254;
  private final Context context;
  private final Handler handler;
  private RendererBuilder.Listener listener;
  private ManifestFetcher<HlsPlaylist> playlistFetcher;
  private final Uri uri;

  public HlsRendererBuilder(Context context, Uri uri)
  {
    this.context = context;
    this.uri = uri;
    // Bound to the main looper, whose looper is handed to singleLoad, so the manifest callbacks
    // and hence the listener calls run on the main thread.
    this.handler = new Handler(Looper.getMainLooper());
  }

  @Override
  public void buildRenderers(RendererBuilder.Listener listener)
  {
    this.listener = listener;
    HlsPlaylistParser parser = new HlsPlaylistParser();
    this.playlistFetcher = new ManifestFetcher<>(this.uri.toString(), new DefaultUriDataSource(this.context, "Video Player Widget"), parser);
    this.playlistFetcher.singleLoad(this.handler.getLooper(), this);
  }

  @Override
  public void onSingleManifest(HlsPlaylist playlist)
  {
    // One allocator with 65536-byte segments backs both the main and the audio sample sources, so
    // both buffers draw from the same pool.
    DefaultLoadControl loadControl = new DefaultLoadControl(new DefaultAllocator(65536));
    DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
    PtsTimestampAdjusterProvider timestampAdjusterProvider = new PtsTimestampAdjusterProvider();
    // A master playlist with alternate audio renditions gets its own audio sample source
    boolean hasSeparateAudio = playlist instanceof HlsMasterPlaylist && !((HlsMasterPlaylist)playlist).audios.isEmpty();
    DefaultUriDataSource dataSource = new DefaultUriDataSource(this.context, bandwidthMeter, "Video Player Widget");
    // The shared timestamp adjuster provider is passed to both chunk sources so that their sample
    // times line up on one timeline.
    HlsChunkSource chunkSource = new HlsChunkSource(true, dataSource, playlist, DefaultHlsTrackSelector.newDefaultInstance(this.context), bandwidthMeter, timestampAdjusterProvider);
    // 16646144 bytes is 254 segments of 65536 bytes, which matches MAIN_BUFFER_SEGMENTS times the
    // allocator's segment size.
    HlsSampleSource sampleSource = new HlsSampleSource(chunkSource, loadControl, 16646144);
    MediaCodecVideoTrackRenderer videoRenderer = new MediaCodecVideoTrackRenderer(this.context, sampleSource, MediaCodecSelector.DEFAULT, 1);
    MediaCodecAudioTrackRenderer audioRenderer;
    if (hasSeparateAudio)
    {
      DefaultUriDataSource audioDataSource = new DefaultUriDataSource(this.context, bandwidthMeter, "Video Player Widget");
      HlsChunkSource audioChunkSource = new HlsChunkSource(false, audioDataSource, playlist, DefaultHlsTrackSelector.newAudioInstance(), bandwidthMeter, timestampAdjusterProvider);
      // 3538944 bytes is 54 segments of 65536 bytes, which matches AUDIO_BUFFER_SEGMENTS times the
      // allocator's segment size.
      HlsSampleSource audioSampleSource = new HlsSampleSource(audioChunkSource, loadControl, 3538944);
      // Because it is given both sample sources, the audio renderer can take audio from the main
      // stream or from the separate rendition.
      audioRenderer = new MediaCodecAudioTrackRenderer(new SampleSource[] { sampleSource, audioSampleSource }, MediaCodecSelector.DEFAULT, null, true, null, null, AudioCapabilities.getCapabilities(this.context), 3);
    }
    else
    {
      // With no alternate renditions, audio and video are read from the same sample source.
      audioRenderer = new MediaCodecAudioTrackRenderer(sampleSource, MediaCodecSelector.DEFAULT);
    }
    // Exactly one video renderer is passed, wrapped in a one-element array.
    this.listener.onRenderersReady(audioRenderer, new TrackRenderer[] { videoRenderer });
  }

  @Override
  public void onSingleManifestError(IOException exception)
  {
    RendererBuilder.Listener listener = this.listener;
    // String.valueOf gives "null" for a null exception instead of throwing, so the message can
    // always be built.
    String error = String.valueOf(exception);
    String message = "Error fetching video manifest " + error;
    listener.onRenderersError(message);
  }
}
