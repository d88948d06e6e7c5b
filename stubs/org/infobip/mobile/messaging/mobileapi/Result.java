// Stands in for the Infobip Mobile Messaging SDK's call result (served by no registry here).
package org.infobip.mobile.messaging.mobileapi;

public class Result<T, E> {
    private final T data;
    private final E error;

    public Result(T data, E error) {
        this.data = data;
        this.error = error;
    }

    public T getData() {
        return data;
    }

    public E getError() {
        return error;
    }
}
