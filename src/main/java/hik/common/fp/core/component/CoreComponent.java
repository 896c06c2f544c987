package hik.common.fp.core.component;

import android.app.Application;

import hik.common.fp.network.HeaderInterceptor;

import retrofit2.Retrofit;

/**
 * coreComponent
 */
public interface CoreComponent {
    /**
     * 获取application对象
     */
    Application getApplication();

    /**
     * 获取配置对象
     */
    HeaderInterceptor getConfig();

    /**
     * 获取网络请求框架
     */
    Retrofit getRetrofit();
}
