/*
 * Builds a concert feed card by copying the fields of a ConcertData entity and wrapping its photo
 * in a Photo.
 */
package com.brivalor.lanrivex.model.object;

import com.brivalor.api.implementation.lanrivex.entity.ConcertData;
import com.brivalor.service.object.Photo;

public class ConcertCard extends EventCard {
    public int concertId;
    public Photo photo;
    public String title = "";
    public String venue = "";
    public int attendeeCount;
    public boolean featured;
    public boolean ended;
    public int ticketStatus;

    public ConcertCard(ConcertData concertData) {
        concertId = concertData.id;
        title = concertData.title;
        venue = concertData.venue;
        photo = new Photo(concertData.photo);
        attendeeCount = concertData.attendeeCount;
        featured = concertData.featured;
        ended = concertData.ended;
        ticketStatus = concertData.ticketStatus;
    }

    @Override
    public int getType() {
        // Returns a constant because EventCard's constructor calls getType before this class's
        // fields are set. Any override must not read instance fields.
        return 7;
    }
}
