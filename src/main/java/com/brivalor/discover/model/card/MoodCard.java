/*
 * Mood card built from plain values and tagged "Mood"; the super call passes the cover before the
 * click URI, the reverse of this constructor's order.
 */
package com.brivalor.discover.model.card;

import com.brivalor.service.object.PhotoUrl;

public class MoodCard extends GenreMoodCard {
    public MoodCard(String id, String title, String clickUri, PhotoUrl coverUrl) {
        super(id, "Mood", title, coverUrl, clickUri);
    }

    @Override
    public String getTypeLabel() {
        return "mood";
    }
}
