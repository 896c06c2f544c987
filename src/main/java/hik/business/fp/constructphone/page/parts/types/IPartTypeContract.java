/*
 * Pairs the model and view for the part type screen. The model returns either all part types or
 * those matching a name as Observables. The view receives each result list through its own success
 * callback.
 */
package hik.business.fp.constructphone.page.parts.types;

import hik.business.fp.constructphone.common.data.entity.PartTypeBean;
import hik.common.fp.basekit.base.IBaseView;
import hik.common.fp.basekit.mvp_dagger.IBaseMVPDaggerModel;

import io.reactivex.Observable;

import java.util.List;

public interface IPartTypeContract {
    interface IPartTypeModel extends IBaseMVPDaggerModel {

        Observable<List<PartTypeBean>> getTypes();

        Observable<List<PartTypeBean>> searchPartTypes(String typeName);
    }

    interface IPartTypeView extends IBaseView {
        void getTypesSuccess(List<PartTypeBean> datas);

        void searchPartTypesSuccess(List<PartTypeBean> datas);
    }
}
