/*
 * Remote part-type source. Only getTypes does work: it calls the queryPartTypeDict API and passes
 * the response through RxTransformers.handleResult to get the list. The other methods are empty or
 * return null, and TypeRepository sends those calls to the local source.
 */
package hik.business.fp.constructphone.common.data.Respository.type.datasource;

import hik.business.fp.constructphone.common.MainRepositoryManager;
import hik.business.fp.constructphone.common.data.entity.PartTypeBean;
import hik.common.fp.rx.RxTransformers;

import io.reactivex.Observable;

import java.util.List;

public class TypeRemoteDataSource implements TypeDataSource {

  @Override
  public Observable<List<PartTypeBean>> getTypes() {
    return MainRepositoryManager.getInstance().getApiService().queryPartTypeDict()
        .compose(RxTransformers.handleResult());
  }

  @Override
  public void saveTypes(List<PartTypeBean> list) {
  }

  @Override
  public List<PartTypeBean> getLocalTypes() {
    return null;
  }

  @Override
  public Observable<List<PartTypeBean>> searchPartTypes(String search) {
    return null;
  }

  @Override
  public void addHisType(PartTypeBean searchPartTypeBean) {

  }

  @Override
  public List<PartTypeBean> getHisTypes() {
    return null;
  }
}
