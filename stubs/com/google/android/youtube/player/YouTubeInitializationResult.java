// Stands in for the YouTube Android Player API's initialization result (served by no registry here).
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    SERVICE_MISSING
}
