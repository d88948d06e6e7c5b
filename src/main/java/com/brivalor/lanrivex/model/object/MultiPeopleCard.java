/*
 * Groups several PeopleCard entries under one card with a title that defaults to empty.
 */
package com.brivalor.lanrivex.model.object;

import java.util.List;

public class MultiPeopleCard extends EventCard {
    private List<PeopleCard> people;
    public String title = "";

    public MultiPeopleCard(List<PeopleCard> people) {
        this.people = people;
    }

    @Override
    public int getType() {
        // Returns 2, the same value PeopleCard returns.
        return 2;
    }

    /**
     * Returns the list passed to the constructor, so edits made through either reference show in
     * both.
     */
    public List<PeopleCard> getPeople() {
        return people;
    }
}
