/*
 * Gson binding for a response whose "data" object carries a single integer timestamp.
 */
package com.brivalor.api.implementation.advertisement.entity;

import com.google.gson.annotations.SerializedName;

public class AdvertisementResponse {
    @SerializedName("data")
    public AdvertisementData data;

    public class AdvertisementData {
        @SerializedName("timestamp")
        public int timestamp;
    }
}
