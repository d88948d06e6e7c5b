/*
 * Represents a genre or mood entry that can be built from raw values, from a category, or from a
 * base entity. It keeps the genre id that tags behavior criteria and that is passed when loading
 * tracks on navigation. The card's display title is its subtitle field.
 */
package com.brivalor.discover.model.card;

import androidx.annotation.NonNull;

import app.behavior.BehaviorCriteria;
import com.brivalor.api.implementation.discover.entity.BaseContentEntity;
import com.brivalor.api.implementation.discover.entity.Category;
import com.brivalor.discover.model.DiscoverCallbacks;
import com.brivalor.service.object.PhotoUrl;

public class GenreMoodCard extends DiscoverCard {
    public String coverUrl2;
    public String coverAltUrl;
    public String genreId;

    public GenreMoodCard(String genreId, String type, String title, PhotoUrl photo, String uri) {
        super(type);
        subtitle = title;
        coverUrl2 = photo.url;
        coverAltUrl = photo.urlTemplate;
        clickUrl = uri;
        this.genreId = genreId;
    }

    public GenreMoodCard(Category category) {
        super(category);
        this.genreId = category.id;
        this.subtitle = category.title;
        // Only the first cover photo is used, and a category with no cover photos throws
        // IndexOutOfBoundsException.
        this.coverUrl2 = category.coverPhotoInfos.get(0).url;
        this.coverAltUrl = category.coverPhotoInfos.get(0).urlTemplate;
        this.clickUrl = category.uri;
    }

    public GenreMoodCard(BaseContentEntity entity) {
        super(entity);
        // This constructor sets only the genre id, so subtitle, covers and clickUrl stay as the
        // base constructor leaves them.
        this.genreId = entity.id;
    }

    @Override
    public BehaviorCriteria apply(@NonNull BehaviorCriteria behaviorCriteria) {
        // Hands back whatever setCriteriaId returns, with genreId as the criteria id.
        return behaviorCriteria.setCriteriaId(genreId);
    }

    @Override
    public String getTitle() {
        return subtitle;
    }

    @Override
    public int getCardType() {
        return 7;
    }

    @Override
    public String getTypeLabel() {
        return "genre & mood";
    }

    @Override
    protected void onNavigate(DiscoverCallbacks callbacks, BehaviorCriteria behaviorCriteria) {
        // The subtitle, cover URI and genre id all go to the loader, so all three should be set
        // for navigation.
        callbacks.loadArtistTracks(subtitle, clickUrl, genreId, behaviorCriteria);
    }
}
