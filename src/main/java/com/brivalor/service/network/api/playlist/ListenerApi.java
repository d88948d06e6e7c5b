package com.brivalor.service.network.api.playlist;

import android.content.Context;

import com.brivalor.service.network.api.BaseApi;
import com.brivalor.service.object.UserInfo;
import com.brivalor.toolkit.api.ApiListener;

/**
 * A legacy request that tells its ApiListener when it is done (with getData()) or fails.
 */
public abstract class ListenerApi<Request, Data> extends BaseApi {
    private ApiListener<Request, Data> listener;

    public ListenerApi(Context context, UserInfo userInfo, Runnable runnable) {
        super(context, userInfo, runnable);
    }

    public void setListener(ApiListener<Request, Data> listener) {
        this.listener = listener;
    }

    protected Data getData() {
        return null;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onApiComplete() {
        super.onApiComplete();
        if (listener != null && !cancelled) {
            listener.onComplete((Request) this, getData());
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onApiError(int errorCode) {
        super.onApiError(errorCode);
        if (listener != null) {
            listener.onError((Request) this, errorCode);
        }
    }
}
