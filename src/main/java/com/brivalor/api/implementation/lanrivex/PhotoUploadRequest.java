/*
 * Sends raw image bytes to a user's photo collection and reads back the stored image's id and
 * URLs. The user id goes into the path. setImageData supplies the body, which is sent unchanged
 * with a multipart content type. parseEntity unwraps the "data" object and copies its fields into
 * a fresh session object.
 */
package com.brivalor.api.implementation.lanrivex;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.brivalor.api.implementation.lanrivex.entity.Image2;
import com.brivalor.service.object.LanriVexSession;

/**
 * Uploads a user photo and returns the stored photo's id and URLs packed into a LanriVexSession.
 */
public class PhotoUploadRequest extends LanriVexRequest<PhotoUploadRequest, PhotoUploadRequest.PhotoUploadResult> {
    public static class PhotoUploadResult {
        /**
         * Created with each result, so parseEntity can fill hostDetail without checking for null,
         * as long as the LanriVexSession constructor creates it.
         */
        public LanriVexSession user = new LanriVexSession();
    }

    private class PhotoUploadWrapper {
        @SerializedName("data")
        private Image2 data;

        /**
         * A static accessor that parseEntity uses to reach the private data field of the wrapper.
         */
        static Image2 getData(PhotoUploadWrapper wrapper) {
            return wrapper.data;
        }
    }

    private long userId = 0;
    /**
     * Returned as-is by getRawBody; it stays null if setImageData is never called.
     */
    private byte[] imageData;

    public PhotoUploadRequest(long userId) {
        this.userId = userId;
    }

    public PhotoUploadRequest setImageData(byte[] imageData) {
        this.imageData = imageData;
        return this;
    }

    @Override
    public int getHttpMethod() {
        return 1;
    }

    @Override
    protected PhotoUploadResult parseEntity(Gson entity, String jsonString) throws Exception {
        PhotoUploadWrapper wrapper = entity.fromJson(jsonString, PhotoUploadWrapper.class);
        PhotoUploadResult photoUploadResult = new PhotoUploadResult();
        // Session fields carry photo data here: hostDetail.label takes the photo id, imageUrl the
        // image URL and code the thumbnail URL.
        photoUploadResult.user.roomId = userId;
        // Each of these lines reads the "data" object again, so a reply without it fails here.
        photoUploadResult.user.hostDetail.label = PhotoUploadWrapper.getData(wrapper).id;
        photoUploadResult.user.hostDetail.imageUrl = PhotoUploadWrapper.getData(wrapper).imageUrl;
        photoUploadResult.user.hostDetail.code = PhotoUploadWrapper.getData(wrapper).thumbnailUrl;
        return photoUploadResult;
    }

    @Override
    protected String getRequestPath() {
        return getRequestUrl() + "/v1/users/" + userId + "/photos";
    }

    @Override
    public byte[] getRawBody() {
        return imageData;
    }

    @Override
    public String getContentType() {
        // The boundary is fixed, so the bytes from setImageData must already be multipart-encoded
        // with "---BOUNDARY" as the part delimiter.
        return "multipart/form-data; boundary=---BOUNDARY";
    }
}
