package com.brivalor.wear.ui.model;

/** One track of a playlist on the watch. index is the album id its picture is stored under. */
public class TrackItem {
    public String title;
    public String artist;
    public String albumName;
    public int index;
    public boolean selected;
}
