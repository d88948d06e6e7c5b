package com.brivalor.toolkit.image;

import org.apache.http.Header;

/**
 * Gets the response headers of an image download.
 */
public abstract class KKImageOnReceiveHttpHeaderListener {
    public abstract void onReceiveHttpHeader(Header[] headers);
}
