/*
 * Rewrites every outgoing OkHttp request with a stored host and port and a set of headers holding
 * the token and userId, so the server address and credentials can change at runtime without
 * rebuilding the client. The values are first loaded from BaseSP when newInstance runs init, can
 * be replaced through the setters, and are reloaded from BaseSP by clear or, when the header map
 * is empty, inside intercept. putLoginInfo only writes to BaseSP; the interceptor's own fields
 * change only after a setter is called or init runs again. host and port are volatile and the
 * headers sit in a ConcurrentHashMap because intercept runs on OkHttp's worker threads.
 */
package hik.common.fp.basekit.interceptor;

import android.text.TextUtils;

import hik.common.fp.basekit.utils.BaseSP;
import hik.common.fp.basekit.utils.LogUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class DynamicBaseUrlInterceptor implements Interceptor {

    private volatile String host;
    /**
     * 0 means no port override from this field, and the request keeps its own port unless BaseSP
     * holds one.
     */
    private volatile int port = 0;
    private ConcurrentHashMap<String, String> mHeaders = new ConcurrentHashMap<>();

    public static DynamicBaseUrlInterceptor newInstance() {
        DynamicBaseUrlInterceptor dynamicBaseUrlInterceptor = new DynamicBaseUrlInterceptor();
        dynamicBaseUrlInterceptor.init();
        return dynamicBaseUrlInterceptor;
    }

    private void init() {
        setHost(BaseSP.getInstance().getHost());
        setPort(BaseSP.getInstance().getPort());
        addToken(BaseSP.getInstance().getToken());
        addUserId(BaseSP.getInstance().getUserId());
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setHostAndPort(String host, int port) {
        setHost(host);
        setPort(port);
    }

    /**
     * A later value for the same key replaces the earlier one.
     */
    public void addHeader(String key, String value) {
        if (mHeaders == null) {
            mHeaders = new ConcurrentHashMap<>();
        }
        mHeaders.put(key, value);
    }

    public void addToken(String token) {
        addHeader(BaseSP.getInstance().getTokenKey(), token);
    }

    public void addUserId(String userId) {
        try {
            // The userId is URL-encoded as UTF-8, e.g. a space becomes "+", so ids with special or
            // non-ASCII characters can travel in a header.
            addHeader("userId", URLEncoder.encode(userId, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    public void putLoginInfo(String host, int port, String token, String userId) {
        if (!TextUtils.isEmpty(host)) {
            BaseSP.getInstance().putHost(host);
        }
        // A port of 0 or below is not stored, and neither is an empty host, token or userId, so
        // the earlier stored value is kept.
        if (port > 0) {
            BaseSP.getInstance().putPort(port);
        }
        if (!TextUtils.isEmpty(token)) {
            BaseSP.getInstance().putToken(token);
        }
        if (!TextUtils.isEmpty(userId)) {
            BaseSP.getInstance().putUserId(userId);
        }
    }

    public void clear() {
        // Wipes every stored value, then reloads the fields and headers from the emptied store.
        BaseSP.getInstance().clear();
        init();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        if (mHeaders != null && !mHeaders.isEmpty()) {
            addHeaders(builder);
        } else if (!TextUtils.isEmpty(BaseSP.getInstance().getUserId()) && !TextUtils.isEmpty(BaseSP.getInstance().getToken())) {
            init();
            addHeaders(builder);
        }

        HttpUrl httpUrl = null;
        HttpUrl.Builder urlBuilder = request.url().newBuilder();
        if (!TextUtils.isEmpty(host) || port != 0 || !TextUtils.isEmpty(BaseSP.getInstance().getHost()) || BaseSP.getInstance().getPort() != 0) {
            if (!TextUtils.isEmpty(host)) {
                urlBuilder.host(host);
            } else if (!TextUtils.isEmpty(BaseSP.getInstance().getHost())) {
                // A host found only in BaseSP is copied into the field, so later requests use it
                // without reading BaseSP again. The port is handled the same way below.
                host = BaseSP.getInstance().getHost();
                urlBuilder.host(host);
            }
            if (port != 0) {
                urlBuilder.port(port);
            } else if (BaseSP.getInstance().getPort() != 0) {
                port = BaseSP.getInstance().getPort();
                urlBuilder.port(port);
            }

            httpUrl = urlBuilder.build();
        }
        Request newRequest;
        if (httpUrl != null) {
            newRequest = builder.url(httpUrl).build();
        } else {
            newRequest = builder.build();
        }
        return chain.proceed(newRequest);
    }

    private void addHeaders(Request.Builder requestBuilder) {
        for (Map.Entry<String, String> entry : mHeaders.entrySet()) {
            // header values may carry the token, so they are not logged
            LogUtil.d("header key:" + entry.getKey(), "/value:***");
            // Entries with an empty key or value are removed instead of sent. Removing them inside
            // this loop is allowed because ConcurrentHashMap iterators do not throw
            // ConcurrentModificationException.
            if (!TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())) {
                requestBuilder.header(entry.getKey(), entry.getValue());
            } else {
                mHeaders.remove(entry.getKey());
            }
        }
    }


}
