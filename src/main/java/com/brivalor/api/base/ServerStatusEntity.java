/*
 * Gson target for a reply's top-level status object, which handleServerStatus passes to
 * checkEntityStatus.
 */
package com.brivalor.api.base;

import com.google.gson.annotations.SerializedName;

import app.api.response.ApiErrorBody;

public class ServerStatusEntity {
    @SerializedName("status") public ApiErrorBody status;
}
