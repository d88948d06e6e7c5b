// Stands in for the Facebook SDK 3.x Graph request (the 3.x SDK clashes with the served 16.0.0):
// with no Facebook service behind it, every request completes with an error and no data.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.model.GraphUser;

public class Request {
    private final Callback callback;

    public Request(Session session, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void onCompleted(Response response);
    }

    public interface GraphUserCallback {
        void onCompleted(GraphUser user, Response response);
    }

    public void setParameters(Bundle parameters) {
    }

    public static Request newMeRequest(Session session, GraphUserCallback callback) {
        return new Request(session, "me", null, HttpMethod.GET, response -> callback.onCompleted(null, response));
    }

    public static void executeBatchAsync(Request... requests) {
        for (Request request : requests) {
            request.executeAsync();
        }
    }

    public void executeAsync() {
        Response response = new Response(new FacebookRequestError(null, new FacebookException("no Facebook service")));
        new Handler(Looper.getMainLooper()).post(() -> callback.onCompleted(response));
    }
}
