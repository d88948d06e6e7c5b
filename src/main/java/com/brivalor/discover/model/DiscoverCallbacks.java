/*
 * The contract through which discover content asks its host to load a follow-up screen, passing an
 * endpoint, display text such as titles or descriptions, and a BehaviorCriteria.
 */
package com.brivalor.discover.model;

import app.behavior.BehaviorCriteria;
import com.brivalor.discover.model.page.ProfileInfo;

public interface DiscoverCallbacks {
    void loadCategoryList(String apiEndPoint, String categoryId,
                          BehaviorCriteria behaviorCriteria);

    void loadGenreSection(String apiEndPoint, String descriptionText,
                          String appBarTitle, BehaviorCriteria behaviorCriteria);

    /**
     * Unlike the other loaders, the chart endpoint is an int, and showRecommend is passed straight
     * to the host.
     */
    void loadChart(int apiEndPoint, String categoryId,
                   BehaviorCriteria behaviorCriteria, boolean showRecommend);

    void loadPage(ProfileInfo profileInfo, BehaviorCriteria behaviorCriteria);

    void loadFeaturedTracks(String apiEndPoint, String albumInfo, String artistInfo,
                            BehaviorCriteria behaviorCriteria, boolean needOverride);

    void loadArtistTracks(String apiEndPoint, String category, String headerTitle,
                          BehaviorCriteria behaviorCriteria);

    void loadPlaylists(String apiEndPoint, String descriptionText,
                       BehaviorCriteria behaviorCriteria);

    void loadNewAlbums(String apiEndPoint, String appBarTitle,
                       BehaviorCriteria behaviorCriteria);
}
