/*
 * Model that passes both calls straight to the TypeRepository singleton, so filtering and caching
 * depend on that repository.
 */
package hik.business.fp.constructphone.page.parts.types;

import hik.business.fp.constructphone.common.data.Respository.type.TypeRepository;
import hik.business.fp.constructphone.common.data.entity.PartTypeBean;

import io.reactivex.Observable;

import java.util.List;

public class PartTypeModelImpl implements PartTypeModel {

    @Override
    public Observable<List<PartTypeBean>> getTypes() {
        return TypeRepository.getInstance().getTypes();
    }

    @Override
    public Observable<List<PartTypeBean>> searchPartTypes(String query) {
        return TypeRepository.getInstance().searchPartTypes(query);
    }
}
