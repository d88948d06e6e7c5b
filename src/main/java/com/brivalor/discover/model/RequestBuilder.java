/*
 * A fluent contract for configuring a request: each setter returns the builder so calls can chain,
 * and execute also returns it. A ChangeListener receives a code and a loading flag.
 */
package com.brivalor.discover.model;

import app.behavior.BehaviorCriteria;
import com.brivalor.service.object.UriAction;

public interface RequestBuilder {

    interface ChangeListener {
        void onChanged(int code, boolean isLoading);
    }

    RequestBuilder setCategoryId(String categoryId);

    RequestBuilder setSortOrder(UriAction sortOrder);

    RequestBuilder setPageToken(String pageToken);

    RequestBuilder setCallback(BehaviorCriteria behaviorCriteria);

    RequestBuilder setListener(ChangeListener listener);

    RequestBuilder execute();
}
