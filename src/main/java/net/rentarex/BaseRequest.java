package net.rentarex;

import cn.priridex.network.request.HttpHeaders;
import cn.priridex.network.request.request.GetRequest;
import cn.priridex.network.request.request.PostRequest;
import cn.priridex.network.request.request.Request;

import com.jaltador.microscopetwo.base.request.RequestMethod;

import app.network.request.g_2;
import app.network.parser.b_2;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the URL, method, params and headers. execute() sends them, and one instance may be
 * executed again.
 */
public abstract class BaseRequest<T> {

    private Object tag;

    private final Map<String, String> params;

    private final Map<String, String> headers;

    private boolean isNeedToken = false;

    private boolean isXml;

    private final String url;

    private final RequestMethod requestMethod;

    public BaseRequest(String url) {
        this(url, RequestMethod.get);
    }

    /**
     * Runs first so that params and headers added by the subclass are part of this send.
     */
    public final void execute(RequestCallback<T> callback) {
        actionBeforeExecute();

        Request request;

        // Any method other than get is sent as a POST.
        if (requestMethod == RequestMethod.get) {
            request = new GetRequest<T>(url).converter(new b_2());
        } else {
            request = new PostRequest<T>(url).converter(new b_2());
        }

        if (request == null) {
            return;
        }

        if (tag != null) {
            request.tag(tag);
        }

        request.params(params);

        HttpHeaders headers = new HttpHeaders();
        headers.put(this.headers);

        request.headers(headers);
        request.execute(new g_2<T>() {

        });
    }

    /**
     * Both maps start with capacity 8. They are never cleared, so values persist across executes.
     */
    public BaseRequest(String url, RequestMethod requestMethod) {
        this.requestMethod = requestMethod;
        this.url = url;
        this.params = new HashMap<>(8);
        this.headers = new HashMap<>(8);
    }

    //异步请求的类型
    public abstract Class<T> getTypeClass();

    //请求前的操作
    public abstract void actionBeforeExecute();

    public final void header(String key, String value) {
        headers.put(key, value);
    }

    /**
     * Once set, the token flag stays on for this instance; nothing resets it.
     */
    public final void isNeedToken() {
        isNeedToken = true;
    }

    public final void isXml(boolean xml) {
        isXml = xml;
    }

    /**
     * A repeated key replaces the earlier value.
     */
    public final void param(String key, String value) {
        params.put(key, value);
    }

    public final void tag(Object tag) {
        this.tag = tag;
    }

}
