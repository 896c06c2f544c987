/*
 * Supplies the ApiService by delegating to the MainRepositoryManager singleton, which builds it
 * lazily.
 */
package hik.business.fp.constructphone.common;

import hik.business.fp.constructphone.common.api.ApiService;

public class ConstrcutMainModule {

    public ApiService provideApiService(){
        return MainRepositoryManager.getInstance().getApiService();
    }
}
