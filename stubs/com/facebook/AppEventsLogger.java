// Stands in for the Facebook SDK 3.x AppEventsLogger (the 3.x SDK clashes with the served 16.0.0):
// app activations are reported to no analytics service.
package com.facebook;

import android.content.Context;

public class AppEventsLogger {
    public static void activateApp(Context context, String applicationId) {
    }
}
