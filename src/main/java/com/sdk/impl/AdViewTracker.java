/*
 * Wraps at most one ViewTracker for an ad view. start creates it through TrackerFactory and
 * startWebView creates it for a WebView. Once either has succeeded, both become no-ops. Friendly
 * obstructions added before a tracker exists wait in pendingViews and are flushed on the next
 * addView that finds a tracker; prepare and reset trigger that flush by passing nulls. Most
 * operations check the UI thread through Logger2 and catch and discard tracker exceptions, and the
 * queries return false while no tracker exists.
 */
package com.sdk.impl;

import android.util.Pair;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.sdk.imp.util.Logger2;

import java.util.HashSet;
import java.util.Set;

public class AdViewTracker {
  @Nullable
  private ViewTracker tracker = null;
  @NonNull
  final Set<Pair<View, FriendlyObstruction>> pendingViews = new HashSet<>();

  private AdViewTracker() { }

  @NonNull
  public static AdViewTracker create() {
    return new AdViewTracker();
  }

  @UiThread
  public void destroy() {
    Logger2.checkUiThread();
    try {
      if (this.tracker != null) {
        this.tracker.release();
      }
    } catch (Exception e) {
      e.getMessage();
    }
  }

  @UiThread
  public void addView(@Nullable View view, @Nullable FriendlyObstruction obstruction) {
    Logger2.checkUiThread();
    try {
      if (this.tracker == null) {
        // Null pairs are never queued, so calling with nulls only serves to flush the queue once a
        // tracker exists.
        if (view != null && obstruction != null) {
          this.pendingViews.add(new Pair<>(view, obstruction));
        }
      } else {
        if (view != null && obstruction != null) {
          this.tracker.addFriendlyObstruction(view, obstruction);
        }

        // The new obstruction goes in before the queued ones. The queue is cleared only after
        // addFriendlyObstructions returns, so if that throws, the pairs stay queued for the next
        // flush.
        if (this.pendingViews.size() > 0) {
          this.tracker.addFriendlyObstructions(this.pendingViews);
          this.pendingViews.clear();
        }

      }
    } catch (Exception e) {
      e.getLocalizedMessage();
    }
  }

  @UiThread
  public void start(@NonNull View view, @NonNull Set<ViewabilityVendor> viewabilityVendorSet) {
    Logger2.checkUiThread();
    // Null arguments throw before the already-started check, even when a tracker exists.
    if (view == null) {
      throw new NullPointerException("Object can not be null.");
    }

    if (viewabilityVendorSet == null) {
      throw new NullPointerException("Object can not be null.");
    }

    // If creation throws, tracker stays null and a later start or startWebView can try again.
    if (this.tracker != null) {
      return;
    }

    try {
      this.tracker = TrackerFactory.create(view, viewabilityVendorSet);
    } catch (Exception e) {
      e.getMessage();
    }
  }

  @UiThread
  public void startWebView(@NonNull WebView webView) {
    Logger2.checkUiThread();
    if (webView == null) {
      throw new NullPointerException("Object can not be null.");
    }

    if (this.tracker != null) {
      return;
    }
    try {
      this.tracker = ViewTracker.forWebView(webView);
    } catch (Exception e) {
      e.getMessage();
    }
  }

  /** True once start or startWebView has made a tracker. */
  public boolean isPrepared() {
    return this.tracker != null;
  }

  /** Hands the obstructions queued so far to the tracker made by start or startWebView. */
  @UiThread
  public void prepare() {
    addView(null, null);
  }

  @UiThread
  public void sendEvent(@NonNull AdEvent adEvent) {
    Logger2.checkUiThread();
    if (adEvent == null) {
      throw new NullPointerException("Object can not be null.");
    }

    try {
      // Events sent before a tracker exists are dropped, not queued like obstructions.
      if (this.tracker != null) {
        this.tracker.trackEvent(adEvent);
      }
    } catch (Exception e) {
      e.getLocalizedMessage();
    }

  }

  public boolean isTracking() {
    if (this.tracker != null) {
      return this.tracker.isTracking();
    }
    return false;
  }

  @UiThread
  public void stopTracking() {
    Logger2.checkUiThread();
    try {
      if (this.tracker != null) {
        // Stopping only sets the STOPPED state and keeps the tracker, so reset can call
        // startTracking on it again.
        ViewTracker viewTracker2 = this.tracker;
        viewTracker2.log("stopTracking(): " + viewTracker2.name);
        viewTracker2.setState(ViewTracker.TrackerState.STOPPED);
      }
    } catch (Exception e) {
      e.getMessage();
    }
  }

  @UiThread
  public boolean isShown() {
    Logger2.checkUiThread();
    if (this.tracker == null) {
      return false;
    } else {
      return this.tracker.shown;
    }
  }

  @UiThread
  public void reset() {
    Logger2.checkUiThread();
    try {
      if (this.tracker != null) {
        // Queued obstructions are flushed before tracking restarts.
        this.addView(null, null);
        this.tracker.startTracking();
      }
    } catch (Exception e) {
      e.getMessage();
    }
  }
}
