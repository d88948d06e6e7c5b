package com.brivalor.library.media;

import java.io.Serializable;

/**
 * Serializable and Cloneable, so fields added in subclasses must be serializable too.
 */
public abstract class KKAbstractTrack implements Serializable, Cloneable {

    public int id = -1;
    public String path = "";
    public int flags = 0;
    public float gain = 1;
    public int quality = 2;
    public int bitrate = 128000;
}
