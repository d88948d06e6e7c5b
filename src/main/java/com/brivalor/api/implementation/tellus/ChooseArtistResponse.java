package com.brivalor.api.implementation.tellus;

import com.google.gson.annotations.SerializedName;

/**
 * The reply of the category commit: the artists to choose from under "data".
 */
class ChooseArtistResponse {
    @SerializedName("data")
    ChooseArtistData data;
}
