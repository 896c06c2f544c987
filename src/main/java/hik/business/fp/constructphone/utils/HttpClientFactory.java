/*
 * Supplies an OkHttp builder rather than a built client, with a 20-second connect timeout and
 * SslUtils' socket factory and hostname verifier, so callers such as the downloader can wrap or
 * extend it.
 */
package hik.business.fp.constructphone.utils;

import okhttp3.OkHttpClient;

import hik.common.fp.ssl.SslUtils;

import java.util.concurrent.TimeUnit;

public class HttpClientFactory {
    public static OkHttpClient.Builder createClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(20, TimeUnit.SECONDS);
        builder.sslSocketFactory(SslUtils.createSocketFactory());
        builder.hostnameVerifier(SslUtils.createHostnameVerifier());
        return builder;
    }
}
