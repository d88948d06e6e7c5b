/*
 * Regroups a flat card list into sections using an ordered chain of section filters, in two
 * passes. First every card is offered to every filter, and each filter keeps the cards it matches.
 * Then the list is cleared, and each filter in chain order appends what it holds. A running
 * section position is passed along the chain, so the chain order fixes the output order. Each
 * filter clears the cards it holds when it appends.
 */
package com.brivalor.discover.model.cardsorter;

import com.brivalor.discover.model.card.DiscoverCard;
import com.brivalor.discover.model.cardsorter.filters.BannerCardFilter;
import com.brivalor.discover.model.cardsorter.filters.CuratorPlaylistFilter;
import com.brivalor.discover.model.cardsorter.filters.FeaturedPlaylistFilter;
import com.brivalor.discover.model.cardsorter.filters.HeroSectionFilter;
import com.brivalor.discover.model.cardsorter.filters.MultipleSongsFilter;
import com.brivalor.discover.model.cardsorter.filters.MusicBuzzFilter;
import com.brivalor.discover.model.cardsorter.filters.RecommendedAlbumFilter;
import com.brivalor.discover.model.cardsorter.filters.RecommendedArtistFilter;
import com.brivalor.discover.model.cardsorter.filters.RecommendedPlaylistFilter;
import com.brivalor.discover.model.cardsorter.filters.SectionFilter;
import com.brivalor.discover.model.cardsorter.filters.SongBasedPlaylistFilter;
import com.brivalor.discover.model.cardsorter.filters.SponsoredPlaylistFilter;
import com.brivalor.discover.model.cardsorter.filters.StandardCardFilter;

import java.util.ArrayList;
import java.util.List;

class FilteredCardSorter implements CardSorter {
    /**
     * Filled once in the constructor; its order is the order in which sections are appended.
     */
    private List<SectionFilter> filters = new ArrayList<>();

    FilteredCardSorter() {
        addFilter(new BannerCardFilter());
        addFilter(new HeroSectionFilter());
        addFilter(new MusicBuzzFilter());
        addFilter(new StandardCardFilter());
        addFilter(new FeaturedPlaylistFilter());
        addFilter(new MultipleSongsFilter());
        addFilter(new SongBasedPlaylistFilter());
        addFilter(new RecommendedPlaylistFilter());
        addFilter(new SponsoredPlaylistFilter());
        addFilter(new CuratorPlaylistFilter());
        addFilter(new RecommendedAlbumFilter());
        addFilter(new RecommendedArtistFilter());
    }

    private void addFilter(SectionFilter filter) {
        filters.add(filter);
    }

    @Override
    public void sortCards(List<DiscoverCard> sourceCardList) {
        // An empty list returns before any filter is called.
        if (sourceCardList.size() == 0) {
            return;
        }

        // Every card goes to every filter, so a card that matches two filters is held, and later
        // appended, by both.
        for (DiscoverCard card : sourceCardList) {
            int size = filters.size();
            for (int i=0; i<size; i++) {
                filters.get(i).accept(card);
            }
        }

        // The list is rebuilt only from what the filters hold, so a card that no filter accepted
        // is dropped.
        sourceCardList.clear();
        // Starting at -1, the first filter that increments assigns section 0. Filters that do not
        // increment, such as the banner, album and artist filters, pass the value on unchanged.
        int section = -1;
        int size = filters.size();
        for (int i=0; i<size; i++) {
            section = filters.get(i).appendSection(section, sourceCardList);
        }
    }

}
