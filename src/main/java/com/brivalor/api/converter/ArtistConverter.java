package com.brivalor.api.converter;

import com.brivalor.api.base.ApiRequest;
import com.brivalor.api.implementation.search.entity.SearchArtist;
import com.brivalor.service.object.Artist;
import com.brivalor.service.object.PhotoUrl;

/**
 * Turns an artist of a search answer into an Artist, as SearchResult does: the intro url is the
 * artist's more-url on the ws host.
 */
public final class ArtistConverter {

    private ArtistConverter() {
    }

    public static Artist convert(SearchArtist item) {
        Artist artist = new Artist();
        artist.artistId = item.artistId;
        artist.artistName = item.artistName;
        artist.noArtistMore = item.noArtistMore;
        artist.introUrl = ApiRequest.getDomain(ApiRequest.DomainType.DOMAIN_TYPE_WS) + item.artistMoreUrl;
        artist.photoInfo = new PhotoUrl(item.artistPhotoInfo);
        return artist;
    }
}
