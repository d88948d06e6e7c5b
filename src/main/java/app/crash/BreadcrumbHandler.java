/*
 * Receives breadcrumb events; implementations must accept a null event.
 */
package app.crash;

import androidx.annotation.Nullable;

public interface BreadcrumbHandler {

    void onBreadcrumb(@Nullable BreadcrumbEvent event);

}
