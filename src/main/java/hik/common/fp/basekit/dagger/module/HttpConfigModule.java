/*
 * Carries optional caller callbacks that adjust the OkHttp and Retrofit builders, and exposes them
 * as injectable bindings. The Builder collects either callback, build copies both into the module,
 * and the provider methods return whatever was set, or null for a callback that was never given.
 */
package hik.common.fp.basekit.dagger.module;

import androidx.annotation.Nullable;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class HttpConfigModule {

    private HttpModule.OkHttpConfig okHttpConfig;
    private HttpModule.RetrofitConfig retrofitConfig;

    /**
     * Null is allowed here and is passed on as is; HttpModule skips a null callback.
     */
    @Singleton
    @Provides
    @Nullable
    public HttpModule.OkHttpConfig getOkHttpConfig() {
        return okHttpConfig;
    }

    @Singleton
    @Provides
    @Nullable
    public HttpModule.RetrofitConfig getRetrofitConfig() {
        return retrofitConfig;
    }

    private HttpConfigModule(Builder builder) {
        okHttpConfig = builder.okHttpConfig;
        retrofitConfig = builder.retrofitConfig;
    }

    public static final class Builder {

        private HttpModule.OkHttpConfig okHttpConfig;
        private HttpModule.RetrofitConfig retrofitConfig;

        public Builder okHttpConfig(HttpModule.OkHttpConfig okHttpConfig) {
            this.okHttpConfig = okHttpConfig;
            return this;
        }

        public Builder retrofitConfig(HttpModule.RetrofitConfig retrofitConfig) {
            this.retrofitConfig = retrofitConfig;
            return this;
        }

        public HttpConfigModule build() {
            return new HttpConfigModule(this);
        }

    }

}
