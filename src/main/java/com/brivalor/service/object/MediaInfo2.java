/*
 * Plain mutable record of a media item's url, label, title and size.
 */
package com.brivalor.service.object;

public class MediaInfo2 {
    public String url;
    public String label;
    public String title;
    public int size;
}
