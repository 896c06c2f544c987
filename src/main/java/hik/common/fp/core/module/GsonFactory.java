package hik.common.fp.core.module;

import com.google.gson.Gson;

public final class GsonFactory implements f.a.a_2<Gson> {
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
    d.a.b_2.c(gson, "Cannot return null from a non-@Nullable @Provides method");
    return gson;
  }
}
