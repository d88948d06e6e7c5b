/*
 * Sends a recognition result string to the "analytics" domain and reads back only the type of the
 * reply's status object. setAcrCloudResponse must be called before the body is built, because
 * getPathSuffix parses that string as JSON and nests it under a "result" key. parseEntity then
 * unwraps status.type from the reply.
 */
package com.brivalor.api.implementation.search;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.brivalor.api.base.ApiRequest;
import com.brivalor.library.utils.KKDebug;

import app.api.response.ApiErrorBody;

import org.json.JSONException;
import org.json.JSONObject;

public class AudioRecognitionRequest extends ApiRequest<AudioRecognitionRequest, String> {
    /**
     * Gson target holding only the status object, so any other keys in the reply are ignored.
     */
    private static class ResponseStatusWrapper {
        @SerializedName("status")
        public ApiErrorBody status;
    }

    private String acrCloudResponse;

    public AudioRecognitionRequest setAcrCloudResponse(String acrCloudResponse) {
        this.acrCloudResponse = acrCloudResponse;
        return this;
    }

    @Override
    protected String parseEntity(Gson gson, String response) throws Exception {
        // If the reply has no status object, status is null and this line throws, so the exception
        // leaves parseEntity instead of a null being returned.
        return gson.fromJson(response, ResponseStatusWrapper.class).status.type;
    }

    @Override
    protected String getRequestPath() {
        return getRequestUrl() + "/v1/audio-recognition/acrcloud";
    }

    @Override
    protected int getEncryptionMode() {
        return 1;
    }

    @Override
    protected String getDomainType() {
        return "analytics";
    }

    @Override
    public String getContentType() {
        return "application/octet-stream";
    }

    @Override
    public String getPathSuffix() {
        // The ACRCloud result JSON is sent wrapped under "result"
        JSONObject body = new JSONObject();
        // For example, '{"a":1}' becomes '{"result":{"a":1}}'. If acrCloudResponse is not valid
        // JSON, the exception is logged and body stays empty, so the request body is "{}".
        try {
            JSONObject obj = new JSONObject(acrCloudResponse);
            body.put("result", obj);
        } catch (JSONException e) {
            KKDebug.error(Log.getStackTraceString(e));
        }
        KKDebug.info(body.toString());
        return body.toString();
    }

    @Override
    public int getApiVersion() {
        return 1;
    }
}
