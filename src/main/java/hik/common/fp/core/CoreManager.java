/*
 * Holds the single dependency graph of the core layer behind a lazily created singleton: init
 * builds a CoreComponent from the application, base URL and customizer builder, and the getters
 * forward to it. init must run before getApplication, getConfig or getRetrofit, because until then
 * component is null and they throw NullPointerException.
 */
package hik.common.fp.core;

import android.app.Application;

import hik.common.fp.core.component.CoreComponent;
import hik.common.fp.core.component.DaggerCoreComponent;
import hik.common.fp.core.module.AppModule;
import hik.common.fp.core.module.CoreDependencies;
import hik.common.fp.core.module.NetworkModule;
import hik.common.fp.network.HeaderInterceptor;
import hik.common.fp.util.AppInitializer;

import retrofit2.Retrofit;

public class CoreManager {
    private volatile static CoreManager instance = null;
    private static CoreComponent component;

    private CoreManager(){

    }

    /**
     * Double-checked locking; the volatile field keeps other threads from seeing a partly
     * constructed instance.
     */
    public static CoreManager getInstance(){
        if (instance == null){
            synchronized (CoreManager.class){
                if (instance == null){
                    instance = new CoreManager();
                }
            }
        }
        return instance;
    }

    public CoreComponent getComponent(){
        return component;
    }

    public Application getApplication(){
        return component.getApplication();
    }

    public HeaderInterceptor getConfig(){
        return component.getConfig();
    }

    public Retrofit getRetrofit(){
        return component.getRetrofit();
    }

    /**
     * Each call replaces the static component, so objects fetched from an earlier graph stay tied
     * to it. The component is assigned before AppInitializer runs, so the getters already work
     * during that call.
     */
    public void init(Application application, String baseUrl, CoreDependencies.CoreDependenciesBuilder coreDependenciesBuilder){
        component = DaggerCoreComponent.builder()
                .appModule(new AppModule(application))
                .networkModule(new NetworkModule(baseUrl))
                .coreDependencies(coreDependenciesBuilder.build())
                .build();

        // 模块初始化
        AppInitializer.init(application);
    }
}
