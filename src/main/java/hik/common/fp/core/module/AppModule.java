/*
 * Holds the Application passed into the graph and makes a new Gson on each provideGson call.
 */
package hik.common.fp.core.module;

import android.app.Application;

import com.google.gson.Gson;

/**
 * appmodule
 */
public class AppModule {
    private Application application;

    public AppModule(Application application){
        this.application = application;
    }

    public Application getApplication(){
         return application;
    }

    public Gson provideGson() {
        return new Gson();

    }
}
