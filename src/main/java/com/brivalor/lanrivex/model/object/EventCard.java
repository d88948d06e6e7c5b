package com.brivalor.lanrivex.model.object;

import java.io.Serializable;

/**
 * getType is called from this constructor before subclass fields are set. It must therefore return
 * a constant.
 */
public abstract class EventCard implements Serializable {
    public abstract int getType();

    // card type, taken from getType() when the card is created
    public int type;

    public EventCard() {
        this.type = getType();
    }
}
