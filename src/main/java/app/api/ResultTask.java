/*
 * Bridges the library's no-argument onSuccess to a typed onSuccess(result) that subclasses
 * override; setResult must run first, or null is passed.
 */
package app.api;

import com.brivalor.library.api.ApiCallback;

public class ResultTask<ResultType> extends ApiCallback {
    private ResultType result;

    @Override
    public void onSuccess() {
        onSuccess(result);
    }

    public void onSuccess(ResultType result) {}

    public void setResult(ResultType result) {
        this.result = result;
    }
}
