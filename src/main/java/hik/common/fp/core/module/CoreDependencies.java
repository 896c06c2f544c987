/*
 * Carries the two optional customizers into the graph: callers fill CoreDependenciesBuilder,
 * build() copies its fields into a holder that offers only getters, and the customizer factories
 * read them back from there.
 */
package hik.common.fp.core.module;

import hik.common.fp.core.module.NetworkModule.OkHttpCustomizer;
import hik.common.fp.core.module.NetworkModule.RetrofitCustomizer;

public class CoreDependencies {

    private OkHttpCustomizer okHttpCustomizer;
    private RetrofitCustomizer retrofitCustomizer;

    public OkHttpCustomizer getOkHttpCustomizer() {
        return this.okHttpCustomizer;
    }

    public RetrofitCustomizer getRetrofitCustomizer() {
        return this.retrofitCustomizer;
    }

    private CoreDependencies(CoreDependenciesBuilder builder) {
        this.okHttpCustomizer = builder.okHttpCustomizer;
        this.retrofitCustomizer = builder.retrofitCustomizer;
    }

    /**
     * Unset customizers stay null, and NetworkModule then skips that step, so an empty builder
     * gives the default client and Retrofit. Each setter returns the builder, and a later call
     * replaces the earlier value.
     */
    public static final class CoreDependenciesBuilder {

        private OkHttpCustomizer okHttpCustomizer;
        private RetrofitCustomizer retrofitCustomizer;


        public CoreDependenciesBuilder setOkHttpCustomizer(OkHttpCustomizer okHttpCustomizer) {
            this.okHttpCustomizer = okHttpCustomizer;
            return this;
        }

        public CoreDependenciesBuilder setRetrofitCustomizer(RetrofitCustomizer retrofitCustomizer) {
            this.retrofitCustomizer = retrofitCustomizer;
            return this;
        }



        public CoreDependencies build() {
            return new CoreDependencies(this);
        }
    }
}
