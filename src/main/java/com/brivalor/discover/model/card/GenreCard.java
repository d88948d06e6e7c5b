/*
 * Genre card built from plain values and tagged "Genre"; the super call passes the cover before
 * the click URI, the reverse of this constructor's order.
 */
package com.brivalor.discover.model.card;

import com.brivalor.service.object.PhotoUrl;

public class GenreCard extends GenreMoodCard {
    public GenreCard(String id, String title, String clickUri, PhotoUrl coverUrl) {
        super(id, "Genre", title, coverUrl, clickUri);
    }

    @Override
    public String getTypeLabel() {
        return "genre";
    }
}
