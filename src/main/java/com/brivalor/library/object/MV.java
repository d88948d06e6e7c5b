package com.brivalor.library.object;

/**
 * A music video row of an MV channel: its title, artist, album, cover image and the video url.
 */
public class MV {
    public String name = "";
    public String artistName = "";
    public String albumName = "";
    public String imageUrl = "";
    public String url = "";
}
