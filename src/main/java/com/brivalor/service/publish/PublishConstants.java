package com.brivalor.service.publish;

import app.annotation3.NonNull2;

/**
 * Names and keys for publish tasks. The private constructor keeps INSTANCE as the only instance.
 */
public final class PublishConstants {
    @NonNull2
    public static final PublishConstants INSTANCE = new PublishConstants();

    /**
     * Cap on publish attempts, shared by the tasks named below.
     */
    public static final int MAX_PUBLISH_ATTEMPTS = 5;
    @NonNull2
    public static final String TASK_UPLOAD_RECOMMENDATIONS = "Upload Recommendations";
    @NonNull2
    public static final String TASK_UPLOAD_CONTINUATION = "Upload Continuation";
    @NonNull2
    public static final String TASK_DELETE_CLUSTERS = "Delete Clusters";
    @NonNull2
    public static final String TASK_PERIODIC_UPLOAD_RECOMMENDATIONS = "Periodically Upload Recommendations";
    @NonNull2
    public static final String TASK_PERIODIC_UPLOAD_CONTINUATION = "Periodically Upload Continuation";

    /**
     * Key for one of the PUBLISH_TYPE_* values that follow.
     */
    @NonNull2
    public static final String EXTRA_PUBLISH_TYPE = "PUBLISH_TYPE";
    @NonNull2
    public static final String PUBLISH_TYPE_RECOMMENDATIONS = "PUBLISH_RECOMMENDATIONS";
    @NonNull2
    public static final String PUBLISH_TYPE_RECOMMENDATIONS_PERIODICALLY_LOGOUT_USER = "PUBLISH_RECOMMENDATIONS_PERIODICALLY_LOGOUT_USER";
    @NonNull2
    public static final String PUBLISH_TYPE_CONTINUATION = "PUBLISH_CONTINUATION";
    @NonNull2
    public static final String PUBLISH_TYPE_DELETION = "PUBLISH_DELETION";

    private PublishConstants() {
    }
}
