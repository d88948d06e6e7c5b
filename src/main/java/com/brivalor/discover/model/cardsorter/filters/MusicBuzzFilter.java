/*
 * Collects the sub-cards of every card of card type 136, cast to ArticleCard3. It then appends one
 * header plus at most nine of them, all at the next section position with rank 3. The header title
 * and subtitle come from the first matching card's label and image URL.
 */
package com.brivalor.discover.model.cardsorter.filters;

import com.brivalor.discover.model.card.ArticleCard3;
import com.brivalor.discover.model.card.DiscoverCard;
import com.brivalor.discover.model.card.SectionCard;

import java.util.ArrayList;
import java.util.List;

public class MusicBuzzFilter implements SectionFilter {
    private static final String TYPE_KEY = "music_buzz";
    private static final int LAYOUT_TYPE = 3;
    private static final int MAX_TRACKS = 9;

    private List<DiscoverCard> buzzCards = new ArrayList<>();
    /**
     * Filled only while empty, and appendSection never resets it, so one filter keeps the first
     * title it saw.
     */
    private String buzzTitle = "";
    private String buzzSubtitle = "";

    @Override
    public int appendSection(int preSectionPosition, List<DiscoverCard> resultCards) {
        // The position advances even when no buzz cards are held, so this filter always uses a
        // section number.
        preSectionPosition++;

        if (buzzCards.size() > 0) {
            SectionCard section = new SectionCard(TYPE_KEY, buzzTitle, buzzSubtitle, true);
            section.position = preSectionPosition;
            // The header's style is the number of buzz cards it heads.
            section.style = buzzCards.size();
            section.rank = LAYOUT_TYPE;
            resultCards.add(section);

            // Trimming comes after the header took its style and its cards: 12 buzz cards give the
            // header style 12, and 9 listed cards with style 9.
            section.addCards(buzzCards);
            if (buzzCards.size() > MAX_TRACKS) {
                buzzCards.subList(MAX_TRACKS, buzzCards.size()).clear();
            }
            int cardCount = buzzCards.size();
            for (int i=0; i<cardCount; i++) {
                DiscoverCard c = buzzCards.get(i);
                // Sub-cards are listed on their own here, so their parent link is cleared along
                // with the label.
                c.parentCard = null;
                c.position = preSectionPosition;
                c.style = cardCount;
                c.rank = LAYOUT_TYPE;
                c.label = "";
            }
            resultCards.addAll(buzzCards);
        }
        buzzCards.clear();
        return preSectionPosition;
    }

    @Override
    public void accept(DiscoverCard eventCard) {
        if (eventCard.getCardType() == 136) {
            buzzCards.addAll(((ArticleCard3) eventCard).getSubCards());
            // Only the first card with a non-empty label sets the title; later cards find
            // buzzTitle filled.
            if (buzzTitle.isEmpty()) {
                buzzTitle = eventCard.label;
                buzzSubtitle = eventCard.getImageUrl();
            }
        }
    }

}
