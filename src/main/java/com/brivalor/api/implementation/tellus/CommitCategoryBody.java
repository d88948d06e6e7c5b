package com.brivalor.api.implementation.tellus;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The JSON body TellUsCommitCategoryApi sends: only the chosen categories. The request it belongs
 * to is kept out of the JSON.
 */
class CommitCategoryBody {
    final transient TellUsCommitCategoryApi api;

    @SerializedName("categories")
    List<String> categories;

    CommitCategoryBody(TellUsCommitCategoryApi api) {
        this.api = api;
    }
}
