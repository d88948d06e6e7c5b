package com.brivalor.wear.ui.model;

import java.io.Serializable;

/** A station; serializable so that a list of them can go in an intent extra. */
public class StationItem implements Serializable {
    public int id;
    public String name;
}
