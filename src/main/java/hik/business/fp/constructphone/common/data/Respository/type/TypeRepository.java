/*
 * Single entry point for part types, built over a local cache source and a remote API source.
 * Reads concat the local observable before the remote one, so a subscriber first gets the stored
 * list, when there is one, and then the server list. The save variants also write the server list
 * back through the local source. Search, history and synchronous reads go only to the local
 * source, and getPartTypeMap builds a lookup table from those local types.
 */
package hik.business.fp.constructphone.common.data.Respository.type;

import androidx.annotation.NonNull;

import hik.business.fp.constructphone.common.data.Respository.type.datasource.TypeDataSource;
import hik.business.fp.constructphone.common.data.Respository.type.datasource.TypeLocalDataSource;
import hik.business.fp.constructphone.common.data.Respository.type.datasource.TypeRemoteDataSource;
import hik.business.fp.constructphone.common.data.entity.PartTypeBean;
import hik.business.fp.constructphone.common.rx.SimpleObserver;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TypeRepository implements TypeDataSource {

  private final TypeDataSource mLocalDataSource;

  private final TypeDataSource mRemoteDataSource;

  private static class SingletonHolder {
    private final static TypeRepository INSTANCE = new TypeRepository(
        new TypeLocalDataSource(),
        new TypeRemoteDataSource());
  }

  public static TypeRepository getInstance() {
    return SingletonHolder.INSTANCE;
  }

  private TypeRepository(@NonNull TypeDataSource localDataSource,
                         @NonNull TypeDataSource remoteDataSource) {
    mLocalDataSource = localDataSource;
    mRemoteDataSource = remoteDataSource;
  }

  @Override
  public Observable<List<PartTypeBean>> getTypes() {
    // concat subscribes to the remote source only after the local one completes; the local source
    // emits nothing when it is empty, and then only the server list arrives.
    return Observable.concat(mLocalDataSource.getTypes(), mRemoteDataSource.getTypes());
  }

  private Observable<List<PartTypeBean>> getAndSaveRemoteTypes() {
    return mRemoteDataSource
        .getTypes()
        .observeOn(Schedulers.io())
        .doOnNext(mLocalDataSource::saveTypes);
  }

  public void saveRemoteTypes() {
    // Fire-and-forget: the empty SimpleObserver only triggers the fetch, so the save side effect
    // happens.
    getAndSaveRemoteTypes().subscribe(new SimpleObserver<List<PartTypeBean>>() {
    });
  }

  public Observable<List<PartTypeBean>> getAndSaveTypes() {
    return Observable.concat(mLocalDataSource.getTypes(), getAndSaveRemoteTypes());
  }

  @Override
  public List<PartTypeBean> getLocalTypes() {
    return mLocalDataSource.getLocalTypes();
  }

  @Override
  public Observable<List<PartTypeBean>> searchPartTypes(String search) {
    return mLocalDataSource.searchPartTypes(search);
  }

  @Override
  public void addHisType(PartTypeBean searchPartTypeBean) {
    mLocalDataSource.addHisType(searchPartTypeBean);
  }

  @Override
  public List<PartTypeBean> getHisTypes() {
    return mLocalDataSource.getHisTypes();
  }

  @Override
  public void saveTypes(List<PartTypeBean> list) {
    mLocalDataSource.saveTypes(list);
  }

  private Map<Integer, PartTypeBean> mPartTypeBeanMap = new HashMap<>();

  public Map<Integer, PartTypeBean> getPartTypeMap() {

    // Built once from the local types, keyed by getHikFireDevType, and a later type with the same
    // code replaces an earlier one. While the local list is empty the map stays empty and the
    // build is retried on the next call. A caller that kept the earlier empty map keeps that
    // instance, because a new one is assigned.
    if (mPartTypeBeanMap.size() == 0) {
      List<PartTypeBean> localTypes = getLocalTypes();
      if (localTypes != null && localTypes.size() > 0) {
        mPartTypeBeanMap = new HashMap<>();
        for (PartTypeBean partTypeBean : localTypes) {
          mPartTypeBeanMap.put(partTypeBean.getHikFireDevType(), partTypeBean);
        }
      }

    }

    return mPartTypeBeanMap;
  }
}
