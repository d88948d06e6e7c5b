/*
 * Feed card that carries only a message, which stays empty unless one is given.
 */
package com.brivalor.lanrivex.model.object;

public class EmptyCard extends EventCard {
    public String message = "";

    public EmptyCard() { }

    public EmptyCard(String content) {
        message = content;
    }

    @Override
    public int getType() {
        return 8;
    }
}
