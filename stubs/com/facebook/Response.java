// Stands in for the Facebook SDK 3.x Graph response (the 3.x SDK clashes with the served 16.0.0).
package com.facebook;

public class Response {
    private final FacebookRequestError error;

    public Response(FacebookRequestError error) {
        this.error = error;
    }

    public FacebookRequestError getError() {
        return error;
    }
}
