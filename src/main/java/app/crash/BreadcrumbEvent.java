package app.crash;

/**
 * One breadcrumb handed to a BreadcrumbHandler.
 */
public final class BreadcrumbEvent {
}
