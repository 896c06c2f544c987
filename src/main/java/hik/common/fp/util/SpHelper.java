/*
 * Lazily created singleton over the private "basesp" shared preferences, which reads host, port,
 * token and userId with fallback defaults and saves the port.
 */
package hik.common.fp.util;

import android.content.Context;
import android.content.SharedPreferences;

import hik.common.fp.core.CoreManager;

public class SpHelper {

    private volatile static SpHelper instance;

    private SharedPreferences prefs;

    /**
     * CoreManager must already hold the Application before the first getInstance call.
     */
    private SpHelper() {
        prefs = CoreManager.getInstance().getApplication().getSharedPreferences("basesp", Context.MODE_PRIVATE);
    }

    /**
     * Double-checked locking on the volatile field makes every thread get the same instance.
     */
    public static SpHelper getInstance() {
        if (instance == null) {
            synchronized (SpHelper.class) {
                if (instance == null) {
                    instance = new SpHelper();
                }
            }
        }

        return instance;
    }


    public String getHost() {
        return prefs.getString("host", "");
    }

    public int getPort() {
        return prefs.getInt("port", 443);
    }

    public String getToken() {
        // The token is read under the key named by the stored token key, e.g. "token" when none is
        // set.
        return prefs.getString(getTokenKey(), "");
    }

    public String getUserId() {
        return prefs.getString("userId", "");
    }

    public String getTokenKey() {
        return prefs.getString("tokenkey", "token");
    }

    public void setPort(int port) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("port", port);
        editor.apply();
    }

}
