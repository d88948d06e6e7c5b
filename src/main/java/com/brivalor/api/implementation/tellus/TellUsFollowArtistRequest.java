/*
 * Posts the artist ids the user picked to the artist endpoint of the tell-us-what-you-like flow on
 * the ds domain. The ids go in a JSON body, with an optional URL-encoded algorithm parameter. The
 * response content is never read: parseEntity returns true for any result string passed to it.
 */
package com.brivalor.api.implementation.tellus;

import java.nio.charset.StandardCharsets;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.brivalor.api.base.ApiRequest;
import com.brivalor.library.utils.KKDebug;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

public class TellUsFollowArtistRequest extends ApiRequest<TellUsFollowArtistRequest, Boolean> {

    /**
     * Null until setArtistIds is called; getRawBody serializes whatever is held here when the body
     * is built.
     */
    private List<String> artistIds;
    private String algorithm = "";

    @Override
    protected Boolean parseEntity(Gson gson, String result) throws Exception {
        // The result string is ignored, so true means only that parsing was reached.
        return true;
    }

    public TellUsFollowArtistRequest setAlgorithm(String algorithm) {
        this.algorithm = algorithm;
        return this;
    }

    @Override
    protected String getRequestPath() {
        return getRequestUrl() + "/v2/tell-us-what-u-like/artist";
    }

    public TellUsFollowArtistRequest setArtistIds(List<String> artistIds) {
        this.artistIds = artistIds;
        return this;
    }

    @Override
    protected int getEncryptionMode() {
        return 0;
    }

    @Override
    protected String getDomainType() {
        return "ds";
    }

    @Override
    protected void addExtraParams(Map<String, String> params) {
        // A null or empty algorithm is left out; if encoding fails, the failure is logged and the
        // request is sent without the parameter.
        if (algorithm != null && !algorithm.isEmpty()) {
            try {
                params.put("algorithm", URLEncoder.encode(algorithm, "utf-8"));
            } catch (UnsupportedEncodingException e) {
                KKDebug.error(Log.getStackTraceString(e));
            }
        }
    }

    @Override
    public String getContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public byte[] getRawBody() {
        // The body is an object with a single ids field, encoded in UTF-8 to match the declared
        // JSON content type.
        ArtistIdsBody body = new ArtistIdsBody();
        body.ids = artistIds;
        return getParser().toJson(body).getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public int getApiVersion() {
        return 1;
    }

    private static class ArtistIdsBody {
        @SerializedName("ids")
        List<String> ids;
    }
}
