/*
 * Creates Retrofit service proxies and caches them in mServiceMap, one per interface, keyed by the
 * interface's class name (and, for a client passed in, by that client too).
 */
package hik.common.fp.basekit.okhttp;

import android.content.Context;

import hik.common.fp.basekit.dagger.AppDaggerHelper;

import java.util.HashMap;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class HttpHelper {
    
    private Retrofit mRetrofitClient;
    
    private Context context;
    
    private HashMap<String, Object> mServiceMap;
    
    
    @Inject
    public HttpHelper(Context context) {
        this.context = context;
        mServiceMap = new HashMap<>();
    }
    
    public <S> S getService(Class<S> service) {
        // Reads the shared Retrofit from AppDaggerHelper on every call, though it is used only on
        // a cache miss.
        mRetrofitClient = AppDaggerHelper.getInstance().getRetrofit();
        if (mServiceMap.containsKey(service.getName())) {
            return (S) mServiceMap.get(service.getName());
        }
        S s = mRetrofitClient.create(service);
        mServiceMap.put(service.getName(), s);
        return s;
    }
    
    public <S> S getService(Class<S> service, Retrofit retrofitClient) {
        mRetrofitClient = retrofitClient;
        // The cache key holds the client passed in, so each client gets its own instance.
        String key = service.getName() + "@" + System.identityHashCode(retrofitClient);
        if (mServiceMap.containsKey(key)) {
            return (S) mServiceMap.get(key);
        }
        S s = mRetrofitClient.create(service);
        mServiceMap.put(key, s);
        return s;
    }
}
