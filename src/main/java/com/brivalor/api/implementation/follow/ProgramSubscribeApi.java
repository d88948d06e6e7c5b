/*
 * Subscribes to or unsubscribes from a program. subscribe or unsubscribe picks the action, which
 * becomes the last path segment, and stores the program's type and id, which addParams later
 * copies out. setShow adds ignore_validity=1 to the body. checkEntityStatus maps the reply's error
 * type and subtype to ApiException codes, and parseEntity yields TRUE without reading the
 * response. getApiVersion returns 1, where the other requests shown return 0.
 */
package com.brivalor.api.implementation.follow;

import com.google.gson.Gson;
import com.brivalor.api.base.ApiRequest;
import com.brivalor.service.object.ContentRef;

import app.api.response.ApiErrorBody;

import java.util.HashMap;
import java.util.Map;

public class ProgramSubscribeApi extends ApiRequest<ProgramSubscribeApi, Boolean> {
    /**
     * The map is reused across calls: putSubscribeInfo overwrites the same type and id keys, so a
     * second subscribe or unsubscribe replaces the earlier program instead of adding one.
     */
    private Map<String, String> params;

    public ProgramSubscribeApi() {
        params = new HashMap<>();
        // An empty action makes isSubscribe false, and the path ends in "/v1/program/" until
        // subscribe or unsubscribe is called.
        action = "";
    }

    /**
     * NicknameApi also uses -109 and -110, with other meanings, so a code must be read together
     * with the request that raised it.
     */
    public static final int ERROR_PROGRAM_NOT_EXIST = -109;
    public static final int ERROR_PROGRAM_HAS_BEGUN = -110;
    public static final int ERROR_PROGRAM_HAS_ENDED = -111;


    public static final String ACTION_SUBSCRIBE = "subscribe";
    public static final String ACTION_UNSUBSCRIBE = "unsubscribe";

    private String action;
    private boolean show;

    private void putSubscribeInfo(ContentRef subscribeInfo) {
        this.params.put("type", subscribeInfo.type);
        this.params.put("id", String.valueOf(subscribeInfo.id));
    }

    @Override
    protected void checkEntityStatus(ApiErrorBody errorBody) throws ApiRequest.ApiException {
        switch (errorBody.type) {
            case "OK":
                return;
            case "Error":
                // Within type "Error" the subtype picks the code, and a missing or unknown subtype
                // falls back to -108. Every branch throws, so control never falls through into
                // "ValidationError".
                if ("ProgramNotExist".equals(errorBody.subtype)) {
                    throw new ApiException(ERROR_PROGRAM_NOT_EXIST, errorBody.message);
                } else if ("ProgramHasBegun".equals(errorBody.subtype)) {
                    throw new ApiException(ERROR_PROGRAM_HAS_BEGUN, errorBody.message);
                } else if ("ProgramHasEnded".equals(errorBody.subtype)) {
                    throw new ApiException(ERROR_PROGRAM_HAS_ENDED, errorBody.message);
                } else {
                    throw new ApiException(-108, errorBody.message);
                }
            case "ValidationError":
                throw new ApiException(-104, errorBody.message);
            case "ServiceError":
                throw new ApiException(-107, errorBody.message);
            case "RuntimeError":
                throw new ApiException(-106, errorBody.message);
            case "AuthenticationError":
                throw new ApiException(-105, errorBody.message);
            case "UnknownError":
                throw new ApiException(-102, errorBody.message);
            default:
                throw new ApiException(-102, errorBody.message);
        }
    }

    public boolean isSubscribe() {
        return action.equals(ACTION_SUBSCRIBE);
    }

    @Override
    protected Boolean parseEntity(Gson gson, String response) throws Exception {
        return Boolean.TRUE;
    }

    @Override
    protected String getRequestPath() {
        return getRequestUrl() + "/v1/program/" + action;
    }

    @Override
    protected int getEncryptionMode() {
        return 0;
    }

    @Override
    public int getApiVersion() {
        return 1;
    }

    @Override
    protected String getDomainType() {
        return "ds";
    }

    @Override
    protected void addExtraParams(Map<String, String> bodyParams) {
        if (show) {
            bodyParams.put("ignore_validity", "1");
        }
    }

    @Override
    public void addParams(Map<String, String> queryParams) {
        queryParams.putAll(params);
    }


    public ProgramSubscribeApi setShow(boolean isShow) {
        this.show = isShow;
        return this;
    }

    public ProgramSubscribeApi subscribe(ContentRef subscribeInfo) {
        this.action = ACTION_SUBSCRIBE;
        this.putSubscribeInfo(subscribeInfo);

        return this;
    }

    public ProgramSubscribeApi unsubscribe(ContentRef subscribeInfo) {
        this.action = ACTION_UNSUBSCRIBE;
        this.putSubscribeInfo(subscribeInfo);

        return this;
    }
}
