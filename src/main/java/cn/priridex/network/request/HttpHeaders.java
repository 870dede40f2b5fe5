/*
 * Holds one request's headers in insertion order. put merges a map in, replaces values for names
 * already present, and ignores null.
 */
package cn.priridex.network.request;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The headers of one request.
 */
public class HttpHeaders {
    public final Map<String, String> headersMap = new LinkedHashMap<>();

    public void put(Map<String, String> headers) {
        if (headers != null) {
            headersMap.putAll(headers);
        }
    }
}
