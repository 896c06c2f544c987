/*
 * Holds the single application-wide AppComponent and hands out its networking objects. A caller
 * first calls getInstance, then one of the init overloads with the Application and a base URL
 * string. init builds the component from AppModule, HttpModule and HttpConfigModule and stores it
 * in a static field that all callers share. Every getter and logout read that field, so calling
 * any of them before init throws a NullPointerException. Calling init again replaces the
 * component, and later getters return objects from the new one.
 */
package hik.common.fp.basekit.dagger;

import android.app.Application;

import hik.common.fp.basekit.cookie.PersistentCookieStore;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.dagger.component.DaggerAppComponent;
import hik.common.fp.basekit.dagger.module.AppModule;
import hik.common.fp.basekit.dagger.module.HttpConfigModule;
import hik.common.fp.basekit.dagger.module.HttpModule;
import hik.common.fp.basekit.interceptor.DynamicBaseUrlInterceptor;
import hik.common.fp.basekit.utils.Converter;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public class AppDaggerHelper {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private volatile static AppDaggerHelper mInstance;
    private static AppComponent mAppComponent;

    private AppDaggerHelper() {}

    public static AppDaggerHelper getInstance() {
        if (mInstance == null) {
            synchronized (AppDaggerHelper.class) {
                // The second check under the lock stops two threads that both saw null from each
                // creating an instance.
                if (mInstance == null) {
                    mInstance = new AppDaggerHelper();
                }
            }
        }

        return mInstance;
    }

    /**
     * Passes empty callbacks, so the OkHttp and Retrofit builders keep only the settings
     * HttpModule applies itself.
     */
    public void init(Application application, String baseUrl) {
        HttpConfigModule.Builder builder = new HttpConfigModule.Builder();
        builder.okHttpConfig(new HttpModule.OkHttpConfig() {
            @Override
            public void config(Application application, OkHttpClient.Builder builder) {

            }
        }).retrofitConfig(new HttpModule.RetrofitConfig() {
            @Override
            public void config(Application application, Retrofit.Builder builder) {

            }
        });

        init(application, baseUrl, builder);
    }

    /**
     * The builder must not be null, since build is called on it directly; the base URL is parsed
     * inside HttpModule.
     */
    public void init(Application application, String baseUrl, HttpConfigModule.Builder httpConfigModuleBuilder) {
        mAppComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(application))
                .httpModule(new HttpModule(baseUrl))
                .httpConfigModule(httpConfigModuleBuilder.build())
                .build();

        // Runs only after the component is built, so a failure while building the component skips
        // it.
        Converter.setContext(application);
    }

    /**
     * The interceptor is cached in the component, so this calls clear on the same instance that is
     * installed in the OkHttp client.
     */
    public void logout() {
        mAppComponent.getDynamicBaseUrlInterceptor().clear();
    }

    public AppComponent getAppComponent() {
        return mAppComponent;
    }

    public Application getApplication() {
        return mAppComponent.getApplication();
    }

    public DynamicBaseUrlInterceptor getDynamicBaseUrlInterceptor() {
        return mAppComponent.getDynamicBaseUrlInterceptor();
    }

    public PersistentCookieStore getPersistentCookieStore() {
        return mAppComponent.getPersistentCookieStore();
    }

    public Retrofit getRetrofit() {
        return  mAppComponent.getRetrofit();
    }

    public HttpUrl getBaseUrl() {
        return mAppComponent.getBaseUrl();
    }

}
