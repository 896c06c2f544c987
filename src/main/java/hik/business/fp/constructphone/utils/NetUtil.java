/*
 * Returns an unbuilt OkHttp builder with a 20 second connect timeout and the SSL socket factory
 * and hostname verifier from SSLSocketClient; callers may still add settings before calling
 * build().
 */
package hik.business.fp.constructphone.utils;

import hik.common.fp.basekit.okhttp.SSLSocketClient;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class NetUtil {

    public static OkHttpClient.Builder createOkhttp(){
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //timeout
        builder.connectTimeout(20, TimeUnit.SECONDS);
        //https
        builder.sslSocketFactory(SSLSocketClient.getSSLSocketFactory())
                .hostnameVerifier(SSLSocketClient.getHostnameVerifier());
        return builder;
    }
}
