/*
 * Ignores each event, null included, and only writes the same debug message through the
 * Crashlytics logger.
 */
package app.crash;

import androidx.annotation.Nullable;

import com.google.firebase.crashlytics.internal.Logger;

public class LoggingBreadcrumbHandler implements BreadcrumbHandler {

    @Override
    public void onBreadcrumb(@Nullable BreadcrumbEvent event) {
        Logger.getLogger().d("Could not register handler for breadcrumbs events.");
    }

}
