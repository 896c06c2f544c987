/*
 * Presenter that subscribes to the model's Observables and passes each emitted list to the view.
 * Full loads go to showTypes and searches go to showSearchResults.
 */
package hik.business.fp.constructphone.page.parts.types;

import hik.business.fp.constructphone.common.data.entity.PartTypeBean;
import hik.business.fp.constructphone.common.rx.SimpleObserver;
import hik.common.fp.util.Logger;
import hik.common.fp.basekit.mvp_dagger.BasePresenter;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class PartTypePresenter extends BasePresenter<PartTypeModel, PartTypeView> {
    public PartTypePresenter(PartTypeModel model, PartTypeView view) {
        super(model, view);
    }

    public void loadTypes() {
        model.getTypes().subscribe(new SimpleObserver<List<PartTypeBean>>() {
            @Override
            public void onNext(List<PartTypeBean> partTypeBeans) {
                Logger.debug("getPartTypes success");
                getView().showTypes(partTypeBeans);
            }
        });
    }

    public void searchTypes(String query) {
        // Debounces the result stream by 500 ms, so within it only an item followed by 500 ms of
        // quiet, or by completion, is passed on. Errors are logged rather than shown.
        model.searchPartTypes(query)
                .debounce(500, TimeUnit.MILLISECONDS)
                .subscribe(list -> onSearchResults(list), e -> Logger.logThrowable(e));
    }

    private void onSearchResults(List<PartTypeBean> list) throws Exception {
        getView().showSearchResults(list);
    }
}
