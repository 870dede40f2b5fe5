/*
 * Holder for a parsed reply value; success() checks the response before building one.
 */
package app.network.response;

import okhttp3.Response;
import okhttp3.ResponseBody;

public final class Result<T> {

    public final T data;

    /**
     * Only data is kept; the response and errorBody arguments are not stored.
     */
    public Result(T data, Response response, ResponseBody errorBody) {
        this.data = data;
    }

    /**
     * Only a response whose isSuccessful() returns true can become a success.
     */
    public static <T> Result<T> success(T data, Response response) {
        // For example, a 404 response throws here instead of producing a success.
        if (!response.isSuccessful()) {
            throw new IllegalArgumentException("rawResponse must be successful response");
        }
        return new Result<>(data, response, null);
    }
}
