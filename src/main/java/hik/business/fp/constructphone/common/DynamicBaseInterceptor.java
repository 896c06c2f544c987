/*
 * OkHttp interceptor that rewrites each outgoing request from two values in the
 * FlutterSharedPreferences file. It adds the stored token as the Authorization header, and it
 * swaps the request's host and port for those of the stored base URL. The original scheme, path
 * and query are kept. When either preference is empty, that part of the request is left unchanged.
 */
package hik.business.fp.constructphone.common;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;

import java.io.IOException;

public class DynamicBaseInterceptor implements Interceptor {

    public static DynamicBaseInterceptor newInstance() {
        return new DynamicBaseInterceptor();
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        String token = SPUtils.getInstance("FlutterSharedPreferences", Context.MODE_PRIVATE).getString("flutter.token", "");
        String baseUrl = SPUtils.getInstance("FlutterSharedPreferences", Context.MODE_PRIVATE).getString("flutter.base_url", "");

        if (!TextUtils.isEmpty(token))
            builder.header("Authorization", token);

        HttpUrl httpUrl = null;
        HttpUrl.Builder urlBuilder = request.url().newBuilder();
        if (!TextUtils.isEmpty(baseUrl)) { // baseUrl was not empty
            Uri uri = Uri.parse(baseUrl);
            if (!TextUtils.isEmpty(uri.getHost()))
                urlBuilder.host(uri.getHost());
            // Uri.getPort() is -1 when the stored URL names no explicit port, so in that case the
            // request keeps its original port.
            if (uri.getPort() > 0)
                urlBuilder.port(uri.getPort());
            httpUrl = urlBuilder.build();
        }
        if (httpUrl != null) {
            builder.url(httpUrl);
            request = builder.build();
        } else {
            request = builder.build();
        }
        return chain.proceed(request);
    }
}
