package com.brivalor.ui.util;

import android.content.SearchRecentSuggestionsProvider;
import android.net.Uri;

/**
 * Keeps the recent search queries that SearchFragment saves under the authority
 * com.tortenia.brivalor.search; each row's "query" column holds one query.
 */
public class SearchProvider extends SearchRecentSuggestionsProvider {
    private static final String AUTHORITY = "com.tortenia.brivalor.search";

    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/suggestions");

    public SearchProvider() {
        setupSuggestions(AUTHORITY, DATABASE_MODE_QUERIES);
    }
}
