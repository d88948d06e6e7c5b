// Stands in for the YouTube Android Player API's base activity (served by no registry here).
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
