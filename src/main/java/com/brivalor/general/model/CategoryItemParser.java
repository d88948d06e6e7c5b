/*
 * Turns one category item's JSON into a CategoryItem, with the concrete card class chosen by
 * sourceType.
 */
package com.brivalor.general.model;

import com.google.gson.Gson;

public class CategoryItemParser {
    private Gson gson;

    public CategoryItemParser() {
        this.gson = new Gson();
    }

    /**
     * Only the exact, case-sensitive strings "artist" and "album" are accepted. Any other value
     * throws RuntimeException, and a null sourceType throws NullPointerException from the String
     * switch.
     */
    public CategoryItem parse(String sourceType, String categorySectionMoreItemJson) {
        switch (sourceType) {
            case "artist":
                return new ArtistCardItem(gson.fromJson(categorySectionMoreItemJson, ArtistCardItem.ArtistEntity.class));
            case "album":
                return new AlbumCardItem(gson.fromJson(categorySectionMoreItemJson, AlbumCardItem.AlbumEntity.class));
            default:
                throw new RuntimeException("Unsupported item source type.");
        }
    }
}
