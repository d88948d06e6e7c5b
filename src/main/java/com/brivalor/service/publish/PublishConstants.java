/*
 * Collects the shared keys and limits used by publishing work. It holds task names for one-off and
 * periodic uploads and for cluster deletion, the extra key EXTRA_PUBLISH_TYPE with the values it
 * can carry, and a maximum-attempts value of 5.
 */
package com.brivalor.service.publish;

import org.jetbrains.annotations.NotNull;

public final class PublishConstants {
    /**
     * The private constructor makes INSTANCE the only instance, and every member is static, so
     * INSTANCE carries no state of its own.
     */
    @NotNull
    public static final PublishConstants INSTANCE = new PublishConstants();

    public static final int MAX_PUBLISH_ATTEMPTS = 5;
    @NotNull
    public static final String TASK_UPLOAD_RECOMMENDATIONS = "Upload Recommendations";
    @NotNull
    public static final String TASK_UPLOAD_CONTINUATION = "Upload Continuation";
    @NotNull
    public static final String TASK_DELETE_CLUSTERS = "Delete Clusters";
    @NotNull
    public static final String TASK_PERIODIC_UPLOAD_RECOMMENDATIONS = "Periodically Upload Recommendations";
    @NotNull
    public static final String TASK_PERIODIC_UPLOAD_CONTINUATION = "Periodically Upload Continuation";

    @NotNull
    public static final String EXTRA_PUBLISH_TYPE = "PUBLISH_TYPE";
    @NotNull
    public static final String PUBLISH_TYPE_RECOMMENDATIONS = "PUBLISH_RECOMMENDATIONS";
    @NotNull
    public static final String PUBLISH_TYPE_RECOMMENDATIONS_PERIODICALLY_LOGOUT_USER = "PUBLISH_RECOMMENDATIONS_PERIODICALLY_LOGOUT_USER";
    @NotNull
    public static final String PUBLISH_TYPE_CONTINUATION = "PUBLISH_CONTINUATION";
    @NotNull
    public static final String PUBLISH_TYPE_DELETION = "PUBLISH_DELETION";

    private PublishConstants() {
    }
}
