/*
 * Wraps one UserDetail under data. With no setter, Gson fills the private field by reflection, and
 * getData may return null.
 */
package com.brivalor.api.implementation.lanrivex.entity;

import androidx.annotation.Nullable;
import com.google.gson.annotations.SerializedName;

public final class UserDataResponse {

    @SerializedName("data")
    @Nullable
    private UserDetail data;

    @Nullable
    public final UserDetail getData() {
        return this.data;
    }
}
