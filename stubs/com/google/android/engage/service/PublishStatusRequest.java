// Stands in for Play Engage's PublishStatusRequest (play engage, served by no registry here):
// there is no engage service to send it to, so it keeps none of its values.
package com.google.android.engage.service;

public class PublishStatusRequest {

    private PublishStatusRequest() {
    }

    public static class Builder {

        public Builder setStatusCode(int statusCode) {
            return this;
        }

        public PublishStatusRequest build() {
            return new PublishStatusRequest();
        }
    }
}
