/*
 * Combines my_daily_playlist and songbased_playlist cards into one section of type 2. buildSection
 * makes the header from the song-based cards, and the daily cards are then placed right after that
 * header. When there are no song-based cards, nothing is appended, and the daily cards are
 * dropped.
 */
package com.brivalor.discover.model.cardsorter.filters;

import com.brivalor.discover.model.card.DiscoverCard;

import java.util.ArrayList;
import java.util.List;

public class SongBasedPlaylistFilter extends BaseSectionFilter {
    private static final int SECTION_TYPE = 2;

    private final List<DiscoverCard> dailyCards = new ArrayList<>();
    private List<DiscoverCard> songBasedCards = new ArrayList<>();

    public SongBasedPlaylistFilter() {

    }

    @Override
    public int appendSection(int pos, List<DiscoverCard> resultCards) {
        pos++;
        int availableCount = MAX_CARDS;
        // The combined count, capped at 10, becomes every card's style when both kinds exist: 3
        // daily and 9 song-based cards give 10.
        int cardsCount = dailyCards.size() + songBasedCards.size();
        if (cardsCount > MAX_CARDS) {
            cardsCount = MAX_CARDS;
        }

        // Prepends the header and trims the song-based cards to 10; the header's style keeps the
        // song-based count.
        songBasedCards = buildSection(pos, songBasedCards);

        if (songBasedCards.size() > 0 && dailyCards.size() > 0) {
            for (DiscoverCard dc : dailyCards) {
                dc.position = pos;
                dc.style = cardsCount;
                dc.rank = getSectionType();
            }
            for (DiscoverCard c : songBasedCards) {
                c.position = pos;
                c.style = cardsCount;
                c.rank = getSectionType();
            }
            // Index 1 puts the daily cards between the header and the song-based cards.
            songBasedCards.addAll(1, dailyCards);
            // Keeps the header plus 10 cards: header, 3 daily and 9 song-based make 13 entries, so
            // 11 are kept and the last two song-based cards are cut.
            songBasedCards = songBasedCards.subList(0, Math.min(availableCount+1, songBasedCards.size()));
        }
        resultCards.addAll(songBasedCards);
        dailyCards.clear();
        songBasedCards.clear();

        return pos;
    }

    @Override
    public void accept(DiscoverCard eventCard) {
        // Any other content type is ignored.
        switch (eventCard.getContentType()) {
            case "my_daily_playlist":
                dailyCards.add(eventCard);
                break;
            case "songbased_playlist":
                songBasedCards.add(eventCard);
                break;
        }
    }

    @Override
    int getSectionType() {
        return SECTION_TYPE;
    }
}
