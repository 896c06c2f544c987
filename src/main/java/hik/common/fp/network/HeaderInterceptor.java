/*
 * OkHttp interceptor that adds stored headers to each request, namely the token under a
 * configurable name and a URL-encoded userId, and rewrites the request's host and port from values
 * set here or kept in SpHelper preferences. Headers live in a concurrent map shared across request
 * threads. Host and port are volatile fields that intercept may fill from preferences on first
 * use. create() loads the current preference values, and the setters update them for the next
 * request.
 */
package hik.common.fp.network;

import android.text.TextUtils;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;

import hik.common.fp.util.Logger;
import hik.common.fp.util.SpHelper;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class HeaderInterceptor implements Interceptor {

    private volatile String host;

    private volatile int port = 0;

    /**
     * Maps header name to value; entries with an empty name or value are dropped the next time
     * headers are added to a request.
     */
    private ConcurrentHashMap<String, String> headers = new ConcurrentHashMap<>();

    public static HeaderInterceptor create() {
        HeaderInterceptor headerInterceptor = new HeaderInterceptor();
        headerInterceptor.loadConfig();
        return headerInterceptor;
    }

    private void loadConfig() {
        setHost(SpHelper.getInstance().getHost());
        setPort(SpHelper.getInstance().getPort());

        // The token is stored under whatever header name the preferences give as the token key,
        // "token" by default.
        setToken(SpHelper.getInstance().getToken());
        setUserId(SpHelper.getInstance().getUserId());
    }

    public HeaderInterceptor() {

    }

    public void putHeader(String key, String value) {
        if (headers == null) {
            headers = new ConcurrentHashMap<>();
        }
        headers.put(key, value);
    }

    public void setToken(String token) {
        putHeader(SpHelper.getInstance().getTokenKey(), token);
    }

    public void setUserId(String userId) {
        try {
            // Encoded so ids with non-ASCII characters fit in a header, e.g. a space becomes "+".
            putHeader("userId", URLEncoder.encode(userId, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setPort(int port) {
        this.port = port;
    }

    private void addHeaders(Request.Builder requestBuilder) {
        Iterator<Map.Entry<String, String>> iterator = headers.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            Logger.debugTag("header key:" + entry.getKey(), "/value:***");
            // Removing entries while iterating is allowed here because ConcurrentHashMap iterators
            // are weakly consistent.
            if (TextUtils.isEmpty(entry.getKey()) || TextUtils.isEmpty(entry.getValue())) {
                headers.remove(entry.getKey());
            } else {
                requestBuilder.header(entry.getKey(), entry.getValue());
            }
        }
    }


    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {

        Request request = chain.request();

        Request.Builder requestBuilder = request.newBuilder();

        if (headers != null && !headers.isEmpty()) {
            addHeaders(requestBuilder);
        } else {
            // 请求头为空时，若已存有userId和token则重新加载配置
            if (!TextUtils.isEmpty(SpHelper.getInstance().getUserId())
                    && !TextUtils.isEmpty(SpHelper.getInstance().getToken())) {
                // Reloading also resets host and port from preferences, replacing values set
                // through the setters.
                loadConfig();
                addHeaders(requestBuilder);
            }
        }

        HttpUrl url = null;
        HttpUrl.Builder urlBuilder = request.url().newBuilder();
        // The request's own host and port are kept only when neither is set here, prefs hold
        // a host, and the stored port is 0. The stored port defaults to 443 when absent.
        if (TextUtils.isEmpty(host) && port == 0 && !TextUtils.isEmpty(SpHelper.getInstance().getHost()) && SpHelper.getInstance().getPort() == 0) {
            // 保留原请求地址
        } else {
            if (!TextUtils.isEmpty(host)) {
                urlBuilder.host(host);
            } else if (!TextUtils.isEmpty(SpHelper.getInstance().getHost())) {
                // The preference host is cached in the field, so later requests skip the lookup.
                this.host = SpHelper.getInstance().getHost();
                urlBuilder.host(host);
            }

            // Example: if the field port is 0 and no port is saved, the default 443 is read,
            // cached in the field and applied to the URL.
            if (port != 0) {
                urlBuilder.port(port);
            } else if (SpHelper.getInstance().getPort() != 0) {
                this.port = SpHelper.getInstance().getPort();
                urlBuilder.port(port);
            }

            url = urlBuilder.build();
        }
        Request newRequest;
        if (url != null) {
            requestBuilder.url(url);
            newRequest = requestBuilder.build();
        } else {
            newRequest = requestBuilder.build();
        }
        return chain.proceed(newRequest);
    }
}
