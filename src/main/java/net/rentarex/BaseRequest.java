/*
 * Collects the URL, method, params, headers and tag of one HTTP call, then sends it through the
 * network library with a string converter. Subclasses fill in actionBeforeExecute and
 * getTypeClass; callers set params and headers, then call execute, which runs the hook, builds a
 * GET or POST request, copies the maps in, and hands the reply to a Wrapper that pairs this
 * request with the caller's callback.
 */
package net.rentarex;

import cn.priridex.network.request.HttpHeaders;
import cn.priridex.network.request.request.GetRequest;
import cn.priridex.network.request.request.PostRequest;
import cn.priridex.network.request.request.Request;

import com.jaltador.microscopetwo.base.request.RequestMethod;

import app.network.request.AbstractCallback;
import app.network.parser.StringConverter;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseRequest<T> {

    private Object tag;

    private final Map<String, String> params;

    private final Map<String, String> headers;

    private boolean isNeedToken = false;

    private boolean isXml;

    private final String url;

    private final RequestMethod requestMethod;

    public BaseRequest(String url) {
        // Defaults to GET.
        this(url, RequestMethod.get);
    }

    public final void execute(RequestCallback<T> callback) {
        // Runs before the request is built, so params or headers the subclass adds here are still
        // sent.
        actionBeforeExecute();

        Request request;

        // Any method other than get is sent as POST.
        if (requestMethod == RequestMethod.get) {
            request = new GetRequest<T>(url).converter(new StringConverter());
        } else {
            request = new PostRequest<T>(url).converter(new StringConverter());
        }

        if (request == null) {
            return;
        }

        if (tag != null) {
            request.tag(tag);
        }

        request.params(params);

        HttpHeaders headers = new HttpHeaders();
        // Entries are copied into the library's header object at send time, so later header calls
        // affect only later executes.
        headers.put(this.headers);

        request.headers(headers);
        request.execute(new Wrapper<T>(this, callback));
    }

    /**
     * Whether the request's reply is XML, to be turned into JSON before it is parsed.
     */
    public static boolean isXmlReply(BaseRequest<?> request) {
        return request.isXml;
    }

    /**
     * Hands a reply on to the callback of the request it belongs to.
     */
    public static class Wrapper<T> extends AbstractCallback<T> {
        public final BaseRequest<T> owner;
        public final RequestCallback<T> callback;

        public Wrapper(BaseRequest<T> owner, RequestCallback<T> callback) {
            this.owner = owner;
            this.callback = callback;
        }
    }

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
        // A repeated key replaces the earlier value; param behaves the same way.
        headers.put(key, value);
    }

    public final void isNeedToken() {
        isNeedToken = true;
    }

    public final void isXml(boolean xml) {
        isXml = xml;
    }

    public final void param(String key, String value) {
        params.put(key, value);
    }

    public final void tag(Object tag) {
        this.tag = tag;
    }

}
