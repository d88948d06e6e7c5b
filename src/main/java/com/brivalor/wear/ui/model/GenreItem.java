package com.brivalor.wear.ui.model;

import java.util.ArrayList;

/** A genre and its stations. */
public class GenreItem {
    public String name;
    public ArrayList<StationItem> stations = new ArrayList<>();
}
