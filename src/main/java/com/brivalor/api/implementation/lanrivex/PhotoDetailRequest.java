/*
 * Sends a request to a single user photo, identified by the user number and the photo's
 * identifier. It returns the PhotoUrl given to the constructor instead of reading anything from
 * the reply.
 */
package com.brivalor.api.implementation.lanrivex;

import com.google.gson.Gson;
import com.brivalor.service.object.PhotoUrl;

public class PhotoDetailRequest extends LanriVexRequest<PhotoDetailRequest, PhotoUrl> {
    private long msno;
    private PhotoUrl photo;

    public PhotoDetailRequest(long msno, PhotoUrl photo) {
        this.msno = msno;
        this.photo = photo;
    }

    @Override
    public int getHttpMethod() {
        return 3;
    }

    @Override
    protected PhotoUrl parseEntity(Gson entity, String jsonString) throws Exception {
        // The reply body is ignored, and the caller gets back the same photo object it passed in.
        return photo;
    }

    @Override
    protected String getRequestPath() {
        // Reads photo.identifier, so the photo given to the constructor must not be null when the
        // path is built.
        return getRequestUrl() + "/v1/users/" + msno + "/photos/" + photo.identifier;
    }
}
