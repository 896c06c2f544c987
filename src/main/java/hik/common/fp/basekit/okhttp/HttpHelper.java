/*
 * Creates Retrofit service proxies and caches them in mServiceMap, one per interface, keyed by the
 * interface's class name.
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
    
    public <S> S getService(Class<S> service, Retrofit retrofitcLIENT) {
        mRetrofitClient = retrofitcLIENT;
        // The cache key ignores the client passed in: if the interface was cached earlier, that
        // instance is returned even when retrofitcLIENT differs.
        if (mServiceMap.containsKey(service.getName())) {
            return (S) mServiceMap.get(service.getName());
        }
        S s = mRetrofitClient.create(service);
        mServiceMap.put(service.getName(), s);
        return s;
    }
}
