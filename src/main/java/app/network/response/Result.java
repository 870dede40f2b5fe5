package app.network.response;

import j.f0;
import j.h0;

public final class Result<T> {

    public final T data;

    public Result(T data, f0 response, h0 errorBody) {
        this.data = data;
    }

    /**
     * Only a response whose c() returns true can become a success.
     */
    public static <T> Result<T> success(T data, f0 response) {
        if (!response.c()) {
            throw new IllegalArgumentException("rawResponse must be successful response");
        }
        return new Result<>(data, response, null);
    }
}
