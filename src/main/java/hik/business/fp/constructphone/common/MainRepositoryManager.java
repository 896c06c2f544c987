/*
 * Process-wide holder that lazily creates an ApiService from the Retrofit instance owned by
 * CoreManager. It then hands that same object to every later caller of getApiService.
 */
package hik.business.fp.constructphone.common;

import hik.business.fp.constructphone.common.api.ApiService;
import hik.common.fp.core.CoreManager;

/**
 * Manage all network operations
 *
 */
public class MainRepositoryManager {
    private static  MainRepositoryManager manager = null;
    private ApiService mApiService;

    private MainRepositoryManager() {
    }
    // 双重判空判断
    public static MainRepositoryManager getInstance() {
        // The outer check skips locking once the instance exists. The inner check stops two
        // threads that both passed the outer one from each creating an instance.
        if (manager == null) {
            synchronized (MainRepositoryManager.class) {
                if (manager == null) {
                    manager = new MainRepositoryManager();
                }
            }
        }
        return manager;
    }


    public ApiService getApiService() {
        if (mApiService == null) {
            mApiService = CoreManager.getInstance().getRetrofit().create(ApiService.class);
        }
        return mApiService;
    }


}
