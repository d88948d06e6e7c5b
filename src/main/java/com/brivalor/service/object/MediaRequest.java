package com.brivalor.service.object;

/**
 * What is asked to play: the content's id and the source it is played from.
 */
public class MediaRequest {
    public long id;
    public int source;
}
