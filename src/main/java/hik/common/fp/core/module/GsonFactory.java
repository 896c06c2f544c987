/*
 * Supplies a Gson from AppModule.provideGson, which makes a new one on each call, and throws
 * NullPointerException if the module returns null.
 */
package hik.common.fp.core.module;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import com.google.gson.Gson;

public final class GsonFactory implements Provider<Gson> {
  private final AppModule module;

  public GsonFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideGson(module);
  }

  public static GsonFactory create(AppModule module) {
    return new GsonFactory(module);
  }

  public static Gson provideGson(AppModule instance) {
    Gson gson = instance.provideGson();
    Preconditions.checkNotNull(gson, "Cannot return null from a non-@Nullable @Provides method");
    return gson;
  }
}
