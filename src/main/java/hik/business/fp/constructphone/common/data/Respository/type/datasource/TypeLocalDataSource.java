/*
 * Local store of part types and of a short search history. Each is kept in a field and saved to
 * SharedPreferences as JSON through SPUtils, under "part_type" and "part_type_his". The in-memory
 * lists load from storage the first time they are read while empty, and saves replace the list and
 * write it back. The Observable methods do their work on an io thread and deliver on the Android
 * main thread.
 */
package hik.business.fp.constructphone.common.data.Respository.type.datasource;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.reflect.TypeToken;

import hik.business.fp.constructphone.common.data.entity.PartTypeBean;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class TypeLocalDataSource implements TypeDataSource {

  private final String KEY_TYPE = "part_type";

  private List<PartTypeBean> mTypes = new ArrayList<>();

  @Override
  public Observable<List<PartTypeBean>> getTypes() {
    return Observable.create(this::emitTypes)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  private void emitTypes(ObservableEmitter<List<PartTypeBean>> emitter) throws Exception {
    initData();

    // Emits nothing when no types are stored and only completes, so a concat in TypeRepository
    // moves straight on to the remote source.
    if (mTypes != null && mTypes.size() > 0) {
      emitter.onNext(mTypes);
    }

    emitter.onComplete();
  }


  /**
   * 数据匹配
   */
  private void emitSearchResults(String search, ObservableEmitter<List<PartTypeBean>> emitter) throws Exception {

    // Reads only the in-memory list and does not load from storage; if getTypes or getLocalTypes
    // has not filled it yet, the observable just completes.
    if (mTypes != null && mTypes.size() > 0) {
        List<PartTypeBean> results = new ArrayList<>();
        for (PartTypeBean type : mTypes) {
          // Matches on the name or on the type code as text, so searching "12" finds code 1203; an
          // empty search matches every type.
          if (type.getPartTypeName().contains(search) || String.valueOf(type.getHikFireDevType()).contains(search)) {
            results.add(type);
          }
        }

        emitter.onNext(results);
    }

    emitter.onComplete();
  }

  /**
   * 获取本地数据
   */
  private void initData() {
    if (mTypes == null || mTypes.size() == 0) {
      String json = SPUtils.getInstance().getString(KEY_TYPE);
      if (!TextUtils.isEmpty(json)) {
        mTypes = GsonUtils.fromJson(json, new TypeToken<List<PartTypeBean>>() {

        }.getType());
      }
    }
  }

  @Override
  public void saveTypes(List<PartTypeBean> typeBeans) {

    // A null or empty list leaves the held list in place, but the current list is still written
    // back.
    if (typeBeans != null && typeBeans.size() > 0) {
      mTypes = typeBeans;
    }

    persistence();
  }

  @Override
  public Observable<List<PartTypeBean>> searchPartTypes(String search) {
    return Observable.<List<PartTypeBean>>create(emitter -> emitSearchResults(search, emitter))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * 数据持久化
   */
  private void persistence() {
    SPUtils.getInstance().put(KEY_TYPE, GsonUtils.toJson(mTypes));
  }

  @Override
  public List<PartTypeBean> getLocalTypes() {
    initData();
    return mTypes;
  }

  private final String KEY_TYPE_HIS = "part_type_his";

  private List<PartTypeBean> mHisTypes = new LinkedList<>();

  private final int MAX_LENGTH = 3;

  @Override
  public void addHisType(PartTypeBean searchPartTypeBean) {
      // Removes the first entry with the same name, puts the new one at the front and keeps at
      // most MAX_LENGTH. With history A, B, C, adding B gives B, A, C, and then adding D gives D,
      // B, A.
      if (mHisTypes.size() > 0) {
        for (PartTypeBean partBean : mHisTypes) {
            if (partBean.getPartTypeName().equals(searchPartTypeBean.getPartTypeName())) {
              mHisTypes.remove(partBean);
              break;
            }
        }
      }

      mHisTypes.add(0, searchPartTypeBean);
      if (mHisTypes.size() > MAX_LENGTH) {
        mHisTypes = mHisTypes.subList(0, MAX_LENGTH);
      }
      persistenceHisType();
  }

  private void persistenceHisType() {
    SPUtils.getInstance().put(KEY_TYPE_HIS, GsonUtils.toJson(mHisTypes));
  }

  public void clear() {
    mTypes.clear();
    SPUtils.getInstance().remove(KEY_TYPE);
  }

  public void clearHis() {
    mHisTypes.clear();
    SPUtils.getInstance().remove(KEY_TYPE_HIS);
  }

  @Override
  public List<PartTypeBean> getHisTypes() {
    if (mHisTypes == null || mHisTypes.size() == 0) {
      String json = SPUtils.getInstance().getString(KEY_TYPE_HIS);
      if (!TextUtils.isEmpty(json)) {
        mHisTypes = GsonUtils.fromJson(json, new TypeToken<List<PartTypeBean>>() {

        }.getType());
      }
    }
    return mHisTypes;
  }
}
