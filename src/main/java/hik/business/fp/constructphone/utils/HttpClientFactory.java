package hik.business.fp.constructphone.utils;

import h.x;

import hik.common.fp.ssl.SslUtils;

import java.util.concurrent.TimeUnit;

public class HttpClientFactory {
    /**
     * Returns the builder unbuilt so callers can add settings. Its SSL socket factory and hostname
     * verifier come from SslUtils.
     */
    public static x.b_2 createClient() {
        x.b_2 builder = new x.b_2();
        builder.c(20, TimeUnit.SECONDS);
        builder.g(SslUtils.createSocketFactory());
        builder.e(SslUtils.createHostnameVerifier());
        return builder;
    }
}
