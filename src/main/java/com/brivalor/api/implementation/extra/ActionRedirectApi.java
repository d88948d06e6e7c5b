/*
 * Sends a string to the act.php endpoint and turns the reply into an ActionResult. The caller sets
 * the string with setAct before the request runs, and addExtraParams sends it URL-encoded as the
 * str body field. parseEntity rejects any reply whose status is not 1. For redirect actions it
 * re-encodes everything after the prefix and its following character, so that tail is carried as
 * one encoded value.
 */
package com.brivalor.api.implementation.extra;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.brivalor.api.base.ApiRequest;
import com.brivalor.library.utils.KKDebug;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class ActionRedirectApi extends ApiRequest<ActionRedirectApi, ActionRedirectApi.ActionResult> {
    private static final String ACT_REDIRECT_PREFIX = "act=redirect,";
    private String encodedAct;

    public class ActionResult {
        public String act;
        public String ktmId;
        public int actType;
    }

    /**
     * Encodes as UTF-8, so a space becomes "+" and "&" becomes "%26". If encoding fails, the error
     * is logged and encodedAct keeps its previous value, which is null on a fresh instance.
     */
    public ActionRedirectApi setAct(String str) {
        try {
            encodedAct = URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            KKDebug.error(Log.getStackTraceString(e));
        }
        return this;
    }

    @Override
    protected ActionResult parseEntity(Gson gson, String response) throws Exception {
        ActionResponse entity = gson.fromJson(response, ActionResponse.class);
        ActionResult actionResult = new ActionResult();

        if (entity.status != 1) {
            throw new ApiException(-103, "Action API parse fail.");
        }

        if (entity.act.contains(ACT_REDIRECT_PREFIX)) {
            // A single trailing "&" is dropped before encoding, so it does not end up as "%26" in
            // the result.
            if (entity.act.endsWith("&")) {
                entity.act = entity.act.substring(0, entity.act.length() - 1);
            }
            // also skips the character that follows the prefix
            int startIndex = entity.act.indexOf(ACT_REDIRECT_PREFIX) + ACT_REDIRECT_PREFIX.length() + 1;
            // Example: "act=redirect,=a b&" loses its "&", startIndex is 0 + 13 + 1 = 14, part1 is
            // "act=redirect,=" and part2 is "a+b". The prefix must be followed by at least one
            // character, or substring throws.
            String part1 = entity.act.substring(0, startIndex);
            String part2 = URLEncoder.encode(entity.act.substring(startIndex), "UTF-8");
            actionResult.act = part1 + part2;
        } else {
            actionResult.act = entity.act;
        }

        actionResult.actType = entity.actType;
        actionResult.ktmId = entity.ktmId;

        return actionResult;
    }

    @Override
    protected String getRequestPath() {
        return getRequestUrl() + "/act.php";
    }

    @Override
    protected int getEncryptionMode() {
        return 0;
    }

    @Override
    public int getApiVersion() {
        return 0;
    }

    @Override
    protected String getDomainType() {
        return "ds";
    }

    @Override
    protected void addExtraParams(Map<String, String> bodyParams) {
        super.addExtraParams(bodyParams);
        bodyParams.put("str", encodedAct);
    }

    private class ActionResponse {
        @SerializedName("status")
        public int status;

        @SerializedName("act")
        public String act;

        @SerializedName("act_type")
        public int actType;

        @SerializedName("ktm_id")
        public String ktmId;
    }

    public static class ActionType {
        public static final int TYPE_ONE = 1;
        public static final int TYPE_TWO = 2;
        public static final int TYPE_THREE = 3;
    }
}
