/*
 * Hands out the Application stored in AppModule and throws NullPointerException if the module was
 * constructed with null, so code depending on it never receives a null Application.
 */
package hik.common.fp.core.module;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import android.app.Application;

public final class ApplicationFactory implements Provider<Application> {
  private final AppModule module;

  public ApplicationFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    return provideApplication(module);
  }

  public static ApplicationFactory create(AppModule module) {
    return new ApplicationFactory(module);
  }

  public static Application provideApplication(AppModule instance) {
    Application application = instance.getApplication();
    Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable @Provides method");
    return application;
  }
}
