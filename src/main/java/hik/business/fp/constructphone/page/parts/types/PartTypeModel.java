/*
 * Data source for the part type screen: the full list and a query-filtered list, each as an
 * Observable.
 */
package hik.business.fp.constructphone.page.parts.types;

import hik.business.fp.constructphone.common.data.entity.PartTypeBean;
import hik.common.fp.basekit.mvp_dagger.BaseModel;

import io.reactivex.Observable;

import java.util.List;

public interface PartTypeModel extends BaseModel {

    Observable<List<PartTypeBean>> getTypes();

    Observable<List<PartTypeBean>> searchPartTypes(String query);

}
