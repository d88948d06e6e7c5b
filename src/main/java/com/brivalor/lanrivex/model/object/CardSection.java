/*
 * Wraps a list of CardItem objects as one list row with view type 2; getCards returns the list
 * passed to the constructor.
 */
package com.brivalor.lanrivex.model.object;

import java.util.List;

public class CardSection extends LanriVexItem {
    private List<CardItem> cards;
    public String title = "";
    public CardSection(List<CardItem> cardItems) {
        cards = cardItems;
    }
    @Override
    public int getViewType() {
        return 2;
    }

    public List<CardItem> getCards() {
        return cards;
    }
}
