/*
 * Serializable base of Album that holds only a playability flag.
 */
package com.brivalor.service.object;

import java.io.Serializable;

public class AlbumBase implements Serializable {
    public boolean isPlayable;
}
