/*
 * Starts the application by passing its context to AppInitializer when the process is created.
 */
package hik.business.fp.constructphone.common;

import android.app.Application;

import hik.business.fp.constructphone.utils.AppInitializer;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppInitializer.init(this);
    }

}
