package app.crash;

import androidx.annotation.Nullable;

import com.google.firebase.crashlytics.internal.g_2;

public class LoggingBreadcrumbHandler implements BreadcrumbHandler {

    @Override
    public void onBreadcrumb(@Nullable BreadcrumbEvent event) {
        // Ignores the event, including null, and only logs a fixed message.
        g_2.f().b("Could not register handler for breadcrumbs events.");
    }

}
