package hik.business.fp.constructphone.common;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;

import h.a0;
import h.c0;
import h.t;
import h.u;

import java.io.IOException;

public class DynamicBaseInterceptor implements u {

    public static DynamicBaseInterceptor newInstance() {
        return new DynamicBaseInterceptor();
    }

    @Override
    public c0 intercept(u.a_2 chain) throws IOException {
        a0 request = chain.e();
        a0.a_2 builder = request.g();
        SPUtils.getInstance("FlutterSharedPreferences", Context.MODE_PRIVATE);
        // Both keys carry the "flutter." prefix in the FlutterSharedPreferences file; a missing
        // key gives an empty string.
        String token = SPUtils.getInstance("FlutterSharedPreferences", Context.MODE_PRIVATE).getString("flutter.token", "");
        String baseUrl = SPUtils.getInstance("FlutterSharedPreferences", Context.MODE_PRIVATE).getString("flutter.base_url", "");

        // With an empty token, the request goes out without this header.
        if (!TextUtils.isEmpty(token))
            builder.c("Authorization", token);

        t httpUrl = null;
        t.a_2 urlBuilder = request.h().o();
        // Only the parsed host and port are passed on; the scheme and path of baseUrl are ignored.
        // Uri.getPort() is -1 when no port is given, so the port is then left alone.
        if (!TextUtils.isEmpty(baseUrl)) { // baseUrl was not empty
            Uri uri = Uri.parse(baseUrl);
            if (!TextUtils.isEmpty(uri.getHost()))
                urlBuilder.g(uri.getHost());
            if (uri.getPort() > 0)
                urlBuilder.n(uri.getPort());
            httpUrl = urlBuilder.c();
        }
        if (httpUrl != null) {
            builder.h(httpUrl);
            request = builder.b();
        } else {
            request = builder.b();
        }
        return chain.d(request);
    }
}
